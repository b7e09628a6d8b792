package com.m3u.core.architecture.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The key's value, or its default from [PreferencesKeys.defaultValues] while it is unset.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DataStore<Preferences>.flowOf(key: Preferences.Key<T>): Flow<T> =
    data.map { it[key] ?: PreferencesKeys.defaultValues[key] as T }

@JvmName("flowOfStore")
fun <T> flowOf(settings: DataStore<Preferences>, key: Preferences.Key<T>): Flow<T> =
    settings.flowOf(key)

suspend operator fun <T> DataStore<Preferences>.set(key: Preferences.Key<T>, value: T) {
    edit { it[key] = value }
}

@JvmName("setInStore")
suspend fun <T> set(settings: DataStore<Preferences>, key: Preferences.Key<T>, value: T) =
    settings.set(key, value)
