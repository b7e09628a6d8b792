/*
 * Static provider methods build API clients, database DAOs and Android system services by calling
 * the matching singleton module, passing each result through ComposeHelpers.requireNotNull, and
 * then returning it. The Retrofit builder is created from a dispatcher holder and is the sole
 * input of the three API providers, so it has to be supplied before any of them. Every DAO
 * provider takes the same M3UDatabase, and the service and image-loader providers take a Context.
 * None of these methods keep state of their own; every call goes back to its module.
 */
package app.background;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import com.m3u.data.api.ApiModule;
import com.m3u.data.database.DatabaseModule;
import com.m3u.data.database.M3UDatabase;
import com.m3u.data.database.dao.ContinueWatchingDao;
import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.database.dao.MovieListDao;
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao;
import com.m3u.data.database.dao.PinnedChannelDao;
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao;
import com.m3u.data.database.dao.ProfileChannelDataDao;
import com.m3u.data.database.dao.ProfileDao;
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao;
import com.m3u.data.database.dao.TmdbCacheDao;
import com.m3u.data.database.dao.WatchHistoryDao;
import com.m3u.data.service.ProvidedServicesModule;
import com.m3u.tv.ImageLoaderModule;

import http.CoroutineContextHolder;
import images.ImageLoader;
import inject.ServiceProvider;
import api.DeviceService;
import api.TmdbService;
import api.XtreamApi;
import rest.RetrofitBuilder;
import util.ComposeHelpers;

// Dependency providers that delegate to the modules and reject null results.
public abstract class DependencyProviders implements ServiceProvider {
    public static TmdbService provideTmdbApi(RetrofitBuilder retrofit) {
        TmdbService provideTmdbApi = ApiModule.INSTANCE.provideTmdbApi(retrofit);
        // Every provider here has this shape: call the module, pass the result to requireNotNull,
        // and return the same reference.
        ComposeHelpers.requireNotNull(provideTmdbApi);
        return provideTmdbApi;
    }

    /**
     * The Xtream client is built from whatever builder is passed in, the same input the TMDB and
     * device clients take.
     */
    public static XtreamApi provideXtreamApi(RetrofitBuilder retrofit) {
        XtreamApi provideXtreamApi = ApiModule.INSTANCE.provideXtreamApi(retrofit);
        ComposeHelpers.requireNotNull(provideXtreamApi);
        return provideXtreamApi;
    }

    /**
     * The method is named provideBearCoreApi yet is typed DeviceService; the ApiModule method it
     * calls carries the same name.
     */
    public static DeviceService provideBearCoreApi(RetrofitBuilder retrofit) {
        DeviceService provideBearCoreApi = ApiModule.INSTANCE.provideBearCoreApi(retrofit);
        ComposeHelpers.requireNotNull(provideBearCoreApi);
        return provideBearCoreApi;
    }

    /**
     * This builder is created from the dispatcher holder alone. It is the input the three API
     * providers above expect, so it must exist before any of them is called.
     */
    public static RetrofitBuilder provideRetrofitBuilder(CoroutineContextHolder dispatchers) {
        RetrofitBuilder provideRetrofitBuilder = ApiModule.INSTANCE.provideRetrofitBuilder(dispatchers);
        ComposeHelpers.requireNotNull(provideRetrofitBuilder);
        return provideRetrofitBuilder;
    }

    /**
     * Each DAO provider from here on delegates to DatabaseModule with the M3UDatabase passed in.
     * None takes another DAO as input, so their call order does not matter.
     */
    public static WatchHistoryDao provideWatchHistoryDao(M3UDatabase database) {
        WatchHistoryDao provideWatchHistoryDao = DatabaseModule.INSTANCE.provideWatchHistoryDao(database);
        ComposeHelpers.requireNotNull(provideWatchHistoryDao);
        return provideWatchHistoryDao;
    }

    public static ProfileDao provideProfileDao(M3UDatabase database) {
        ProfileDao provideProfileDao = DatabaseModule.INSTANCE.provideProfileDao(database);
        ComposeHelpers.requireNotNull(provideProfileDao);
        return provideProfileDao;
    }

    public static ContinueWatchingDao provideContinueWatchingDao(M3UDatabase database) {
        ContinueWatchingDao provideContinueWatchingDao = DatabaseModule.INSTANCE.provideContinueWatchingDao(database);
        ComposeHelpers.requireNotNull(provideContinueWatchingDao);
        return provideContinueWatchingDao;
    }

