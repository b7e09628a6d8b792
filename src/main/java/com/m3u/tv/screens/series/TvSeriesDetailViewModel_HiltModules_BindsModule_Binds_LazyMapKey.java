/*
 * Holds the fully qualified name of TvSeriesDetailViewModel as the string key for the BindsModule
 * map entry.
 */
package com.m3u.tv.screens.series;

public final class TvSeriesDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.tv.screens.series.TvSeriesDetailViewModel";

  static TvSeriesDetailViewModel keepFieldType;
}
