/*
 * Holds the view model's fully qualified class name, used as the lazy map key.
 */
package com.m3u.business.foryou;

public final class ShowsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ShowsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.business.foryou.ShowsViewModel";
}
