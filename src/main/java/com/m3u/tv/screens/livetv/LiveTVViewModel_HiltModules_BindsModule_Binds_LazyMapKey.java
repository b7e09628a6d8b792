/*
 * Gives the view model's fully qualified name as the BindsModule lazy key, with a field of its
 * type.
 */
package com.m3u.tv.screens.livetv;

public final class LiveTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.livetv.LiveTVViewModel";

  static LiveTVViewModel keepFieldType;
}
