/*
 * Assembles PlaylistRepositoryImpl objects for Dagger from twelve providers: the database DAOs,
 * the HTTP client, the M3U and Xtream parsers, the Xtream API, WorkManager, the Android Context,
 * the settings DataStore, BearCoreRepository and a BatchInserter. The constructor and create only
 * store the providers, so nothing is resolved until get. Each get then resolves all twelve in
 * field declaration order and passes them to the repository constructor. Every call returns a new
 * repository, while the scoping of each dependency's own binding decides whether those
 * dependencies are shared.
 */
package com.m3u.data.repository.playlist;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.api.XtreamApi;
import com.m3u.data.database.BatchInserter;
import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.dao.PlaylistDao;
import com.m3u.data.database.dao.ProgrammeDao;
import com.m3u.data.parser.m3u.M3UParser;
import com.m3u.data.parser.xtream.XtreamParser;
import com.m3u.data.repository.bearcore.BearCoreRepository;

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
public final class PlaylistRepositoryImpl_Factory implements Factory<PlaylistRepositoryImpl> {
  private final Provider<PlaylistDao> playlistDaoProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<ProgrammeDao> programmeDaoProvider;

  // The repository receives its OkHttpClient from this provider. Whether that is the same client
  // handed to other consumers depends on the binding's scope.
  private final Provider<OkHttpClient> okHttpClientProvider;

  // Both parser providers are typed by interface, so the interface bindings, not this factory,
  // decide which implementation the repository gets.
  private final Provider<M3UParser> m3uParserProvider;

  private final Provider<XtreamParser> xtreamParserProvider;

  private final Provider<XtreamApi> xtreamApiProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  // Resolving this provider during get can itself construct a BearCoreRepository along with its
  // dependencies.
  private final Provider<BearCoreRepository> bearCoreRepositoryProvider;

  private final Provider<BatchInserter> batchInserterProvider;

  public PlaylistRepositoryImpl_Factory(Provider<PlaylistDao> playlistDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<ProgrammeDao> programmeDaoProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<M3UParser> m3uParserProvider,
      Provider<XtreamParser> xtreamParserProvider, Provider<XtreamApi> xtreamApiProvider,
      Provider<WorkManager> workManagerProvider, Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<BatchInserter> batchInserterProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
    this.channelDaoProvider = channelDaoProvider;
    this.programmeDaoProvider = programmeDaoProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.m3uParserProvider = m3uParserProvider;
    this.xtreamParserProvider = xtreamParserProvider;
    this.xtreamApiProvider = xtreamApiProvider;
    this.workManagerProvider = workManagerProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.bearCoreRepositoryProvider = bearCoreRepositoryProvider;
    this.batchInserterProvider = batchInserterProvider;
  }

  @Override
  public PlaylistRepositoryImpl get() {
    // All twelve parameter types are distinct, so a misordered argument fails to compile. Adding a
    // constructor parameter means adding a field, a constructor argument, a create argument and a
    // newInstance argument, all in matching order.
    return newInstance(playlistDaoProvider.get(), channelDaoProvider.get(), programmeDaoProvider.get(), okHttpClientProvider.get(), m3uParserProvider.get(), xtreamParserProvider.get(), xtreamApiProvider.get(), workManagerProvider.get(), contextProvider.get(), settingsProvider.get(), bearCoreRepositoryProvider.get(), batchInserterProvider.get());
  }

  public static PlaylistRepositoryImpl_Factory create(Provider<PlaylistDao> playlistDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<ProgrammeDao> programmeDaoProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<M3UParser> m3uParserProvider,
      Provider<XtreamParser> xtreamParserProvider, Provider<XtreamApi> xtreamApiProvider,
      Provider<WorkManager> workManagerProvider, Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<BatchInserter> batchInserterProvider) {
    // Returns a new factory on each call because it wraps the caller's providers; it resolves none
    // of them.
    return new PlaylistRepositoryImpl_Factory(playlistDaoProvider, channelDaoProvider, programmeDaoProvider, okHttpClientProvider, m3uParserProvider, xtreamParserProvider, xtreamApiProvider, workManagerProvider, contextProvider, settingsProvider, bearCoreRepositoryProvider, batchInserterProvider);
  }

  // Builds the repository directly for callers that already hold all twelve dependencies, without
  // going through any provider.
  public static PlaylistRepositoryImpl newInstance(PlaylistDao playlistDao, ChannelDao channelDao,
      ProgrammeDao programmeDao, OkHttpClient okHttpClient, M3UParser m3uParser,
      XtreamParser xtreamParser, XtreamApi xtreamApi, WorkManager workManager, Context context,
      DataStore<Preferences> settings, BearCoreRepository bearCoreRepository,
      BatchInserter batchInserter) {
    return new PlaylistRepositoryImpl(playlistDao, channelDao, programmeDao, okHttpClient, m3uParser, xtreamParser, xtreamApi, workManager, context, settings, bearCoreRepository, batchInserter);
  }
}
