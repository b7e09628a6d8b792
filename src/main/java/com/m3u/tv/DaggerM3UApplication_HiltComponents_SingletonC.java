/*
 * Builds the application's object graph with Dagger and Hilt. A singleton component owns every
 * shared service, repository, DAO and network client. Child components for retained activity
 * state, activities, view models, fragments, views and services hold references to their parents
 * and reach the singletons through them. Each component creates objects through a
 * SwitchingProvider, where an integer id picks one constructor or module call; scoped bindings
 * wrap that provider in DoubleCheck or SingleCheck so the first instance is reused. Activities get
 * view models from a class-keyed provider map, and WorkManager gets workers from a name-keyed map
 * of assisted factories.
 */
package com.m3u.tv;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import coil.ImageLoader;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.m3u.business.channel.ChannelViewModel;
import com.m3u.business.channel.ChannelViewModel_HiltModules;
import com.m3u.business.channel.ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.channel.ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.favorite.FavoriteViewModel;
import com.m3u.business.favorite.FavoriteViewModel_HiltModules;
import com.m3u.business.favorite.FavoriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.favorite.FavoriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.foryou.ForyouViewModel;
import com.m3u.business.foryou.ForyouViewModel_HiltModules;
import com.m3u.business.foryou.ForyouViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.foryou.ForyouViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.foryou.MoviesViewModel;
import com.m3u.business.foryou.MoviesViewModel_HiltModules;
import com.m3u.business.foryou.MoviesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.foryou.MoviesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.foryou.ShowsViewModel;
import com.m3u.business.foryou.ShowsViewModel_HiltModules;
import com.m3u.business.foryou.ShowsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.foryou.ShowsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.livetv.LiveTVViewModel;
import com.m3u.business.playlist.PlaylistViewModel;
import com.m3u.business.playlist.PlaylistViewModel_HiltModules;
import com.m3u.business.playlist.PlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.playlist.PlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.search.SearchViewModel;
import com.m3u.business.search.SearchViewModel_HiltModules;
import com.m3u.business.search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.search.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.setting.SettingViewModel;
import com.m3u.business.setting.SettingViewModel_HiltModules;
import com.m3u.business.setting.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.setting.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.core.architecture.Publisher;
import com.m3u.data.api.ApiModule_ProvideBearCoreApiFactory;
import com.m3u.data.api.ApiModule_ProvideChuckerOkhttpClientFactory;
import com.m3u.data.api.ApiModule_ProvideOkhttpClientFactory;
import com.m3u.data.api.ApiModule_ProvideRetrofitBuilderFactory;
import com.m3u.data.api.ApiModule_ProvideTmdbApiFactory;
import com.m3u.data.api.ApiModule_ProvideXtreamApiFactory;
import com.m3u.data.api.BearCoreApi;
import com.m3u.data.api.TmdbApi;
import com.m3u.data.api.XtreamApi;
import com.m3u.data.database.BatchInserter;
import com.m3u.data.database.DatabaseModule_ProvideChannelDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideContinueWatchingDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideDatabaseFactory;
import com.m3u.data.database.DatabaseModule_ProvideFavoriteDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvidePendingPlaylistConfirmationDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvidePlaylistDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProfileCategoryPreferenceDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProfileChannelDataDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProfileDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProfileHomeSectionPreferenceDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProgrammeDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideTmdbCacheDaoFactory;
import com.m3u.data.database.M3UDatabase;
import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.dao.ContinueWatchingDao;
import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao;
import com.m3u.data.database.dao.PlaylistDao;
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao;
import com.m3u.data.database.dao.ProfileChannelDataDao;
import com.m3u.data.database.dao.ProfileDao;
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao;
import com.m3u.data.database.dao.ProgrammeDao;
import com.m3u.data.database.dao.TmdbCacheDao;
import com.m3u.data.parser.epg.EpgParserImpl;
import com.m3u.data.parser.m3u.M3UParserImpl;
import com.m3u.data.parser.xtream.XtreamParserImpl;
import com.m3u.data.repository.bearcore.BearCoreRepository;
import com.m3u.data.repository.bearcore.PlaylistConfirmationHelper;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.channel.ChannelRepositoryImpl;
import com.m3u.data.repository.continuewatching.ContinueWatchingRepositoryImpl;
import com.m3u.data.repository.media.MediaRepository;
import com.m3u.data.repository.media.MediaRepositoryImpl;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.playlist.PlaylistRepositoryImpl;
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository;
import com.m3u.data.repository.profile.ProfileHomeLayoutRepositoryImpl;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.profile.ProfileRepositoryImpl;
import com.m3u.data.repository.programme.ProgrammeRepository;
import com.m3u.data.repository.programme.ProgrammeRepositoryImpl;
import com.m3u.data.repository.tmdb.TmdbRepositoryImpl;
import com.m3u.data.service.ContinueWatchingTracker;
import com.m3u.data.service.Messager;
import com.m3u.data.service.PlayerManager;
import com.m3u.data.service.ProvidedServicesModule_ProvideAudioManagerFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideCacheFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideDatabaseProviderFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideNotificationManagerFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideSettingsFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideWorkManagerFactory;
import com.m3u.data.service.internal.CastServiceImpl;
import com.m3u.data.service.internal.MessagerImpl;
import com.m3u.data.service.internal.PlayerManagerImpl;
import com.m3u.data.worker.BackupWorker;
import com.m3u.data.worker.BackupWorker_AssistedFactory;
import com.m3u.data.worker.ProgrammeReminder;
import com.m3u.data.worker.ProgrammeReminder_AssistedFactory;
import com.m3u.data.worker.RestoreWorker;
import com.m3u.data.worker.RestoreWorker_AssistedFactory;
import com.m3u.data.worker.SubscriptionWorker;
import com.m3u.data.worker.SubscriptionWorker_AssistedFactory;
import com.m3u.data.worker.TmdbPrefetchWorker;
import com.m3u.data.worker.TmdbPrefetchWorker_AssistedFactory;
import com.m3u.tv.screens.category.CategoryDetailViewModel;
import com.m3u.tv.screens.category.CategoryDetailViewModel_HiltModules;
import com.m3u.tv.screens.category.CategoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.category.CategoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.dashboard.DashboardViewModel;
import com.m3u.tv.screens.dashboard.DashboardViewModel_HiltModules;
import com.m3u.tv.screens.dashboard.DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.dashboard.DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.home.HomeViewModel;
import com.m3u.tv.screens.home.HomeViewModel_HiltModules;
import com.m3u.tv.screens.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.latestadd.LatestAddedMixedViewModel;
import com.m3u.tv.screens.latestadd.LatestAddedMixedViewModel_HiltModules;
import com.m3u.tv.screens.latestadd.LatestAddedMixedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.latestadd.LatestAddedMixedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.latestadd.LatestAddedViewModel;
import com.m3u.tv.screens.latestadd.LatestAddedViewModel_HiltModules;
import com.m3u.tv.screens.latestadd.LatestAddedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.latestadd.LatestAddedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.livetv.LiveTVViewModel_HiltModules;
import com.m3u.tv.screens.livetv.LiveTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.livetv.LiveTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.myipflix.MyIpflixCategoryViewModel;
import com.m3u.tv.screens.myipflix.MyIpflixCategoryViewModel_HiltModules;
import com.m3u.tv.screens.myipflix.MyIpflixCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.myipflix.MyIpflixCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.myipflix.MyIpflixViewModel;
import com.m3u.tv.screens.myipflix.MyIpflixViewModel_HiltModules;
import com.m3u.tv.screens.myipflix.MyIpflixViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.myipflix.MyIpflixViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.onboarding.OnboardingViewModel;
import com.m3u.tv.screens.onboarding.OnboardingViewModel_HiltModules;
import com.m3u.tv.screens.onboarding.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.onboarding.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.playlist.ChannelDetailViewModel;
import com.m3u.tv.screens.playlist.ChannelDetailViewModel_HiltModules;
import com.m3u.tv.screens.playlist.ChannelDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.playlist.ChannelDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.profile.ProfileViewModel;
import com.m3u.tv.screens.profile.ProfileViewModel_HiltModules;
import com.m3u.tv.screens.profile.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.tv.screens.series.TvSeriesDetailViewModel;
import com.m3u.tv.screens.series.TvSeriesDetailViewModel_HiltModules;
import com.m3u.tv.screens.series.TvSeriesDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.tv.screens.series.TvSeriesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only static entry points. The private constructor below prevents instances, so the graph
 * can only be reached through builder() and the nested component classes it leads to.
 */
