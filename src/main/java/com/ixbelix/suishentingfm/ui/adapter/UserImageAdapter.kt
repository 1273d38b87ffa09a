/*
 * Manages an editable grid of up to maxLength images. While there is room, the grid ends with one
 * upload placeholder, upImageBean, which is recognised by its resId matching defaultUpImage.
 * newDatas, addImage and remove keep the placeholder last and leave it out once the list is full.
 * Tapping the placeholder opens imageSelect with the remaining count, and results return through
 * onUploadSuccess into addImage. Tapping an image previews the gallery, and the delete label
 * removes that image. When imageSelect is null, these clicks do nothing here.
 */
package com.ixbelix.suishentingfm.ui.adapter

import android.annotation.SuppressLint
import android.view.View

import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.databinding.ItemProductImageBinding
import com.ixbelix.suishentingfm.ui.tool.image.select.domain.ImageSelectBean
import com.ixbelix.suishentingfm.ui.tool.image.select.service.IImageSelect
import com.ixbelix.suishentingfm.ui.tool.image.select.service.ImageUploadUBuilder
import com.ixbelix.suishentingfm.ui.utils.GlideUtils

/**
 * @param value 当图片点击的值
 * @param imageSelect 其为null时不处理选择图片功能
 */
class UserImageAdapter(
    // 图片响应点击值
    var value: Int = -1,
    // 上传默认图片
    private val defaultUpImage: Int = R.mipmap.icon_edit_user_default_up_image,
    // 图片选择器
    private val imageSelect: IImageSelect? = null,
    // 图片选择器设置
    private val builder: ((ImageUploadUBuilder) -> Unit)? = null,
    // 改变图片后回调
    private val changeCallback: (() -> Unit)? = null,
) : BaseRecyclerAdapter<ItemProductImageBinding, ImageSelectBean>() {
    // 最大长度
    var maxLength = 6

    // 默认上传图片的 Item
    private val upImageBean = ImageSelectBean().apply { resId = defaultUpImage }

    init {
        // Runs after maxLength and upImageBean above are initialised, so the placeholder can be
        // appended to the starting list.
        newDatas(datas)
    }

    /**
     * 填充 图片上传 按钮
     */
    override fun newDatas(datas: MutableList<ImageSelectBean>): MutableList<ImageSelectBean> {
        // The contains check keeps one placeholder at most. For example, 5 images give 6 items,
        // while 6 images get no placeholder.
        if (datas.size < maxLength && !datas.contains(upImageBean)) {
            datas.add(upImageBean)
        }
        return datas
    }

    /**
     * 添加图片后调用
     */
    fun addImage(albumFiles: List<ImageSelectBean>) {
        if (albumFiles.isEmpty()) {
            return // 数据为空
        }
        // 删除原有的插入图标
        notifyItemRemoved(removeUpImageBean(datas))
        // Example: 2 images plus the button, then 3 are added. The button at index 2 is removed,
        // leaving 2 items, so startIndex is 2. The 3 images and the re-added button are inserted
        // from index 2.
        val startIndex = datas.size
        // 统一添加图片到列表
        datas += albumFiles
        if (datas.size < maxLength) {// 插入后图片数量小于最大值，添加图片插入图标
            datas += upImageBean
        }
        notifyItemRangeInserted(
            startIndex,
            datas.size - startIndex,
        )
    }

    /**
     * Counts only real images, excluding the placeholder. selectImage uses it to work out how many
     * more may be picked.
     */
    val originalSize: Int
        /**
         * 原始相册图片长度
         */
        get() = getGalleryAlbums().size

    fun getGalleryAlbums(): ArrayList<ImageSelectBean> {
        // Works on a copy, so the adapter's own list keeps its placeholder.
        val gallery = ArrayList(datas)
        removeUpImageBean(gallery)
        return gallery
    }

    /**
     * 删除上传按钮，并返回索引
     */
    private fun removeUpImageBean(datas: MutableList<ImageSelectBean>): Int {
        // Returning right after removeAt ends the loop, so iteration never continues over the
        // changed list.
        datas.forEachIndexed { index, imageSelectBean ->
            if (imageSelectBean.resId == defaultUpImage) {
                datas.removeAt(index)
                return index
            }
        }
        return 0
    }

    val files: ArrayList<ImageSelectBean>
        /**
         * 返回图片选择列表
         */
        get() {
            val files = ArrayList(datas)
            removeUpImageBean(files)
            return files
        }

    /**
     * 删除后需要加回图标更新选择状态
     */
    override fun remove(position: Int) {
        // Deleting from a full list brings the placeholder back. For example, 6 images minus one
        // gives 5 images plus the placeholder at index 5.
        super.remove(position)
        if (datas.size < maxLength && !datas.contains(upImageBean)) {
            datas += upImageBean
            notifyItemInserted(datas.size - 1)
        }
    }

    override fun onBindViewHolder(
        vb: ItemProductImageBinding,
        bean: ImageSelectBean,
        position: Int
    ) {
        // A positive resId marks a resource item such as the placeholder. Other items load from
        // path, or from url when path is null, with rounded corners.
        if (bean.resId > 0) {
            GlideUtils.intoView(vb.ivImage.context, bean.resId, vb.ivImage)
        } else {
            GlideUtils.intoRoundedCorners(
                vb.ivImage.context, bean.path ?: bean.url, vb.ivImage, roundingRadius = 10,
            )
        }
        // The placeholder gets no delete label, so only real images can be removed.
        vb.tvDelete.visibility = if (bean.resId > 0) View.GONE else View.VISIBLE
        setViewClick(position, vb.ivImage, vb.tvDelete)
        setViewClickValue(value, vb.ivImage, vb.tvDelete)
    }

    // 重写协议，无需接下去点击协议
    override fun subOnClickAdapter(view: View, position: Int) {
        imageSelect?.let { selectImage(view, position, it) }
    }

    /**
     * 选择器
     */
    @SuppressLint("ResourceType")
    fun selectImage(
        view: View,
        position: Int,
        imageSelect: IImageSelect?
    ) {
        val item = getItem(position)
        when (view.id) {
            R.id.ivImage -> {
                // The placeholder opens the selector, and a real image opens a preview. The
                // position fits the gallery copy because the placeholder is always last.
                if (item.resId > 0) {
                    imageSelect?.selectImage {
                        // Example: with 2 images and maxLength 6, up to 4 more may be selected.
                        selectCount = maxLength - originalSize
                        onUploadSuccessListener = ::onUploadSuccess
                        builder?.invoke(this)
                    }
                } else {
                    imageSelect?.preview(
                        position,
                        getGalleryAlbums()
                    )
                }
            }

            R.id.tvDelete -> remove(position)
        }
    }

    /**
     * A null result is ignored, and changeCallback runs only after the images have been added.
     */
    private fun onUploadSuccess(imageUploads: List<ImageSelectBean>?) {
        imageUploads?.let {
            addImage(it)
            changeCallback?.invoke()
        }
    }
}
