/*
 * Declares the assisted factory through which Hilt's worker support builds BackupWorker.
 */
package com.m3u.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BackupWorker_AssistedFactory extends WorkerAssistedFactory<BackupWorker> {
}
