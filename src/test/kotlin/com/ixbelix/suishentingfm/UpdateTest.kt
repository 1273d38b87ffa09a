package com.ixbelix.suishentingfm

import android.content.DialogInterface

import com.ixbelix.suishentingfm.ui.activity.main.MainActivity
import com.ixbelix.suishentingfm.ui.helper.AppUpdateHelper
import com.ixbelix.suishentingfm.ui.helper.localSendBroadcast
import com.xuexiang.xupdate.easy.EasyUpdate

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import java.io.File

/** The update check that MainActivity starts: backend appInit, then the forced update prompt. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest : AppTest() {

    private var main: ActivityController<MainActivity>? = null

    private fun helperField(name: String) =
        AppUpdateHelper::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Before
    fun unbindHelper() {
        TestBackend.server
        App.init()
        // The helper binds to one MainActivity until it is destroyed; a MainActivity that another
        // test left alive (or its unanswered check) would keep this test's activity from checking.
        helperField("activity").set(null, null)
        helperField("isCheckUpdate").set(null, false)
    }

    @After
    fun reset() {
        TestBackend.server.setForceUpdate(false)
        main?.pause()?.stop()?.destroy()
    }

    @Test
    fun updateUrlShowsForcedPromptAndConfirmDownloadsTheFile() {
        TestBackend.server.setForceUpdate(true)
        val before = EasyUpdate.lastDialog
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { EasyUpdate.lastDialog !== before }
        val dialog = EasyUpdate.lastDialog!!
        assertEquals("发现新版本 1.0.6", shadowOf(dialog).title)
        assertEquals("有新版本", shadowOf(dialog).message)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.performClick()
        waitFor { button.text == "安装" }
        val file = EasyUpdate.lastDownloadedFile!!
        assertEquals("xupdate", file.parentFile!!.name)
        assertArrayEquals(File("stubs/server/data/files/update-1.0.6.apk").readBytes(), file.readBytes())
        assertEquals(
            "application/vnd.android.package-archive",
            shadowOf(main!!.get()).nextStartedActivity.type
        )
        assertTrue(dialog.isShowing)
    }

    @Test
    fun withoutUpdateUrlNothingShowsUntilARecheckFindsOne() {
        val before = EasyUpdate.lastDialog
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { helperField("isCheckUpdate").get(null) == false }
        assertSame(before, EasyUpdate.lastDialog)

        TestBackend.server.setForceUpdate(true)
        localSendBroadcast(main!!.get(), "ACTION_REQUEST")
        waitFor { EasyUpdate.lastDialog !== before }
        assertTrue(EasyUpdate.lastDialog!!.isShowing)
        assertFalse(shadowOf(EasyUpdate.lastDialog).isCancelable)
    }
}
