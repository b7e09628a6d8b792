package com.m3u.tv.screens.myipflix;

/**
 * Holds the lazy class key name used for the view model map binding.
 */
public final class MyIpflixViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field keeps the view model class referenced, so shrinking cannot drop or rename it apart
   * from this key.
   */
  static MyIpflixViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name, since lazy keys match by this string rather than by
   * Class.
   */
  public static String lazyClassKeyName = "com.m3u.tv.screens.myipflix.MyIpflixViewModel";
}
