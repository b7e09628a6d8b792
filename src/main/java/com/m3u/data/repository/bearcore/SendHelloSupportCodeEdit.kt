/*
 * Overwrites any stored support code with the given one when it runs as a DataStore edit
 * transform.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.MutablePreferences

internal class SendHelloSupportCodeEdit(
    private val code: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[BearCoreRepository.SUPPORT_CODE_KEY] = code
    }
}
