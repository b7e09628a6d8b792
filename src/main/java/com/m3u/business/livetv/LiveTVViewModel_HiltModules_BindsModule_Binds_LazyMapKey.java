/*
 * Holds the view model's fully qualified class name, used as the lazy map key.
 */
package com.m3u.business.livetv;

public final class LiveTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LiveTVViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.business.livetv.LiveTVViewModel";
}
