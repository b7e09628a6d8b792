/*
 * Builds the application-wide object graph. The constructor fills one provider field per binding,
 * and each field is tied to a numeric id whose case in SwitchingProvider.get constructs that
 * binding by reading other fields of this instance. The getters and injectM3UApplication then take
 * objects out of these providers with get(). SwitchingProvider reads the fields at the moment get
 * runs, so a provider can yield its value only once every field its case reads has been assigned.
 * The constructor assigns all of them before it returns.
 */
package app.background;

import com.m3u.data.service.NotificationManager2;
import com.m3u.data.service.PlayerController;
import com.m3u.tv.M3UApplication;

import app.bear.BearCore;
import app.component.ActivityRetainedComponentBuilderImpl;
import app.coroutines2.CoroutineCalls;
import app.playlist.CategoryRepository;
import app.profile.home.ProfileRepository;
import app.repository.ContinueWatchingRepository;
import app.suspend.ComposeReuseHelper;
import app.tmdb.TmdbRepository;
import xtream.XtreamParserImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import ga.r2_2;
import ga.s2_2;

import java.util.Set;

public final class AppComponentImpl2 extends AppComponent {
    /**
     * Id 0, whose case constructs a new ErrorSink; getMessager hands that value out as a
     * NotificationManager2.
     */
    public final bd.c_2 backupWorkerProvider;
    /**
     * Kept so SwitchingProvider can derive the application Context and Application from it through
     * the ApplicationContextModule factories.
     */
    public final ApplicationContextModule contextModule;
    /**
     * Id 4. Every DAO case, such as 3, 5, 6, 25 and 30, reads this provider first to get the
     * M3UDatabase its DAO comes from.
     */
    public final bd.c_2 database;
    public final bd.c_2 playlistDao;
    public final bd.c_2 channelDao;
    public final bd.c_2 programmeDao;
    /**
     * Id 7, the base HTTP client. It is read by createPlaylistCoordinator, the playlist store and
     * the player, and it is the input of the id-10 client.
     */
    public final bd.c_2 okHttpClient;
    /**
     * Id 10, built from the application context and the id-7 client. It feeds the id-9 builder and
     * the programme loader (id 18).
     */
    public final bd.c_2 chuckerOkHttpClient;
    /**
     * Id 9. The Xtream API (8), the BearCore API (14) and the TMDB API (24) are all created from
     * the object it yields.
     */
    public final bd.c_2 serviceProvider;
    public final bd.c_2 apiService;
    public final bd.c_2 workManager;
    public final bd.c_2 settings;
    public final bd.c_2 bearCoreLocalSource;
    public final bd.c_2 bearCoreRepository;
    public final bd.c_2 localChannelSource;
    /**
     * Id 2, the ChannelStore built from twelve dependencies. getPlaylistRepository and
     * injectM3UApplication cast it to CategoryRepository.
     */
    public final bd.c_2 playlistRepository;
    public final bd.c_2 appContext;
    /**
     * Id 1. Unlike backupWorkerProvider, it yields a BackupWorkerFactory, and injectM3UApplication
     * registers it under the BackupWorker class name.
     */
    public final bd.c_2 backupWorkerProvider2;
    public final bd.c_2 programmeRepository;
    public final bd.c_2 notificationHelper;
    public final bd.c_2 programmeReminderProvider;
    public final bd.c_2 restoreWorkerProvider;
    public final bd.c_2 subscriptionWorkerProvider;
    public final bd.c_2 tmdbApi;
    public final bd.c_2 tmdbCacheDao;
    public final bd.c_2 tmdbRepository;
    public final bd.c_2 tmdbPrefetchWorkerProvider;
    public final bd.c_2 imageLoader;
    public final bd.c_2 channelSource;
    public final bd.c_2 channelRepository;
    public final bd.c_2 profileDao;
    public final bd.c_2 profileCategoryPreferenceDao;
    public final bd.c_2 profileChannelDataDao;
    public final bd.c_2 profileHomeSectionPreferenceDao;
    public final bd.c_2 continueWatchingDao;
    public final bd.c_2 continueWatchingRepository;
    public final bd.c_2 homeSectionRepository;
    public final bd.c_2 profileRepository;
    public final bd.c_2 databaseProvider;
    public final bd.c_2 cache;
    public final bd.c_2 playbackService;
    public final bd.c_2 supportedAbiChecker;
    /**
     * Id 37, the PlayerManager. Building it requests the cache, the profile repository, the
     * continue-watching service and the ABI handler, and each of those requests further ids.
     */
    public final bd.c_2 playerManager;
    /**
     * Points to this same instance; the two builder methods pass it on to the builders they
     * create.
     */
    public final AppComponentImpl2 self;
    public final bd.c_2 preferencesStore;
    public final bd.c_2 favoriteDao;
    public final bd.c_2 downloadManager;
    public final bd.c_2 pendingPlaylistConfirmationDao;
    public final bd.c_2 pendingPlaylistRepository;
    public final bd.c_2 programmeCache;
    public final bd.c_2 remoteKeyDao;
    public final bd.c_2 searchHistoryDao;

