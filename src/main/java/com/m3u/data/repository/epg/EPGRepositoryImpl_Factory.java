/*
 * Creates EPGRepositoryImpl objects for Dagger, each backed by an XtreamApi taken from the stored
 * provider when get runs. No API instance is fetched before then, and each get yields a new
 * repository.
 */
package com.m3u.data.repository.epg;

import com.m3u.data.api.XtreamApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EPGRepositoryImpl_Factory implements Factory<EPGRepositoryImpl> {
  private final Provider<XtreamApi> xtreamApiProvider;

  public EPGRepositoryImpl_Factory(Provider<XtreamApi> xtreamApiProvider) {
    this.xtreamApiProvider = xtreamApiProvider;
  }

  @Override
  public EPGRepositoryImpl get() {
    return newInstance(xtreamApiProvider.get());
  }

  // Returns a new factory on every call, since each factory carries the caller's provider.
  public static EPGRepositoryImpl_Factory create(Provider<XtreamApi> xtreamApiProvider) {
    return new EPGRepositoryImpl_Factory(xtreamApiProvider);
  }

  public static EPGRepositoryImpl newInstance(XtreamApi xtreamApi) {
    return new EPGRepositoryImpl(xtreamApi);
  }
}
