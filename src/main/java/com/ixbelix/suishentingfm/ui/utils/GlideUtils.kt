/*
 * Loads images into an ImageView through Glide. Each public method returns early on a null url and
 * asks withRequestManager for a RequestManager that matches the tag object. When no manager
 * matches, the safe-call chain skips both load and into, so no request starts. Otherwise the
 * method sets placeholder and error drawables and an optional transform on the request builder,
 * then starts the load into the view. The circle and rounded methods use one drawable both while
 * loading and on failure, while intoView takes them separately.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixbelix.suishentingfm.ui.ext.dp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object GlideUtils {

    /**
     * Crops the image to a circle. A non-null placeholder also becomes the error image, so a
     * failed load looks the same as one still in progress.
     */
    fun intoCircle(
        tag: Any,
        url: Any?,
        imageView: ImageView,
        @DrawableRes
        placeholder: Int? = null
    ) {
        // With a null url no request is made and the view keeps whatever it already shows.
        if (url == null) return
        withRequestManager(tag)?.load(url)?.apply {
            if (placeholder != null) {
                placeholder(placeholder)
                error(placeholder)
            }
            apply(RequestOptions.circleCropTransform())
        }?.into(imageView)
    }

    /**
     * roundingRadius is in dp and converted by dp. With a null radius the image loads with no
     * crop or rounding.
     */
    fun intoRoundedCorners(
        tag: Any,
        url: Any?,
        imageView: ImageView,
        @DrawableRes
        placeholder: Int? = null,
        roundingRadius: Int? = null
    ) {
        if (url == null) return
        withRequestManager(tag)?.load(url)?.apply {
            if (placeholder != null) {
                placeholder(placeholder)
                error(placeholder)
            }
            // CenterCrop runs before RoundedCorners, so the corners are cut on the bitmap already
            // cropped to fill the view. The radius goes through dp before Glide gets it, so a
            // radius of 8 is passed as 8.dp.
            if (roundingRadius != null) {
                apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(roundingRadius.dp))
                )
            }
        }?.into(imageView)
    }

    /**
     * Rounds only the corners chosen by cornerType, with a margin of 0. The radius defaults to 0
     * rather than null, so by default CenterCrop still applies with square corners; only an
     * explicit null skips the transform.
     */
    fun intoRoundedCorners(
        tag: Any,
        url: Any?,
        imageView: ImageView,
        @DrawableRes
        placeholder: Int? = null,
        roundingRadius: Int? = 0,
        cornerType: RoundedCornersTransformation.CornerType
    ) {
        if (url == null) return
        withRequestManager(tag)?.load(url)?.apply {
            if (placeholder != null) {
                placeholder(placeholder)
                error(placeholder)
            }
            if (roundingRadius != null) {
                apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCornersTransformation(roundingRadius.dp, 0, cornerType))
                )
            }
        }?.into(imageView)
    }

    fun intoView(
        tag: Any,
        url: Any?,
        imageView: ImageView,
        requestOptions: RequestOptions? = null,
        @DrawableRes
        placeholder: Int? = null,
        @DrawableRes
        error: Int? = null
    ) {
        if (url == null) return
        withRequestManager(tag)?.load(url)?.apply {
            // The caller's options go on first, so a placeholder or error passed here replaces any
            // set inside requestOptions.
            if (requestOptions != null) {
                apply(requestOptions)
            }
            if (placeholder != null) {
                placeholder(placeholder)
            }
            if (error != null) {
                error(error)
            }
        }?.into(imageView)
    }

    /**
     * Branches are tested in order and the first type that matches picks the Glide.with overload.
     * That overload decides which lifecycle the request is tied to. Any other tag type is logged
     * and gives null.
     */
    private fun withRequestManager(tag: Any): RequestManager? {
        return when (tag) {
            is View -> Glide.with(tag)
            is Context -> Glide.with(tag)
            is Activity -> Glide.with(tag)
            is Fragment -> Glide.with(tag)
            is FragmentActivity -> Glide.with(tag)
            is android.app.Fragment -> Glide.with(tag)
            else -> {
                Logger.e("tag不合法")
                null
            }
        }
    }

}
