@file:JvmName("SettingsStore")

package app.flow

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.m3u.core.architecture.preferences.PreferencesKeys
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One settings store per Context, created lazily by the delegate on first access.
 */
val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "settings")

// Default value of every setting, by key
val defaultValues: Map<Preferences.Key<*>, Any> get() = PreferencesKeys.defaultValues

/**
 * Once set to true, this flag stays true for the rest of the process, so the first-run edit in
 * SuspendStepper happens at most once.
 */
val initialized = AtomicBoolean(false)

/**
 * Builds an observer over the store's data for one key; an unset key reads as its default.
 */
fun observeSetting(dataStore: DataStore<Preferences>, key: Preferences.Key<*>): Flow<Any?> =
    dataStore.data.map { it[key] ?: defaultValues[key] }

/**
 * Suspends until the store returns the key's current value.
 */
suspend fun readSetting(dataStore: DataStore<Preferences>, key: Preferences.Key<*>): Any? =
    observeSetting(dataStore, key).first()

/**
 * The key and value go into one edit call on the store.
 */
suspend fun <T> writeSetting(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
    dataStore.edit { it[key] = value }
}
