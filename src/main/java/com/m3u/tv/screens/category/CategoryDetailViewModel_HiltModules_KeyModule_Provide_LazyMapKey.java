/*
 * Records CategoryDetailViewModel's fully qualified name as a lazy class key, beside a field typed
 * to it.
 */
package com.m3u.tv.screens.category;

public final class CategoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CategoryDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.tv.screens.category.CategoryDetailViewModel";
}
