package com.ixbelix.suishentingfm.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ApplicationViewModel : ViewModel() {
    /**
     * Shared between screens when obtained through applicationViewModel, so every observer sees
     * the same path.
     */
    val pushPathLiveData = MutableLiveData<String>()
}
