/*
 * Holds path text that screens share through the application-wide store.
 */
package com.ixbelix.suishentingfm.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

class ApplicationViewModel : ViewModel() {
    val pushPathLiveData = MutableLiveData<String>()
}

/**
 * 从应用级的 ApplicationViewModelStoreOwner 获取 ViewModel，
 * 用于在不同页面之间共享同一个 ViewModel 实例
 */
inline fun <reified VM:ViewModel>applicationViewModel(): ViewModelLazy<VM> {
    // On first access, resolves VM from the shared store, so every caller asking for the same type
    // gets one instance.
    return ViewModelLazy(
        VM::class,
        {
            ApplicationViewModelStoreOwner.viewModelStore
        },
        {
            ApplicationViewModelStoreOwner.applicationViewModelFactory
        }
    )
}
