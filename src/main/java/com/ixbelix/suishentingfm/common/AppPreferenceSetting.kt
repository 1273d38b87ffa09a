package com.ixbelix.suishentingfm.common

/**
 * Serialized as JSON under one preference key; new fields need defaults so older stored JSON still
 * parses.
 */
class AppPreferenceSetting {

    var fontSetting = FontSettingEnum.NORMAL
}
