/*
 * Declares the assisted factory through which Hilt's worker support builds ProgrammeReminder
 * workers.
 */
package com.m3u.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ProgrammeReminder_AssistedFactory extends WorkerAssistedFactory<ProgrammeReminder> {
}
