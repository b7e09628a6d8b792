/*
 * Implements the TmdbPrefetchWorker assisted factory by sending each create call to a
 * TmdbPrefetchWorker_Factory, which adds the injected ChannelDao and TmdbRepository. The static
 * methods wrap a single new instance in an InstanceFactory, so the returned provider always yields
 * that same object.
 */
package com.m3u.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TmdbPrefetchWorker_AssistedFactory_Impl implements TmdbPrefetchWorker_AssistedFactory {
  private final TmdbPrefetchWorker_Factory delegateFactory;

  /**
   * The constructor is package-private, so outside code obtains this class through create or
   * createFactoryProvider.
   */
  TmdbPrefetchWorker_AssistedFactory_Impl(TmdbPrefetchWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TmdbPrefetchWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<TmdbPrefetchWorker_AssistedFactory> create(
      TmdbPrefetchWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TmdbPrefetchWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but the return type is the dagger.internal Provider rather than javax.inject.
   */
  public static dagger.internal.Provider<TmdbPrefetchWorker_AssistedFactory> createFactoryProvider(
      TmdbPrefetchWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TmdbPrefetchWorker_AssistedFactory_Impl(delegateFactory));
  }
}
