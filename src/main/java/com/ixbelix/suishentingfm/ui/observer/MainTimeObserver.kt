package com.ixbelix.suishentingfm.ui.observer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.common.ACTION_END_ALARM
import com.ixbelix.suishentingfm.databinding.ActivityMainBinding
import com.ixbelix.suishentingfm.ui.helper.localSendBroadcast

import java.util.Calendar

/**
 * The main screen's clock. In "SYSTEM" mode it shows the time of day; in "ALARM" mode it counts
 * down the chosen minutes, shrinking the progress bar, and at zero sends ACTION_END_ALARM and
 * returns to the clock. It ticks only while the activity is started.
 */
class MainTimeObserver(private val activity: FragmentActivity, private val vb: ActivityMainBinding) :
    DefaultLifecycleObserver {

    /**
     * Main looper, so every tick runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var model = SYSTEM
    private var alarmEnd = 0L
    private var alarmTotal = 0L

    private val tick = object : Runnable {
        override fun run() {
            show()
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Switches to [model] ("SYSTEM" or "ALARM"); an alarm counts down [minutes] from now.
     */
    fun changeModel(model: String, minutes: Int) {
        this.model = model
        if (model == ALARM) {
            // Long arithmetic: 25 minutes gives 1,500,000 ms; elapsedRealtime ignores wall-clock
            // changes and keeps counting in sleep.
            alarmTotal = minutes * 60_000L
            alarmEnd = SystemClock.elapsedRealtime() + alarmTotal
        }
        show()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Cleared first so a repeated onStart never starts a second tick chain.
        handler.removeCallbacks(tick)
        tick.run()
    }

    override fun onStop(owner: LifecycleOwner) {
        handler.removeCallbacks(tick)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(tick)
        owner.lifecycle.removeObserver(this)
    }

    private fun show() {
        if (model == ALARM) {
            val left = alarmEnd - SystemClock.elapsedRealtime()
            if (left <= 0) {
                // Switched before the recursive show(), so that call draws the clock and does not
                // recurse again.
                model = SYSTEM
                localSendBroadcast(activity, ACTION_END_ALARM)
                show()
                return
            }
            // Rounded up, so a started minute still shows: 90 s left shows 01:30, 2 h shows 02:00.
            val seconds = (left + 999) / 1000
            // An hour or more shows hours and minutes, else minutes and seconds: 3,900 s shows
            // 01:05.
            if (seconds >= 3600) digits(seconds / 3600, seconds / 60 % 60) else digits(seconds / 60, seconds % 60)
            vb.ivTimeProgressBar.visibility = View.VISIBLE
            vb.ivTimeProgressBar.pivotX = 0f
            // Reached only with left above 0, which needs alarmTotal above 0; 15 of 30 minutes
            // left gives 0.5, shrinking from the left edge.
            vb.ivTimeProgressBar.scaleX = left.toFloat() / alarmTotal
        } else {
            val now = Calendar.getInstance()
            digits(now.get(Calendar.HOUR_OF_DAY).toLong(), now.get(Calendar.MINUTE).toLong())
            vb.ivTimeProgressBar.visibility = View.INVISIBLE
        }
    }

    private fun digits(first: Long, second: Long) {
        digit(vb.ivTimeHour1, first / 10)
        digit(vb.ivTimeHour2, first % 10)
        digit(vb.ivTimeMinute1, second / 10)
        digit(vb.ivTimeMinute2, second % 10)
    }

    private fun digit(view: ImageView, value: Long) {
        view.setImageResource(DIGITS[value.toInt()])
        view.contentDescription = value.toString()
    }

    companion object {
        const val SYSTEM = "SYSTEM"
        const val ALARM = "ALARM"

        private val DIGITS = intArrayOf(
            R.mipmap.time_num_0, R.mipmap.time_num_1, R.mipmap.time_num_2, R.mipmap.time_num_3,
            R.mipmap.time_num_4, R.mipmap.time_num_5, R.mipmap.time_num_6, R.mipmap.time_num_7,
            R.mipmap.time_num_8, R.mipmap.time_num_9
        )
    }
}
