package com.m3u.tv

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.darkColorScheme
import app.flow.settings
import app.palette.BackgroundColor
import app.palette.ForegroundColor
import app.palette.PrimaryColor
import app.palette.SecondaryContainerColor
import app.palette.SurfaceColor
import app.palette.SurfaceVariantColor
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.data.database.model.ProfileType
import com.m3u.stubs.DeviceServiceStub
import com.m3u.stubs.StubServer
import com.m3u.stubs.TmdbStub
import com.m3u.stubs.files.FileStub
import com.m3u.stubs.library.LibraryStub
import com.m3u.stubs.xtream.XtreamStub
import com.m3u.tv.screens.Screens
import com.m3u.tv.utils.Helper
import com.m3u.tv.utils.LocalHelper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The start command (README): `mvn -B test -Dtest=StartApp -Dm3u.start=true`. Starts the
 * stand-in servers, launches the app from its manifest as Android does (M3UApplication, then the
 * launcher activity) on a TV-sized screen, lets it run, then writes the text the screen shows to
 * target/start/screen.txt and a screenshot to target/start/screen.png.
 * `-Dm3u.start.route=Dashboard` (any root route) begins there instead of at onboarding, behind
 * the licence check; `-Dm3u.start.seconds=N` lets the app run N seconds (10 by default).
 * Without `-Dm3u.start=true` the class is skipped, so the test run passes over it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = TV_SCREEN)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val route = System.getProperty("m3u.start.route")
        val seconds = System.getProperty("m3u.start.seconds", "10").toLong()
        launchApp().use { scenario ->
            if (route != null) scenario.onActivity { it.showRoute(Screens.valueOf(route)()) }
            compose.runFor(Duration.ofSeconds(seconds))
            val out = File("target/start").apply { mkdirs() }
            val screenshot = File(out, "screen.png")
            var activity: Activity? = null
            scenario.onActivity { activity = it }
            activity!!.screenshot(screenshot)
            val text = compose.screenText()
            val report = "Screen text (${route ?: Screens.Onboarding.name} start, ${seconds}s):\n" +
                text.joinToString("\n") { "  $it" } + "\nScreenshot: ${screenshot.absolutePath}\n"
            File(out, "screen.txt").writeText(report)
            println(report)
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            assumeTrue(System.getProperty("m3u.start") == "true")
            startStandIns()
        }
    }
}

/** Robolectric's screen for a 1080p TV at mdpi: 960 x 540 pixels. */
const val TV_SCREEN = "w960dp-h540dp-land-television-mdpi"

/**
 * Every stand-in server the app talks to, on the one local server. Run before the application is
 * created: its injection builds the API clients on `m3u.services.url`.
 */
fun startStandIns() {
    StubServer.start()
    DeviceServiceStub.start()
    TmdbStub.start()
    XtreamStub.start()
    FileStub.register()
    LibraryStub.url("library.m3u")
}

/**
 * The app's launcher activity as the manifest names it, on a device with leanback (a TV), so the
 * non-TV notice stays away, and with a network.
 */
fun launchApp(): ActivityScenario<Activity> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
    // A connected, validated network, so work that waits for one (guide and playlist imports) runs.
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
        shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
    // The manifest's androidx.startup provider, which the host does not create by itself.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
    return ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
}

/**
 * The library playlist through the app's own repositories, and a current profile that chose
 * [categories] (none: every category) and put [myList] in its Watch List. Run before [launchApp]:
 * blocking on the app's database while it runs would wait on its main thread.
 */
fun libraryProfile(categories: Set<String>, vararg myList: String) = runBlocking {
    val app = ApplicationProvider.getApplicationContext<M3UApplication>()
    val url = LibraryStub.url("library.m3u")
    app.playlistRepository.m3uOrThrow("Library", url)
    val profile = app.profileRepository.create("Viewer", ProfileType.ADULT, 1, filterAdultContent = false)
    app.profileRepository.saveSelectedCategories(profile.id.toLong(), categories)
    val channels = app.channelRepository.getByPlaylistUrl(url)
    myList.forEach { title -> app.profileRepository.toggleFavorite(profile.id, channels.single { it.title == title }.id) }
    app.settings.edit { it[PreferencesKeys.CURRENT_PROFILE_ID] = profile.id }
}

/** A key pressed and released on the remote, through the activity. */
fun ActivityScenario<Activity>.press(keyCode: Int) = onActivity {
    it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
}

/**
 * Lets the app run for [duration]: frames advance on the test clock (animations included), the
 * main looper runs its tasks and the background threads get real time.
 */
fun ComposeTestRule.runFor(duration: Duration) {
    mainClock.autoAdvance = false
    val end = System.nanoTime() + duration.toNanos()
    while (System.nanoTime() < end) {
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}

/** Lets the app run until [condition] holds or [timeout] passes; returns whether it held. */
fun ComposeTestRule.runUntil(timeout: Duration, condition: () -> Boolean): Boolean {
    val end = System.nanoTime() + timeout.toNanos()
    while (System.nanoTime() < end) {
        runFor(Duration.ofMillis(200))
        if (condition()) return true
    }
    return false
}

/** The texts on screen, in drawing order, over every window (dialogs included). */
fun ComposeTestRule.screenText(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.children.forEach(::walk)
    }
    onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
    return texts
}

/** Draws the activity's window into a PNG [file]. */
fun Activity.screenshot(file: File) {
    val view = window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** MainActivity's content, beginning at [route] instead of onboarding. */
fun Activity.showRoute(route: String) {
    val activity = this as ComponentActivity
    activity.setContent {
        MaterialTheme(
            colorScheme = darkColorScheme(
                primary = PrimaryColor,
                onPrimary = ForegroundColor,
                background = BackgroundColor,
                onBackground = ForegroundColor,
                surface = SurfaceColor,
                onSurface = ForegroundColor,
                surfaceVariant = SurfaceVariantColor,
                secondaryContainer = SecondaryContainerColor
            )
        ) {
            Box(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
                CompositionLocalProvider(
                    LocalHelper provides Helper(activity),
                    LocalContentColor provides MaterialTheme.colorScheme.onBackground
                ) {
                    App(onBackPressed = { activity.onBackPressedDispatcher.onBackPressed() }, startDestination = route)
                }
            }
        }
    }
}
