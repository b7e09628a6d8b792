package com.m3u.business.favorite;

/**
 * Holds the lazy class key name of FavoriteViewModel for the @Provides entry.
 */
public final class FavoriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the view model type referenced so the class survives shrinking.
   */
  static FavoriteViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of FavoriteViewModel for the lazy key to resolve.
   */
  public static String lazyClassKeyName = "com.m3u.business.favorite.FavoriteViewModel";
}
