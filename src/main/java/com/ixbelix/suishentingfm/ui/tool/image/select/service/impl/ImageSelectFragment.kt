/*
 * Ties the image-select flow to one Fragment. The context and the PictureSelector both come from
 * the fragment passed in, and launchUI hands the block and its error, complete and observer
 * callbacks to ApiRequest, which runs in that fragment's lifecycleScope.
 */
package com.ixbelix.suishentingfm.ui.tool.image.select.service.impl

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.basic.PictureSelector
import com.ixbelix.suishentingfm.api.core.ApiProcess
import com.ixbelix.suishentingfm.api.core.ApiRequest
import kotlinx.coroutines.CoroutineScope

class ImageSelectFragment(var fragment: Fragment) : AbstractImageSelect() {
    /**
     * requireContext throws when the fragment is not attached, so this object can only be built
     * while the fragment is attached.
     */
    override val context: Context = fragment.requireContext()
    override val pictureSelector: PictureSelector = PictureSelector.create(fragment)

    override fun <T> launchUI(
        block: suspend CoroutineScope.() -> T,
        apiObserver: Observer<ApiProcess<T>>?,
        error: ((Throwable) -> Unit)?,
        complete: (() -> Unit)?
    ) {
        ApiRequest(fragment.lifecycleScope, block, error, complete, apiObserver).launchUI()
    }

}
