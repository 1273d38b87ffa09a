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
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

import java.net.URI

import server.BackendServer

/**
 * The backend replacement (stubs/server) that the tests and the start command share, on the
 * port that the app's api_base_url setting names; one per test JVM.
 */
object TestBackend {
    val server: BackendServer by lazy {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start(URI(app.getString(R.string.api_base_url)).port)
    }
}

/**
 * Base of the app's tests: Robolectric's MediaPlayer plays nothing until it is told what a data
 * source holds, so every source is taken as a one-second clip.
 */
abstract class AppTest {
    @Before
    fun hostMedia() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }
}

val app: Application get() = RuntimeEnvironment.getApplication()

fun idle() = ShadowLooper.idleMainLooper()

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
 * What a view tree shows: one line per visible text or described image.
 */
fun describe(view: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (!view.isShown) return out
    val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
    when {
        view is TextView && view.text.isNotBlank() -> out += "${id ?: view.javaClass.simpleName}: ${view.text}"
        view is ImageView && view.contentDescription != null -> out += "${id ?: "image"}: [${view.contentDescription}]"
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), out)
    return out
}
