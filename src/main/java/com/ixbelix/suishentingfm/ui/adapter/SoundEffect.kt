/*
 * Holds one sound-effect tile's state: an optional raw audio id, unchecked and checked image ids,
 * a check flag, and the animators and player attached to it later.
 */
package com.ixbelix.suishentingfm.ui.adapter

import android.animation.Animator
import android.media.MediaPlayer

class SoundEffect(
    //音频链接
    val rawId: Int?, val resUnId: Int, val resId: Int, var check: Boolean = false,
    //选中的动画
    var checkAnimator: Animator? = null,
    //显示渐变动画
    var showAlphaAnimator: Boolean = true,
    //取消选中的动画
    var unCheckAnimator: Animator? = null,
    var mediaPlayer: MediaPlayer? = null
)
