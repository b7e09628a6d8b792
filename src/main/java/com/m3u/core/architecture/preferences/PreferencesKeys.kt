package com.m3u.core.architecture.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Every key of the settings store, with the value each reads as until it is first written.
 */
object PreferencesKeys {
    // 0 stands for no current profile.
    val CURRENT_PROFILE_ID = intPreferencesKey("current_profile_id")
    val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")
    val PROFILES_CREATED = booleanPreferencesKey("profiles_created")
    val CATEGORY_SORT_PREFERENCE = intPreferencesKey("category_sort_preference")
    val UNREAD_COUNT = intPreferencesKey("unread_count")
    val SEARCH_QUERY = stringPreferencesKey("search_query")
    val PLAYER_OPTION = intPreferencesKey("player_option")
    val profile = stringPreferencesKey("profile")

    // Device service
    val DEVICE_ID = stringPreferencesKey("device_id")
    val SUPPORT_CODE = stringPreferencesKey("support_code")
    val APP_INSTANCE_ID = stringPreferencesKey("app_instance_id")

    val intKey0 = intPreferencesKey("intKey0")
    val intKey1 = intPreferencesKey("intKey1")
    val longKey2 = longPreferencesKey("longKey2")
    val flagKey3 = booleanPreferencesKey("flagKey3")
    val intKey4 = intPreferencesKey("intKey4")
    val flagKey5 = booleanPreferencesKey("flagKey5")
    val flagKey6 = booleanPreferencesKey("flagKey6")
    val flagKey7 = booleanPreferencesKey("flagKey7")
    val flagKey8 = booleanPreferencesKey("flagKey8")
    val flagKey9 = booleanPreferencesKey("flagKey9")
    val flagKey10 = booleanPreferencesKey("flagKey10")
    val flagKey11 = booleanPreferencesKey("flagKey11")
    val flagKey12 = booleanPreferencesKey("flagKey12")
    val flagKey13 = booleanPreferencesKey("flagKey13")
    val flagKey14 = booleanPreferencesKey("flagKey14")
    val flagKey15 = booleanPreferencesKey("flagKey15")
    val longKey16 = longPreferencesKey("longKey16")
    val intKey17 = intPreferencesKey("intKey17")
    val intKey18 = intPreferencesKey("intKey18")
    val flagKey19 = booleanPreferencesKey("flagKey19")
    val flagKey20 = booleanPreferencesKey("flagKey20")
    val flagKey21 = booleanPreferencesKey("flagKey21")
    val flagKey22 = booleanPreferencesKey("flagKey22")
    val flagKey23 = booleanPreferencesKey("flagKey23")
    val flagKey24 = booleanPreferencesKey("flagKey24")
    val flagKey25 = booleanPreferencesKey("flagKey25")
    val stringKey26 = stringPreferencesKey("stringKey26")
    val flagKey27 = booleanPreferencesKey("flagKey27")
    val intKey28 = intPreferencesKey("intKey28")

    // Default value of every setting, by key
    val defaultValues: Map<Preferences.Key<*>, Any> = mapOf(
        Pair(CURRENT_PROFILE_ID, 0),
        Pair(ONBOARDING_COMPLETED, false),
        Pair(PROFILES_CREATED, false),
        Pair(CATEGORY_SORT_PREFERENCE, 0),
        Pair(UNREAD_COUNT, 0),
        Pair(SEARCH_QUERY, ""),
        Pair(PLAYER_OPTION, 0),
        Pair(profile, ""),
        Pair(DEVICE_ID, ""),
        Pair(SUPPORT_CODE, ""),
        Pair(APP_INSTANCE_ID, ""),
        Pair(intKey0, 0),
        Pair(intKey1, 1),
        Pair(longKey2, 8000L),
        Pair(flagKey3, false),
        Pair(intKey4, 0),
        Pair(flagKey5, false),
        Pair(flagKey6, false),
        Pair(flagKey7, false),
        Pair(flagKey8, true),
        Pair(flagKey9, false),
        Pair(flagKey10, false),
        Pair(flagKey11, false),
        Pair(flagKey12, true),
        Pair(flagKey13, true),
        Pair(flagKey14, true),
        Pair(flagKey15, false),
        Pair(longKey16, 259200000L),
        Pair(intKey17, 0),
        Pair(intKey18, 15010068),
        Pair(flagKey19, false),
        Pair(flagKey20, false),
        Pair(flagKey21, false),
        Pair(flagKey22, true),
        Pair(flagKey23, false),
        Pair(flagKey24, true),
        Pair(flagKey25, false),
        Pair(stringKey26, ""),
        Pair(flagKey27, false),
        Pair(intKey28, 0)
    )
}
