package com.m3u.data.service

import kotlinx.coroutines.flow.StateFlow

/**
 * Short messages for the user (e.g. a failed refresh), each shown for its own duration.
 */
interface Messager {
    val message: StateFlow<Message>

    fun emit(message: Message)
}

/**
 * A text shown for [durationMillis]; [Message.Empty] while nothing is shown.
 */
open class Message(val text: String, val durationMillis: Long = 3_000L) {
    companion object {
        val Empty = Message("", 0L)
    }
}
