package com.m3u.tv.screens.profile

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.m3u.business.setting.SettingViewModel
import com.m3u.core.architecture.Publisher
import com.m3u.data.api.ApiModule
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.playlist.Repositories
import com.m3u.data.service.ProvidedServicesModule
import com.m3u.data.service.internal.MessagerImpl
import com.m3u.tv.componentActivityChain
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

/**
 * The compose rule on a plain activity, and the settings and profile view models built as the
 * Dagger component builds them, over an in-memory database.
 */
class SettingsTestRule {
    val compose = createAndroidComposeRule<ComponentActivity>()

    val chain: RuleChain = componentActivityChain(compose)

    val context: Context = ApplicationProvider.getApplicationContext()
    val repositories = Repositories(context)
    val settings = ProvidedServicesModule.provideSettings(context)
    val database = repositories.database

    val bearCoreRepository = BearCoreRepository(
        context,
        ApiModule.provideBearCoreApi(ApiModule.provideRetrofitBuilder(ApiModule.provideOkhttpClient())),
        database.playlistDao()
    )

    fun settingViewModel() = SettingViewModel(
        repositories.playlistRepository,
        repositories.channelRepository,
        repositories.workManager,
        settings,
        MessagerImpl(),
        bearCoreRepository,
        object : Publisher {
            override val applicationId = "com.m3u.tv"
            override val versionName = "1.1.0"
            override val versionCode = 13
        }
    )
}

/** Clicks as the remote's centre key does: the TV surfaces take no touch. */
fun SemanticsNodeInteraction.click(): SemanticsNodeInteraction = performSemanticsAction(SemanticsActions.OnClick)

/** Runs the main looper, where the view models work, until [condition] holds. */
fun awaitMain(timeoutMillis: Long = 5_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Condition still not satisfied after $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
