/*
 * Stores the given string under the app instance id preferences key when it runs as a DataStore
 * edit transform.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.MutablePreferences

internal class AppInstanceIdEdit(
    private val newId: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[BearCoreRepository.APP_INSTANCE_ID_KEY] = newId
    }
}
