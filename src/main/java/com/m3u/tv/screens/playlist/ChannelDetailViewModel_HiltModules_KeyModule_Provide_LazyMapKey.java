/*
 * Names ChannelDetailViewModel as the string key for KeyModule's flag entry; it matches the string
 * used for the BindsModule entry.
 */
package com.m3u.tv.screens.playlist;

public final class ChannelDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.playlist.ChannelDetailViewModel";

  static ChannelDetailViewModel keepFieldType;
}
