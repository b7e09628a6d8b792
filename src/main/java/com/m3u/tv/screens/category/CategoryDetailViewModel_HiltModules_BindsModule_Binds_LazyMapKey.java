/*
 * Ties a lazy map key string to CategoryDetailViewModel through a field typed with that class.
 */
package com.m3u.tv.screens.category;

public final class CategoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CategoryDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.tv.screens.category.CategoryDetailViewModel";
}
