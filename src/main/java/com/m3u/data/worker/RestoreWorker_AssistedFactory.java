/*
 * Declares the assisted factory through which Hilt's worker support builds RestoreWorker
 * instances.
 */
package com.m3u.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RestoreWorker_AssistedFactory extends WorkerAssistedFactory<RestoreWorker> {
}
