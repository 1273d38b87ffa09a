package com.ixbelix.suishentingfm

import android.view.View

import com.ixbelix.suishentingfm.ui.activity.main.MainActivity
import com.ixbelix.suishentingfm.ui.dialog.SecretDialog
import com.ixbelix.suishentingfm.ui.utils.SPUtils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {

    @Test
    fun firstRunAgreeingStoresConsentAndOpensMain() {
        // This is accessed only to start the stub backend before the splash screen makes requests.
        TestBackend.server
        val splash = launch().get()
        val dialog = ShadowDialog.getLatestDialog() as SecretDialog
        assertTrue(dialog.isShowing)
        dialog.requireViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertTrue(SPUtils.getBoolean("sp_key_secret", false))
        val main = startedNext(splash, MainActivity::class.java).get()
        assertTrue(splash.isFinishing)
        // The main screen shows four views whose ids start with iv_time_.
        assertEquals(4, describe(main.window.decorView).count { it.startsWith("iv_time_") })
    }

    @Test
    fun refusingClosesTheApp() {
        val splash = launch().get()
        (ShadowDialog.getLatestDialog() as SecretDialog).requireViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertFalse(SPUtils.getBoolean("sp_key_secret", false))
        // Refusing finishes the splash screen without starting anything.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterStartSkipsTheDialog() {
        // Stored consent is what makes the splash screen skip the dialog.
        SPUtils.put("sp_key_secret", true)
        val splash = launch().get()
        idle()
        assertNull(ShadowDialog.getLatestDialog())
        startedNext(splash, MainActivity::class.java)
    }
}
