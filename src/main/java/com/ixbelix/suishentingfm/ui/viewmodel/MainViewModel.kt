/*
 * Exposes an integer LiveData that observers of this view model can read.
 */
package com.ixbelix.suishentingfm.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ixbelix.suishentingfm.ui.base.BaseViewModel

class MainViewModel : BaseViewModel() {
    val softLD: MutableLiveData<Int> = MutableLiveData()

}
