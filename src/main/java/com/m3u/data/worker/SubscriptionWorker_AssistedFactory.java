/*
 * Declares the assisted factory through which Hilt's worker support builds SubscriptionWorker
 * instances.
 */
package com.m3u.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SubscriptionWorker_AssistedFactory extends WorkerAssistedFactory<SubscriptionWorker> {
}
