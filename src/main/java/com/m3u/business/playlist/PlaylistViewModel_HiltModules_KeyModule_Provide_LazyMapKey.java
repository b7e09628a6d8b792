/*
 * Holds the view model's fully qualified class name, used as the lazy map key.
 */
package com.m3u.business.playlist;

public final class PlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlaylistViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.business.playlist.PlaylistViewModel";
}
