/*
 * A search box that, for the SV_WHITE style (the default and the only style handled), inflates the
 * white search layout into itself and exposes its EditText, hint and text. XML attributes decide
 * whether the search button and back arrow are shown. Assigning clearListener sends one callback
 * to several triggers at once.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.databinding.ViewWhiteSearchBinding
import com.ixbelix.suishentingfm.ui.listener.OnSearchEditorActionListener
import com.ixbelix.suishentingfm.ui.listener.TextWatcher

class SearchView : FrameLayout {

    /** 白色皮肤搜索框 */
    private var mViewWhiteSearchBinding: ViewWhiteSearchBinding? = null

    /** 输入框 */
    val inputEditText: EditText
        get() = mViewWhiteSearchBinding!!.searchBar

    /** 是否显示搜索文字 */
    private var showSearchText: Boolean = false

    /** 是否显示返回按钮 */
    private var isShowLeft = false

    /** 搜索框样式 */
    private var mSvStyle = SV_WHITE

    /** 提示文字 */
    var hint: String = ""
        set(value) {
            field = value
            // Without a binding the value is only kept in the field and never reaches an input
            // view.
            mViewWhiteSearchBinding?.searchBar?.setHint(value)
        }

    /** 输入的文本 */
    val text: String
        get() {
            // Returns an empty string when there is no binding or no text.
            return mViewWhiteSearchBinding?.searchBar?.text?.toString() ?: ""
        }

    /** 点击左侧的点击事件 */
    var onLeftClickListener: ((View) -> Unit)? = null

    /** 清空监听 */
    var clearListener: (() -> Unit)? = null
        set(value) {
            field = value
            mViewWhiteSearchBinding?.run {
                // The keyboard search action, the EditText's own clear hook, the text becoming
                // empty and a tap on the search button all call the same callback.
                searchBar.setOnEditorActionListener(OnSearchEditorActionListener { value?.invoke() })
                searchBar.clearListener = value
                // Fires the callback whenever the text becomes empty, for example after the last
                // character is deleted.
                searchBar.addTextChangedListener(TextWatcher(searchBar) { _, editable ->
                    if (editable.isEmpty()) value?.invoke()
                })
                tvSearch.setOnClickListener { value?.invoke() }
            }
        }

    companion object {
        const val SV_WHITE = 1
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // A view created in code has no attrs and keeps the defaults: white style, no search text
        // and no back arrow.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
            mSvStyle = typedArray.getInt(R.styleable.SearchView_sv_style, mSvStyle)
            showSearchText =
                typedArray.getBoolean(R.styleable.SearchView_sv_show_search_text, showSearchText)
            isShowLeft = typedArray.getBoolean(R.styleable.SearchView_sv_show_left, isShowLeft)
            // The TypedArray must be recycled after its values are read.
            typedArray.recycle()
        }
        if (mSvStyle == SV_WHITE) {
            mViewWhiteSearchBinding =
                ViewWhiteSearchBinding.inflate(LayoutInflater.from(context), this, true)
            mViewWhiteSearchBinding?.tvSearch?.visibility = if (showSearchText) VISIBLE else GONE
            mViewWhiteSearchBinding?.ivBack?.visibility = if (isShowLeft) VISIBLE else GONE
            // The back arrow calls onBackPressed only when the context is an Activity, and does
            // nothing otherwise.
            mViewWhiteSearchBinding?.ivBack?.setOnClickListener {
                (context as? Activity)?.onBackPressed()
            }
        }
    }
}
