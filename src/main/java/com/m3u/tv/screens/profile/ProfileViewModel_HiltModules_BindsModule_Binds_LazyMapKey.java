/*
 * Gives the fully qualified name of ProfileViewModel as the string key for the BindsModule map
 * entry.
 */
package com.m3u.tv.screens.profile;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.profile.ProfileViewModel";

  static ProfileViewModel keepFieldType;
}
