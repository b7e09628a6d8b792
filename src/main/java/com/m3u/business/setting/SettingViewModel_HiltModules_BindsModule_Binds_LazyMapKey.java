/*
 * Holds SettingViewModel's fully qualified name, the string form of its map key.
 */
package com.m3u.business.setting;

public final class SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.m3u.business.setting.SettingViewModel";
}
