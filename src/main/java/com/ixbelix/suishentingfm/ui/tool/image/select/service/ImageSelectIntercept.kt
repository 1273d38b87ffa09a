/*
 * Suspending step that receives the picked images, possibly null, and returns the list that is
 * passed on.
 */
package com.ixbelix.suishentingfm.ui.tool.image.select.service

import com.ixbelix.suishentingfm.ui.tool.image.select.domain.ImageSelectBean

/**
 * 选择图片拦截器
 */
interface ImageSelectIntercept {

    suspend fun intercept(localMedias:List<ImageSelectBean>?):List<ImageSelectBean>?

}
