package com.m3u.business.channel

import android.app.Application
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlayerFixture
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelViewModelTest {
    private val fixture = PlayerFixture(ApplicationProvider.getApplicationContext())
    private val manager = fixture.manager

    @After
    fun close() = fixture.close()

    @Test
    fun zappingDownPlaysTheNextChannelThreeSecondsLater() {
        val (one, two) = fixture.store(
            "One" to ("sample.ts" to "LIVE"),
            "Two" to ("sample.ts" to "LIVE"),
            "Three" to ("sample.ts" to "LIVE")
        )
        val model = fixture.channelViewModel()
        fixture.run { manager.play(MediaCommand.Common(one.id)) }

        model.zap(1)

        assertTrue(fixture.runUntil { model.zapTarget.value?.id == two.id })
        assertEquals(one.id, model.channel.value?.id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(
            fixture.runUntil {
                model.channel.value?.id == two.id && model.playerState.value.playState == Player.STATE_READY
            }
        )
        assertEquals(null, model.zapTarget.value)
    }

    @Test
    fun choosingASubtitleTrackChangesTheSelection() {
        val (movie) = fixture.store("Tracks" to ("tracks.mkv" to "MOVIE"))
        val model = fixture.channelViewModel()
        fixture.run { manager.play(MediaCommand.Common(movie.id)) }
        assertTrue(fixture.runUntil { model.availableTracks.value[C.TRACK_TYPE_TEXT].orEmpty().size == 2 })
        val german = model.availableTracks.value.getValue(C.TRACK_TYPE_TEXT).single { it.language == "de" || it.language == "deu" }

        assertTrue(model.selectTrack(C.TRACK_TYPE_TEXT, german))

        assertTrue(fixture.runUntil { model.selectedFormats.value[C.TRACK_TYPE_TEXT]?.id == german.id })
    }
}
