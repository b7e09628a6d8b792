/*
 * Builds TmdbPrefetchWorker instances from the Context and WorkerParameters supplied when work
 * runs, plus a ChannelDao and a TmdbRepository drawn from providers. Because get needs the runtime
 * pair, TmdbPrefetchWorker_AssistedFactory_Impl calls it for each worker instead of a no-argument
 * get.
 */
package com.m3u.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Provider;

public final class TmdbPrefetchWorker_Factory {
  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  public TmdbPrefetchWorker_Factory(Provider<ChannelDao> channelDaoProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider) {
    this.channelDaoProvider = channelDaoProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
  }

  /**
   * Both providers are resolved anew on every call; context and params pass through unchanged.
   */
  public TmdbPrefetchWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, channelDaoProvider.get(), tmdbRepositoryProvider.get());
  }

  public static TmdbPrefetchWorker_Factory create(Provider<ChannelDao> channelDaoProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider) {
    return new TmdbPrefetchWorker_Factory(channelDaoProvider, tmdbRepositoryProvider);
  }

  /**
   * Lets a caller with all four values build the worker directly, skipping the providers.
   */
  public static TmdbPrefetchWorker newInstance(Context context, WorkerParameters params,
      ChannelDao channelDao, TmdbRepository tmdbRepository) {
    return new TmdbPrefetchWorker(context, params, channelDao, tmdbRepository);
  }
}
