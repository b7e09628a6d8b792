/*
 * Implements the ProgrammeReminder assisted factory by forwarding each create call to a
 * ProgrammeReminder_Factory, which adds the injected dependencies. The two static methods wrap one
 * new instance in an InstanceFactory, so the provider they return always hands back that same
 * object.
 */
package com.m3u.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgrammeReminder_AssistedFactory_Impl implements ProgrammeReminder_AssistedFactory {
  private final ProgrammeReminder_Factory delegateFactory;

  /**
   * The constructor is package-private, so code outside the package reaches this class only
   * through the static methods.
   */
  ProgrammeReminder_AssistedFactory_Impl(ProgrammeReminder_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgrammeReminder create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<ProgrammeReminder_AssistedFactory> create(
      ProgrammeReminder_Factory delegateFactory) {
    return InstanceFactory.create(new ProgrammeReminder_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as the dagger.internal Provider instead of javax.inject.
   */
  public static dagger.internal.Provider<ProgrammeReminder_AssistedFactory> createFactoryProvider(
      ProgrammeReminder_Factory delegateFactory) {
    return InstanceFactory.create(new ProgrammeReminder_AssistedFactory_Impl(delegateFactory));
  }
}
