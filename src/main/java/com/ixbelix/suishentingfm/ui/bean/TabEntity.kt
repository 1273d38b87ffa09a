/*
 * Holds one tab's title and its selected and unselected icon resource ids for the tab layout
 * library's CustomTabEntity; tag and extend are not read by these overrides.
 */
package com.ixbelix.suishentingfm.ui.bean

import com.flyco.tablayout.listener.CustomTabEntity

data class TabEntity(var title: String? = "",
                     var selectedIcon: Int = 0,
                     var unSelectedIcon: Int = 0,
                     var tag:String? = null,
                     var extend:String? = null) : CustomTabEntity {

    override fun getTabUnselectedIcon(): Int = unSelectedIcon

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabTitle(): String? = title

}
