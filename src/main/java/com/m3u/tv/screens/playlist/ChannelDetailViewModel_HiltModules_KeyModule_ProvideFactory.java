/*
 * Wraps KeyModule.provide as a Dagger Factory<Boolean>. create always hands back the one shared
 * instance, and get boxes the constant true that KeyModule returns.
 */
package com.m3u.tv.screens.playlist;

import dagger.internal.Factory;

public final class ChannelDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive boolean from provide into the Boolean that Factory requires.
    return provide();
  }

  public static ChannelDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ChannelDetailViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChannelDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only once, on first access from create, so INSTANCE is built
   * lazily and shared by every caller.
   */
  private static final class InstanceHolder {
    static final ChannelDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
