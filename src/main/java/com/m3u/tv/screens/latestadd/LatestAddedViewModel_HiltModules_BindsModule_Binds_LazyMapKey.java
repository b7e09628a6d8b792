/*
 * Supplies the fully qualified class name used as the BindsModule lazy map key, plus a field of
 * the view model's type.
 */
package com.m3u.tv.screens.latestadd;

public final class LatestAddedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.latestadd.LatestAddedViewModel";

  static LatestAddedViewModel keepFieldType;
}
