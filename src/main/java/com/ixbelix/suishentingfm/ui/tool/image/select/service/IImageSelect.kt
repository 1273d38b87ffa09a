/*
 * Contract for picking images through a configurable builder and for previewing an already chosen
 * list from a starting index.
 */
package com.ixbelix.suishentingfm.ui.tool.image.select.service

import com.ixbelix.suishentingfm.ui.tool.image.select.domain.ImageSelectBean

interface IImageSelect {
    /**
     * 选择图片
     */
    fun selectImage(
        config: (ImageUploadUBuilder.()->Unit)? = null
    )

    /**
     * 预览图片
     */
    fun preview(position:Int,list: List<ImageSelectBean>)

}
