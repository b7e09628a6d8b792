package com.m3u.data.api

import ag.LoggingInterceptor
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.security.trust.ProvideCustomTrustManager
import app.security.trust.ProvideSSLContext
import h6.asConverterFactory
import api.DeviceService
import api.ErrorResponseInterceptor
import api.TmdbService
import api.XtreamApi
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import pg.RetrofitBuilder
import u8.buildJson
import app.media.util.DispatcherHolder
import app.media.util.HttpClient
import app.media.util.toMediaType

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    @[Provides Singleton]
    /**
     * Retrofit needs a base URL ending in '/'; relative endpoint paths resolve against this host.
     */
    fun provideXtreamApi(retrofitBuilder: RetrofitBuilder): XtreamApi {
        return retrofitBuilder
            .baseUrl("http://localhost/")
            .build()
            .create(XtreamApi::class.java)
    }

    @[Provides Singleton]
    fun provideTmdbApi(retrofitBuilder: RetrofitBuilder): TmdbService {
        return retrofitBuilder
            .baseUrl("https://api.themoviedb.org/3/")
            .build()
            .create(TmdbService::class.java)
    }

    @[Provides Singleton]
    fun provideBearCoreApi(retrofitBuilder: RetrofitBuilder): DeviceService {
        return retrofitBuilder
            .baseUrl("https://core.service.example/api/")
            .build()
            .create(DeviceService::class.java)
    }

    @[Provides Singleton]
    fun provideRetrofitBuilder(
        okHttpClient: HttpClient
    ): RetrofitBuilder {
        // Decoding ignores unknown keys and coerces unusable input to defaults. Encoding leaves
        // out default values and explicit nulls.
        val json = buildJson {
            enableIgnoreUnknownKeys()
            disableEncodeDefaults()
            disableExplicitNulls()
            enableCoerceInputValues()
        }
        return RetrofitBuilder()
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
    }

    @[Provides Singleton]
    fun provideOkhttpClient(
    ): HttpClient {
        // Each timeout is 20 seconds. callTimeout also bounds retries after connection failures.
        // Interceptors run in the order added, logging before error mapping.
        return HttpClient.Builder()
            .dispatcher(DispatcherHolder.DEFAULT)
            .callTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(LoggingInterceptor(1))
            .addInterceptor(
                ErrorResponseInterceptor(0)
            )
            .sslSocketFactory(
                ProvideSSLContext.sslContext.value.socketFactory,
                ProvideCustomTrustManager.trustManager.value
            )
            .build()
    }

    @[Provides Singleton]
    /**
     * newBuilder keeps the shared client's dispatcher, timeouts and interceptors, then appends a
     * second ErrorResponseInterceptor after them.
     */
    fun provideChuckerOkhttpClient(
        @[ApplicationContext] context: Context,
        okhttpClient: HttpClient
    ): HttpClient {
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
