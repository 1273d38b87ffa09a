package com.ixbelix.suishentingfm.ui.tool.image.select.domain

import com.luck.picture.lib.entity.LocalMedia

/**
 * A selected image. It is a LocalMedia so a list of them can go straight to the picker's preview;
 * fastjson fills it from a LocalMedia through the no-arg constructor and setters.
 */
open class ImageSelectBean : LocalMedia() {
    /**
     * Drawable shown in place of an image, e.g. the adapter's upload tile; 0 for a real image.
     */
    var resId: Int = 0

    /**
     * Remote address, used when there is no local path.
     */
    var url: String? = null

    /**
     * LocalMedia counts two items without paths as equal, which would make the upload tile equal
     * to any image known only by url, so resId and url must match as well.
     */
    override fun equals(other: Any?): Boolean =
        other is ImageSelectBean && resId == other.resId && url == other.url && super.equals(other)

    /**
     * Hashes only resId and url, which equals also compares, so equal beans hash alike; resId 0
     * with no url hashes to 0.
     */
    override fun hashCode(): Int = 31 * resId + (url?.hashCode() ?: 0)
}
