/*
 * Builds every application-scope binding of AppComponentImpl2 on demand. get switches on the id
 * this instance was created with and constructs the matching object, fetching its dependencies
 * through the component's provider fields, so one request can cascade through many other ids. get
 * must run only after the AppComponentImpl2 constructor has assigned the fields a case reads.
 * Worker-factory ids receive this provider itself. Cases that call new produce a fresh object on
 * each call, and an id with no case throws AssertionError.
 */
package app.background;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;

import app.abi.AbiHandler;
import app.abi.AbiSupport;
import app.abi.AbiSupportCompanion;
import app.bear.BearCore;
import app.bear.ConfirmationQueue;
import app.coroutines2.ChannelRepositoryImpl;
import app.coroutines2.ChannelSearcher;
import app.coroutines2.CoroutineCalls;
import app.database.BatchInserter;
import app.epg2.XmlHelper;
import app.epg3.EpgLoadContext;
import app.notification.NotificationHelper;
import app.parser.PlaylistParser;
import app.playback.ErrorSink;
import app.playback.MediaDownloadManager;
import app.playback.PlayerManager;
import app.playlist.CategoryRepository;
import app.playlist.ChannelStore;
import app.profile.home.HomeLayoutManager;
import app.profile.home.ProfileHomeLayout;
import app.profile.home.ProfileRepository;
import app.profile.home.ProfileRepositoryImpl;
import app.repository.ContinueWatchingRepository;
import app.repository.ContinueWatchingRepositoryImpl;
import app.tmdb.TmdbRepository2;
import xtream.XtreamParserImpl;

import api.DeviceService;
import api.TmdbService;
import api.XtreamApi;

import com.m3u.data.api.ApiModule;
import com.m3u.data.database.DatabaseModule;
import com.m3u.data.database.M3UDatabase;
import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.dao.ContinueWatchingDao;
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao;
import com.m3u.data.database.dao.PlaylistDao;
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao;
import com.m3u.data.database.dao.ProfileChannelDataDao;
import com.m3u.data.database.dao.ProfileDao;
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao;
import com.m3u.data.database.dao.ProgrammeDao;
import com.m3u.data.database.dao.TmdbCacheDao;
import com.m3u.data.service.ContinueWatchingService;
import com.m3u.data.service.ProvidedServicesModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/** Creates the binding selected by its switch id. */
public final class SwitchingProvider implements bd.c_2 {
    /**
     * Final, so a provider always resolves dependencies against the component that created it.
     */
    public final AppComponentImpl2 component;
    /**
     * Selects the case in get. The ids in use run from 0 to 49 and match the numbers
     * AppComponentImpl2 passes when it fills each field.
     */
    public final int switchId;

    public SwitchingProvider(AppComponentImpl2 component, int switchId) {
        this.component = component;
        this.switchId = switchId;
    }