    public AppComponentImpl2(ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.contextModule = applicationContextModule;
        // The ids passed below are not in ascending order. Each field gets the id whose
        // SwitchingProvider case builds it: for example, database is id 4, and playlistDao, which
        // reads database, is id 3.
        this.backupWorkerProvider = bd.a_2.a(new SwitchingProvider(this, 0));
        this.database = ComposeReuseHelper.b(this, 4);
        this.playlistDao = ComposeReuseHelper.b(this, 3);
        this.channelDao = ComposeReuseHelper.b(this, 5);
        this.programmeDao = ComposeReuseHelper.b(this, 6);
        this.okHttpClient = ComposeReuseHelper.b(this, 7);
        this.chuckerOkHttpClient = ComposeReuseHelper.b(this, 10);
        this.serviceProvider = ComposeReuseHelper.b(this, 9);
        this.apiService = ComposeReuseHelper.b(this, 8);
        this.workManager = ComposeReuseHelper.b(this, 11);
        this.settings = ComposeReuseHelper.b(this, 12);
        this.bearCoreLocalSource = ComposeReuseHelper.b(this, 14);
        this.bearCoreRepository = ComposeReuseHelper.b(this, 13);
        this.localChannelSource = ComposeReuseHelper.b(this, 15);
        // Some bindings go through bd.a_2.a or bd.d_2.a around a SwitchingProvider rather than
        // through ComposeReuseHelper.b. Their id is chosen by the same rule.
        this.playlistRepository = bd.a_2.a(new SwitchingProvider(this, 2));
        this.appContext = ComposeReuseHelper.b(this, 16);
        // The worker-factory ids (1, 17, 20, 21 and 22) are all wrapped this way.
        // injectM3UApplication registers these five fields under worker class names.
        this.backupWorkerProvider2 = bd.d_2.a(new SwitchingProvider(this, 1));
        this.programmeRepository = bd.a_2.a(new SwitchingProvider(this, 18));
        this.notificationHelper = bd.a_2.a(new SwitchingProvider(this, 19));
        this.programmeReminderProvider = bd.d_2.a(new SwitchingProvider(this, 17));
        this.restoreWorkerProvider = bd.d_2.a(new SwitchingProvider(this, 20));
        this.subscriptionWorkerProvider = bd.d_2.a(new SwitchingProvider(this, 21));
        this.tmdbApi = ComposeReuseHelper.b(this, 24);
        this.tmdbCacheDao = ComposeReuseHelper.b(this, 25);
        this.tmdbRepository = ComposeReuseHelper.b(this, 23);
        this.tmdbPrefetchWorkerProvider = bd.d_2.a(new SwitchingProvider(this, 22));
        this.imageLoader = ComposeReuseHelper.b(this, 26);
        this.channelSource = ComposeReuseHelper.b(this, 28);
        this.channelRepository = bd.a_2.a(new SwitchingProvider(this, 27));
        this.profileDao = ComposeReuseHelper.b(this, 30);
        this.profileCategoryPreferenceDao = ComposeReuseHelper.b(this, 31);
        this.profileChannelDataDao = ComposeReuseHelper.b(this, 32);
        this.profileHomeSectionPreferenceDao = ComposeReuseHelper.b(this, 34);
        this.continueWatchingDao = ComposeReuseHelper.b(this, 36);
        this.continueWatchingRepository = ComposeReuseHelper.b(this, 35);
        this.homeSectionRepository = bd.a_2.a(new SwitchingProvider(this, 33));
        this.profileRepository = bd.a_2.a(new SwitchingProvider(this, 29));
        this.databaseProvider = ComposeReuseHelper.b(this, 39);
        this.cache = ComposeReuseHelper.b(this, 38);
        this.playbackService = ComposeReuseHelper.b(this, 40);
        this.supportedAbiChecker = bd.a_2.a(new SwitchingProvider(this, 41));
        this.playerManager = bd.a_2.a(new SwitchingProvider(this, 37));
        this.preferencesStore = ComposeReuseHelper.b(this, 42);
        this.favoriteDao = ComposeReuseHelper.b(this, 43);
        this.downloadManager = ComposeReuseHelper.b(this, 44);
        this.pendingPlaylistConfirmationDao = ComposeReuseHelper.b(this, 46);
        this.pendingPlaylistRepository = ComposeReuseHelper.b(this, 45);
        this.programmeCache = ComposeReuseHelper.b(this, 47);
        this.remoteKeyDao = ComposeReuseHelper.b(this, 48);
        this.searchHistoryDao = ComposeReuseHelper.b(this, 49);
    }

