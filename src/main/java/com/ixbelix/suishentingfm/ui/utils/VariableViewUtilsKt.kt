package com.ixbelix.suishentingfm.ui.utils

import androidx.lifecycle.LifecycleOwner

/**
 * Runs validator once after setup so the result listener gets an initial enable state before any
 * input.
 */
fun LifecycleOwner.variableView(variable: VariableViewUtils.() -> Unit) = VariableViewUtils(this).apply {
    variable.invoke(this)
    validator()
}
