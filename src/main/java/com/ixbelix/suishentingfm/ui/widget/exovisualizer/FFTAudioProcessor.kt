package com.ixbelix.suishentingfm.ui.widget.exovisualizer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Passes 16-bit PCM through unchanged and, for every full window of [WINDOW_SIZE] frames mixed
 * down to mono, hands the magnitude spectrum to [listener]. Other encodings leave it inactive.
 */
class FFTAudioProcessor : AudioProcessor {

    interface FFTListener {
        /**
         * Called on the audio thread. [fft] holds WINDOW_SIZE / 2 magnitudes, bin i at
         * i * sampleRateHz / WINDOW_SIZE Hz, scaled so a full-scale sine peaks near 1.
         */
        fun onFFTReady(sampleRateHz: Int, channelCount: Int, fft: FloatArray)
    }

    /**
     * Set from the main thread, read on the audio thread. No analysis runs while it is null.
     */
    @Volatile
    var listener: FFTListener? = null

    /**
     * configure only stages a format; it becomes format on the next flush, which is why analyse
     * reads format.
     */
    private var pendingFormat = AudioFormat.NOT_SET
    private var format = AudioFormat.NOT_SET
    private var buffer = AudioProcessor.EMPTY_BUFFER
    private var outputBuffer = AudioProcessor.EMPTY_BUFFER
    private var inputEnded = false

    // Mono samples of the window being filled, and how many it holds so far.
    private val samples = FloatArray(WINDOW_SIZE)
    private var filled = 0
    private val re = FloatArray(WINDOW_SIZE)
    private val im = FloatArray(WINDOW_SIZE)
    /**
     * This uses a denominator of N - 1, so the window is zero at both ends.
     */
    private val hann = FloatArray(WINDOW_SIZE) { 0.5f - 0.5f * cos(2 * PI * it / (WINDOW_SIZE - 1)).toFloat() }
    // Twiddle factors e^(-2 pi i k / N) for k < N / 2.
    private val cosTable = FloatArray(WINDOW_SIZE / 2) { cos(2 * PI * it / WINDOW_SIZE).toFloat() }
    /**
     * The sine is negated so the table holds the imaginary part of e^(-2 pi i k / N).
     */
    private val sinTable = FloatArray(WINDOW_SIZE / 2) { -sin(2 * PI * it / WINDOW_SIZE).toFloat() }

    override fun configure(inputAudioFormat: AudioFormat): AudioFormat {
        // NOT_SET tells the sink this processor stays out of the chain for that format.
        pendingFormat = if (inputAudioFormat.encoding == C.ENCODING_PCM_16BIT) inputAudioFormat else AudioFormat.NOT_SET
        // The input format is returned as the output format because the audio passes through
        // unchanged.
        return pendingFormat
    }

    override fun isActive() = pendingFormat != AudioFormat.NOT_SET

