/*
 * Measures the soft keyboard height by showing a transparent popup of zero width and full height
 * that the input method resizes, and reports each layout change to an optional observer.
 * Construction inflates the popup, registers the layout listener and the lifecycle observer, and
 * posts start() so the popup is shown once the content view is attached. onResume turns
 * measurement on and shows the popup again, onPause turns it off, and onDestroy drops the observer
 * and dismisses the popup.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver

class KeyboardHeightProvider(
    private val activity: FragmentActivity,
    private var observer: KeyboardHeightObserver? = null
) : PopupWindow(activity), DefaultLifecycleObserver {

    private val popupView: View
    private val parentView: View

    private var keyboardPortraitHeight = 0 //竖屏键盘的高度
    private var keyboardLandscapeHeight = 0 //横屏键盘的高度
    /**
     * Layout changes are measured and reported only while this is true, from onResume until
     * onPause.
     */
    private var onResume = false


    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflater.inflate(R.layout.keyboard_popup_window, null, false)
        contentView = popupView

        // ADJUST_RESIZE makes the popup shrink when the keyboard opens, so the bottom of its
        // visible frame rises by the keyboard height.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED

        parentView = activity.requireViewById(android.R.id.content)
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        popupView.viewTreeObserver.addOnGlobalLayoutListener (::handleOnGlobalLayout)
        activity.lifecycle.addObserver(this)
        // Posted because the content view has no window token until it is attached, and start()
        // will not show the popup without one.
        parentView.post { start() }
    }

    fun start() {
        // Prevents a second popup and prevents showing it before the activity window exists.
        if (!isShowing && parentView.windowToken != null) {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }

        // Runs on every call, including each resume, so the observer starts from a closed keyboard
        // state.
        notifyKeyboardHeightChanged(0, ORIENTATION_PORTRAIT)
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume = true
        start()
    }

    override fun onPause(owner: LifecycleOwner) {
        this.onResume = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        observer = null
        dismiss()
    }

    private fun handleOnGlobalLayout() {
        if (!onResume) {
            return
        }

        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)

        // The part of the screen below the visible frame is taken as the keyboard height
        val orientation = getScreenOrientation()
        // Example: a screen 2340 px tall with a visible bottom of 1500 gives 840. A bottom of 2400
        // gives -60, which is handled below.
        val keyboardHeight = screenSize.y - rect.bottom

        if (keyboardHeight < 0) {
            // A negative difference means the visible frame extends past the reported screen size,
            // and that overhang is passed on as the virtual bottom height.
            observer?.mVirtualBottomHeight = -keyboardHeight
        }

        // A closed keyboard is reported as 0 and leaves both stored heights unchanged.
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation)
        } else if (orientation == ORIENTATION_PORTRAIT) {
            keyboardPortraitHeight = keyboardHeight
            notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation)
        } else {
            keyboardLandscapeHeight = keyboardHeight
            notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation)
        }
    }

    private fun getScreenOrientation(): Int {
        return activity.resources.configuration.orientation
    }

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        observer?.onKeyboardHeightChanged(height, orientation)
    }
}
