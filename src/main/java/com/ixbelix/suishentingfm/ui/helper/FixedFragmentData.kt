/*
 * Pairs an optional tab label with the fragment shown on that page.
 */
package com.ixbelix.suishentingfm.ui.helper

import androidx.fragment.app.Fragment

data class FixedFragmentData(
    /**
     * 标签名称
     */
    val tab: String?,
    /**
     * 实际显示的Fragment界面
     */
    val fragment: Fragment
)
