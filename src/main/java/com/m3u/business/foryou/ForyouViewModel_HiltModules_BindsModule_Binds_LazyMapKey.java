package com.m3u.business.foryou;

/**
 * Holds the lazy class key name of ForyouViewModel for the @Binds entry.
 */
public final class ForyouViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the view model type referenced so the class survives shrinking.
   */
  static ForyouViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of ForyouViewModel for the lazy key to resolve.
   */
  public static String lazyClassKeyName = "com.m3u.business.foryou.ForyouViewModel";
}
