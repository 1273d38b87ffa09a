/*
 * Activity-backed implementation that supplies the picker context and selector from a
 * FragmentActivity and launches work in that activity's lifecycle scope.
 */
package com.ixbelix.suishentingfm.ui.tool.image.select.service.impl

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.luck.picture.lib.basic.PictureSelector
import com.ixbelix.suishentingfm.api.core.ApiProcess
import com.ixbelix.suishentingfm.api.core.ApiRequest

import kotlinx.coroutines.CoroutineScope

class ImageSelectActivity(var activity: FragmentActivity) : AbstractImageSelect() {
    override val context: Context = activity
    /**
     * Created once when this object is built, bound to the activity given to the constructor.
     */
    override val pictureSelector: PictureSelector = PictureSelector.create(activity)


    override fun <T> launchUI(
        block: suspend CoroutineScope.() -> T,
        apiObserver: Observer<ApiProcess<T>>?,
        error: ((Throwable) -> Unit)?,
        complete: (() -> Unit)?,
    ) {
        // Delegates to ApiRequest with the activity's lifecycleScope, which is cancelled when the
        // activity is destroyed.
        ApiRequest<T>(activity.lifecycleScope, block, error, complete,apiObserver).launchUI()
    }
}
