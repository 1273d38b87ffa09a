/*
 * Product option whose check, showName and param satisfy OnCheckBean, while the remaining fields
 * carry display text and price.
 */
package com.ixbelix.suishentingfm.bean

import com.ixbelix.suishentingfm.ui.listener.OnCheckBean

data class VipTypeBean(
        override var check: Boolean,
        var productId: String,
        val title: String,
        val subText: String,
        override val showName: String,
        val price: String,
        val tips: String,
        override val param: String? = null
) : OnCheckBean
