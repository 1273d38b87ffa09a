package com.ixbelix.suishentingfm

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

import com.ixbelix.suishentingfm.bean.UserInfoBean
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.ui.activity.main.MainActivity
import com.ixbelix.suishentingfm.ui.activity.main.MoreActivity
import com.ixbelix.suishentingfm.ui.activity.main.VipOpenActivity
import com.ixbelix.suishentingfm.ui.utils.SPUtils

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
import org.robolectric.annotation.Config
import android.os.Looper
import org.robolectric.shadows.ShadowSystemClock

import java.time.Duration
import java.util.Calendar

/**
 * A fixed 360x640 dp screen makes the tile-fit test mean the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MainScreenTest : AppTest() {

    private lateinit var main: MainActivity

    @Before
    fun start() {
        // Reading the property starts the backend.
        TestBackend.server
        App.init()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun time() = with(main.vb) {
        // The four clock digits are images; their content descriptions spell the four digits
        // shown.
        listOf(ivTimeHour1, ivTimeHour2, ivTimeMinute1, ivTimeMinute2).joinToString("") { it.contentDescription }
    }

    private fun tile(position: Int): View =
        main.vb.rvList.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.iv_effect)

    private fun tap(position: Int) {
        tile(position).performClick()
        idle()
    }

    private fun sound(position: Int) =
        (main.vb.rvList.adapter as com.ixbelix.suishentingfm.ui.adapter.SoundEffectAdapter).getItem(position)

    @Test
    fun clockShowsTheTimeOfDay() {
        val now = Calendar.getInstance()
        assertEquals(String.format("%02d%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)), time())
        assertEquals(View.INVISIBLE, main.vb.ivTimeProgressBar.visibility)
    }

    @Test
    fun alarmCountdownEndsByStoppingThePlayingSounds() {
        tap(0)
        assertTrue(sound(0).mediaPlayer!!.isPlaying)
        // Set to 2, the alarm counts down from two minutes; after 3 s the clock reads 01:57, hence
        // "015".
        main.vb.alarmTimeProgress.progress = 2
        main.vb.ivAlarm.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(time().startsWith("015"))
        assertEquals(View.VISIBLE, main.vb.ivTimeProgressBar.visibility)
        // Jump the clock past the end in one step; running every animation frame of two minutes
        // would only slow the test.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        idle()
        assertFalse(sound(0).check)
        assertFalse(sound(0).mediaPlayer!!.isPlaying)
        assertEquals(View.INVISIBLE, main.vb.ivTimeProgressBar.visibility)
    }

    @Test
    fun nonMembersGetTheFirstThreeTilesOnly() {
        // Tiles 0 to 2 are free; tile 3 needs membership, and each test starts logged out.
        tap(2)
        assertTrue(sound(2).check)
        assertNull(shadowOf(main).nextStartedActivity)
        tap(3)
        assertFalse(sound(3).check)
        assertEquals(VipOpenActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutReverbOnlyOneSoundPlays() {
        tap(0)
        tap(1)
        assertTrue(sound(0).check && sound(1).check)
        // Tapping tile 1 again deselects it, leaving only tile 0 playing.
        tap(1)
        // With reverb off, tapping another tile stops the one that plays.
        SPUtils.put("key_switch_reverb", false)
        tap(2)
        assertFalse(sound(0).check)
        assertFalse(sound(0).mediaPlayer!!.isPlaying)
        assertTrue(sound(2).mediaPlayer!!.isPlaying)
    }

    @Test
    fun allNineTilesFitAndTheLastOpensTheSoundLibraryForAMember() {
        // The member is stored before the tap, since the tap is what checks membership.
        UserCache.saveToken("member")
        UserCache.saveUserInfoBean(UserInfoBean(identity = 1, grade = 2))
        val root = main.window.decorView
        val scale = main.vb.scaleContent.scaleX
        val r = Rect()
        for (i in 0..8) {
            assertTrue(tile(i).getGlobalVisibleRect(r))
            // The tile is scaled by scaleContent; the 1 px margin absorbs rounding of the scaled
            // width.
            assertTrue("tile $i at $r", r.left >= 0 && r.right <= root.width && r.width() >= tile(i).width * scale - 1)
        }
        // A finger on the last tile, through the scaled layout as a user touches it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The events go through the root so that they pass the scaled layout; performClick
            // would skip the scaling.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, r.exactCenterX(), r.exactCenterY(), 0))
        idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MoreActivity::class.java.name, next.component!!.className)
        // Position 1 is the white-noise tab of MoreActivity.
        assertEquals(1, next.getIntExtra("position", 0))
    }
}
