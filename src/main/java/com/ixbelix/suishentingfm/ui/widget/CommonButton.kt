/*
 * A text button that draws one of thirteen preset looks as its background and text color, and
 * gates clicks through an enabled flag and an optional validator. init converts the dp defaults to
 * pixels, reads the style, text size and radius from XML, applies the style with changeStyle, and
 * then builds a grey background for the disabled state. The view registers itself as the
 * View-level click listener. A listener set by callers is stored instead and is called from
 * onClick only while the button is enabled and any validator agrees. enable swaps between the two
 * backgrounds and records the flag that changeStyle and onClick read.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.listener.OnValidationResultListener
import com.ixbelix.suishentingfm.ui.utils.VariableViewUtils
import me.jessyan.autosize.utils.AutoSizeUtils

class CommonButton : AppCompatTextView, View.OnClickListener, OnValidationResultListener {
    companion object{
        const val CB_NORMAL = 1
        const val CB_STROKE_TEXT = 2
        const val CB_RED = 3
        const val CB_STROKE_NORMAL = 4
        const val CB_STROKE_HINT = 5
        const val CB_AUTH = 6
        const val CB_TAG = 7
        const val CB_WELFARE = 8
        const val CB_STROKE_LINE = 9
        const val CB_STROKE_WHITE = 10
        const val CB_NUM = 11
        const val CB_NUM_UN = 12
        const val CB_VIP = 13
    }

    /**
     * Current preset, one of the CB_ constants; only init and changeStyle write it.
     */
    var cbStyle: Int = CB_NORMAL
        private set
    private var normalDrawable: Drawable? = null
    private var mOnClickListener: OnClickListener? = null
    private var mVariableViewUtils: VariableViewUtils? = null
    /**
     * Read by changeStyle to choose the background and by onClick to drop clicks; only enable
     * writes it.
     */
    private var defaultEnable: Boolean = true
    /**
     * These three hold dp values until init converts them to pixels. Changing them later has no
     * visible effect until changeStyle rebuilds the background.
     */
    var stroke: Int = 1
    var textsize: Float = 16f
    var radius: Float = 10f

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        // Goes straight to the View slot so every click runs through onClick. Listeners set by
        // callers pass through the overriding setOnClickListener and become the delegate instead.
        super.setOnClickListener(this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?){
        // With a display density of 3, for example, stroke 1 becomes 3 px, textsize 16 becomes 48
        // and radius 10 becomes 30.
        stroke = AutoSizeUtils.dp2px(context, stroke.toFloat())
        textsize = AutoSizeUtils.dp2px(context, textsize).toFloat()
        radius = AutoSizeUtils.dp2px(context, radius).toFloat()
        if (null != attrs) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CommonButton)
            // A cb_style value outside the CB_ constants matches no branch in changeStyle and
            // leaves normalDrawable null.
            cbStyle = array.getInt(R.styleable.CommonButton_cb_style, CB_NORMAL)
            setTextSize(array.getDimension(R.styleable.CommonButton_but_text_size, textSize))
            // getDimension already returns pixels, so an XML radius replaces the converted default
            // as is.
            radius = array.getDimension(R.styleable.CommonButton_radius, radius)
            array.recycle()
        }

        changeStyle()

        // Built after changeStyle so it uses the final radius. changeStyle never rebuilds it, so
        // later radius changes do not reach the disabled look.
        val drawable = GradientDrawable()
        drawable.setColor(context.getColor(R.color.text_hint_color))
        drawable.cornerRadius = radius
        enableFalseDrawable = drawable

        setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize)
        gravity = Gravity.CENTER

    }

    /**
     * Rebuilds normalDrawable and the text color for the given style and stores that style as
     * cbStyle. Calling it with no argument reapplies the current style, for example after radius
     * or stroke has changed.
     */
    fun changeStyle(cbStyle: Int = this.cbStyle){
        var drawable: GradientDrawable
        this.cbStyle = cbStyle
        when(cbStyle){
            CB_NORMAL->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setColor(context.getColor(R.color.colorPrimary))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.white))
            }
            CB_STROKE_TEXT->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                // Stroke-only styles set no fill, so the inside of the GradientDrawable stays
                // transparent.
                drawable.setStroke(stroke, context.getColor(R.color.text_color))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.text_color))
            }
            CB_RED->{
                drawable = GradientDrawable()
                drawable.setColor(context.getColor(R.color.button_red))
                drawable.cornerRadius = radius
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.white))
            }
            CB_STROKE_NORMAL->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setStroke(stroke, context.getColor(R.color.main_color))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.main_color))
            }
            CB_STROKE_HINT->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setStroke(stroke, context.getColor(R.color.text_login_hint))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.text_login_hint))
            }
            CB_AUTH->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setColor(context.getColor(R.color.text_tag))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.text_hint_color_2))
            }
            CB_TAG->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setColor(context.getColor(R.color.text_tag))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.text_auth))
            }
            CB_WELFARE->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setColor(context.getColor(R.color.text_color))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.welfare_num))
            }
            CB_STROKE_LINE->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setStroke(stroke, context.getColor(R.color.line))
                // Unlike the other stroke styles, this one also fills the inside with white.
                drawable.setColor(context.getColor(R.color.white))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.text_color))
            }
            CB_STROKE_WHITE->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setStroke(stroke, context.getColor(R.color.white))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.white))
            }
            CB_NUM->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                // CB_NUM and CB_NUM_UN share this fixed dark fill and differ only in the white
                // border.
                drawable.setColor(Color.parseColor("#303030"))
                drawable.setStroke(stroke, context.getColor(R.color.white))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.white))
            }
            CB_NUM_UN->{
                drawable = GradientDrawable()
                drawable.cornerRadius = radius
                drawable.setColor(Color.parseColor("#303030"))
                normalDrawable = drawable
                setTextColor(context.getColor(R.color.white))
            }
            CB_VIP->{
                // A drawable resource replaces the GradientDrawable here, so radius and stroke
                // have no effect on this style.
                normalDrawable = ContextCompat.getDrawable(context, R.drawable.jianbian)
                setTextColor(Color.parseColor("#222430"))
            }
        }

        // While the button is disabled the new style is stored but not shown; a later enable(true)
        // puts normalDrawable in place.
        ViewCompat.setBackground(this, if (defaultEnable) normalDrawable else enableFalseDrawable)
    }
    /**
     * Set once in init and shown whenever defaultEnable is false.
     */
    private var enableFalseDrawable: Drawable? = null

    override fun setOnClickListener(l: OnClickListener?) {
        // Passing the view itself re-registers the internal listener. Any other value, including
        // null, only replaces the delegate, so callers cannot detach onClick.
        if (this == l) {
            super.setOnClickListener(this)
        } else {
            mOnClickListener = l
        }
    }

    /**
     * When set, every enabled click first calls clickValidator, and the click is dropped if that
     * returns false.
     */
    fun setVariableButtonUtils(variableViewUtils: VariableViewUtils) {
        mVariableViewUtils = variableViewUtils
    }

    /**
     * Nothing happens without a delegate or while disabled. Otherwise the delegate runs directly,
     * or only after clickValidator returns true when a validator is set.
     */
    override fun onClick(v: View?) {
        if (mOnClickListener != null) {
            if (defaultEnable) {
                if (mVariableViewUtils == null) {
                    mOnClickListener!!.onClick(v)
                } else {
                    if (mVariableViewUtils!!.clickValidator()) {
                        mOnClickListener?.onClick(v)
                    }
                }
            }
        }
    }

    /**
     * Implements the OnValidationResultListener callback. The background changes only on a real
     * transition, enabled to disabled or back, so repeated calls with the same value do nothing
     * visible. The flag is then stored and returned unchanged.
     */
    override fun enable(enable: Boolean): Boolean {
        if (enable && !defaultEnable) {
            ViewCompat.setBackground(this, normalDrawable)
        }
        if (!enable && defaultEnable){
            ViewCompat.setBackground(this, enableFalseDrawable)
        }
        defaultEnable = enable
        return enable
    }
}
