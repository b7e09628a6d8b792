/*
 * Writes the device id from a registration API response into preferences when it runs as a
 * DataStore edit transform.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.MutablePreferences
import com.m3u.data.api.ApiResponse
import com.m3u.data.api.DeviceRegistrationResponse

internal class RegisterDeviceEdit(
    private val response: ApiResponse<DeviceRegistrationResponse>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Needs non-null response data, since the !! throws otherwise and the edit fails with it.
        preferences[BearCoreRepository.DEVICE_ID_KEY] = response.data!!.deviceId
    }
}
