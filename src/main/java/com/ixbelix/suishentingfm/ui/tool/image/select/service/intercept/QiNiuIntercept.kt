/*
 * An ImageSelectIntercept that returns the media list it is given exactly as it came in, null
 * included, without changing any item.
 */
package com.ixbelix.suishentingfm.ui.tool.image.select.service.intercept

import com.ixbelix.suishentingfm.ui.tool.image.select.domain.ImageSelectBean
import com.ixbelix.suishentingfm.ui.tool.image.select.service.ImageSelectIntercept

class QiNiuIntercept : ImageSelectIntercept {
    override suspend fun intercept(localMedias: List<ImageSelectBean>?) :List<ImageSelectBean>? {
        return localMedias
    }
}
