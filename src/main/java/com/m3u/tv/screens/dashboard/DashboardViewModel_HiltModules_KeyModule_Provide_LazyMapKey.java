/*
 * Records DashboardViewModel's fully qualified name as a lazy class key, beside a field typed to
 * it.
 */
package com.m3u.tv.screens.dashboard;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DashboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.tv.screens.dashboard.DashboardViewModel";
}
