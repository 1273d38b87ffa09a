// Stand-in for XPopupExt's TimePickerPopup: a small working replacement written for this project;
// only the members the app calls. The app reads the private field `wheelTime` by reflection.
package com.lxj.xpopupext.popup

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.view.WheelTime

/**
 * A bottom popup with year/month/day wheels, starting on today, and cancel/confirm buttons;
 * confirm reports the chosen date and dismisses.
 */
open class TimePickerPopup(context: Context) : BottomPopupView(context) {

    /** Made in onCreate(); read by name through reflection. */
    private var wheelTime: WheelTime? = null
    private var timePickerListener: TimePickerListener? = null
    private lateinit var wheelsLayout: LinearLayout
    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView

    fun setTimePickerListener(listener: TimePickerListener): TimePickerPopup = apply {
        timePickerListener = listener
    }

    override fun addInnerContent() {
        cancelButton = textRow("取消", Color.GRAY)
        confirmButton = textRow("确定", Color.BLACK)
        val bar = LinearLayout(context).apply {
            addView(cancelButton)
            addView(LinearLayout(context), LinearLayout.LayoutParams(0, 1, 1f))
            addView(confirmButton)
        }
        wheelsLayout = LinearLayout(context)
        bottomPopupContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar)
            addView(wheelsLayout)
        })
    }

    override fun onCreate() {
        super.onCreate()
        val wheels = WheelTime(wheelsLayout)
        wheels.setLabels("年", "月", "日")
        wheels.onTimeChanged = { timePickerListener?.onTimeChanged(it) }
        wheelTime = wheels
        cancelButton.setOnClickListener { dismiss() }
        confirmButton.setOnClickListener {
            timePickerListener?.onTimeConfirm(wheels.getTime(), it)
            dismiss()
        }
    }
}
