/*
 * Records HomeViewModel's fully qualified name as a lazy class key, beside a field typed to it.
 */
package com.m3u.tv.screens.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.tv.screens.home.HomeViewModel";
}
