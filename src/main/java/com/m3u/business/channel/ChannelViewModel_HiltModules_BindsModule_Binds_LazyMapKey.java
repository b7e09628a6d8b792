package com.m3u.business.channel;

/**
 * Holds the lazy class key name of ChannelViewModel for the @Binds entry.
 */
public final class ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a field of the view model type so the class reference survives shrinking and stays
   * matched to the key name below.
   */
  static ChannelViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name of ChannelViewModel, since the lazy key is resolved
   * by this string.
   */
  public static String lazyClassKeyName = "com.m3u.business.channel.ChannelViewModel";
}
