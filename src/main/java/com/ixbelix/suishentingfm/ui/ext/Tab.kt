/*
 * Collects tab titles in call order for TabLayout.tabData.
 */
package com.ixbelix.suishentingfm.ui.ext

class Tab {
    val tabs = arrayListOf<String>()
    fun tab(text:()->String ) {
        tabs.add(text())
    }
}
