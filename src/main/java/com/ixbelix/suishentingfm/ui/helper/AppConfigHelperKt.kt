@file:JvmName("AppConfigHelperKt")

package com.ixbelix.suishentingfm.ui.helper

import com.lxj.xpopup.util.SmartGlideImageLoader
import com.ixbelix.suishentingfm.ui.base.BaseActivity

val mSmartGlideImageLoader: SmartGlideImageLoader = SmartGlideImageLoader()

fun BaseActivity<*>.scan() {}
