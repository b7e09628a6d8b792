package com.m3u.data.service.internal

import android.content.Context
import com.m3u.data.service.CastService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Stand-in: Google Cast devices are found through Play services' Cast library, which is not part
 * of this build, so no cast device is ever found.
 */
@Singleton
class CastServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : CastService {
    override val devices: StateFlow<List<String>> = MutableStateFlow(emptyList<String>()).asStateFlow()
}
