/*
 * Wraps one ExoPlayer tied to a host's lifecycle. The constructor registers as an observer, builds
 * the player with ExoVisualizerHelper's renderers, loads the URL and prepares it. start and pause
 * only toggle playWhenReady. When the lifecycle is destroyed, or unObserver is called directly,
 * the player is stopped, released and the observer removed.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class ExoPlayerWrap(context: Context, private val loa: ILifecycleOwnerActivity, url: String) :
    DefaultLifecycleObserver {

    /**
     * 播放器
     */
    var player: ExoPlayer? = null

    init {
        // If mLoaLifecycle is null nothing is registered, so only an explicit unObserver call
        // releases the player.
        loa.mLoaLifecycle?.addObserver(this)
        player = ExoPlayer.Builder(context, ExoVisualizerHelper.renderersFactory(context)).build()
        player?.setMediaItem(MediaItem.fromUri(url))
        player?.prepare()
    }

    /**
     * 开始
     */
    fun start() {
        this.player?.playWhenReady = true
    }

    /**
     * 暂停
     */
    fun pause() {
        this.player?.playWhenReady = false
    }

    /**
     * 添加监听
     */
    fun addListener(listener: Player.Listener) {
        this.player?.addListener(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        unObserver()
    }

    fun unObserver() {
        this.player?.stop()
        // player keeps pointing at the released instance, so later start or pause calls reach a
        // released player.
        this.player?.release()
        loa.mLoaLifecycle?.removeObserver(this)
    }
}
