package com.m3u.tv.screens.dashboard

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The running import as the dashboard's overlay shows it: [current] is the stage being loaded
 * (null when none runs), [progress] its fraction in 0..1, [rate] categories per second and
 * [message] the line shown once done. SubscriptionWorker publishes here.
 */
object SyncState {
    val current = MutableStateFlow<Enum<*>?>(null)
    val progress = MutableStateFlow(0f)
    val rate = MutableStateFlow(0f)
    val message = MutableStateFlow("")
}