public final class DaggerM3UApplication_HiltComponents_SingletonC {
  private DaggerM3UApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder with no shared state. Building twice therefore yields two
   * independent singleton graphs, each with its own database, HTTP clients, DataStore and media
   * cache, because every cached provider lives inside its own SingletonCImpl.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input, an ApplicationContextModule. It supplies the Context and
   * Application that many bindings below need, including the database, WorkManager, DataStore,
   * NotificationManager and the player manager.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at this call for a null module, so a missing
      // context fails here rather than deep inside a provider later. Calling the method again
      // replaces the stored module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public M3UApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule() was never called. Without the
      // module, no Context-based binding could be created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Construction only wires providers together. No service, DAO or client exists until
      // something first calls get() on its provider.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Singleton-scoped component. Every DoubleCheck-wrapped field below yields one instance for the
   * life of this object. Child components reach those instances through the singletonCImpl
   * reference handed to their builders, so all screens, workers and services share the same
   * repositories and database.
   */
  private static final class SingletonCImpl extends M3UApplication_HiltComponents.SingletonC {
    /**
     * The only outside state this component holds. Each SwitchingProvider case that needs a
     * Context or Application resolves it from this module at the moment of creation.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize() passes it to each SwitchingProvider. The providers use it to read sibling
     * provider fields when get() is called.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Unscoped, so each get() would build a new MessagerImpl. No code here calls it directly;
     * consumers go through bindMessageManagerProvider, which caches the first instance.
     */
    private Provider<MessagerImpl> messagerImplProvider;

    /**
     * Exposes MessagerImpl as the Messager interface. DoubleCheck wraps the unscoped provider
     * above, so getMessager(), PlaylistViewModel and SettingViewModel all receive the same object.
     */
    private Provider<Messager> bindMessageManagerProvider;

    /**
     * One M3UDatabase per component. Every DAO provider and BatchInserter call get() on this, so
     * all DAOs and the batch inserter work against a single database object.
     */
    private Provider<M3UDatabase> provideDatabaseProvider;

    private Provider<PlaylistDao> providePlaylistDaoProvider;

    private Provider<ChannelDao> provideChannelDaoProvider;

    private Provider<ProgrammeDao> provideProgrammeDaoProvider;

    /**
     * Base HTTP client (id 7). It goes straight to PlaylistRepositoryImpl, XtreamParserImpl and
     * PlayerManagerImpl, and it is also the input the second client is built from.
     */
    private Provider<OkHttpClient> provideOkhttpClientProvider;

    /**
     * Second HTTP client (id 10), built from the application Context and the cached base client.
     * It backs the shared Retrofit builder and ProgrammeRepositoryImpl, so requests from those
     * paths go through it rather than the base client.
     */
    private Provider<OkHttpClient> provideChuckerOkhttpClientProvider;

    /**
     * One shared Retrofit.Builder. The Xtream, BearCore and TMDB API providers all receive this
     * same builder instance when they are first created.
     */
    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<XtreamApi> provideXtreamApiProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<DataStore<Preferences>> provideSettingsProvider;

    private Provider<BearCoreApi> provideBearCoreApiProvider;

    /**
     * Cached directly as its concrete type, with no interface binding. The playlist repository,
     * view models, the application and PlaylistConfirmationHelper all receive this one instance.
     */
    private Provider<BearCoreRepository> bearCoreRepositoryProvider;

    private Provider<BatchInserter> batchInserterProvider;

    /**
     * Unscoped source for bindPlaylistRepositoryProvider. Calling this field directly would build
     * a second repository; every consumer in this file uses the binding field instead.
     */
    private Provider<PlaylistRepositoryImpl> playlistRepositoryImplProvider;

    private Provider<PlaylistRepository> bindPlaylistRepositoryProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    /**
     * SingleCheck caches the factory without locking, unlike DoubleCheck. Under concurrent first
     * access it may build more than one factory. Each factory only captures singletonCImpl, and
     * each worker's dependencies are resolved through the cached singleton providers either way.
     */
    private Provider<BackupWorker_AssistedFactory> backupWorker_AssistedFactoryProvider;

    private Provider<ProgrammeRepositoryImpl> programmeRepositoryImplProvider;

    private Provider<ProgrammeRepository> bindProgrammeRepositoryProvider;

    private Provider<MediaRepositoryImpl> mediaRepositoryImplProvider;

    private Provider<MediaRepository> bindMediaRepositoryProvider;

    private Provider<ProgrammeReminder_AssistedFactory> programmeReminder_AssistedFactoryProvider;

    private Provider<RestoreWorker_AssistedFactory> restoreWorker_AssistedFactoryProvider;

    private Provider<SubscriptionWorker_AssistedFactory> subscriptionWorker_AssistedFactoryProvider;

    private Provider<TmdbApi> provideTmdbApiProvider;

    private Provider<TmdbCacheDao> provideTmdbCacheDaoProvider;

    /**
     * Cached as its concrete type. The TMDB prefetch worker, many view models and the application
     * all get this same instance, and any consumer must ask for TmdbRepositoryImpl itself because
     * no interface binding exists.
     */
    private Provider<TmdbRepositoryImpl> tmdbRepositoryImplProvider;

