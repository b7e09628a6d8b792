@file:JvmName("SettingsStore")

package app.flow

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One settings store per Context, created lazily by the delegate on first access.
 */
val Context.settings by a2.z_2(1)

// Default value of every setting, by key
val defaultValues: Map<Any?, Any?> = listOf(
    n4.f_2(SettingsKeys.intKey0, 0),
    n4.f_2(SettingsKeys.intKey1, 1),
    n4.f_2(SettingsKeys.longKey2, 8000L),
    n4.f_2(SettingsKeys.flagKey3, false),
    n4.f_2(SettingsKeys.intKey4, 0),
    n4.f_2(SettingsKeys.flagKey5, false),
    n4.f_2(SettingsKeys.flagKey6, false),
    n4.f_2(SettingsKeys.flagKey7, false),
    n4.f_2(SettingsKeys.flagKey8, true),
    n4.f_2(SettingsKeys.flagKey9, false),
    n4.f_2(SettingsKeys.flagKey10, false),
    n4.f_2(SettingsKeys.flagKey11, false),
    n4.f_2(SettingsKeys.flagKey12, true),
    n4.f_2(SettingsKeys.flagKey13, true),
    n4.f_2(SettingsKeys.flagKey14, true),
    n4.f_2(SettingsKeys.flagKey15, false),
    n4.f_2(SettingsKeys.longKey16, 259200000L),
    n4.f_2(SettingsKeys.intKey17, 0),
    n4.f_2(SettingsKeys.intKey18, 15010068),
    n4.f_2(SettingsKeys.flagKey19, false),
    n4.f_2(SettingsKeys.flagKey20, false),
    n4.f_2(SettingsKeys.flagKey21, false),
    n4.f_2(SettingsKeys.flagKey22, true),
    n4.f_2(SettingsKeys.flagKey23, false),
    n4.f_2(SettingsKeys.flagKey24, true),
    n4.f_2(SettingsKeys.flagKey25, false),
    n4.f_2(SettingsKeys.stringKey26, ""),
    n4.f_2(SettingsKeys.flagKey27, false),
    n4.f_2(SettingsKeys.intKey28, 0)
).associateBy { it.a }.mapValues { it.value.b }

/**
 * Once set to true, this flag stays true for the rest of the process, so the first-run edit in
 * SuspendStepper happens at most once.
 */
val initialized = AtomicBoolean(false)

/**
 * Builds an observer over the store's data for one key, created with mode 0.
 */
fun observeSetting(dataStore: k4.f_2, key: n4.e_2): ChannelSourceStub {
    val data = dataStore.a()
    return ChannelSourceStub(data, key, 0)
}

/**
 * Suspends until the read task returns the key's current value.
 */
suspend fun readSetting(dataStore: k4.f_2, key: n4.e_2): Any? {
    return oe.g0_2.j(LaunchedTask(dataStore, key, null, 0))
}

/**
 * The key and value go into one edit call on the store.
 */
suspend fun writeSetting(dataStore: k4.f_2, key: n4.e_2, value: Any?) {
    ig.y_2.t(dataStore, SuspendTask(key, value, null))
}
