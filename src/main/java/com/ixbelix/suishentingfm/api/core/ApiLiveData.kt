/*
 * A MutableLiveData that is also an Observer, copying each received ApiProcess into its value.
 */
package com.ixbelix.suishentingfm.api.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ApiLiveData<T> : MutableLiveData<ApiProcess<T>>(), Observer<ApiProcess<T>> {

    override fun onChanged(t: ApiProcess<T>) {
        value = t
    }

}
