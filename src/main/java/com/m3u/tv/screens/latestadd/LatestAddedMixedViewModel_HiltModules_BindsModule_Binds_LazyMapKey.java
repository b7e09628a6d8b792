/*
 * Supplies the view model's fully qualified class name as the BindsModule lazy map key, and a
 * field typed to that class.
 */
package com.m3u.tv.screens.latestadd;

public final class LatestAddedMixedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.latestadd.LatestAddedMixedViewModel";

  static LatestAddedMixedViewModel keepFieldType;
}
