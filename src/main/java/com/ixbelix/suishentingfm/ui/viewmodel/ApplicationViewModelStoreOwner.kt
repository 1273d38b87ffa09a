/*
 * Keeps a single ViewModelStore for the whole process, so view models fetched through it outlive
 * any one Activity.
 */
package com.ixbelix.suishentingfm.ui.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 应用级的 ViewModelStoreOwner，用于在不同的 Activity 中引用同一个 ViewModel
 *
 * ApplicationViewModelStoreOwner 单例化
 */
object ApplicationViewModelStoreOwner : ViewModelStoreOwner {

    private val mAppViewModelStore: ViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    /**
     * NewInstanceFactory can build only view models that have a no-argument constructor.
     */
    val applicationViewModelFactory: ViewModelProvider.NewInstanceFactory = ViewModelProvider.NewInstanceFactory()
}
