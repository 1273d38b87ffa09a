// Stand-in for Android-PickerView's PickerOptions: a small working replacement written for this
// project; it holds what the builders' setters set.
package com.bigkoo.pickerview.configure

import android.graphics.Color
import com.contrarywind.view.WheelView

/** Look and texts shared by both pickers; sizes are in sp (texts) and dp (wheel items). */
class PickerOptions {
    var titleBgColor = Color.rgb(0xf5, 0xf5, 0xf5)
    var titleColor = Color.BLACK
    var titleSize = 18
    var subCalSize = 17
    var bgColor = Color.WHITE
    var submitColor = Color.rgb(0x05, 0x7d, 0xff)
    var cancelColor = Color.rgb(0x05, 0x7d, 0xff)
    var dividerColor = Color.LTGRAY
    var textColorCenter = Color.DKGRAY
    var textColorOut = Color.GRAY
    var contentTextSize = 18
    var lineSpacingMultiplier = 1.6f
    var titleText = ""
    var submitText = "确定"
    var cancelText = "取消"
    var cyclic = false
    var centerLabel = true

    fun applyTo(wheel: WheelView) {
        wheel.setTextSize(contentTextSize.toFloat())
        wheel.setTextColorCenter(textColorCenter)
        wheel.setTextColorOut(textColorOut)
        wheel.setDividerColor(dividerColor)
        wheel.setLineSpacingMultiplier(lineSpacingMultiplier)
        wheel.setCyclic(cyclic)
        wheel.isCenterLabel(centerLabel)
    }
}
