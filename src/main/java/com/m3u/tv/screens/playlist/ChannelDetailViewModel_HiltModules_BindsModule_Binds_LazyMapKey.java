/*
 * Holds the fully qualified name of ChannelDetailViewModel as a string key for the BindsModule map
 * entry.
 */
package com.m3u.tv.screens.playlist;

public final class ChannelDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.playlist.ChannelDetailViewModel";

  static ChannelDetailViewModel keepFieldType;
}
