// Stand-in for XPopup's BasePopupView: a small working replacement written for this project; only
// the members the app calls.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A full-screen view with a dim background, laid over the activity's content by [show] and taken
 * away by [dismiss] (also on a tap on the background or the back key). It is created once, on the
 * first show: [initPopupContent] builds the content, then [onCreate] runs.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {

    /** True from the first [show] on, already while [onCreate] runs. */
    var isCreated: Boolean = false
        private set

    init {
        setBackgroundColor(Color.argb(0x7f, 0, 0, 0))
        setOnClickListener { dismiss() }
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /** Layout resource of the popup's content; 0 when the subclass builds it itself. */
    protected open fun getImplLayoutId(): Int = 0

    /** Largest height of the content in px; 0 means no limit. */
    protected open fun getMaxHeight(): Int = 0

    /** Builds the content views; called once, before [onCreate]. */
    protected abstract fun initPopupContent()

    /** Called once, after the content has been built. */
    protected open fun onCreate() {}

    /** Adds the popup over the activity that its context belongs to; does nothing if already shown. */
    open fun show(): BasePopupView {
        // This stub adds and removes the popup at once, without the show and dismiss animations
        // that XPopup plays.
        if (parent != null) return this
        val activity = findActivity(context) ?: return this
        if (!isCreated) {
            isCreated = true
            initPopupContent()
            onCreate()
        }
        val host = activity.findViewById<ViewGroup>(android.R.id.content)
            ?: activity.window.decorView as ViewGroup
        host.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        requestFocus()
        return this
    }

    /** Removes the popup; it keeps its views and can be shown again. */
    open fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
