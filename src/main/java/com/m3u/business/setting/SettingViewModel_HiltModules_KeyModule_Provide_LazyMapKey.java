/*
 * Holds the same class name for KeyModule's lazy class key.
 */
package com.m3u.business.setting;

public final class SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.m3u.business.setting.SettingViewModel";
}
