/*
 * Supplies singleton networking objects to Hilt. A base OkHttp client gets timeouts, logging, an
 * error interceptor and a custom TLS setup, and a second client under the OkhttpClient(true)
 * qualifier is derived from it. A Retrofit builder is bound to that qualified client with a
 * lenient JSON converter, and three API interfaces are created from the builder. Hilt builds them
 * in dependency order, so each API waits on the builder, which waits on both clients.
 */
package com.m3u.data.api

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.security.trust.ProvideCustomTrustManager
import app.security.trust.ProvideSSLContext
import api.ErrorResponseInterceptor
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    @[Provides Singleton]
    /**
     * Its fixed base URL bypasses serviceUrl, so the system property never redirects this API.
     */
    fun provideXtreamApi(retrofitBuilder: Retrofit.Builder): XtreamApi {
        return retrofitBuilder
            .baseUrl("http://localhost/")
            .build()
            .create(XtreamApi::class.java)
    }

    @[Provides Singleton]
    fun provideTmdbApi(retrofitBuilder: Retrofit.Builder): TmdbApi {
        return retrofitBuilder
            .baseUrl(serviceUrl("https://api.themoviedb.org/3/"))
            .build()
            .create(TmdbApi::class.java)
    }

    @[Provides Singleton]
    fun provideBearCoreApi(retrofitBuilder: Retrofit.Builder): BearCoreApi {
        return retrofitBuilder
            .baseUrl(serviceUrl("https://core.service.example/api/"))
            .build()
            .create(BearCoreApi::class.java)
    }

    /**
     * The setting `m3u.services.url` (a system property), when set, points the device service and
     * TMDB at another server: the base URL keeps its path and takes the setting's scheme, host
     * and port.
     */
    private fun serviceUrl(baseUrl: String): HttpUrl {
        val url = baseUrl.toHttpUrl()
        // An unset property, or one that does not parse as an HTTP URL, returns the base URL
        // unchanged.
        val server = System.getProperty("m3u.services.url")?.toHttpUrlOrNull() ?: return url
        // The setting's own path is ignored: a setting ending in /proxy still yields the /3/ path
        // for TMDB.
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }

    @[Provides Singleton]
    fun provideRetrofitBuilder(
        @OkhttpClient(true) okHttpClient: OkHttpClient
    ): Retrofit.Builder {
        // On decoding, unknown fields are skipped, and nulls or unknown enum values for fields
        // with defaults take those defaults. On encoding, fields still at their default and null
        // fields are left out.
        val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = false
            explicitNulls = false
            coerceInputValues = true
        }
        // The builder is returned without a base URL; each API provider sets its own and builds.
        return Retrofit.Builder()
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
    }

    @[Provides Singleton]
    fun provideOkhttpClient(
    ): OkHttpClient {
        // All three timeouts are 20 seconds, and the call timeout caps the whole request including
        // retries and redirects. The logging interceptor keeps its default level.
        return OkHttpClient.Builder()
            .dispatcher(Dispatcher())
            .callTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(
                ErrorResponseInterceptor(0)
            )
            .sslSocketFactory(
                ProvideSSLContext.sslContext.value.socketFactory,
                ProvideCustomTrustManager.trustManager.value
            )
            .build()
    }

    @[Provides Singleton OkhttpClient(true)]
    fun provideChuckerOkhttpClient(
        @[ApplicationContext] context: Context,
        okhttpClient: OkHttpClient
    ): OkHttpClient {
        // newBuilder starts from the base client's dispatcher, timeouts and interceptors, so this
        // client runs ErrorResponseInterceptor(0) and then ErrorResponseInterceptor(1). This is
        // the client the Retrofit builder uses.
        return okhttpClient.newBuilder()
            .addInterceptor(
                ErrorResponseInterceptor(1)
            )
            .sslSocketFactory(
                ProvideSSLContext.sslContext.value.socketFactory,
                ProvideCustomTrustManager.trustManager.value
            )
            .build()
    }
}