    public static PinnedChannelDao providePinnedChannelDao(M3UDatabase database) {
        PinnedChannelDao providePinnedChannelDao = DatabaseModule.INSTANCE.providePinnedChannelDao(database);
        ComposeHelpers.requireNotNull(providePinnedChannelDao);
        return providePinnedChannelDao;
    }

    /**
     * This TMDB cache DAO comes from the local database and is separate from the TmdbService
     * network client above.
     */
    public static TmdbCacheDao provideTmdbCacheDao(M3UDatabase database) {
        TmdbCacheDao provideTmdbCacheDao = DatabaseModule.INSTANCE.provideTmdbCacheDao(database);
        ComposeHelpers.requireNotNull(provideTmdbCacheDao);
        return provideTmdbCacheDao;
    }

    public static ProfileChannelDataDao provideProfileChannelDataDao(M3UDatabase database) {
        ProfileChannelDataDao provideProfileChannelDataDao = DatabaseModule.INSTANCE.provideProfileChannelDataDao(database);
        ComposeHelpers.requireNotNull(provideProfileChannelDataDao);
        return provideProfileChannelDataDao;
    }

    /**
     * The home-section and category preference DAOs are distinct, and each has its own
     * DatabaseModule method.
     */
    public static ProfileHomeSectionPreferenceDao provideProfileHomeSectionPreferenceDao(M3UDatabase database) {
        ProfileHomeSectionPreferenceDao provideProfileHomeSectionPreferenceDao = DatabaseModule.INSTANCE.provideProfileHomeSectionPreferenceDao(database);
        ComposeHelpers.requireNotNull(provideProfileHomeSectionPreferenceDao);
        return provideProfileHomeSectionPreferenceDao;
    }

    public static ProfileCategoryPreferenceDao provideProfileCategoryPreferenceDao(M3UDatabase database) {
        ProfileCategoryPreferenceDao provideProfileCategoryPreferenceDao = DatabaseModule.INSTANCE.provideProfileCategoryPreferenceDao(database);
        ComposeHelpers.requireNotNull(provideProfileCategoryPreferenceDao);
        return provideProfileCategoryPreferenceDao;
    }

    public static PendingPlaylistConfirmationDao providePendingPlaylistConfirmationDao(M3UDatabase database) {
        PendingPlaylistConfirmationDao providePendingPlaylistConfirmationDao = DatabaseModule.INSTANCE.providePendingPlaylistConfirmationDao(database);
        ComposeHelpers.requireNotNull(providePendingPlaylistConfirmationDao);
        return providePendingPlaylistConfirmationDao;
    }

    public static MovieListDao provideMovieListDao(M3UDatabase database) {
        MovieListDao provideMovieListDao = DatabaseModule.INSTANCE.provideMovieListDao(database);
        ComposeHelpers.requireNotNull(provideMovieListDao);
        return provideMovieListDao;
    }

    public static FavoriteDao provideFavoriteDao(M3UDatabase database) {
        FavoriteDao provideFavoriteDao = DatabaseModule.INSTANCE.provideFavoriteDao(database);
        ComposeHelpers.requireNotNull(provideFavoriteDao);
        return provideFavoriteDao;
    }

    /**
     * The last three providers take a Context instead of the database or builder; the two system
     * managers come from ProvidedServicesModule.
     */
    public static AudioManager provideAudioManager(Context context) {
        AudioManager provideAudioManager = ProvidedServicesModule.INSTANCE.provideAudioManager(context);
        ComposeHelpers.requireNotNull(provideAudioManager);
        return provideAudioManager;
    }

    public static NotificationManager provideNotificationManager(Context context) {
        NotificationManager provideNotificationManager = ProvidedServicesModule.INSTANCE.provideNotificationManager(context);
        ComposeHelpers.requireNotNull(provideNotificationManager);
        return provideNotificationManager;
    }

    /**
     * The image loader is the one provider backed by ImageLoaderModule rather than a data or
     * services module.
     */
    public static ImageLoader provideImageLoader(Context context) {
        ImageLoader provideImageLoader = ImageLoaderModule.INSTANCE.provideImageLoader(context);
        ComposeHelpers.requireNotNull(provideImageLoader);
        return provideImageLoader;
    }
}
