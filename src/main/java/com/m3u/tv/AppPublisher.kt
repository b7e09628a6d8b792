package com.m3u.tv

import android.app.Application
import androidx.core.content.pm.PackageInfoCompat
import com.m3u.core.architecture.Publisher
import javax.inject.Inject

/**
 * The app's [Publisher], read from the installed package (the manifest's id and version).
 */
class AppPublisher @Inject constructor(
    private val application: Application
) : Publisher {
    private val packageInfo by lazy {
        application.packageManager.getPackageInfo(application.packageName, 0)
    }

    override val applicationId: String get() = application.packageName

    override val versionName: String get() = packageInfo.versionName.orEmpty()

    override val versionCode: Int get() = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
}
