/*
 * An EditText with a clear icon in its right compound drawable slot, shown only while the field
 * has focus and holds text, plus a shake animation helper. init picks and sizes the icon, then
 * registers the view as its own focus listener and TextWatcher. onFocusChange records focus in
 * hasFoucs, and onTextChanged reads that flag so typing shows the icon only while focused.
 * onTouchEvent clears the text when an ACTION_UP lands on the icon.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.utils.Logger

class InputEditText : EditText, View.OnFocusChangeListener, TextWatcher {

    private var mClearDrawable: Drawable? = null
    var clearListener: (() -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null,defStyle: Int=android.R.attr.editTextStyle) : super(context, attrs,defStyle) {
        init(attrs)
    }

    override fun setKeyListener(input: KeyListener?) {
        super.setKeyListener(input)
        // A non-null KeyListener reattaches this view as the focus listener, and null detaches it,
        // so focus stops toggling the icon.
        onFocusChangeListener = if (input != null) this else null
    }

    private fun init(attrs: AttributeSet?) {
        mClearDrawable = compoundDrawables[2]
        if (mClearDrawable ==null){
            if (attrs != null){
                val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.InputEditText)
                mClearDrawable = a.getDrawable(R.styleable.InputEditText_ie_clear)
                a.recycle()
            }
            if (mClearDrawable == null)
                mClearDrawable = ContextCompat.getDrawable(context, R.drawable.delete_selector)
        }
        // Bounds are required by setCompoundDrawables. The icon keeps this size for every later
        // show and hide.
        mClearDrawable!!.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)
        setClearIconVisible(false)
        // The same listener slot is also written by setKeyListener, and whichever call runs last
        // decides it.
        onFocusChangeListener = this
        addTextChangedListener(this)
        setCompoundDrawablePadding(40)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP->{
                if (compoundDrawables[2] != null) {
                    // Same hit strip as in ClearTextView. Unlike there, the event still goes on to
                    // EditText afterwards, which can move the cursor or take focus.
                    if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                        setText("")
                        clearListener?.invoke()
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Stored so onTextChanged can keep the icon hidden while the field is unfocused.
        hasFoucs = hasFocus
        if (hasFoucs) {
            val length = text.length
            setClearIconVisible(length > 0)
            if (!TextUtils.isEmpty(text)) {
                try {
                    // Posting defers the cursor move to the end of the text until the current
                    // focus and touch handling has finished.
                    post { setSelection(text.length) }
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        } else {
            setClearIconVisible(false)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
    }

    protected fun setClearIconVisible(visible: Boolean) {
        val right = if (visible) mClearDrawable else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }

    /**
     * While unfocused, text set from code does not show the icon.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFoucs) {
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }

    fun setShakeAnimation() {
        // setAnimation only attaches the animation; it runs from the next frame the view draws,
        // unlike startAnimation.
        this.setAnimation(shakeAnimation(5))
    }

    /**
     * Both focusable flags are set before requestFocus, because the request fails on a
     * non-focusable view. A successful request runs onFocusChange, which shows the icon if there
     * is text.
     */
    fun focusable() {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }


    /**
     * Starts false, so the icon stays hidden until the field first gains focus.
     */
    private var hasFoucs: Boolean = false
    companion object{
        fun shakeAnimation(CycleTimes: Int): Animation {
            // CycleInterpolator applies a sine, so the view swings between 10 px right and 10 px
            // left of its place. With CycleTimes 5 that is five full swings in 1000 ms, one every
            // 200 ms.
            val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
            translateAnimation.interpolator = CycleInterpolator(CycleTimes.toFloat())
            translateAnimation.duration = 1000
            return translateAnimation
        }
    }
}
