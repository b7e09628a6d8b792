package com.m3u.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service for device registration and monitoring.
 * Handles device registration, hello ping, playlist URL management and pairing tokens.
 */
interface BearCoreApi {
    /**
     * Every device call sends the shared register secret header; registration returns the deviceId
     * later paths use.
     */
    @POST("v1/devices/register")
    suspend fun registerDevice(
        @Header("X-Device-Register-Secret") registerSecret: String,
        @Body request: DeviceRegistrationRequest
    ): ApiResponse<DeviceRegistrationResponse>

    /**
     * Hello uses the same secret and request shape family as registration.
     */
    @POST("v1/devices/hello")
    suspend fun sendHello(
        @Header("X-Device-Register-Secret") registerSecret: String,
        @Body request: HelloRequest
    ): ApiResponse<HelloDeviceResponse>

    // ── Playlist URL monitoring ─────────────────────────────────────────

    /** Register a new playlist URL with the backend */
    @POST("v1/devices/{deviceId}/playlist-urls")
    suspend fun addPlaylistUrl(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") registerSecret: String,
        @Body request: AddPlaylistUrlRequest
    ): ApiResponse<AddPlaylistUrlResponse>

    /** Get all playlist URLs registered for this device */
    @GET("v1/devices/{deviceId}/playlist-urls")
    suspend fun getPlaylistUrls(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") registerSecret: String
    ): ApiResponse<PlaylistUrlsResponse>

    /** Confirm a playlist URL registered for this device */
    @POST("v1/devices/{deviceId}/playlist-urls/{urlId}/confirm")
    suspend fun confirmPlaylistUrl(
        @Path("deviceId") deviceId: String,
        @Path("urlId") urlId: String,
        @Header("X-Device-Register-Secret") registerSecret: String
    ): ApiResponse<Unit>

    // ── Device pairing ──────────────────────────────────────────────────

    /** Request a pairing token for this device */
    @POST("v1/devices/{deviceId}/pairing-token")
    suspend fun requestPairingToken(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") registerSecret: String
    ): ApiResponse<PairingTokenResponse>
}
