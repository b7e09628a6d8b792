package com.m3u.business.foryou;

/**
 * Holds the lazy class key name of MoviesViewModel for the @Provides entry.
 */
public final class MoviesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the view model type referenced so the class survives shrinking.
   */
  static MoviesViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of MoviesViewModel for the lazy key to resolve.
   */
  public static String lazyClassKeyName = "com.m3u.business.foryou.MoviesViewModel";
}
