package com.m3u.tv

import android.app.Application
import com.m3u.core.architecture.Publisher
import javax.inject.Inject

/**
 * The app's [Publisher], built on the Application object.
 */
class AppPublisher @Inject constructor(
    private val application: Application
) : Publisher
