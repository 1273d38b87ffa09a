/*
 * Tracks registered text views and checkboxes and decides whether every one is filled in or
 * checked. Each registered view re-runs validator when it changes, and validator passes the
 * combined result to the result listener without showing messages. clickValidator computes the
 * same result but toasts the hint or label of the first failing view. An optional intercept
 * callback replaces the default test for each view. The object observes the owner's lifecycle and
 * empties its lists on destroy.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.listener.OnValidationResultListener
import com.ixbelix.suishentingfm.ui.listener.TextWatcher

class VariableViewUtils(owner: LifecycleOwner) : DefaultLifecycleObserver {
    /**
     * Set to false by validator and true by clickValidator; the private checks read it to decide
     * whether to show a toast.
     */
    private var isShowHint: Boolean = false
    private var mOnValidationResultListener: OnValidationResultListener? = null
    /**
     * When set, its result replaces the default test (non-empty text, or checked) for every view,
     * and true counts as valid.
     */
    private var mOnValidationInterceptListener: ((view: View) -> Boolean)? = null
    private val variableTextView = mutableListOf<TextView>()
    private val variableCheckBox = mutableListOf<CheckBox>()

    init {
        owner.lifecycle.addObserver(this)
    }

    fun addOnValidationResultListener(onValidationResultListener: OnValidationResultListener? = null) {
        onValidationResultListener?.let { mOnValidationResultListener = it }
    }

    fun addOnValidationInterceptListener(onValidationInterceptListener: ((view: View) -> Boolean)? = null) {
        onValidationInterceptListener?.let { mOnValidationInterceptListener = it }
    }

    fun addTextViews(vararg textViews: TextView) {
        textViews.forEach { addTextView(it) }
    }

    /**
     * Keeps each view's watcher so that removeTextView can detach the same instance it attached.
     */
    private val textViewMap = mutableMapOf<TextView, TextWatcher>()

    fun addTextView(textView: TextView?) {
        textView?.let {
            textViewMap[it] = TextWatcher(it) { _, _ ->
                validator()
            }
            it.addTextChangedListener(textViewMap[it])
            variableTextView.add(it)
        }
    }

    fun removeTextView(vararg textViews: TextView?) = textViews.forEach {
        it?.removeTextChangedListener(textViewMap[it])
        variableTextView.remove(it)
    }

    fun addCheckBox(checkBox: CheckBox?) {
        checkBox?.let {
            it.setOnCheckedChangeListener { _, _ -> validator() }
            variableCheckBox.add(it)
        }
    }

    /**
     * Example: one empty text view and one checked box make textValidator false, so the listener
     * receives enable(false) and the checkboxes are not evaluated.
     */
    fun validator() {
        isShowHint = false
        mOnValidationResultListener?.enable(textValidator() && checkBoxValidator())
    }

    fun clickValidator(): Boolean {
        isShowHint = true
        return textValidator() && checkBoxValidator()
    }

    private fun textValidator(): Boolean {
        variableTextView.forEach {
            // Checks stop at the first failing view in registration order, so at most one toast
            // appears per call.
            if (mOnValidationInterceptListener?.invoke(it) ?: it.text.isNotEmpty()) return@forEach
            if (isShowHint) toastMessageLong(it.hint.toString())
            return false
        }
        return true
    }

    private fun itemTextValidator(textView: TextView): Boolean? {
        if (mOnValidationInterceptListener?.invoke(textView) ?: textView.text.isNotEmpty()) return null
        if (isShowHint) toastMessageLong(textView.hint.toString())
        return false
    }

    private fun checkBoxValidator(): Boolean {
        variableCheckBox.forEach {
            if (mOnValidationInterceptListener?.invoke(it) ?: it.isChecked) return@forEach
            // A checkbox with empty text still fails, but no toast is shown for it.
            if (isShowHint && it.text.isNotEmpty()) toastMessageLong(it.text.toString())
            return false
        }
        return true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        variableTextView.clear()
        variableCheckBox.clear()
        owner.lifecycle.removeObserver(this)
    }
}

/**
 * The block registers views and listeners first; the validator call afterwards gives the listener
 * an initial state.
 */
fun LifecycleOwner.variableView(variable: VariableViewUtils.() -> Unit) = VariableViewUtils(this).apply {
    variable.invoke(this)
    validator()
}
