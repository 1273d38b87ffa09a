// Small working replacement for XUpdate's XUpdate: newBuild(context) starts an UpdateManager
// builder. It also keeps the app context used for default paths: the one given to newBuild or
// EasyUpdate.checkUpdate, or else the current Application (ActivityThread.currentApplication()).
package com.xuexiang.xupdate

import android.app.ActivityThread
import android.content.Context

object XUpdate {
    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun newBuild(context: Context): UpdateManager.Builder {
        remember(context)
        return UpdateManager.Builder(context)
    }

    internal fun remember(context: Context) {
        if (this.context == null) this.context = context.applicationContext ?: context
    }

    internal fun appContext(): Context? {
        context?.let { return it }
        val app = try {
            ActivityThread.currentApplication()
        } catch (t: Throwable) {
            null
        }
        return app?.also { context = it }
    }
}