    @Override
    public final Object get() {
        int id = switchId;
        AppComponentImpl2 impl = component;
        switch (id) {
            case 0:
                return new ErrorSink();
            case 1:
                // The worker-factory ids (1, 17, 20, 21 and 22) are given this provider rather
                // than resolved dependencies.
                return new BackupWorkerFactory(this);
            case 2: {
                // Id 2 collects twelve constructor arguments for ChannelStore. The PlaylistParser
                // is new on each call, and the Xtream parser comes from createPlaylistCoordinator,
                // which reads the id-7 client.
                PlaylistDao dao25 = (PlaylistDao) impl.playlistDao.get();
                ChannelDao dao26 = (ChannelDao) impl.channelDao.get();
                ProgrammeDao dao27 = (ProgrammeDao) impl.programmeDao.get();
                uf.d0_2 contextHolder2 = (uf.d0_2) impl.okHttpClient.get();
                PlaylistParser playlistParser = new PlaylistParser();
                XtreamParserImpl xtreamParserImpl = impl.createPlaylistCoordinator();
                XtreamApi api6 = (XtreamApi) impl.apiService.get();
                i6.h0_2 workManager = (i6.h0_2) impl.workManager.get();
                // The Context is derived from the context module each time it is needed rather
                // than read from a provider field.
                Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                k4.f_2 settings = (k4.f_2) impl.settings.get();
                BearCore bearCore2 = (BearCore) impl.bearCoreRepository.get();
                BatchInserter batchInserter = (BatchInserter) impl.localChannelSource.get();
                return new ChannelStore(dao25, dao26, dao27, contextHolder2, playlistParser, xtreamParserImpl, api6, workManager, context3, settings, bearCore2, batchInserter);
            }
            case 3: {
                // Ids 3, 5 and 6 each take their DAO from the id-4 database and pass it to
                // j6.r_2.w before returning it. The later DAO ids return the value from
                // DependencyProviders directly.
                M3UDatabase database = (M3UDatabase) impl.database.get();
                PlaylistDao dao = DatabaseModule.INSTANCE.providePlaylistDao(database);
                j6.r_2.w(dao);
                return dao;
            }
            case 4: {
                // Id 4 is the root of the database chain; it needs only the application context.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                M3UDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
                j6.r_2.w(database);
                return database;
            }
            case 5: {
                M3UDatabase database2 = (M3UDatabase) impl.database.get();
                ChannelDao dao = DatabaseModule.INSTANCE.provideChannelDao(database2);
                j6.r_2.w(dao);
                return dao;
            }
            case 6: {
                M3UDatabase database3 = (M3UDatabase) impl.database.get();
                ProgrammeDao dao = DatabaseModule.INSTANCE.provideProgrammeDao(database3);
                j6.r_2.w(dao);
                return dao;
            }
            case 7: {
                // Id 7 reads no other binding. Ids 10 and 37, the playlist store and
                // createPlaylistCoordinator build on it.
                uf.d0_2 client = ApiModule.INSTANCE.provideOkhttpClient();
                j6.r_2.w(client);
                return client;
            }
            case 8: {
                // Id 8 reads id 9, which reads id 10, which takes id 7 as input, so requesting the
                // Xtream API requests three other bindings first.
                Object retrofit = impl.serviceProvider.get();
                return DependencyProviders.provideXtreamApi((pg.s0_2) retrofit);
            }
            case 9: {
                uf.d0_2 client = (uf.d0_2) impl.chuckerOkHttpClient.get();
                return DependencyProviders.provideRetrofitBuilder(client);
            }
            case 10: {
                Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                uf.d0_2 okhttpClient = (uf.d0_2) impl.okHttpClient.get();
                // Takes both the context and the id-7 client as inputs, so id 10 can only be built
                // once id 7 can.
                uf.d0_2 chuckerClient = ApiModule.INSTANCE.provideChuckerOkhttpClient(context2, okhttpClient);
                j6.r_2.w(chuckerClient);
                return chuckerClient;
            }
            case 11: {
                Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                i6.h0_2 workManager = ProvidedServicesModule.INSTANCE.provideWorkManager(context3);
                j6.r_2.w(workManager);
                return workManager;
            }
            case 12: {
                Context context4 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                k4.f_2 settings = ProvidedServicesModule.INSTANCE.provideSettings(context4);
                j6.r_2.w(settings);
                return settings;
            }
            case 13: {
                Context context5 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                // BearCore (id 13) needs the API from id 14 and the playlist DAO from id 3, and
                // those in turn read ids 9 and 4.
                DeviceService bearCoreApi = (DeviceService) impl.bearCoreLocalSource.get();
                return new BearCore(context5, bearCoreApi, (PlaylistDao) impl.playlistDao.get());
            }
            case 14: {
                Object retrofit2 = impl.serviceProvider.get();
                return DependencyProviders.provideBearCoreApi((pg.s0_2) retrofit2);
            }
            case 15: {
                M3UDatabase database4 = (M3UDatabase) impl.database.get();
                ChannelDao channelDao = (ChannelDao) impl.channelDao.get();
                // BatchInserter receives both the database and the channel DAO that was itself
                // taken from that database.
                return new BatchInserter(database4, channelDao);
            }
            case 16: {
                Context context6 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                // The value from provideNotificationManager is what the component stores in its
                // appContext field.
                return DependencyProviders.provideNotificationManager(context6);
            }
            case 17: {
                return new ProgrammeReminderFactory(this);
            }
            case 18: {
                PlaylistDao dao = (PlaylistDao) impl.playlistDao.get();
                ChannelDao dao2 = (ChannelDao) impl.channelDao.get();
                ProgrammeDao dao3 = (ProgrammeDao) impl.programmeDao.get();
                XmlHelper xmlHelper = new XmlHelper();
                // The programme loader uses the id-10 client, whereas the playlist store and the
                // player use the id-7 client.
                uf.d0_2 okClient = (uf.d0_2) impl.chuckerOkHttpClient.get();
                return new EpgLoadContext(dao, dao2, dao3, xmlHelper, okClient);
            }
            case 19: {
                Context context7 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                return new NotificationHelper(context7);
            }
            case 20: {
                return new RestoreWorkerFactory(this);
            }
            case 21: {
                return new SubscriptionWorkerFactory(this);
            }
            case 22: {
                return new TmdbPrefetchWorkerFactory(this);
            }
            case 23: {
                // TmdbRepository2 combines the TMDB API (id 24, itself derived from id 9), its
                // cache DAO (id 25) and the channel DAO (id 5).
                TmdbService tmdbApi = (TmdbService) impl.tmdbApi.get();
                TmdbCacheDao cacheDao = (TmdbCacheDao) impl.tmdbCacheDao.get();
                ChannelDao channelDao = (ChannelDao) impl.channelDao.get();
                return new TmdbRepository2(tmdbApi, cacheDao, channelDao);
            }
            case 24: {
                Object retrofit3 = impl.serviceProvider.get();
                return DependencyProviders.provideTmdbApi((pg.s0_2) retrofit3);
            }
            case 25: {
                M3UDatabase database5 = (M3UDatabase) impl.database.get();
                return DependencyProviders.provideTmdbCacheDao(database5);
            }
            case 26: {
                Context context8 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                return DependencyProviders.provideImageLoader(context8);
            }
            case 27: {
                ChannelDao dao4 = (ChannelDao) impl.channelDao.get();
                PlaylistDao dao5 = (PlaylistDao) impl.playlistDao.get();
                k4.f_2 settings = (k4.f_2) impl.settings.get();
                ChannelSearcher channelSource = (ChannelSearcher) impl.channelSource.get();
                // ChannelRepositoryImpl takes the ChannelSearcher from id 28, which reads only the
                // channel DAO.
                return new ChannelRepositoryImpl(dao4, dao5, settings, channelSource);
            }
            case 28: {
                ChannelDao dao6 = (ChannelDao) impl.channelDao.get();
                return new ChannelSearcher(dao6);
            }
            case 29: {
                ProfileDao profileDao = (ProfileDao) impl.profileDao.get();
                ProfileCategoryPreferenceDao prefDao = (ProfileCategoryPreferenceDao) impl.profileCategoryPreferenceDao.get();
                ProfileChannelDataDao channelDataDao = (ProfileChannelDataDao) impl.profileChannelDataDao.get();
                // Id 29 reads id 33, and id 33 requests ids 27, 35 and 2, so building the profile
                // repository also requests the channel, continue-watching and playlist
                // repositories.
                HomeLayoutManager homeSectionRepo = (HomeLayoutManager) impl.homeSectionRepository.get();
                return new ProfileRepositoryImpl(profileDao, prefDao, channelDataDao, homeSectionRepo);
            }
            case 30: {
                M3UDatabase database6 = (M3UDatabase) impl.database.get();
                return DependencyProviders.provideProfileDao(database6);
            }
            case 31: {
                M3UDatabase database7 = (M3UDatabase) impl.database.get();
                return DependencyProviders.provideProfileCategoryPreferenceDao(database7);
            }
            case 32: {
                M3UDatabase database8 = (M3UDatabase) impl.database.get();
                return DependencyProviders.provideProfileChannelDataDao(database8);
            }
            case 33: {
                ProfileHomeSectionPreferenceDao layoutDao = (ProfileHomeSectionPreferenceDao) impl.profileHomeSectionPreferenceDao.get();
                ProfileCategoryPreferenceDao categoryPrefDao = (ProfileCategoryPreferenceDao) impl.profileCategoryPreferenceDao.get();
                // None of ids 27, 35 and 2 reads 29 or 33, so this chain has no cycle. Making any
                // of them depend on the profile repository or the home layout would create one.
                CoroutineCalls channelRepo = (CoroutineCalls) impl.channelRepository.get();
                ContinueWatchingRepository continueRepo = (ContinueWatchingRepository) impl.continueWatchingRepository.get();
                CategoryRepository playlistRepo = (CategoryRepository) impl.playlistRepository.get();
                ProfileChannelDataDao profileChannelDataDao2 = (ProfileChannelDataDao) impl.profileChannelDataDao.get();
                ChannelDao channelDao2 = (ChannelDao) impl.channelDao.get();
                return new ProfileHomeLayout(layoutDao, categoryPrefDao, channelRepo, continueRepo, playlistRepo, profileChannelDataDao2, channelDao2);
            }
            case 34: {
                M3UDatabase database9 = (M3UDatabase) impl.database.get();
                return DependencyProviders.provideProfileHomeSectionPreferenceDao(database9);
            }
            case 35: {
                ContinueWatchingDao continueWatchingDao = (ContinueWatchingDao) impl.continueWatchingDao.get();
                return new ContinueWatchingRepositoryImpl(continueWatchingDao);
            }
            case 36: {
                M3UDatabase database10 = (M3UDatabase) impl.database.get();
                return DependencyProviders.provideContinueWatchingDao(database10);
            }
            case 37: {
                // PlayerManager (id 37) has the widest set of inputs. These are cache 38, which
                // needs 39; continue-watching service 40, which needs 35 and 27; ABI handler 41;
                // and the playlist, channel and profile repositories.
                Context context9 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                uf.d0_2 okClient2 = (uf.d0_2) impl.okHttpClient.get();
                CategoryRepository playlistRepo2 = (CategoryRepository) impl.playlistRepository.get();
                CoroutineCalls channelRepo2 = (CoroutineCalls) impl.channelRepository.get();
                Cache cache = (Cache) impl.cache.get();
                k4.f_2 settings2 = (k4.f_2) impl.settings.get();
                ProfileRepository profileRepo = (ProfileRepository) impl.profileRepository.get();
                ContinueWatchingService continueWatchingService = (ContinueWatchingService) impl.playbackService.get();
                AbiHandler supportedAbiChecker2 = (AbiHandler) impl.supportedAbiChecker.get();
                return new PlayerManager(context9, okClient2, playlistRepo2, channelRepo2, cache, settings2, profileRepo, continueWatchingService, supportedAbiChecker2);
            }
            case 38: {
                Context context10 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                StandaloneDatabaseProvider databaseProvider2 = (StandaloneDatabaseProvider) impl.databaseProvider.get();
                // The cache needs the id-39 StandaloneDatabaseProvider, so 39 is resolved before
                // the cache is created.
                Cache cache2 = ProvidedServicesModule.INSTANCE.provideCache(context10, databaseProvider2);
                j6.r_2.w(cache2);
                return cache2;
            }
            case 39: {
                Context context11 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                StandaloneDatabaseProvider databaseProvider = ProvidedServicesModule.INSTANCE.provideDatabaseProvider(context11);
                j6.r_2.w(databaseProvider);
                return databaseProvider;
            }
            case 40: {
                ContinueWatchingRepository repository2 = (ContinueWatchingRepository) impl.continueWatchingRepository.get();
                CoroutineCalls channelRepository4 = (CoroutineCalls) impl.channelRepository.get();
                // This service and the profile home layout (id 33) read the same continue-watching
                // (35) and channel (27) providers.
                return new ContinueWatchingService(repository2, channelRepository4);
            }
            case 41: {
                // getClass() throws a NullPointerException if the module yields a null
                // Application.
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(impl.contextModule);
                application.getClass();
                NoOpHandler noOpHandler = new NoOpHandler();
                String str = Build.MODEL;
                AbiSupportCompanion companion = AbiSupport.Companion;
                // Only the first entry of Build.SUPPORTED_ABIS is examined, and Android lists that
                // array in order of device preference.
                String primaryAbi = Build.SUPPORTED_ABIS[0];
                primaryAbi.getClass();
                companion.getClass();
                // The ABI check does not change the result: the same handler is returned either way.
                boolean isSupportedAbi = primaryAbi.equals("x86") || primaryAbi.equals("x86_64") || primaryAbi.equals("arm64-v7a") || primaryAbi.equals("arm64-v8a");
                if (!isSupportedAbi) {
                    boolean isUniversal = primaryAbi.equals("universal");
                }
                return noOpHandler;
            }
            case 42: {
                Context context12 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                // The value from provideAudioManager is what the component stores in its
                // preferencesStore field.
                return DependencyProviders.provideAudioManager(context12);
            }
            case 43: {
                M3UDatabase database11 = (M3UDatabase) impl.database.get();
                return DependencyProviders.provideFavoriteDao(database11);
            }
            case 44: {
                Context context13 = ApplicationContextModule_ProvideContextFactory.provideContext(impl.contextModule);
                // MediaDownloadManager needs only the application context.
                return new MediaDownloadManager(context13);
            }
            case 45: {
                BearCore bearCoreRepo = (BearCore) impl.bearCoreRepository.get();
                PendingPlaylistConfirmationDao confirmationDao = (PendingPlaylistConfirmationDao) impl.pendingPlaylistConfirmationDao.get();
                ChannelDao channelRepo3 = (ChannelDao) impl.channelDao.get();
                // ConfirmationQueue (id 45) reads BearCore (13), the confirmation DAO (46) and the
                // channel DAO (5).
                return new ConfirmationQueue(bearCoreRepo, confirmationDao, channelRepo3);
            }
            case 46: {
                M3UDatabase database12 = (M3UDatabase) impl.database.get();
                return DependencyProviders.providePendingPlaylistConfirmationDao(database12);
            }
            case 47: {
                M3UDatabase db = (M3UDatabase) impl.database.get();
                // Ids 47 to 49 each take one DAO from the id-4 database through
                // DependencyProviders, like the other DAO cases.
                return DependencyProviders.provideWatchHistoryDao(db);
            }
            case 48: {
                M3UDatabase database13 = (M3UDatabase) impl.database.get();
                return DependencyProviders.providePinnedChannelDao(database13);
            }
            case 49: {
                M3UDatabase database14 = (M3UDatabase) impl.database.get();
                return DependencyProviders.provideMovieListDao(database14);
            }
            default: {
                // The AssertionError carries the unmatched id, so the wrong number is visible in
                // the failure.
                throw new AssertionError(id);
            }
        }
    }
}