    private Provider<TmdbPrefetchWorker_AssistedFactory> tmdbPrefetchWorker_AssistedFactoryProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    /**
     * Unscoped source for bindChannelRepositoryProvider. Nothing else reads it, so only one
     * ChannelRepositoryImpl is ever created per component.
     */
    private Provider<ChannelRepositoryImpl> channelRepositoryImplProvider;

    private Provider<ChannelRepository> bindChannelRepositoryProvider;

    private Provider<ProfileDao> provideProfileDaoProvider;

    private Provider<ProfileCategoryPreferenceDao> provideProfileCategoryPreferenceDaoProvider;

    private Provider<ProfileChannelDataDao> provideProfileChannelDataDaoProvider;

    /**
     * Unscoped source for bindProfileHomeLayoutRepositoryProvider. It is assigned in initialize2
     * before the binding that wraps it, as the wrapping requires.
     */
    private Provider<ProfileHomeLayoutRepositoryImpl> profileHomeLayoutRepositoryImplProvider;

    private Provider<ProfileHomeSectionPreferenceDao> provideProfileHomeSectionPreferenceDaoProvider;

    private Provider<ContinueWatchingDao> provideContinueWatchingDaoProvider;

    /**
     * Cached as its own type rather than behind an interface. ProfileHomeLayoutRepositoryImpl,
     * ContinueWatchingTracker, MyIpflixViewModel and the application all ask for this concrete
     * type. DoubleCheck on this field, not on a separate binding field, is what gives them one
     * shared instance.
     */
    private Provider<ContinueWatchingRepositoryImpl> continueWatchingRepositoryImplProvider;

    private Provider<ProfileHomeLayoutRepository> bindProfileHomeLayoutRepositoryProvider;

    private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

    private Provider<ProfileRepository> bindProfileRepositoryProvider;

    /**
     * Feeds provideCacheProvider. Both are cached, so the player manager's media cache is built on
     * a single database provider per component.
     */
    private Provider<StandaloneDatabaseProvider> provideStandaloneDatabaseProviderProvider;

    private Provider<Cache> provideCacheProvider;

    /**
     * Shared tracker built from the continue-watching and channel repositories. It is passed into
     * PlayerManagerImpl, so the player reports progress through this one instance.
     */
    private Provider<ContinueWatchingTracker> continueWatchingTrackerProvider;

    /**
     * Unscoped source for bindPublisherProvider. It is created with the Application object rather
     * than a plain Context.
     */
    private Provider<AppPublisher> appPublisherProvider;

    /**
     * Exposes AppPublisher as the Publisher interface. PlayerManagerImpl and SettingViewModel
     * share this cached instance.
     */
    private Provider<Publisher> bindPublisherProvider;

    private Provider<PlayerManagerImpl> playerManagerImplProvider;

    /**
     * Exposes PlayerManagerImpl as PlayerManager. getPlayerManager() and every view model that
     * takes a PlayerManager get the same cached instance, so they all drive one player.
     */
    private Provider<PlayerManager> bindPlayerManagerProvider;

    private Provider<AudioManager> provideAudioManagerProvider;

    private Provider<FavoriteDao> provideFavoriteDaoProvider;

    private Provider<CastServiceImpl> castServiceImplProvider;

    private Provider<PendingPlaylistConfirmationDao> providePendingPlaylistConfirmationDaoProvider;

    /**
     * Consumed only by OnboardingViewModel in this file. It is cached, so repeated onboarding view
     * models reuse the same helper.
     */
    private Provider<PlaylistConfirmationHelper> playlistConfirmationHelperProvider;

    /**
     * Every initialize step must finish before any provider is asked for a value.
     * SwitchingProvider.get() reads provider fields of singletonCImpl, and a field still null
     * would throw NullPointerException. Splitting the work into three methods does not change
     * behavior.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Order inside the three methods matters only where one field wraps another, such as a
      // bind...Provider wrapping its Impl provider. In every such pair the inner field is assigned
      // first.
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      initialize3(applicationContextModuleParam);

    }

    /**
     * Builds a new XtreamParserImpl on every call. The playlist repository and each onboarding or
     * playlist-configuration view model get their own parser, but all of them share the single
     * cached base OkHttpClient.
     */
    private XtreamParserImpl xtreamParserImpl() {
      return new XtreamParserImpl(provideOkhttpClientProvider.get());
    }

    /**
     * Maps fully qualified worker class names to providers of their assisted factories. The keys
     * are plain strings, so renaming or moving a worker class without changing its key here leaves
     * that worker without a factory in this map.
     */
    @SuppressWarnings("unchecked")
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // ImmutableMap.of rejects duplicate keys with IllegalArgumentException, so each of the five
      // names must stay distinct. The raw Provider casts only widen the generic type; each value
      // is still the SingleCheck provider assigned in initialize() or initialize2().
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.m3u.data.worker.BackupWorker", ((Provider) backupWorker_AssistedFactoryProvider), "com.m3u.data.worker.ProgrammeReminder", ((Provider) programmeReminder_AssistedFactoryProvider), "com.m3u.data.worker.RestoreWorker", ((Provider) restoreWorker_AssistedFactoryProvider), "com.m3u.data.worker.SubscriptionWorker", ((Provider) subscriptionWorker_AssistedFactoryProvider), "com.m3u.data.worker.TmdbPrefetchWorker", ((Provider) tmdbPrefetchWorker_AssistedFactoryProvider));
    }

