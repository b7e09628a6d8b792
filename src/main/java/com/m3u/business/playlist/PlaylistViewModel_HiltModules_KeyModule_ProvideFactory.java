/*
 * Supplies the constant true for the PlaylistViewModel entry in the boolean key map. Every caller
 * shares one factory instance.
 */
package com.m3u.business.playlist;

import dagger.internal.Factory;

public final class PlaylistViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlaylistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlaylistViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call, which creates the single instance
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final PlaylistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
