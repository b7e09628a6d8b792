/*
 * Holds the same class name for KeyModule's lazy class key.
 */
package com.m3u.business.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.m3u.business.search.SearchViewModel";
}
