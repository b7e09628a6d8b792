/*
 * Implements the RestoreWorker assisted factory; each create call hands the runtime Context and
 * WorkerParameters to a RestoreWorker_Factory, which supplies the injected dependencies. The
 * static methods wrap a single instance in an InstanceFactory, so the provider they return always
 * yields that same object.
 */
package com.m3u.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RestoreWorker_AssistedFactory_Impl implements RestoreWorker_AssistedFactory {
  private final RestoreWorker_Factory delegateFactory;

  /**
   * Package-private, so outside code obtains this class through create or createFactoryProvider.
   */
  RestoreWorker_AssistedFactory_Impl(RestoreWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RestoreWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<RestoreWorker_AssistedFactory> create(
      RestoreWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RestoreWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Identical to create except that the return type is the dagger.internal Provider.
   */
  public static dagger.internal.Provider<RestoreWorker_AssistedFactory> createFactoryProvider(
      RestoreWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RestoreWorker_AssistedFactory_Impl(delegateFactory));
  }
}
