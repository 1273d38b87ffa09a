/*
 * Holds per-call picker settings and result callbacks; a caller fills it inside the selectImage
 * lambda, starting from defaults of up to nine images, three columns, images only, multiple choice
 * and compression on. The pictureConfig hook receives the library's selection model after these
 * fields are applied, so anything it sets wins over them.
 */
package com.ixbelix.suishentingfm.ui.tool.image.select.service

import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.config.SelectMimeType
import com.ixbelix.suishentingfm.ui.tool.image.select.domain.ImageSelectBean

/**
 * 打开图片选择器的构建者
 */
class ImageUploadUBuilder {
    /**
     * 是否可多选
     */
    var isMultipleChoice: Boolean = true

    /**
     * 是否可压缩
     */
    var isCompress: Boolean = true

    /**
     * 最大可可选择图片数量
     */
    var selectCount: Int = 9

    /**
     * 图占的列数
     */
    var columnCount: Int = 3

    /**
     * 媒体列表展示的媒体类型 ofAll()、 ofImage()、ofVideo()、ofListAlbum()、ofAudio()
     */
    var selectMimeType: Int = SelectMimeType.ofImage()

    /**
     * 是否需要裁剪
     */
    var cutOut: Boolean = false

    var md5: Boolean = false
    var isUp: Boolean = false

    /**
     * 图片选择器成功回调
     */
    var onUploadSuccessListener: ((List<ImageSelectBean>?) -> Unit)? = null

    /**
     * 图片选择器取消回调
     */
    var onCancelSuccessListener: (() -> Unit)? = null

    /**
     * 图片选择器配置,有可能会覆盖上面配置的参数
     */
    var pictureConfig: ((PictureSelectionModel) -> Unit)? = null


}
