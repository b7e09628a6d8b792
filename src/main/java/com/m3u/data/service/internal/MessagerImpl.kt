package com.m3u.data.service.internal

import com.m3u.data.service.Message
import com.m3u.data.service.Messager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Shows one message at a time: a new message replaces the current one, and each goes back to
 * [Message.Empty] once its duration has passed.
 */
class MessagerImpl @Inject constructor() : Messager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val state = MutableStateFlow(Message.Empty)
    override val message: StateFlow<Message> = state.asStateFlow()
    private var job: Job? = null

    override fun emit(message: Message) {
        job?.cancel()
        job = scope.launch {
            state.value = message
            delay(message.durationMillis)
            state.value = Message.Empty
        }
    }
}
