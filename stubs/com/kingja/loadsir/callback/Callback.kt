// Stand-in for LoadSir's Callback: a small working replacement written for this project; only the
// members the app calls.
package com.kingja.loadsir.callback

import android.content.Context
import android.view.View

/**
 * One load state (loading, empty, error...). Its view is inflated from [onCreateView] by the
 * LoadService that shows it, once per service, and then handed to [onViewCreate].
 */
abstract class Callback {

    /** Layout resource of this state's view. */
    abstract fun onCreateView(): Int

    /** Called once, right after the state's view has been inflated. */
    open fun onViewCreate(context: Context, view: View) {}

    /** Called when a state view other than the success one is tapped. */
    fun interface OnReloadListener {
        fun onReload(v: View)
    }
}
