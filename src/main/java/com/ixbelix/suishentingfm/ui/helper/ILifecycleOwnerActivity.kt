/*
 * Declares what a host hands to helpers such as ExoVisualizerHelper: its lifecycle, context,
 * lifecycle owner and base activity, all nullable, plus an initializer run as an extension on the
 * host.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.ixbelix.suishentingfm.ui.base.BaseActivity

/**
 * 给Activity使用的接口，提供Lifecycle、Context等变量
 */
interface ILifecycleOwnerActivity {

    val mLoaLifecycle: Lifecycle?

    val mLoaContext: Context?

    val mLoaLifecycleOwner: LifecycleOwner?

    val mBaseActivity:BaseActivity<*>?

    fun <Host : LifecycleOwner> Host.initLifecycleOwnerActivity()
}