    override fun queueInput(inputBuffer: ByteBuffer) {
        val size = inputBuffer.remaining()
        if (size == 0) return
        // The duplicate has its own position and byte order, so analysis does not consume the
        // bytes copied below. 16-bit PCM here is little-endian.
        if (listener != null) analyse(inputBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN))
        if (buffer.capacity() < size) {
            // The buffer only grows; smaller inputs reuse it after clear.
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder())
        } else {
            buffer.clear()
        }
        buffer.put(inputBuffer)
        buffer.flip()
        // Only one chunk is held, and it replaces any earlier output; getOutput hands it over and
        // empties the slot.
        outputBuffer = buffer
    }

    override fun queueEndOfStream() {
        inputEnded = true
    }

    override fun getOutput(): ByteBuffer {
        val out = outputBuffer
        outputBuffer = AudioProcessor.EMPTY_BUFFER
        return out
    }

    /**
     * Ending needs both the end-of-stream signal and the last chunk taken through getOutput.
     */
    override fun isEnded() = inputEnded && outputBuffer === AudioProcessor.EMPTY_BUFFER

    override fun flush() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER
        inputEnded = false
        format = pendingFormat
        // A partly filled window is dropped, so samples from before a flush are never mixed with
        // later ones.
        filled = 0
    }

    override fun reset() {
        flush()
        buffer = AudioProcessor.EMPTY_BUFFER
        pendingFormat = AudioFormat.NOT_SET
        format = AudioFormat.NOT_SET
    }

    /**
     * Reads whole frames from [pcm] (a little-endian view, so the caller's position is untouched)
     * into the window, running the FFT each time it fills.
     */
    private fun analyse(pcm: ByteBuffer) {
        val channels = format.channelCount
        if (channels <= 0) return
        // Only whole frames are read; stereo needs 4 bytes per frame, and trailing bytes of a
        // partial frame are skipped. The window itself carries over between calls.
        while (pcm.remaining() >= channels * 2) {
            var sum = 0f
            repeat(channels) { sum += pcm.short }
            // Channels are averaged and scaled to -1..1; 16384 on both channels gives 0.5.
            samples[filled++] = sum / channels / 32768f
            if (filled == WINDOW_SIZE) {
                filled = 0
                // listener is read again here and may have become null since the check in
                // queueInput.
                listener?.onFFTReady(format.sampleRate, channels, spectrum())
            }
        }
    }

    private fun spectrum(): FloatArray {
        for (i in 0 until WINDOW_SIZE) {
            re[i] = samples[i] * hann[i]
            im[i] = 0f
        }
        // re and im are reused fields, so this is not reentrant.
        fft(re, im)
        // The Hann window halves the amplitude, hence 4 / N instead of 2 / N.
        val scale = 4f / WINDOW_SIZE
        // A full-scale sine peaks at N/2 without a window and N/4 with Hann, so 4 / N brings it
        // near 1. Only the lower half is kept because for real input the upper half mirrors it. A
        // new array is built per window.
        return FloatArray(WINDOW_SIZE / 2) { sqrt(re[it] * re[it] + im[it] * im[it]) * scale }
    }

    /**
     * In-place iterative radix-2 FFT over WINDOW_SIZE points (a power of two).
     */
    private fun fft(re: FloatArray, im: FloatArray) {
        val n = re.size
        // Bit-reversal permutation.
        var j = 0
        // j is i bit-reversed. Each pass adds one to j from its top bit down, clearing set bits
        // until it reaches a zero bit.
        for (i in 1 until n) {
            var bit = n shr 1
            while (j and bit != 0) {
                j = j xor bit
                bit = bit shr 1
            }
            j = j xor bit
            // The i < j test swaps each pair once; a second swap would undo the first.
            if (i < j) {
                var t = re[i]; re[i] = re[j]; re[j] = t
                t = im[i]; im[i] = im[j]; im[j] = t
            }
        }
        // Butterflies, doubling the transform length each pass.
        var len = 2
        while (len <= n) {
            val half = len / 2
            // step picks every (n / len)-th twiddle factor. The first pass, len = 2, uses only k =
            // 0, where w = 1.
            val step = n / len
            var start = 0
            while (start < n) {
                for (k in 0 until half) {
                    val wRe = cosTable[k * step]
                    val wIm = sinTable[k * step]
                    val a = start + k
                    val b = a + half
                    val tRe = re[b] * wRe - im[b] * wIm
                    val tIm = re[b] * wIm + im[b] * wRe
                    // b is updated from a before a changes; both outputs need the old value of a.
                    re[b] = re[a] - tRe
                    im[b] = im[a] - tIm
                    re[a] += tRe
                    im[a] += tIm
                }
                start += len
            }
            len = len shl 1
        }
    }

    companion object {
        /**
         * This must be a power of two for fft. At 44.1 kHz one window is about 93 ms, giving 2048
         * bins of about 10.8 Hz.
         */
        const val WINDOW_SIZE = 4096
    }
}
