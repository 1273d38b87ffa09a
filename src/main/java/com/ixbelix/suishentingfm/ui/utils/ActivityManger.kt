package com.ixbelix.suishentingfm.ui.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the live activities, oldest first, so that all but one can be finished at once.
 */
object ActivityManger {
    private val activities = mutableListOf<Activity>()

    /**
     * Call this once per process; each call registers another callback, and every activity would
     * then be added once per registration.
     */
    fun registerActivityLifecycleCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * Finishes every tracked activity that is not of class [except].
     */
    fun finishAllActivity(except: Class<*>) {
        // Classes are compared exactly, so subclasses of except are finished too. filter builds a
        // new list first, so destroy callbacks that shrink activities cannot disturb this loop.
        activities.filter { it.javaClass != except }.forEach { it.finish() }
    }
}
