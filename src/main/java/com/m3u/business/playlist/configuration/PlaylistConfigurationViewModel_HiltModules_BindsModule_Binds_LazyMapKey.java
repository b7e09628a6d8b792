/*
 * Holds the view model's fully qualified name, the string form of its lazy map key.
 */
package com.m3u.business.playlist.configuration;

public final class PlaylistConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlaylistConfigurationViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel";
}