    /**
     * Builds a new XtreamParserImpl on each call from the id-7 client. SwitchingProvider case 2
     * calls this while assembling the playlist store, so okHttpClient must already be assigned.
     */
    public final XtreamParserImpl createPlaylistCoordinator() {
        return new XtreamParserImpl((uf.d0_2) this.okHttpClient.get());
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        int i = ga.o1_2.i;
        return s2_2.r;
    }

    @Override
    public final NotificationManager2 getMessager() {
        // Returns the id-0 binding, whose case constructs an ErrorSink, cast to
        // NotificationManager2.
        return (NotificationManager2) backupWorkerProvider.get();
    }

    @Override
    public final PlayerController getPlayerManager() {
        // Returns the id-37 binding, which its case constructs as a PlayerManager, cast to
        // PlayerController.
        return (PlayerController) playerManager.get();
    }

    @Override
    public final CategoryRepository getPlaylistRepository() {
        return (CategoryRepository) playlistRepository.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call makes a new builder bound to this component.
        return new ActivityRetainedComponentBuilderImpl(self);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Each call makes a new TaggedHolder bound to this component.
        return new TaggedHolder(self);
    }

    @Override
    public final void injectM3UApplication(M3UApplication m3UApplication) {
        // Worker class names paired with their factory providers.
        Object[] os = new Object[10];
        // The ten slots hold five pairs. Each even index carries a fully qualified worker class
        // name and the next odd index carries its provider, so os[0] and os[1] are BackupWorker
        // and backupWorkerProvider2.
        os[0] = "com.m3u.data.worker.BackupWorker";
        bd.c_2 backupProvider = (bd.c_2) (os[1] = backupWorkerProvider2);
        os[2] = "com.m3u.data.worker.ProgrammeReminder";
        // Each name and provider pair is also passed to j6.r_2.s right after it is stored. The
        // array writes and these calls are interleaved, but both cover the same five pairs in the
        // same order.
        j6.r_2.s("com.m3u.data.worker.BackupWorker", backupProvider);
        bd.c_2 reminderProvider = (bd.c_2) (os[3] = programmeReminderProvider);
        os[4] = "com.m3u.data.worker.RestoreWorker";
        j6.r_2.s("com.m3u.data.worker.ProgrammeReminder", reminderProvider);
        bd.c_2 restoreProvider = (bd.c_2) (os[5] = restoreWorkerProvider);
        os[6] = "com.m3u.data.worker.SubscriptionWorker";
        j6.r_2.s("com.m3u.data.worker.RestoreWorker", restoreProvider);
        bd.c_2 subscriptionProvider = (bd.c_2) (os[7] = subscriptionWorkerProvider);
        os[8] = "com.m3u.data.worker.TmdbPrefetchWorker";
        j6.r_2.s("com.m3u.data.worker.SubscriptionWorker", subscriptionProvider);
        j6.r_2.s("com.m3u.data.worker.TmdbPrefetchWorker", os[9] = tmdbPrefetchWorkerProvider);
        // The count 5 passed to r2_2.i matches the five name/provider pairs in the ten-element
        // array. The result goes through androidx.hilt.work.d_2.a to become the application's
        // workerFactory.
        m3UApplication.workerFactory = androidx.hilt.work.d_2.a(r2_2.i(5, os, null));
        // The remaining fields are filled straight from their providers. playlistRepository comes
        // from the same id-2 provider that getPlaylistRepository reads.
        m3UApplication.imageLoader = (v6.e_2) imageLoader.get();
        m3UApplication.bearCoreRepository = (BearCore) bearCoreRepository.get();
        m3UApplication.playlistRepository = (CategoryRepository) playlistRepository.get();
        m3UApplication.channelRepository = (CoroutineCalls) channelRepository.get();
        m3UApplication.profileRepository = (ProfileRepository) profileRepository.get();
        m3UApplication.tmdbRepository = (TmdbRepository) tmdbRepository.get();
        m3UApplication.continueWatchingRepository = (ContinueWatchingRepository) continueWatchingRepository.get();
    }
}
