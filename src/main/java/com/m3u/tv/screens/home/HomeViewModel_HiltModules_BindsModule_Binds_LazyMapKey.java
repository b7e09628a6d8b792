/*
 * Ties a lazy map key string to HomeViewModel through a field typed with that class.
 */
package com.m3u.tv.screens.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.tv.screens.home.HomeViewModel";
}
