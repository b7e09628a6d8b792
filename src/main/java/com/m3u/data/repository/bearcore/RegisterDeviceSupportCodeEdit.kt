/*
 * Stores the given code under the support code preferences key when it runs as a DataStore edit
 * transform.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.MutablePreferences

internal class RegisterDeviceSupportCodeEdit(
    private val code: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[BearCoreRepository.SUPPORT_CODE_KEY] = code
    }
}
