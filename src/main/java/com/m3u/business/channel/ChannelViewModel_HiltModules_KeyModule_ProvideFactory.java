/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, and get() boxes the returned true.
 */
package com.m3u.business.channel;

import dagger.internal.Factory;

public final class ChannelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChannelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChannelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every create() returns
   * the same factory.
   */
  private static final class InstanceHolder {
    static final ChannelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
