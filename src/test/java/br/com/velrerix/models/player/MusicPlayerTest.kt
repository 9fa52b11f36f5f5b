/*
 * Robolectric tests of the MusicPlayer singleton over ShadowMediaPlayer. They cover preparing,
 * playing, pausing, seeking and stopping, and a track that runs to its end. They also cover change
 * and changeToDisk switching sources while keeping the position, and the fallback to the stream
 * when the disk file fails. A registered callback records each notification as a string, so the
 * exact order can be compared. Preparation completes on the main looper, so the tests idle it
 * before checking.
 */
package br.com.velrerix.models.player

import android.os.Looper
import java.io.IOException
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {
    private val stream = "http://localhost/a"
    private val other = "http://localhost/b"
    private val disk = "/data/a"
    private val events = mutableListOf<String>()
    /**
     * Shadow of the most recently created MediaPlayer, set by the create listener.
     */
    private lateinit var media: ShadowMediaPlayer

    private val callback = object : Player.Callback {
        override fun onPaused() { events += "paused" }
        override fun onPrepareStatusChange(prepared: Boolean) { events += "prepared $prepared" }
        override fun onStarted(audio: Audio) { events += "started ${audio.urlStreaming}" }
        override fun onStopped() { events += "stopped" }
    }

    @Before fun setUp() {
        // Each source lasts 600,000 ms (ten minutes) and prepares with no delay.
        listOf(stream, other, disk).forEach { ShadowMediaPlayer.addMediaInfo(source(it), MediaInfo(600_000, 0)) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> media = shadow }
    }

    @After fun tearDown() {
        MusicPlayer.getInstance().releasePlayer()
        stopKoin()
    }

    private fun player() = MusicPlayer.getInstance().also { it.registerCallback(callback) }
    private fun source(url: String) = DataSource.toDataSource(url)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun preparePlayPauseSeekStop() = with(player()) {
        val audio = Audio(stream, null)
        prepare(audio)
        idle()
        assertSame(audio, currentAudio)
        assertFalse(isPlaying)
        play()
        assertTrue(isPlaying(audio))
        pause()
        seekTo(30_000)
        idle()
        assertEquals(30_000, progress)
        // Between pause and stop, preparing the same audio again and then the other stream adds
        // only "prepared true" and then "prepared false".
        prepare(audio)
        prepare(Audio(other, null))
        stop()
        assertEquals(listOf("prepared true", "started $stream", "paused", "prepared true", "prepared false", "stopped"), events)
        // After stop, getInstance hands out a new player.
        assertNotSame(this, MusicPlayer.getInstance())
    }

    @Test fun aTrackResumedAndFinishedLetsTheNextLoad() = with(player()) {
        prepare(Audio(stream, null))
        idle()
        play()
        pause()
        play()
        // Eleven minutes of looper time run past the ten-minute track, so it finishes and stops
        // playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        assertFalse(isPlaying)
        prepare(Audio(other, null))
        idle()
        assertEquals(Audio(other, null), currentAudio)
        // The latest shadow's source is the other stream, so a finished track does not block
        // loading the next one.
        assertEquals(source(other), media.dataSource)
    }

    @Test fun changePlaysAndChangeToDiskKeepsThePosition() = with(player()) {
        change(Audio(stream, null))
        idle()
        change(Audio(other, null))
        idle()
        assertTrue(isPlaying(Audio(other, null)))
        assertEquals(listOf("prepared true", "started $stream", "prepared true", "started $other"), events)
        seekTo(95_000)
        idle()
        // Switching to the disk copy keeps the 95,000 ms position, and isPlaying still matches the
        // stream-only Audio.
        changeToDisk(Audio(stream, disk))
        idle()
        assertEquals(source(disk), media.dataSource)
        assertEquals(95_000, progress)
        assertTrue(isPlaying(Audio(stream, null)))
    }

    @Test fun failingDiskFallsBackToStreaming() = with(player()) {
        ShadowMediaPlayer.addException(source(disk), IOException("gone"))
        ShadowMediaPlayer.addException(source(other), IOException("gone"))
        val audio = Audio(stream, disk)
        prepare(audio)
        idle()
        // The failed disk path is cleared on the caller's Audio, and the stream plays instead.
        assertNull(audio.urlDisk)
        assertEquals(source(stream), media.dataSource)
        releasePlayer()
        prepare(Audio(other, null))
        // After release, a failing prepare reports "prepared false" and nothing more.
        assertEquals(listOf("prepared true", "prepared false"), events)
    }

    @Test fun failingDiskOnChangeStillPlaysTheStream() = with(player()) {
        ShadowMediaPlayer.addException(source(disk), IOException("gone"))
        change(Audio(stream, disk))
        idle()
        assertTrue(isPlaying(Audio(stream, null)))
        seekTo(95_000)
        pause()
        idle()
        // With the disk failing again, changeToDisk keeps the stream source and the position, and
        // it resumes playing even though the player was paused.
        changeToDisk(Audio(stream, disk))
        idle()
        assertEquals(source(stream), media.dataSource)
        assertEquals(95_000, progress)
        assertTrue(isPlaying)
    }
}
