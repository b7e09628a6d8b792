/*
 * Builds XtreamParserImpl objects for Dagger, each wrapping an OkHttpClient drawn from the stored
 * provider at the moment get runs. The constructor and create only keep the provider, so no client
 * is fetched until get is called.
 */
package com.m3u.data.parser.xtream;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class XtreamParserImpl_Factory implements Factory<XtreamParserImpl> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public XtreamParserImpl_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public XtreamParserImpl get() {
    return newInstance(okHttpClientProvider.get());
  }

  // Unlike the parser factories that take no inputs, this returns a new factory on each call,
  // because each factory keeps its own provider.
  public static XtreamParserImpl_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new XtreamParserImpl_Factory(okHttpClientProvider);
  }

  public static XtreamParserImpl newInstance(OkHttpClient okHttpClient) {
    return new XtreamParserImpl(okHttpClient);
  }
}
