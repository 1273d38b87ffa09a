// Stand-in for Android-PickerView's OptionsPickerBuilder: a small working replacement written for
// this project; only the members the app calls.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/** Collects the options picker's look, texts and initial selection; [build] makes the picker. */
class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener?) {

    private val options = PickerOptions()
    private val selectOptions = IntArray(3)

    fun setTitleBgColor(color: Int): OptionsPickerBuilder = apply { options.titleBgColor = color }
    fun setTitleColor(color: Int): OptionsPickerBuilder = apply { options.titleColor = color }
    fun setTitleSize(size: Int): OptionsPickerBuilder = apply { options.titleSize = size }
    fun setSubCalSize(size: Int): OptionsPickerBuilder = apply { options.subCalSize = size }
    fun setBgColor(color: Int): OptionsPickerBuilder = apply { options.bgColor = color }
    fun setSubmitColor(color: Int): OptionsPickerBuilder = apply { options.submitColor = color }
    fun setCancelColor(color: Int): OptionsPickerBuilder = apply { options.cancelColor = color }
    fun setDividerColor(color: Int): OptionsPickerBuilder = apply { options.dividerColor = color }
    fun setTextColorCenter(color: Int): OptionsPickerBuilder = apply { options.textColorCenter = color }
    fun setTextColorOut(color: Int): OptionsPickerBuilder = apply { options.textColorOut = color }
    fun setContentTextSize(size: Int): OptionsPickerBuilder = apply { options.contentTextSize = size }
    fun setLineSpacingMultiplier(multiplier: Float): OptionsPickerBuilder =
        apply { options.lineSpacingMultiplier = multiplier }
    fun setTitleText(text: String): OptionsPickerBuilder = apply { options.titleText = text }
    fun setSubmitText(text: String): OptionsPickerBuilder = apply { options.submitText = text }
    fun setCancelText(text: String): OptionsPickerBuilder = apply { options.cancelText = text }

    @JvmOverloads
    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0): OptionsPickerBuilder = apply {
        selectOptions[0] = option1
        selectOptions[1] = option2
        selectOptions[2] = option3
    }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(context, options, selectOptions.copyOf(), listener)
}
