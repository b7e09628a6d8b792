package com.m3u.data.repository.bearcore

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.flow.settings
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.data.api.ApiResponse
import com.m3u.data.api.BearCoreApi
import com.m3u.data.api.DeviceRegistrationRequest
import com.m3u.data.api.DeviceRegistrationResponse
import com.m3u.data.api.EntitlementStatus
import com.m3u.data.api.HelloDeviceResponse
import com.m3u.data.api.HelloRequest
import com.m3u.data.api.PairingTokenResponse
import com.m3u.data.api.PlaylistUrlsResponse
import com.m3u.data.api.RegisteredPlaylistInfo
import com.m3u.data.api.VersionInfo
import com.m3u.data.database.dao.PlaylistDao
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * The app maker's device service: registration, hello (entitlement and version info), pairing
 * token and the playlist URLs a paired phone sends. The device id and support code it hands out
 * are kept in the settings store.
 */
@Singleton
class BearCoreRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val bearCoreApi: BearCoreApi,
    private val playlistDao: PlaylistDao
) {
    private val dataStore: DataStore<Preferences> get() = context.settings

    private val _entitlementState = MutableStateFlow<EntitlementStatus?>(null)

    /** The last entitlement the service sent with hello; null until one arrives. */
    val entitlementState: StateFlow<EntitlementStatus?> = _entitlementState.asStateFlow()

    private val _updateState = MutableStateFlow<VersionInfo?>(null)

    /** The last version info the service sent with register or hello. */
    val updateState: StateFlow<VersionInfo?> = _updateState.asStateFlow()

    val deviceId: Flow<String?> = DeviceIdMapFlow(dataStore.data)

    val supportCode: Flow<String?> = SupportCodeMapFlow(dataStore.data)

    // Same flow as [deviceId], under the name other callers use.
    @JvmName("deviceIdFlow")
    fun getDeviceId(): Flow<String?> = deviceId

    // Run after each successful hello; PlaylistConfirmationHelper sets it to retry its queue.
    internal var afterHello: (suspend () -> Unit)? = null

    /**
     * Registers this device with what it gives (ids, model, versions, locale, its playlists) and
     * keeps the device id and support code the service returns.
     */
    suspend fun registerDevice(): Result<DeviceRegistrationResponse> = runCatching {
        val playlists = playlistDao.getAll().map {
            RegisteredPlaylistInfo(playlistUrl = it.url, playlistName = it.title)
        }
        val request = DeviceRegistrationRequest(
            platform = PLATFORM,
            platformDeviceId = platformDeviceId(),
            appInstanceId = getOrCreateAppInstanceId(),
            fingerprintHash = fingerprintHash(),
            deviceModel = Build.MODEL,
            osVersion = Build.VERSION.RELEASE,
            appVersion = appVersion(),
            locale = Locale.getDefault().toLanguageTag(),
            widevineId = widevineId(),
            playlists = playlists.ifEmpty { null }
        )
        val response = bearCoreApi.registerDevice(REGISTER_SECRET, request)
        val data = response.orThrow()
        dataStore.edit(RegisterDeviceEdit(response))
        data.supportCode?.let { dataStore.edit(RegisterDeviceSupportCodeEdit(it)) }
        data.versionInfo?.let { _updateState.value = it }
        Log.i(LOG_TAG, "Registered ${data.deviceId} (${data.status}), ${data.registeredPlaylists?.size ?: 0} playlists")
        data
    }

    /**
     * Says hello: refreshes the support code, the version info and the entitlement.
     */
    suspend fun sendHello(): Result<HelloDeviceResponse> = runCatching {
        val request = HelloRequest(
            deviceId = deviceId.first()?.takeIf { it.isNotEmpty() },
            platform = PLATFORM,
            platformDeviceId = platformDeviceId(),
            appInstanceId = getOrCreateAppInstanceId(),
            fingerprintHash = fingerprintHash(),
            appVersion = appVersion()
        )
        val data = bearCoreApi.sendHello(REGISTER_SECRET, request).orThrow()
        data.supportCode?.let { dataStore.edit(SendHelloSupportCodeEdit(it)) }
        data.versionInfo?.let { _updateState.value = it }
        _entitlementState.value = data.entitlement
        afterHello?.invoke()
        data
    }

    /** Asks for a token the phone's pairing page uses to send playlists to this device. */
    suspend fun generatePairingToken(): Result<PairingTokenResponse> = runCatching {
        bearCoreApi.requestPairingToken(requireDeviceId(), REGISTER_SECRET).orThrow()
    }

    /** The playlist URLs sent to this device. */
    suspend fun getPlaylistUrls(): Result<PlaylistUrlsResponse> = runCatching {
        bearCoreApi.getPlaylistUrls(requireDeviceId(), REGISTER_SECRET).orThrow()
    }

    /** Tells the service the playlist URL [backendUrlId] was imported on this device. */
    suspend fun confirmPlaylistUrlDelivery(backendUrlId: String): Result<Unit> = runCatching {
        val response = bearCoreApi.confirmPlaylistUrl(requireDeviceId(), backendUrlId, REGISTER_SECRET)
        if (!response.success) throw IllegalStateException(response.error?.message ?: "Confirmation failed")
    }

    private suspend fun requireDeviceId(): String =
        deviceId.first()?.takeIf { it.isNotEmpty() } ?: throw IllegalStateException("Device not registered")

    private suspend fun getOrCreateAppInstanceId(): String {
        GetOrCreateAppInstanceIdMapFlow(dataStore.data).first()?.takeIf { it.isNotEmpty() }?.let { return it }
        val instanceId = UUID.randomUUID().toString()
        dataStore.edit(AppInstanceIdEdit(instanceId))
        return instanceId
    }

    @SuppressLint("HardwareIds")
    private fun platformDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    private fun fingerprintHash(): String =
        sha256(listOf(platformDeviceId(), Build.MANUFACTURER, Build.MODEL, Build.FINGERPRINT).joinToString("|"))

    private fun appVersion(): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    // The Widevine device id, as hex; null where the device has no Widevine.
    private fun widevineId(): String? = try {
        MediaDrm(WIDEVINE_UUID).use { drm ->
            drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).toHex()
        }
    } catch (e: Exception) {
        null
    }

    private fun sha256(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).toHex()

    private fun ByteArray.toHex(): String = joinToString("") { String.format("%02x", it) }

    private fun <T> ApiResponse<T>.orThrow(): T =
        data.takeIf { success } ?: throw IllegalStateException(error?.message ?: "Empty response")

    companion object {
        private const val LOG_TAG = "🐻 BEAR"
        private const val PLATFORM = "android_tv"

        // The X-Device-Register-Secret value stands nowhere in the sources: the header goes
        // out empty.
        private const val REGISTER_SECRET = ""

        private val WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")

        val DEVICE_ID_KEY = PreferencesKeys.DEVICE_ID
        val SUPPORT_CODE_KEY = PreferencesKeys.SUPPORT_CODE
        val APP_INSTANCE_ID_KEY = PreferencesKeys.APP_INSTANCE_ID
    }
}
