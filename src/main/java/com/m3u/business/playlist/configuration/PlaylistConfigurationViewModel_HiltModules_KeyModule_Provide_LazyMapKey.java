/*
 * Holds the fully qualified name used as the string form of KeyModule's lazy class key.
 */
package com.m3u.business.playlist.configuration;

public final class PlaylistConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlaylistConfigurationViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel";
}
