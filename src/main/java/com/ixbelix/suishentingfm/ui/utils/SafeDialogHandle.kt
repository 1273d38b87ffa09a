package com.ixbelix.suishentingfm.ui.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

/**
 * Shows and dismisses dialogs without crashing: null dialogs, dialogs already in the wanted
 * state and dialogs whose activity is finishing or destroyed are left alone; calls from other
 * threads are posted to the main thread.
 */
object SafeDialogHandle {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun safeShowDialog(dialog: Dialog?) {
        dialog ?: return
        onMain {
            // The checks run when the block runs, which is later than the call if it was posted.
            // Any exception from show() is dropped.
            if (!dialog.isShowing && isAlive(dialog.context)) runCatching { dialog.show() }
        }
    }

    @JvmStatic
    fun safeDismissDialog(dialog: Dialog?) {
        dialog ?: return
        onMain {
            if (dialog.isShowing && isAlive(dialog.context)) runCatching { dialog.dismiss() }
        }
    }

    private fun onMain(block: () -> Unit) {
        // On the main thread the block runs at once. From any other thread it runs when the main
        // looper reaches the post.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun isAlive(context: Context): Boolean {
        var c: Context? = context
        // This follows base contexts until it reaches an activity. A context with no activity in
        // its chain counts as alive, so the dialog is still shown or dismissed.
        while (c is ContextWrapper) {
            if (c is Activity) return !c.isFinishing && !c.isDestroyed
            c = c.baseContext
        }
        return true
    }
}
