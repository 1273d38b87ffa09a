package com.ixbelix.suishentingfm.ui.widget.exovisualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.log10
import kotlin.math.min

/**
 * Draws the latest spectrum from [processor] as a row of bars, low frequencies on the left.
 */
class ExoVisualizer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), FFTAudioProcessor.FFTListener {

    /**
     * Assigning a processor does not attach this view; updateProcessorListenerState(true) does.
     */
    var processor: FFTAudioProcessor? = null

    // Bar heights, 0..1, written and read on the main thread only.
    private val levels = FloatArray(BAR_COUNT)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        // FrameLayout skips onDraw by default, so without this call no bars appear.
        setWillNotDraw(false)
    }

    /**
     * Starts ([enable] = true) or stops feeding this view from [processor].
     */
    fun updateProcessorListenerState(enable: Boolean) {
        val p = processor ?: return
        if (enable) {
            p.listener = this
        } else if (p.listener === this) {
            p.listener = null
        }
    }

    override fun onFFTReady(sampleRateHz: Int, channelCount: Int, fft: FloatArray) {
        // Arrives on the audio thread; the bars are worked out here and drawn on the main thread.
        val binHz = sampleRateHz / 2f / fft.size
        // In that case usedBins = min(2048, 742) = 742 and perBar = 23. The bars then cover bins
        // 0..735, and the bins above 8 kHz are ignored.
        val usedBins = min(fft.size, (MAX_FREQUENCY_HZ / binHz).toInt()).coerceAtLeast(BAR_COUNT)
        val perBar = usedBins / BAR_COUNT
        // Each bar takes the loudest bin in its range. The 1e-9 floor keeps log10 finite during
        // silence. A peak of 0.1 is -20 dB, which is drawn at 2/3 height.
        val next = FloatArray(BAR_COUNT) { bar ->
            var peak = 0f
            for (i in bar * perBar until (bar + 1) * perBar) {
                if (fft[i] > peak) peak = fft[i]
            }
            // Maps MIN_DB..0 dB onto 0..1.
            val db = 20 * log10(peak.coerceAtLeast(1e-9f))
            ((db - MIN_DB) / -MIN_DB).coerceIn(0f, 1f)
        }
        // A fresh array is copied on the main thread, so onDraw never sees bars from two different
        // spectra.
        post {
            next.copyInto(levels)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = width.toFloat() / BAR_COUNT
        // 20% of each slot is gap, split evenly on both sides of the bar.
        val gap = slot * 0.2f
        for (i in 0 until BAR_COUNT) {
            val left = i * slot + gap / 2
            val top = height * (1 - levels[i])
            canvas.drawRect(left, top, left + slot - gap, height.toFloat(), barPaint)
        }
    }

    companion object {
        private const val BAR_COUNT = 32
        private const val MAX_FREQUENCY_HZ = 8000f
        private const val MIN_DB = -60f
    }
}
