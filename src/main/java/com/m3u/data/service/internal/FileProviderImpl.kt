package com.m3u.data.service.internal

import android.content.Context
import com.m3u.data.service.FileProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FileProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : FileProvider