    /**
     * Creates a new HiltWorkerFactory around a fresh map on each call. It is called once, from
     * injectM3UApplication2. Building it creates no worker or factory, because the map holds
     * providers whose get() has not yet run.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Sets up the messaging, database, network, playlist, backup, programme, media and restore
     * bindings. No object is created here; each line only stores a provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.messagerImplProvider = new SwitchingProvider<>(singletonCImpl, 0);
      // The raw cast lets DoubleCheck wrap a Provider of MessagerImpl as a Provider of Messager.
      // The cast is sound because MessagerImpl is returned as a Messager.
      this.bindMessageManagerProvider = DoubleCheck.provider((Provider) messagerImplProvider);
      // The database has id 4 but is assigned before the PlaylistDao with id 3. Ids only pair a
      // field with its case in SwitchingProvider.get(), not with assignment order. An id pointing
      // at the wrong case would be cast unchecked and fail where the value is used.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.providePlaylistDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.provideChannelDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.provideProgrammeDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      // First get() on the Xtream API provider builds in reverse dependency order: base client id
      // 7, then second client id 10, then Retrofit builder id 9, then the API id 8. Later calls
      // reuse all four.
      this.provideOkhttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.provideChuckerOkhttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.provideRetrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.provideXtreamApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.provideSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.provideBearCoreApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      // BearCore repository id 13 depends on BearCoreApi id 14 and the PlaylistDao. Both are
      // assigned above it here, although only the assignment before any get() matters.
      this.bearCoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.batchInserterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      // Left unwrapped on purpose of this pairing: caching happens one line down in
      // bindPlaylistRepositoryProvider, which is the field every consumer reads.
      this.playlistRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 2);
      this.bindPlaylistRepositoryProvider = DoubleCheck.provider((Provider) playlistRepositoryImplProvider);
      this.provideNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      // Worker factories use SingleCheck rather than DoubleCheck. The factory is kept after first
      // use, but each create() call still builds a new worker.
      this.backupWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.programmeRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 18);
      this.bindProgrammeRepositoryProvider = DoubleCheck.provider((Provider) programmeRepositoryImplProvider);
      this.mediaRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      this.bindMediaRepositoryProvider = DoubleCheck.provider((Provider) mediaRepositoryImplProvider);
      // ProgrammeReminder's factory needs the programme and media repositories. Their binding
      // fields are assigned just above, before any worker can be requested.
      this.programmeReminder_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.restoreWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
    }

    /**
     * Continues wiring with the subscription and TMDB workers, the image loader, channel and
     * profile repositories, continue-watching, the media cache and the player manager.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.subscriptionWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      this.provideTmdbApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      this.provideTmdbCacheDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));
      // TmdbRepositoryImpl id 23 needs TmdbApi id 24 and TmdbCacheDao id 25. Its first get()
      // builds the API through the shared Retrofit builder and opens the database if needed.
      this.tmdbRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      this.tmdbPrefetchWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
      this.channelRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 27);
      // Caches the single ChannelRepositoryImpl. Through this field it is shared by the profile
      // home layout repository, the tracker, the player manager and most view models.
      this.bindChannelRepositoryProvider = DoubleCheck.provider((Provider) channelRepositoryImplProvider);
      this.provideProfileDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      this.provideProfileCategoryPreferenceDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      this.provideProfileChannelDataDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
      this.provideProfileHomeSectionPreferenceDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 33));
      this.provideContinueWatchingDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
      // The continue-watching repository (id 34) is cached on its own field because callers ask
      // for the Impl type directly. Caching only an interface binding, as done for the other
      // repositories, would not cover them.
      this.continueWatchingRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 34));
      this.profileHomeLayoutRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 32);
      // ProfileHomeLayoutRepositoryImpl id 32 pulls in the channel, continue-watching and playlist
      // repositories plus two DAOs. Its first get() can therefore create most of the data layer.
      this.bindProfileHomeLayoutRepositoryProvider = DoubleCheck.provider((Provider) profileHomeLayoutRepositoryImplProvider);
      this.profileRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 28);
      // ProfileRepositoryImpl id 28 depends on the home layout binding assigned just above.
      // Requesting a profile repository first builds the layout repository and everything it
      // needs.
      this.bindProfileRepositoryProvider = DoubleCheck.provider((Provider) profileRepositoryImplProvider);
      this.provideStandaloneDatabaseProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
      // The media cache id 37 needs the standalone database provider id 38, assigned one line
      // earlier. Both are cached, so the player manager gets one cache per component.
      this.provideCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      this.continueWatchingTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
      this.appPublisherProvider = new SwitchingProvider<>(singletonCImpl, 40);
      this.bindPublisherProvider = DoubleCheck.provider((Provider) appPublisherProvider);
      this.playerManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 36);
      // PlayerManagerImpl id 36 takes nine inputs: the Context, base client, playlist, channel and
      // profile repositories, media cache, DataStore, tracker and publisher. Its first get() may
      // create most singletons in this graph.
      this.bindPlayerManagerProvider = DoubleCheck.provider((Provider) playerManagerImplProvider);
    }

    /**
     * Finishes the singleton wiring with the audio manager, favorite DAO, cast service and the
     * pending playlist confirmation pieces.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      this.provideAudioManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      this.provideFavoriteDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      this.castServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      this.providePendingPlaylistConfirmationDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 45));
      // PlaylistConfirmationHelper id 44 needs the BearCore repository, the pending confirmation
      // DAO id 45 and the ChannelDao. The DAO is assigned on the line above.
      this.playlistConfirmationHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 44));
    }

    /**
     * Called on the application object to fill its injected fields. It delegates to
     * injectM3UApplication2, which does the work.
     */
    @Override
    public void injectM3UApplication(M3UApplication m3UApplication) {
      injectM3UApplication2(m3UApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this option receives no values from the graph.
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Entry point for callers that cannot use constructor injection. The DoubleCheck field means
     * every call returns the same repository.
     */
    @Override
    public PlaylistRepository getPlaylistRepository() {
      return bindPlaylistRepositoryProvider.get();
    }

    /**
     * Returns the cached Messager. It is the same instance PlaylistViewModel and SettingViewModel
     * receive.
     */
    @Override
    public Messager getMessager() {
      return bindMessageManagerProvider.get();
    }

    /**
     * Returns the cached PlayerManager. On first call this can create a large part of the graph,
     * as traced at initialize2.
     */
    @Override
    public PlayerManager getPlayerManager() {
      return bindPlayerManagerProvider.get();
    }

    /**
     * Each call makes a new retained-component builder. Every component it builds gets its own
     * lifecycle object but shares all singletons through singletonCImpl.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call makes a new service builder, bound to this singleton graph.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Each get() here forces the matching singleton into existence at application injection time.
     * For example, bindProfileRepositoryProvider.get() builds ProfileRepositoryImpl (id 28), which
     * needs ProfileHomeLayoutRepositoryImpl (id 32), which pulls in the channel, continue-watching
     * and playlist repositories. By the time this method returns, the database, both HTTP clients,
     * WorkManager and DataStore all exist.
     */
    private M3UApplication injectM3UApplication2(M3UApplication instance) {
      // The worker factory is injected first but creates nothing. Workers and their factories are
      // made only when WorkManager asks for a worker by class name.
      M3UApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      M3UApplication_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      // The BearCore repository is first created here. The playlist repository resolved on the
      // next line asks for it again and gets this cached instance.
      M3UApplication_MembersInjector.injectBearCoreRepository(instance, bearCoreRepositoryProvider.get());
      M3UApplication_MembersInjector.injectPlaylistRepository(instance, bindPlaylistRepositoryProvider.get());
      M3UApplication_MembersInjector.injectChannelRepository(instance, bindChannelRepositoryProvider.get());
      M3UApplication_MembersInjector.injectProfileRepository(instance, bindProfileRepositoryProvider.get());
      // The TMDB and continue-watching repositories are passed as their concrete types, matching
      // how they are cached. The continue-watching repository already exists by now, because the
      // profile repository's layout dependency created it.
      M3UApplication_MembersInjector.injectTmdbRepository(instance, tmdbRepositoryImplProvider.get());
      M3UApplication_MembersInjector.injectContinueWatchingRepository(instance, continueWatchingRepositoryImplProvider.get());
      return instance;
    }

    /**
     * One Provider class serves every singleton binding: the id picks a case in get(), so no
     * separate provider class is needed per binding. It keeps no cached value itself; reuse comes
     * only from the DoubleCheck or SingleCheck wrapper placed around it in initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An unknown id reaches the default branch and throws AssertionError. An id that exists
        // but belongs to another type would instead fail later with ClassCastException where the
        // result is used.
        switch (id) {
          case 0: // com.m3u.data.service.internal.MessagerImpl 
          return (T) new MessagerImpl();

          case 1: // com.m3u.data.worker.BackupWorker_AssistedFactory 
          // Returns an anonymous factory whose create() builds a new BackupWorker for each run. It
          // combines WorkManager's per-run Context and WorkerParameters with the cached playlist
          // repository and NotificationManager, both resolved when create() runs rather than when
          // the factory is built.
          return (T) new BackupWorker_AssistedFactory() {
            @Override
            public BackupWorker create(Context context, WorkerParameters params) {
              return new BackupWorker(context, params, singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideNotificationManagerProvider.get());
            }
          };

          case 2: // com.m3u.data.repository.playlist.PlaylistRepositoryImpl 
          // Worked trace of a first request: PlaylistDao id 3 opens the database id 4, and
          // ChannelDao id 5 and ProgrammeDao id 6 reuse it. It then builds the base client id 7, a
          // new M3UParserImpl, a new XtreamParserImpl, and XtreamApi id 8 through ids 9 and 10.
          // Next come WorkManager id 11 and DataStore id 12, BearCoreRepository id 13 through
          // BearCoreApi id 14 and the cached PlaylistDao, and BatchInserter id 15 with the cached
          // database.
          return (T) new PlaylistRepositoryImpl(singletonCImpl.providePlaylistDaoProvider.get(), singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.provideProgrammeDaoProvider.get(), singletonCImpl.provideOkhttpClientProvider.get(), new M3UParserImpl(), singletonCImpl.xtreamParserImpl(), singletonCImpl.provideXtreamApiProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.bearCoreRepositoryProvider.get(), singletonCImpl.batchInserterProvider.get());

          case 3: // com.m3u.data.database.dao.PlaylistDao 
          // Each DAO case asks the cached database provider, so whichever DAO is requested first
          // also creates the database.
          return (T) DatabaseModule_ProvidePlaylistDaoFactory.providePlaylistDao(singletonCImpl.provideDatabaseProvider.get());

          case 4: // com.m3u.data.database.M3UDatabase 
          // The database is built from the application Context taken from the stored module.
          // Because the field is DoubleCheck-wrapped, this case runs at most once per component.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.m3u.data.database.dao.ChannelDao 
          return (T) DatabaseModule_ProvideChannelDaoFactory.provideChannelDao(singletonCImpl.provideDatabaseProvider.get());

          case 6: // com.m3u.data.database.dao.ProgrammeDao 
          return (T) DatabaseModule_ProvideProgrammeDaoFactory.provideProgrammeDao(singletonCImpl.provideDatabaseProvider.get());

          case 7: // okhttp3.OkHttpClient 
          // Takes no inputs; every other HTTP client and API in the graph ultimately depends on
          // this one.
          return (T) ApiModule_ProvideOkhttpClientFactory.provideOkhttpClient();

          case 8: // com.m3u.data.api.XtreamApi 
          // XtreamApi, BearCoreApi and TmdbApi are each built from the same cached Retrofit
          // builder, so all three share its HTTP client.
          return (T) ApiModule_ProvideXtreamApiFactory.provideXtreamApi(singletonCImpl.provideRetrofitBuilderProvider.get());

          case 9: // retrofit2.Retrofit.Builder 
          // The Retrofit builder is tied to the second client id 10. API calls through the three
          // Retrofit services use it, while code that holds the base client id 7 directly does
          // not.
          return (T) ApiModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(singletonCImpl.provideChuckerOkhttpClientProvider.get());

          case 10: // okhttp3.OkHttpClient 
          // Takes the application Context and the cached base client. Creating this client
          // therefore forces id 7 to exist first.
          return (T) ApiModule_ProvideChuckerOkhttpClientFactory.provideChuckerOkhttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkhttpClientProvider.get());

          case 11: // androidx.work.WorkManager 
          return (T) ProvidedServicesModule_ProvideWorkManagerFactory.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          // The preferences DataStore is cached, so every repository, view model and the player
          // manager read and write through one store instance.
          return (T) ProvidedServicesModule_ProvideSettingsFactory.provideSettings(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.m3u.data.repository.bearcore.BearCoreRepository 
          // Combines the Context, BearCoreApi id 14 and the cached PlaylistDao. The playlist
          // repository, HomeViewModel, OnboardingViewModel, SettingViewModel,
          // PlaylistConfirmationHelper and the application all share this result.
          return (T) new BearCoreRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBearCoreApiProvider.get(), singletonCImpl.providePlaylistDaoProvider.get());

          case 14: // com.m3u.data.api.BearCoreApi 
          return (T) ApiModule_ProvideBearCoreApiFactory.provideBearCoreApi(singletonCImpl.provideRetrofitBuilderProvider.get());

          case 15: // com.m3u.data.database.BatchInserter 
          // Receives the same database object its ChannelDao came from, since both come from the
          // single cached database provider.
          return (T) new BatchInserter(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.provideChannelDaoProvider.get());

          case 16: // android.app.NotificationManager 
          return (T) ProvidedServicesModule_ProvideNotificationManagerFactory.provideNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.m3u.data.worker.ProgrammeReminder_AssistedFactory 
          // Each ProgrammeReminder created gets the cached programme repository,
          // NotificationManager and media repository alongside its own per-run parameters.
          return (T) new ProgrammeReminder_AssistedFactory() {
            @Override
            public ProgrammeReminder create(Context context, WorkerParameters params) {
              return new ProgrammeReminder(context, params, singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.provideNotificationManagerProvider.get(), singletonCImpl.bindMediaRepositoryProvider.get());
            }
          };

          case 18: // com.m3u.data.repository.programme.ProgrammeRepositoryImpl 
          // A new EpgParserImpl is made each time this case runs, but the case runs once, because
          // only the cached binding wraps it. This repository uses the second client id 10 rather
          // than the base client.
          return (T) new ProgrammeRepositoryImpl(singletonCImpl.providePlaylistDaoProvider.get(), singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.provideProgrammeDaoProvider.get(), new EpgParserImpl(), singletonCImpl.provideChuckerOkhttpClientProvider.get());

          case 19: // com.m3u.data.repository.media.MediaRepositoryImpl 
          // Needs only the application Context; it is cached behind bindMediaRepositoryProvider
          // for the reminder worker and two view models.
          return (T) new MediaRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.m3u.data.worker.RestoreWorker_AssistedFactory 
          // Mirrors the backup factory: each RestoreWorker gets the cached playlist repository and
          // NotificationManager.
          return (T) new RestoreWorker_AssistedFactory() {
            @Override
            public RestoreWorker create(Context context, WorkerParameters params) {
              return new RestoreWorker(context, params, singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideNotificationManagerProvider.get());
            }
          };

          case 21: // com.m3u.data.worker.SubscriptionWorker_AssistedFactory 
          // Each SubscriptionWorker gets the playlist and programme repositories, the
          // NotificationManager and the cached WorkManager, resolved when create() runs.
          return (T) new SubscriptionWorker_AssistedFactory() {
            @Override
            public SubscriptionWorker create(Context context, WorkerParameters params) {
              return new SubscriptionWorker(context, params, singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.provideNotificationManagerProvider.get(), singletonCImpl.provideWorkManagerProvider.get());
            }
          };

          case 22: // com.m3u.data.worker.TmdbPrefetchWorker_AssistedFactory 
          // Each TmdbPrefetchWorker gets the cached ChannelDao and the single TmdbRepositoryImpl.
          return (T) new TmdbPrefetchWorker_AssistedFactory() {
            @Override
            public TmdbPrefetchWorker create(Context context, WorkerParameters params) {
              return new TmdbPrefetchWorker(context, params, singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get());
            }
          };

          case 23: // com.m3u.data.repository.tmdb.TmdbRepositoryImpl 
          // Its ChannelDao comes from the same cached provider the channel repository uses, so
          // both see the same DAO object.
          return (T) new TmdbRepositoryImpl(singletonCImpl.provideTmdbApiProvider.get(), singletonCImpl.provideTmdbCacheDaoProvider.get(), singletonCImpl.provideChannelDaoProvider.get());

          case 24: // com.m3u.data.api.TmdbApi 
          return (T) ApiModule_ProvideTmdbApiFactory.provideTmdbApi(singletonCImpl.provideRetrofitBuilderProvider.get());

          case 25: // com.m3u.data.database.dao.TmdbCacheDao 
          return (T) DatabaseModule_ProvideTmdbCacheDaoFactory.provideTmdbCacheDao(singletonCImpl.provideDatabaseProvider.get());

          case 26: // coil.ImageLoader 
          // The image loader comes from a module in this package and needs only the Context. It is
          // cached and injected into the application.
          return (T) ImageLoaderModule_ProvideImageLoaderFactory.provideImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // com.m3u.data.repository.channel.ChannelRepositoryImpl 
          // The channel repository needs the channel and playlist DAOs and the DataStore; all
          // three are cached singletons.
          return (T) new ChannelRepositoryImpl(singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.providePlaylistDaoProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 28: // com.m3u.data.repository.profile.ProfileRepositoryImpl 
          // The profile repository receives the home layout repository through its interface
          // binding, which must already be assigned; initialize2 sets it before this provider.
          return (T) new ProfileRepositoryImpl(singletonCImpl.provideProfileDaoProvider.get(), singletonCImpl.provideProfileCategoryPreferenceDaoProvider.get(), singletonCImpl.provideProfileChannelDataDaoProvider.get(), singletonCImpl.bindProfileHomeLayoutRepositoryProvider.get());

          case 29: // com.m3u.data.database.dao.ProfileDao 
          return (T) DatabaseModule_ProvideProfileDaoFactory.provideProfileDao(singletonCImpl.provideDatabaseProvider.get());

          case 30: // com.m3u.data.database.dao.ProfileCategoryPreferenceDao 
          return (T) DatabaseModule_ProvideProfileCategoryPreferenceDaoFactory.provideProfileCategoryPreferenceDao(singletonCImpl.provideDatabaseProvider.get());

          case 31: // com.m3u.data.database.dao.ProfileChannelDataDao 
          return (T) DatabaseModule_ProvideProfileChannelDataDaoFactory.provideProfileChannelDataDao(singletonCImpl.provideDatabaseProvider.get());

          case 32: // com.m3u.data.repository.profile.ProfileHomeLayoutRepositoryImpl 
          // Six inputs; the continue-watching repository is requested by its concrete type because
          // that is how it is cached.
          return (T) new ProfileHomeLayoutRepositoryImpl(singletonCImpl.provideProfileHomeSectionPreferenceDaoProvider.get(), singletonCImpl.provideProfileCategoryPreferenceDaoProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.continueWatchingRepositoryImplProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideProfileChannelDataDaoProvider.get());

          case 33: // com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao 
          return (T) DatabaseModule_ProvideProfileHomeSectionPreferenceDaoFactory.provideProfileHomeSectionPreferenceDao(singletonCImpl.provideDatabaseProvider.get());

          case 34: // com.m3u.data.repository.continuewatching.ContinueWatchingRepositoryImpl 
          // Needs only its DAO; the DAO comes from the shared database.
          return (T) new ContinueWatchingRepositoryImpl(singletonCImpl.provideContinueWatchingDaoProvider.get());

          case 35: // com.m3u.data.database.dao.ContinueWatchingDao 
          return (T) DatabaseModule_ProvideContinueWatchingDaoFactory.provideContinueWatchingDao(singletonCImpl.provideDatabaseProvider.get());

          case 36: // com.m3u.data.service.internal.PlayerManagerImpl 
          // The heaviest case. It needs the Context, base client, playlist, channel and profile
          // repositories, media cache, DataStore, tracker and publisher. The first call builds
          // whichever of these do not yet exist.
          return (T) new PlayerManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkhttpClientProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.provideCacheProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.continueWatchingTrackerProvider.get(), singletonCImpl.bindPublisherProvider.get());

          case 37: // androidx.media3.datasource.cache.Cache 
          // The media cache is built from the Context and the cached standalone database provider
          // id 38.
          return (T) ProvidedServicesModule_ProvideCacheFactory.provideCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideStandaloneDatabaseProviderProvider.get());

          case 38: // androidx.media3.database.StandaloneDatabaseProvider 
          return (T) ProvidedServicesModule_ProvideDatabaseProviderFactory.provideDatabaseProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 39: // com.m3u.data.service.ContinueWatchingTracker 
          // The tracker receives the same continue-watching and channel repositories the rest of
          // the graph uses.
          return (T) new ContinueWatchingTracker(singletonCImpl.continueWatchingRepositoryImplProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get());

          case 40: // com.m3u.tv.AppPublisher 
          // Receives the Application object from the module rather than a plain Context.
          return (T) new AppPublisher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 41: // android.media.AudioManager 
          return (T) ProvidedServicesModule_ProvideAudioManagerFactory.provideAudioManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 42: // com.m3u.data.database.dao.FavoriteDao 
          return (T) DatabaseModule_ProvideFavoriteDaoFactory.provideFavoriteDao(singletonCImpl.provideDatabaseProvider.get());

          case 43: // com.m3u.data.service.internal.CastServiceImpl 
          // Needs only the Context; it is cached and passed to ChannelViewModel.
          return (T) new CastServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44: // com.m3u.data.repository.bearcore.PlaylistConfirmationHelper 
          // Combines the cached BearCore repository, the pending confirmation DAO and the
          // ChannelDao.
          return (T) new PlaylistConfirmationHelper(singletonCImpl.bearCoreRepositoryProvider.get(), singletonCImpl.providePendingPlaylistConfirmationDaoProvider.get(), singletonCImpl.provideChannelDaoProvider.get());

          case 45: // com.m3u.data.database.dao.PendingPlaylistConfirmationDao 
          return (T) DatabaseModule_ProvidePendingPlaylistConfirmationDaoFactory.providePendingPlaylistConfirmationDao(singletonCImpl.provideDatabaseProvider.get());

          // Unknown ids in the singleton provider throw AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * A SavedStateHandleHolder must be supplied before build(); the retained component also receives
   * the singleton reference.
   */
  private static final class ActivityRetainedCBuilder implements M3UApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected immediately with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Activity-retained component. Its only binding of its own is the ActivityRetainedLifecycle, and
   * it passes both itself and the singleton reference to the activity and view-model builders
   * beneath it.
   */
  private static final class ActivityRetainedCImpl extends M3UApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      // Only the lifecycle provider is set up here; no other state is created.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck yields one ActivityRetainedLifecycle per retained component, so
      // getActivityRetainedLifecycle() returns the same object for as long as this component
      // lives.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activity components built here share this retained component. Activities created under it
      // reach the same lifecycle object and the same singletons.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider for the retained component's bindings; id 0 is its only case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle object is obtained from a factory with no arguments; caching happens in
          // the DoubleCheck wrapper, not here.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires the Activity before build(); it carries the singleton and retained references into
   * the new activity component.
   */
  private static final class ActivityCBuilder implements M3UApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity component. It links view models, fragments and views to the parents above it and
   * exposes the set of view-model keys.
   */
  private static final class ActivityCImpl extends M3UApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Leaves MainActivity untouched; no field is injected into it here.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on each call from the key map and a fresh ViewModelCBuilder. That
      // builder creates a separate ViewModelCImpl per view model, each carrying that view model's
      // own SavedStateHandle.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists 22 view-model keys by class-name string, with a Boolean value from each KeyModule.
      // The two LiveTVViewModel entries come from different packages, so their names differ. The
      // Guava builder's build() rejects duplicate keys, and this key set must stay in step with
      // getHiltViewModelMap.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(22).put(CategoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CategoryDetailViewModel_HiltModules.KeyModule.provide()).put(ChannelDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChannelDetailViewModel_HiltModules.KeyModule.provide()).put(ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChannelViewModel_HiltModules.KeyModule.provide()).put(DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DashboardViewModel_HiltModules.KeyModule.provide()).put(FavoriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoriteViewModel_HiltModules.KeyModule.provide()).put(ForyouViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForyouViewModel_HiltModules.KeyModule.provide()).put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide()).put(LatestAddedMixedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LatestAddedMixedViewModel_HiltModules.KeyModule.provide()).put(LatestAddedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LatestAddedViewModel_HiltModules.KeyModule.provide()).put(com.m3u.business.livetv.LiveTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.m3u.business.livetv.LiveTVViewModel_HiltModules.KeyModule.provide()).put(LiveTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LiveTVViewModel_HiltModules.KeyModule.provide()).put(MoviesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MoviesViewModel_HiltModules.KeyModule.provide()).put(MyIpflixCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyIpflixCategoryViewModel_HiltModules.KeyModule.provide()).put(MyIpflixViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyIpflixViewModel_HiltModules.KeyModule.provide()).put(OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingViewModel_HiltModules.KeyModule.provide()).put(PlaylistConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlaylistConfigurationViewModel_HiltModules.KeyModule.provide()).put(PlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlaylistViewModel_HiltModules.KeyModule.provide()).put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide()).put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide()).put(SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide()).put(ShowsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShowsViewModel_HiltModules.KeyModule.provide()).put(TvSeriesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TvSeriesDetailViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new view-model builder tied to the same singleton and retained components.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment builder gets this activity component, so fragment components can delegate
      // view-model creation back to it.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View builders carry the three parent references; no view-specific binding is added.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Requires a View before build().
   */
  private static final class ViewCBuilder implements M3UApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * View component. It keeps references to its parents and adds no bindings of its own.
   */
  private static final class ViewCImpl extends M3UApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be set; build() checks them in that
   * order.
   */
  private static final class ViewModelCBuilder implements M3UApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Nulls are rejected on entry with NullPointerException, here and in viewModelLifecycle().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException naming whichever of the two inputs is missing, checking the
      // handle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One instance per view model. Its providers construct view models from singleton services plus
   * this component's SavedStateHandle.
   */
  private static final class ViewModelCImpl extends M3UApplication_HiltComponents.ViewModelC {
    /**
     * Stored because ChannelDetailViewModel, PlaylistConfigurationViewModel, PlaylistViewModel and
     * TvSeriesDetailViewModel read it at construction.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these provider fields is cached. Each get() builds a new view model, and repeat
     * lookups return new objects only if something calls get() again.
     */
    private Provider<CategoryDetailViewModel> categoryDetailViewModelProvider;

    private Provider<ChannelDetailViewModel> channelDetailViewModelProvider;

    private Provider<ChannelViewModel> channelViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<FavoriteViewModel> favoriteViewModelProvider;

    private Provider<ForyouViewModel> foryouViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LatestAddedMixedViewModel> latestAddedMixedViewModelProvider;

    private Provider<LatestAddedViewModel> latestAddedViewModelProvider;

    private Provider<LiveTVViewModel> liveTVViewModelProvider;

    private Provider<com.m3u.tv.screens.livetv.LiveTVViewModel> screensLiveTVViewModelProvider;

    private Provider<MoviesViewModel> moviesViewModelProvider;

    private Provider<MyIpflixCategoryViewModel> myIpflixCategoryViewModelProvider;

    private Provider<MyIpflixViewModel> myIpflixViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PlaylistConfigurationViewModel> playlistConfigurationViewModelProvider;

    private Provider<PlaylistViewModel> playlistViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<ShowsViewModel> showsViewModelProvider;

    private Provider<TvSeriesDetailViewModel> tvSeriesDetailViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Assigns all 22 providers; none is called here.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // These ids form their own numbering, separate from the singleton provider's: id 0 here
      // means CategoryDetailViewModel, not MessagerImpl.
      this.categoryDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.channelDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.channelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.favoriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.foryouViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.latestAddedMixedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.latestAddedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.liveTVViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      // Id 10 serves the screens-package LiveTVViewModel, while id 9 serves the business-package
      // one; the two have different constructors.
      this.screensLiveTVViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.moviesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.myIpflixCategoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.myIpflixViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.playlistConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.playlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.showsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.tvSeriesDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps the same 22 classes to their providers, using the Binds key names. Every class listed
      // in getViewModelKeys needs an entry here, and the raw casts only widen Provider of a
      // concrete view model to Provider of ViewModel.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(22).put(CategoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) categoryDetailViewModelProvider)).put(ChannelDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) channelDetailViewModelProvider)).put(ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) channelViewModelProvider)).put(DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dashboardViewModelProvider)).put(FavoriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoriteViewModelProvider)).put(ForyouViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) foryouViewModelProvider)).put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeViewModelProvider)).put(LatestAddedMixedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) latestAddedMixedViewModelProvider)).put(LatestAddedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) latestAddedViewModelProvider)).put(com.m3u.business.livetv.LiveTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) liveTVViewModelProvider)).put(LiveTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) screensLiveTVViewModelProvider)).put(MoviesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) moviesViewModelProvider)).put(MyIpflixCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myIpflixCategoryViewModelProvider)).put(MyIpflixViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myIpflixViewModelProvider)).put(OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingViewModelProvider)).put(PlaylistConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playlistConfigurationViewModelProvider)).put(PlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playlistViewModelProvider)).put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileViewModelProvider)).put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchViewModelProvider)).put(SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingViewModelProvider)).put(ShowsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) showsViewModelProvider)).put(TvSeriesDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tvSeriesDetailViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model in this graph is created through an assisted factory.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * View-model provider keyed by id. Each case builds a new instance from cached singletons and,
     * where needed, this component's SavedStateHandle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.m3u.tv.screens.category.CategoryDetailViewModel 
          // Needs only the channel repository and the TMDB repository.
          return (T) new CategoryDetailViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get());

          case 1: // com.m3u.tv.screens.playlist.ChannelDetailViewModel 
          // Takes the SavedStateHandle first, then the channel repository, profile channel DAO,
          // TMDB repository and DataStore.
          return (T) new ChannelDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.provideProfileChannelDataDaoProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 2: // com.m3u.business.channel.ChannelViewModel 
          // Eleven inputs, including the player manager, AudioManager and cast service. If the
          // player manager is not yet built, this first request creates it and its dependencies.
          return (T) new ChannelViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindPlayerManagerProvider.get(), singletonCImpl.provideAudioManagerProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideProfileChannelDataDaoProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.castServiceImplProvider.get());

          case 3: // com.m3u.tv.screens.dashboard.DashboardViewModel 
          return (T) new DashboardViewModel(singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 4: // com.m3u.business.favorite.FavoriteViewModel 
          return (T) new FavoriteViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindMediaRepositoryProvider.get(), singletonCImpl.bindPlayerManagerProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 5: // com.m3u.business.foryou.ForyouViewModel 
          // Nine inputs; its WorkManager is the same cached instance the workers and repositories
          // use.
          return (T) new ForyouViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.bindPlayerManagerProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 6: // com.m3u.tv.screens.home.HomeViewModel 
          // Uses the home layout repository through its interface and the BearCore repository
          // through its concrete type.
          return (T) new HomeViewModel(singletonCImpl.bindProfileHomeLayoutRepositoryProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.bearCoreRepositoryProvider.get());

          case 7: // com.m3u.tv.screens.latestadd.LatestAddedMixedViewModel 
          return (T) new LatestAddedMixedViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 8: // com.m3u.tv.screens.latestadd.LatestAddedViewModel 
          return (T) new LatestAddedViewModel(singletonCImpl.bindChannelRepositoryProvider.get());

          case 9: // com.m3u.business.livetv.LiveTVViewModel 
          // Business-package LiveTVViewModel with five inputs; the screens-package class in case
          // 10 adds the profile repository and favorite DAO.
          return (T) new LiveTVViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 10: // com.m3u.tv.screens.livetv.LiveTVViewModel 
          return (T) new com.m3u.tv.screens.livetv.LiveTVViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 11: // com.m3u.business.foryou.MoviesViewModel 
          return (T) new MoviesViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 12: // com.m3u.tv.screens.myipflix.MyIpflixCategoryViewModel 
          return (T) new MyIpflixCategoryViewModel(singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 13: // com.m3u.tv.screens.myipflix.MyIpflixViewModel 
          return (T) new MyIpflixViewModel(singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.continueWatchingRepositoryImplProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 14: // com.m3u.tv.screens.onboarding.OnboardingViewModel 
          // Gets a fresh XtreamParserImpl of its own plus the cached PlaylistConfirmationHelper,
          // the only consumer of that helper in this file.
          return (T) new OnboardingViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.bindProfileHomeLayoutRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.bearCoreRepositoryProvider.get(), singletonCImpl.playlistConfirmationHelperProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.xtreamParserImpl());

          case 15: // com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel 
          // Also gets a fresh XtreamParserImpl; unlike the other handle users, it takes the
          // SavedStateHandle as its last argument.
          return (T) new PlaylistConfigurationViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.xtreamParserImpl(), singletonCImpl.provideWorkManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 16: // com.m3u.business.playlist.PlaylistViewModel 
          // Takes the Messager and PlayerManager singletons; the SavedStateHandle comes first.
          return (T) new PlaylistViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindMediaRepositoryProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.bindMessageManagerProvider.get(), singletonCImpl.bindPlayerManagerProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 17: // com.m3u.tv.screens.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProfileHomeLayoutRepositoryProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 18: // com.m3u.business.search.SearchViewModel 
          return (T) new SearchViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 19: // com.m3u.business.setting.SettingViewModel 
          // Receives the Publisher singleton, the same one PlayerManagerImpl holds.
          return (T) new SettingViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.bindMessageManagerProvider.get(), singletonCImpl.bearCoreRepositoryProvider.get(), singletonCImpl.bindPublisherProvider.get());

          case 20: // com.m3u.business.foryou.ShowsViewModel 
          return (T) new ShowsViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 21: // com.m3u.tv.screens.series.TvSeriesDetailViewModel 
          // Gets the ChannelDao directly in addition to the channel repository that wraps the same
          // DAO.
          return (T) new TvSeriesDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.provideProfileChannelDataDaoProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get());

          // Unknown view-model ids throw AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a View and carries all four parent references, fragment included, into the new
   * component.
   */
  private static final class ViewWithFragmentCBuilder implements M3UApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * View-with-fragment component. It holds its parents and adds no bindings.
   */
  private static final class ViewWithFragmentCImpl extends M3UApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Requires a Fragment before build().
   */
  private static final class FragmentCBuilder implements M3UApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment component. It delegates view-model creation to its activity and builds
   * view-with-fragment components.
   */
  private static final class FragmentCImpl extends M3UApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Returns the activity's factory, so view models requested from a fragment use the same key
      // set and the same kind of builder.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call builds a new view-with-fragment builder carrying this fragment component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Requires a Service before build().
   */
  private static final class ServiceCBuilder implements M3UApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service component. It keeps the singleton reference and adds no bindings of its own.
   */
  private static final class ServiceCImpl extends M3UApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
