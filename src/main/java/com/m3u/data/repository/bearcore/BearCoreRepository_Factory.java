/*
 * Creates BearCoreRepository objects for Dagger from three providers: an Android Context, the
 * BearCoreApi and the PlaylistDao. The providers are only stored at construction. get resolves all
 * three, in that order, and passes them straight to the repository constructor, so each call
 * yields a new repository.
 */
package com.m3u.data.repository.bearcore;

import android.content.Context;

import com.m3u.data.api.BearCoreApi;
import com.m3u.data.database.dao.PlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BearCoreRepository_Factory implements Factory<BearCoreRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<BearCoreApi> bearCoreApiProvider;

  private final Provider<PlaylistDao> playlistDaoProvider;

  public BearCoreRepository_Factory(Provider<Context> contextProvider,
      Provider<BearCoreApi> bearCoreApiProvider, Provider<PlaylistDao> playlistDaoProvider) {
    this.contextProvider = contextProvider;
    this.bearCoreApiProvider = bearCoreApiProvider;
    this.playlistDaoProvider = playlistDaoProvider;
  }

  @Override
  public BearCoreRepository get() {
    // Providers are resolved on every call. Whether repositories share one context, API or DAO
    // instance therefore depends on how those bindings are scoped, not on this factory.
    return newInstance(contextProvider.get(), bearCoreApiProvider.get(), playlistDaoProvider.get());
  }

  public static BearCoreRepository_Factory create(Provider<Context> contextProvider,
      Provider<BearCoreApi> bearCoreApiProvider, Provider<PlaylistDao> playlistDaoProvider) {
    return new BearCoreRepository_Factory(contextProvider, bearCoreApiProvider, playlistDaoProvider);
  }

  // Arguments are positional and must follow the repository constructor's order. Callers that
  // already hold all three dependencies can use this to skip the providers.
  public static BearCoreRepository newInstance(Context context, BearCoreApi bearCoreApi,
      PlaylistDao playlistDao) {
    return new BearCoreRepository(context, bearCoreApi, playlistDao);
  }
}
