// Stand-in for Android-PickerView's BasePickerView: a small working replacement written for this
// project; only the members the app and the two picker views use.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.configure.PickerOptions

/**
 * Shows a Dialog at the bottom of the screen: a bar with cancel, title and confirm, and under it
 * the wheels. Confirm hands over to [onSubmit] and closes the dialog.
 */
abstract class BasePickerView(protected val context: Context, protected val options: PickerOptions) {

    private var dialog: Dialog? = null

    /** Puts the picker's wheels into [wheelsLayout], a horizontal LinearLayout. */
    protected abstract fun addWheels(wheelsLayout: LinearLayout)

    /** The confirm button ([v]) was tapped. */
    protected abstract fun onSubmit(v: View)

    open fun show() {
        (dialog ?: createDialog().also { dialog = it }).show()
    }

    open fun dismiss() {
        dialog?.dismiss()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    private fun createDialog(): Dialog {
        val dialog = Dialog(context)
        val cancel = barText(options.cancelText, options.cancelColor, options.subCalSize)
        val title = barText(options.titleText, options.titleColor, options.titleSize)
        val submit = barText(options.submitText, options.submitColor, options.subCalSize)
        cancel.setOnClickListener { dialog.dismiss() }
        submit.setOnClickListener {
            onSubmit(it)
            dialog.dismiss()
        }
        val bar = LinearLayout(context).apply {
            setBackgroundColor(options.titleBgColor)
            addView(cancel)
            addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(submit)
        }
        val wheels = LinearLayout(context).apply { setBackgroundColor(options.bgColor) }
        addWheels(wheels)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(wheels)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    private fun barText(text: String, color: Int, sizeSp: Int) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
        gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
