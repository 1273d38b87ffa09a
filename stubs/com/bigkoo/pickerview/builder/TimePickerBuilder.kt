// Stand-in for Android-PickerView's TimePickerBuilder: a small working replacement written for
// this project; only the members the app calls.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/** Collects the time picker's columns, start time, labels and look; [build] makes the picker. */
class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener?) {

    private val options = PickerOptions()
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var date: Calendar? = null
    private var labels = arrayOf<String?>("年", "月", "日", "时", "分", "秒")

    /** Which of year, month, day, hour, minute, second are shown. */
    fun setType(type: BooleanArray): TimePickerBuilder = apply { this.type = type }
    fun setDate(date: Calendar): TimePickerBuilder = apply { this.date = date }
    fun setLabel(year: String?, month: String?, day: String?, hours: String?, mins: String?, seconds: String?): TimePickerBuilder =
        apply { labels = arrayOf(year, month, day, hours, mins, seconds) }
    fun isCyclic(cyclic: Boolean): TimePickerBuilder = apply { options.cyclic = cyclic }
    fun isCenterLabel(isCenterLabel: Boolean): TimePickerBuilder = apply { options.centerLabel = isCenterLabel }

    fun setTitleBgColor(color: Int): TimePickerBuilder = apply { options.titleBgColor = color }
    fun setTitleColor(color: Int): TimePickerBuilder = apply { options.titleColor = color }
    fun setTitleSize(size: Int): TimePickerBuilder = apply { options.titleSize = size }
    fun setSubCalSize(size: Int): TimePickerBuilder = apply { options.subCalSize = size }
    fun setBgColor(color: Int): TimePickerBuilder = apply { options.bgColor = color }
    fun setSubmitColor(color: Int): TimePickerBuilder = apply { options.submitColor = color }
    fun setCancelColor(color: Int): TimePickerBuilder = apply { options.cancelColor = color }
    fun setDividerColor(color: Int): TimePickerBuilder = apply { options.dividerColor = color }
    fun setTextColorCenter(color: Int): TimePickerBuilder = apply { options.textColorCenter = color }
    fun setTextColorOut(color: Int): TimePickerBuilder = apply { options.textColorOut = color }
    fun setContentTextSize(size: Int): TimePickerBuilder = apply { options.contentTextSize = size }
    fun setLineSpacingMultiplier(multiplier: Float): TimePickerBuilder =
        apply { options.lineSpacingMultiplier = multiplier }
    fun setTitleText(text: String): TimePickerBuilder = apply { options.titleText = text }

    fun build(): TimePickerView = TimePickerView(context, options, type, date, labels, listener)
}
