/*
 * Gives ProfileViewModel's fully qualified name as the string key for KeyModule's flag entry,
 * matching the BindsModule key.
 */
package com.m3u.tv.screens.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.profile.ProfileViewModel";

  static ProfileViewModel keepFieldType;
}
