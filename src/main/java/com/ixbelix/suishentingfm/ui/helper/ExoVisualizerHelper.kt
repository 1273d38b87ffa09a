/*
 * Supplies ExoPlayer renderers whose audio passes through one shared FFTAudioProcessor, so a
 * visualizer can read what is being played. renderersFactory returns a DefaultRenderersFactory
 * that first adds a MediaCodec audio renderer on its own sink carrying that processor, then the
 * default audio renderers. createPlayer passes the host's context and lifecycle to ExoPlayerWrap.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Context
import android.os.Handler

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.ixbelix.suishentingfm.ui.widget.exovisualizer.FFTAudioProcessor

object ExoVisualizerHelper {

    /**
     * A single instance for the process. Each sink built by renderersFactory gets this same
     * processor, so players that exist at the same time all feed into it.
     */
    val fftAudioProcessor = FFTAudioProcessor()

    fun renderersFactory(context: Context): RenderersFactory {
        return object : DefaultRenderersFactory(context) {
            override fun buildAudioRenderers(
                context: Context,
                extensionRendererMode: Int,
                mediaCodecSelector: MediaCodecSelector,
                enableDecoderFallback: Boolean,
                audioSink: AudioSink,
                eventHandler: Handler,
                eventListener: AudioRendererEventListener,
                out: ArrayList<Renderer>
            ) {
                // This renderer goes first in out and ignores the audioSink parameter. It gets a
                // fresh DefaultAudioSink whose only custom processor is fftAudioProcessor.
                out.add(
                    MediaCodecAudioRenderer(
                        context,
                        mediaCodecSelector,
                        enableDecoderFallback,
                        eventHandler,
                        eventListener,
                        DefaultAudioSink.Builder()
                            .setAudioCapabilities(AudioCapabilities.getCapabilities(context))
                            .setAudioProcessors(arrayOf(fftAudioProcessor))
                            .build()
                    )
                )
                // The default audio renderers, built on the passed audioSink, are still appended
                // after the FFT renderer.
                super.buildAudioRenderers(
                    context,
                    extensionRendererMode,
                    mediaCodecSelector,
                    enableDecoderFallback,
                    audioSink,
                    eventHandler,
                    eventListener,
                    out
                )
            }
        }
    }

    /**
     * 创建播放器，注意：需要播放的那个Activity需要继承 [ILifecycleOwnerActivity]
     */
    fun createPlayer(loa: ILifecycleOwnerActivity, url: String): ExoPlayerWrap {
        // mLoaContext must be non-null when this is called, or the !! throws NullPointerException
        // before any player is built.
        return ExoPlayerWrap(loa.mLoaContext!!, loa, url)
    }
}
