/*
 * Provides a title bar with a back image, a title and optional right text and image, inflated from
 * a view binding. Each property setter writes its value straight into the bound child view, so
 * setters only work once init has inflated the binding. init feeds XML attributes through those
 * same setters, then applies the style override and wires one shared click listener. onClick picks
 * the tapped child and calls its lambda or falls back to default navigation.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixbelix.suishentingfm.api.core.service.IRouterService
import com.ixbelix.suishentingfm.api.core.service.RouterServiceBootstrap
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.databinding.TitleBarLayoutBinding
import com.ixbelix.suishentingfm.ui.ext.visible

class TitleBarLayout : FrameLayout, View.OnClickListener {

    /**
     * Every setter dereferences this, so assigning a property before init inflates the binding
     * throws.
     */
    private lateinit var vb: TitleBarLayoutBinding
    /**
     * Only TBL_MAIN triggers extra styling in init; other values keep the attribute-driven look.
     */
    private var mTblStyle: Int = TBL_MAIN

    var titleStr: String = ""
        set(value) {
            vb.tvTitle.text = value
            field = value
        }
    var onLeftClickListener: ((View) -> Unit)? = null
    var onRightTextClickListener: ((View) -> Unit)? = null
    var onRightImageClickListener: ((View) -> Unit)? = null
    var leftImage: Int = R.mipmap.new_nav_back
        set(value) {
            vb.ivBack.setImageResource(value)
            field = value
        }
    var titleTextColor: Int = context.getColor(R.color.white)
        set(value) {
            vb.tvTitle.setTextColor(value)
            field = value
        }
    var isTitleBold: Boolean = false
        set(value) {
            // Only true changes the typeface; false leaves the current typeface as it is.
            if(value) {
                vb.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            field = value
        }
    var rightImage: Int? = null
        set(value) {
            // getResourceId returns 0 for a missing attribute, which is skipped here, so the image
            // keeps its layout visibility; a positive id sets the image and shows it.
            if (value != null && value > 0) {
                vb.ivRightImage.setImageResource(value)
                vb.ivRightImage.visible()
            }
            field = value
        }
    var rightTextColor: Int = context.getColor(R.color.text_color)
        set(value) {
            vb.tvRightText.setTextColor(value)
            field = value
        }
    var rightStr: String = ""
        set(value) {
            // An empty string leaves the text view as it was, so the right text appears only once
            // a non-empty value is set.
            if (value.isNotEmpty()) {
                vb.tvRightText.text = value
                vb.tvRightText.visible()
            }
            field = value
        }
    var isShowLeft: Boolean = true
        set(value) {
            vb.ivBack.visibility = if (value) VISIBLE else GONE
            field = value
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(context: Context) : this(context, null)

    private fun init(attributeSet: AttributeSet?) {
        // Attached to this FrameLayout as root, and must come before the attribute reads below,
        // because each assignment there runs a setter that writes into vb.
        vb = TitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        attributeSet?.let {
            // The one-argument constructor passes null, so bars built in code skip these setters
            // and keep the field defaults.
            val array = context.obtainStyledAttributes(it, R.styleable.TitleBarLayout)
            mTblStyle = array.getInt(R.styleable.TitleBarLayout_tbl_style, mTblStyle)
            rightImage = array.getResourceId(R.styleable.TitleBarLayout_right_image, 0)
            rightStr = array.getString(R.styleable.TitleBarLayout_right_str) ?: ""
            rightTextColor = array.getColor(
                R.styleable.TitleBarLayout_right_str_color,
                context.getColor(R.color.text_color)
            )
            titleStr = array.getString(R.styleable.TitleBarLayout_title_str) ?: ""
            isTitleBold = array.getBoolean(R.styleable.TitleBarLayout_is_title_bold, false)
            isShowLeft = array.getBoolean(R.styleable.TitleBarLayout_is_show_left, true)
            array.recycle()
        }
        // Runs after attribute parsing, so for the main style the back icon and white title colour
        // are always applied; TBL_LOGIN skips this.
        if (mTblStyle == TBL_MAIN) {
            leftImage = R.mipmap.new_nav_back
            titleTextColor = context.getColor(R.color.white)
        }
        // One listener serves all three children; onClick tells them apart by identity.
        vb.ivBack.setOnClickListener(this)
        vb.ivRightImage.setOnClickListener(this)
        vb.tvRightText.setOnClickListener(this)
    }

    fun getTitleTextView(): TextView {
        return vb.tvTitle
    }

    fun getRightTextView(): TextView{
        return vb.tvRightText
    }

    fun getRightImageView(): ImageView{
        return vb.ivRightImage
    }

    fun setBgColor(color: Int) {

    }
    companion object {
        const val TBL_MAIN = 1
        const val TBL_LOGIN = 2
    }

    override fun onClick(v: View) {
        when (v) {
            vb.ivBack -> {
                // A set lambda returns Unit, so the elvis branch is skipped; only a null listener
                // falls through to onBackPressed, and only when the context is an Activity.
                onLeftClickListener?.invoke(v) ?: let {
                    (context as? Activity)?.onBackPressed()
                }
            }
            vb.ivRightImage -> {
                onRightImageClickListener?.invoke(v) ?: let {
                    // With no listener, tapping the image opens the main screen through the router
                    // service.
                    RouterServiceBootstrap.getService<IRouterService>().routerMain(context)
                }
            }
            vb.tvRightText -> {
                // The right text has no fallback, so with a null listener the tap does nothing.
                onRightTextClickListener?.invoke(v)
            }
        }
    }

}
