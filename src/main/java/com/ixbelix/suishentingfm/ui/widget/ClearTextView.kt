/*
 * A TextView that shows a clear icon in its right compound drawable slot whenever it holds text,
 * and empties the text when that icon is tapped. init picks and sizes the icon, hides it, and
 * registers the view as its own TextWatcher. After that, onTextChanged toggles the icon on every
 * text change. onTouchEvent treats an ACTION_UP inside the icon's strip as a tap: it clears the
 * text and then notifies clearListener.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixbelix.suishentingfm.ui.R

open class ClearTextView : TextView , TextWatcher{
    private var mClearDrawable: Drawable? = null
    var clearListener :(()->Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null,defStyle: Int=android.R.attr.editTextStyle) : super(context, attrs,defStyle) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // The icon comes from the first source that gives one: a right compound drawable already
        // set in XML, then the ie_clear attribute of the InputEditText styleable, then the
        // delete_selector resource.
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
        // setCompoundDrawables draws nothing without bounds, so the icon is sized once to its
        // intrinsic size here, and each show or hide call reuses this same instance.
        mClearDrawable!!.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)
        setClearIconVisible(false)
        // Touch never gives this view focus, so the icon depends only on whether there is text,
        // not on focus as in InputEditText.
        isFocusableInTouchMode = false
        addTextChangedListener(this)
        setCompoundDrawablePadding(40)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP->{
                if (compoundDrawables[2] != null) {
                    // The icon occupies the strip between width - totalPaddingRight and width -
                    // paddingRight. For example, width 300, paddingRight 10 and totalPaddingRight
                    // 60 make a hit when x is between 240 and 290, exclusive.
                    if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                        // Clearing fires onTextChanged, which hides the icon before clearListener
                        // runs. Returning true stops TextView from also handling this touch.
                        text = ""
                        clearListener?.invoke()
                        return true
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    private fun setClearIconVisible(visible: Boolean) {
        // null in the right slot removes the icon; the other three slots are passed back
        // unchanged.
        val right = if (visible) mClearDrawable else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        setClearIconVisible(s.isNotEmpty())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }
}
