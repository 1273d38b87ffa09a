/*
 * A CheckBox that plays the switch sound on each click and then forwards the click to the listener
 * set by callers. It registers itself as the framework listener and stores every other listener in
 * mOnClickListener.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox

import com.ixbelix.suishentingfm.ui.helper.SoundEffectHelper

class SwitchButton : CheckBox, View.OnClickListener {
    private var mOnClickListener : OnClickListener? = null
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setOnClickListener(this)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Only the registration made in init reaches the framework. Passing null clears the
        // forwarded listener, but the sound still plays.
        if (this == l) {
            super.setOnClickListener(this)
        } else {
            mOnClickListener = l
        }
    }

    override fun onClick(v: View) {
        SoundEffectHelper.playerSound(SoundEffectHelper.SOUND_SWITCH)
        mOnClickListener?.onClick(v)
    }
}
