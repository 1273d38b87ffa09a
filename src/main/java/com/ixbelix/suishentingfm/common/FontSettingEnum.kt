/*
 * Five font-size choices, each pairing a scale factor with its label.
 */
package com.ixbelix.suishentingfm.common

enum class FontSettingEnum(val privateFontScale: Float, val fontName: String) {
    SUPPER_SMALL(0.8f, "超小"),
    SMALL(0.9f, "小"),
    NORMAL(1.0f, "默认大小"),
    BIG(1.1f, "大号"),
    SUPPER_BIG(1.2f, "超大")
}
