package com.ixbelix.suishentingfm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import com.ixbelix.suishentingfm.ui.activity.main.MainActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

import java.io.FileOutputStream

/**
 * The start command (see README): starts the backend replacement, launches the app from its
 * launcher entry as a first run, agrees in the privacy dialog, lands on the main screen, prints
 * what each screen shows and saves the main screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp : AppTest() {
    /**
     * The PNG goes to target/ under the working directory, which must exist.
     */
    @Test
    fun start() {
        println("backend: " + TestBackend.server.baseUrl())
        val splash = launch().get()
        // On a first run SplashActivity shows the privacy dialog before anything else.
        val dialog = ShadowDialog.getLatestDialog()
        println("== SplashActivity, privacy dialog ==")
        describe(dialog.window!!.decorView).forEach(::println)
        println("-> tapping 同意")
        dialog.requireViewById<View>(R.id.btn_confirm).performClick()
        idle()
        val main = startedNext(splash, MainActivity::class.java).get()
        idle()
        println("== MainActivity ==")
        describe(main.window.decorView).forEach(::println)
        val root = main.window.decorView
        // The canvas gets real pixels because of the NATIVE graphics mode; xxhdpi at 360x640 dp is
        // a 1080x1920 px screen.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/main-screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/main-screen.png (${root.width}x${root.height})")
    }
}
