// Stand-in for Android-PickerView's TimePickerView: a small working replacement written for this
// project; only the members the app calls. Its date wheels are the XPopupExt stand-in's WheelTime.
package com.bigkoo.pickerview.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.lxj.xpopupext.view.WheelTime
import java.util.Calendar

/** Date/time wheels for the columns the builder's type array turns on; confirm reports the time. */
class TimePickerView(
    context: Context,
    options: PickerOptions,
    type: BooleanArray,
    date: Calendar?,
    labels: Array<String?>,
    private val listener: OnTimeSelectListener?
) : BasePickerView(context, options) {

    private val wheelTime = WheelTime(LinearLayout(context), type)

    init {
        wheelTime.wheels.forEach { options.applyTo(it) }
        wheelTime.setLabels(*labels)
        wheelTime.setPicker(date ?: Calendar.getInstance())
    }

    override fun addWheels(wheelsLayout: LinearLayout) {
        wheelsLayout.addView(wheelTime.view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun onSubmit(v: View) {
        listener?.onTimeSelect(wheelTime.getTime(), v)
    }
}
