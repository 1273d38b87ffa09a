package com.ixbelix.suishentingfm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.bean.UserInfoBean
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.ui.activity.commom.SplashActivity
import com.ixbelix.suishentingfm.ui.activity.main.MainActivity
import com.ixbelix.suishentingfm.ui.activity.main.SettingActivity
import com.ixbelix.suishentingfm.ui.utils.SPUtils

import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

import java.net.URI
import java.util.concurrent.TimeUnit

import server.BackendServer

/**
 * The backend replacement (stubs/server) that the tests and the start command share, on the
 * port that the app's api_base_url setting names; one per test JVM, started again after [offline].
 */
object TestBackend {
    /**
     * Null while the server is stopped.
     */
    private var running: BackendServer? = null

    /**
     * Reading this starts the server if none runs, which is why tests read it bare; the port comes
     * from api_base_url so that the app reaches it.
     */
    val server: BackendServer
        get() = running ?: BackendServer.start(URI(app.getString(R.string.api_base_url)).port)
            .also { running = it }

    /** Runs [block] with the backend down, as when the network drops, and starts it again after. */
    fun offline(block: () -> Unit) {
        server.stop()
        // Cleared so that the next read starts a new server.
        running = null
        try {
            block()
        } finally {
            // Restarts the server even if the block throws, so later tests have a backend.
            server
        }
    }
}

/**
 * Base of the app's tests: each starts logged out (UserCache's in-memory copy outlives a test's
 * preferences), and as Robolectric's MediaPlayer plays nothing until it is told what a data
 * source holds, every source is taken as a one-second clip.
 */
abstract class AppTest {
    @Before
    fun cleanStart() {
        // UserCache's in-memory copy would otherwise carry one test's user into the next.
        UserCache.logout()
        // Every source is 1000 ms long, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }
}

val app: Application get() = RuntimeEnvironment.getApplication()

fun idle() = ShadowLooper.idleMainLooper()

/**
 * Waits up to 10 s for work on other threads (HTTP calls, downloads) and its results on the main
 * thread, letting the main clock run meanwhile.
 */
fun waitFor(what: String = "condition", done: () -> Boolean) {
    // 500 rounds of 20 ms main clock plus 20 ms sleep: 10 s on the main clock, about 10 s or more
    // of wall time.
    repeat(500) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done()) return
        // The sleep gives HTTP and download threads real time; the main clock alone would not run
        // them.
        Thread.sleep(20)
    }
    throw AssertionError("timed out: $what")
}

/**
 * Signs in through the backend as LoginActivity does, with [edit] applied to the user before it
 * is stored with its token.
 */
fun signIn(name: String, openid: String, edit: UserInfoBean.() -> Unit = {}) {
    TestBackend.server
    App.init()
    // Runs the login call on the test thread; toData()!! fails the test if the backend returns no
    // user.
    val user = runBlocking { api.wxOauthCode(null, name, openid) }.toData()!!
    // The trackId serves as the token.
    UserCache.saveToken(user.trackId)
    // [edit] changes the user before it is stored, so the app sees only the edited copy.
    UserCache.saveUserInfoBean(user.apply(edit))
}

/**
 * Builds and resumes the activity that [from] started last, as the system would.
 */
fun <T : Activity> startedNext(from: Activity, cls: Class<T>): ActivityController<T> {
    val intent: Intent = shadowOf(from).nextStartedActivity
        ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
    check(intent.component?.className == cls.name) { "started ${intent.component?.className}" }
    return Robolectric.buildActivity(cls, intent).setup()
}

/**
 * Starts the app from its launcher entry, as a tap on its icon does.
 */
fun launch(): ActivityController<SplashActivity> = Robolectric.buildActivity(
    SplashActivity::class.java,
    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
).setup()

/**
 * The main screen of a later start (privacy terms already agreed), backend running.
 */
fun mainScreen(): MainActivity {
    TestBackend.server
    // Marks the privacy terms as agreed, so SplashActivity goes on without its dialog.
    SPUtils.put("sp_key_secret", true)
    val splash = launch().get()
    // Lets the splash screen start MainActivity.
    idle()
    return startedNext(splash, MainActivity::class.java).get()
}

/** The settings screen, opened from the main screen's gear. */
fun settings(): SettingActivity = tap(mainScreen(), R.id.iv_setting, SettingActivity::class.java)

/**
 * Taps the view [id] of [from] and returns the [cls] screen that the tap opened.
 */
fun <T : Activity> tap(from: Activity, id: Int, cls: Class<T>): T {
    from.requireViewById<View>(id).performClick()
    idle()
    return startedNext(from, cls).get()
}

/**
 * What a view tree shows: one line per visible text or described image.
 */
fun describe(view: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (!view.isShown) return out
    // Ids without a resource entry, such as generated ones, fall back to the class name.
    val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
    when {
        // Blank texts are left out.
        view is TextView && view.text.isNotBlank() -> out += "${id ?: view.javaClass.simpleName}: ${view.text}"
        view is ImageView && view.contentDescription != null -> out += "${id ?: "image"}: [${view.contentDescription}]"
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), out)
    return out
}
