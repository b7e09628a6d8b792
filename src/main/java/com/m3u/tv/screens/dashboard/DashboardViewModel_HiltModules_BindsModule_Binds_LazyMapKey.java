/*
 * Ties a lazy map key string to DashboardViewModel through a field typed with that class.
 */
package com.m3u.tv.screens.dashboard;

public final class DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DashboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.tv.screens.dashboard.DashboardViewModel";
}
