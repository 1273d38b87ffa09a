/*
 * Collects TabEntity items in call order for CommonTabLayout.tabData. The defaults give an empty
 * title, zero icons, and a null tag and extend.
 */
package com.ixbelix.suishentingfm.ui.ext

import com.flyco.tablayout.listener.CustomTabEntity
import com.ixbelix.suishentingfm.ui.bean.TabEntity

class FlycoTab {
    val tabs = arrayListOf<CustomTabEntity>()

    fun tab(title: String = "", selectedIcon: Int = 0, unSelectedIcon: Int = 0, tag: String? = null, extend: String? = null) {
        tabs.add(TabEntity(title, selectedIcon, unSelectedIcon, tag, extend))
    }
}
