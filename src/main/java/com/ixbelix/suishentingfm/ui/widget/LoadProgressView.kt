package com.ixbelix.suishentingfm.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The download progress over a sound tile: a dim veil with a ring that fills as the file loads.
 */
class LoadProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Loaded share, 0..1.
     */
    var progress = 0.0
        private set

    private val veil = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x88000000.toInt() }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val oval = RectF()

    fun setProgress(progress: Double) {
        // Clamping keeps the arc between no sweep and one full turn.
        this.progress = progress.coerceIn(0.0, 1.0)
        invalidate()
    }

    /**
     * Resets the view to [state]: 1 = nothing loading yet.
     */
    fun loadCompleted(state: Int) {
        // Any state other than 1 shows the ring full.
        if (state == 1) setProgress(0.0) else setProgress(1.0)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), veil)
        // The inset is twice the stroke width, so the ring stays inside the view. At density 2 the
        // stroke is 8 px and the inset 16 px.
        val inset = ring.strokeWidth * 2
        oval.set(inset, inset, width - inset, height - inset)
        // The arc starts at 12 o'clock and sweeps clockwise; progress 0.25 gives a 90° arc.
        canvas.drawArc(oval, -90f, (360 * progress).toFloat(), false, ring)
    }
}
