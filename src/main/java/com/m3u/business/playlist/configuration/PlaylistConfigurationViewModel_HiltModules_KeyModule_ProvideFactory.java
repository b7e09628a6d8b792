/*
 * Serves KeyModule's Boolean map value from one shared factory. get() boxes the result of
 * provide(), which calls KeyModule.provide().
 */
package com.m3u.business.playlist.configuration;

import dagger.internal.Factory;

public final class PlaylistConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlaylistConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlaylistConfigurationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The singleton is created on first use of create(), and JVM class initialization makes that
   * creation thread-safe.
   */
  private static final class InstanceHolder {
    static final PlaylistConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
