package com.ixbelix.suishentingfm.ui.tool.image.select.engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * Loads the picker's images with Glide. Every call is skipped when the context's activity is
 * already finishing or destroyed, since Glide refuses such a context.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // No override, so Glide sizes the load to the target view.
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    /**
     * Album covers are small, so a reduced bitmap with rounded corners is enough.
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // asBitmap decodes a still bitmap, so an animated image shows its first frame.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(COVER_SIZE, COVER_SIZE)
            .transform(CenterCrop(), RoundedCorners(COVER_RADIUS))
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Crops to fill the square grid cell.
        Glide.with(context)
            .load(url)
            .override(GRID_SIZE, GRID_SIZE)
            .centerCrop()
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Halts loads started with this context until resumeRequests is called.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).resumeRequests()
    }

    companion object {
        /**
         * Sizes and radius are in pixels.
         */
        private const val COVER_SIZE = 180
        private const val COVER_RADIUS = 8
        private const val GRID_SIZE = 200

        /**
         * lazy is synchronized by default, so concurrent first calls still get one instance.
         */
        private val instance by lazy { GlideEngine() }

        /**
         * The engine holds no state, so one instance serves every picker.
         */
        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
