/*
 * ViewModel base that records when onCleared has run, so callers can check isCleared before doing
 * more work.
 */
package com.ixbelix.suishentingfm.ui.base

import androidx.lifecycle.ViewModel

/**
 * Base viewModel 用来实现统一的生命周期感知
 */
open class BaseViewModel : ViewModel() {
    var mCleared: Boolean = false

    override fun onCleared() {
        super.onCleared()
        this.mCleared = true
    }

    fun isCleared(): Boolean {
        return mCleared
    }
}
