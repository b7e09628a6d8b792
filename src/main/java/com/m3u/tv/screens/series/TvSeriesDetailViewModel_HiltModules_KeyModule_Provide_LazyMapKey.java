/*
 * Names TvSeriesDetailViewModel as the string key for KeyModule's flag entry; it matches the
 * string used for the BindsModule entry.
 */
package com.m3u.tv.screens.series;

public final class TvSeriesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.series.TvSeriesDetailViewModel";

  static TvSeriesDetailViewModel keepFieldType;
}
