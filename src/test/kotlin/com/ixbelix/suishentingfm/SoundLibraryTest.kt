package com.ixbelix.suishentingfm

import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView

import com.ixbelix.suishentingfm.ui.activity.main.MoreActivity
import com.ixbelix.suishentingfm.ui.activity.main.VipOpenActivity
import com.ixbelix.suishentingfm.ui.fragment.MoreSoundEffectAdapter
import com.ixbelix.suishentingfm.ui.fragment.MoreSoundEffectSelectAdapter
import com.liulishuo.okdownload.OkDownloadProvider

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs

import java.io.File
import java.time.Duration

/** The white-noise library of MoreActivity, for a signed-in user who is not a member. */
@RunWith(RobolectricTestRunner::class)
class SoundLibraryTest : AppTest() {

    private lateinit var more: ActivityController<MoreActivity>

    private fun list(id: Int) = more.get().requireViewById<RecyclerView>(id)
    private val sounds get() = list(R.id.rv_list).adapter as MoreSoundEffectAdapter
    private fun player(pos: Int): MediaPlayer? = sounds.getItem(pos).mediaPlayer
    private fun logo(pos: Int) = sounds.getItem(pos).clickLogo
    private fun tray() = (list(R.id.rv_select_list).adapter as MoreSoundEffectSelectAdapter).datas.map { it.logo }

    /**
     * 20 ms of main clock, about one frame, so that lists have laid out their rows.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun tap(id: Int, pos: Int) {
        frame()
        list(id).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        idle()
    }

    /** Taps a free sound and waits until its download has finished and it plays. */
    private fun play(pos: Int) {
        tap(R.id.rv_list, pos)
        // The first tap downloads on another thread; playback starts only after that.
        waitFor { player(pos)?.isPlaying == true }
    }

    @Before
    fun openLibrary() {
        // Reading the property starts the backend.
        TestBackend.server
        // The system creates okdownload's provider (it hands okdownload the context) at process
        // start, and a device has free space, which okdownload checks; Robolectric has neither.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Registers 1000 free blocks for the files directory, so the download is not refused for
        // lack of space.
        ShadowStatFs.registerStats(app.filesDir, 1000, 1000, 1000)
        signIn("白噪音", "sound-library-user")
        more = Robolectric.buildActivity(MoreActivity::class.java).setup()
        // The library lists 10 sounds.
        waitFor { sounds.itemCount == 10 }
    }

    @After
    fun close() {
        // One test destroys the activity itself, so it is torn down only once.
        if (!more.get().isDestroyed) more.pause().stop().destroy()
    }

    @Test
    fun firstTapDownloadsAndPlaysLoopingAndNextTapStops() {
        play(0)
        // The file is saved unchanged under files/audio; the stub path is relative to the working
        // directory.
        assertArrayEquals(
            File("stubs/server/data/files/snd-rain.wav").readBytes(),
            File(app.filesDir, "audio/snd-rain.wav").readBytes()
        )
        assertTrue(player(0)!!.isLooping)
        // The tray has three slots, filled from the left; null marks an empty one.
        assertEquals(listOf(logo(0), null, null), tray())

        tap(R.id.rv_list, 0)
        assertFalse(player(0)!!.isPlaying)
        assertEquals(listOf(null, null, null), tray())
    }

    @Test
    fun leavingBeforeTheDownloadEndsSelectsNothing() {
        frame()
        val grid = sounds
        val selected = list(R.id.rv_select_list).adapter as MoreSoundEffectSelectAdapter
        list(R.id.rv_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The activity is gone before the download ends; the sleep gives the download thread time
        // to finish anyway.
        more.pause().stop().destroy()
        Thread.sleep(500)
        idle()
        assertNull(grid.getItem(0).mediaPlayer)
        // A finished download for a destroyed screen neither plays nor fills the tray.
        assertEquals(listOf(null, null, null), selected.datas.map { it.logo })
    }

    @Test
    fun fourthSoundDropsTheOldestAndATrayTapDeselects() {
        // The tray holds three, so the fourth sound drops the oldest one and stops it.
        for (pos in 0..3) play(pos)
        assertFalse(player(0)!!.isPlaying)
        assertEquals(listOf(logo(1), logo(2), logo(3)), tray())

        // A tray tap stops that sound, and the rest move left.
        tap(R.id.rv_select_list, 0)
        assertFalse(player(1)!!.isPlaying)
        assertTrue(player(2)!!.isPlaying && player(3)!!.isPlaying)
        assertEquals(listOf(logo(2), logo(3), null), tray())
    }

    @Test
    fun volumeSliderSetsThePlayersVolume() {
        play(0)
        more.get().requireViewById<View>(R.id.iv_volume).performClick()
        frame()
        val bar = more.get().requireViewById<SeekBar>(R.id.volume_progress)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A touch at 30% of the width sets a volume below 0.5; the volume is progress / 100.
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, bar.width * 0.3f, bar.height / 2f, 0))
        }
        val volume = shadowOf(player(0)).leftVolume
        assertTrue(volume < 0.5f)
        assertEquals(bar.progress / 100f, volume, 0.001f)
    }

    @Test
    fun memberOnlySoundOpensMembership() {
        val pos = sounds.datas.indexOfFirst { it.isVip == 1 }
        tap(R.id.rv_list, pos)
        startedNext(more.get(), VipOpenActivity::class.java)
        assertNull(player(pos))
        // No audio directory means nothing was downloaded.
        assertFalse(File(app.filesDir, "audio").exists())
    }
}
