@file:JvmName("LoadSirHelperKt")

package com.ixbelix.suishentingfm.ui.helper.loadsir

import android.view.View
import com.kingja.loadsir.core.LoadService

/**
 * Starts on the loading state with the standard callbacks and no extra ones.
 */
fun View.registerLoadSir(
    listener: (() -> Unit)? = null
): LoadService<*> = LoadSirHelper.register(
    target = this,
    listener = listener
)
