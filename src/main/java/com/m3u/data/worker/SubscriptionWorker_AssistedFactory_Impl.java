/*
 * Implements the SubscriptionWorker assisted factory by delegating each create call to a
 * SubscriptionWorker_Factory, which joins the runtime Context and WorkerParameters with injected
 * dependencies. Both static methods wrap one new instance in an InstanceFactory, so repeated get
 * calls on the returned provider give back that same object.
 */
package com.m3u.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SubscriptionWorker_AssistedFactory_Impl implements SubscriptionWorker_AssistedFactory {
  private final SubscriptionWorker_Factory delegateFactory;

  /**
   * Package-private constructor; outside the package the class is obtained only through the static
   * methods.
   */
  SubscriptionWorker_AssistedFactory_Impl(SubscriptionWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SubscriptionWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<SubscriptionWorker_AssistedFactory> create(
      SubscriptionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SubscriptionWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Returns the same kind of wrapper as create, typed as the dagger.internal Provider.
   */
  public static dagger.internal.Provider<SubscriptionWorker_AssistedFactory> createFactoryProvider(
      SubscriptionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SubscriptionWorker_AssistedFactory_Impl(delegateFactory));
  }
}
