/*
 * A text button for a verification-code countdown: it shows "获取验证码", and after start it counts
 * down once per second as the remaining seconds plus "秒后重发", then shows the start text again. A
 * java.util.Timer thread lowers mTime and sends a message, and mHandler, created on the
 * constructing thread, updates the text there. The framework click listener is the view itself,
 * and onClick forwards to the caller's listener only when the button is enabled and no countdown
 * is running. enable switches between the normal and hint colours.
 */
package com.ixbelix.suishentingfm.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixbelix.suishentingfm.ui.R;
import com.ixbelix.suishentingfm.ui.listener.OnValidationResultListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *     desc   : 倒计时按钮
 * </pre>
 */
public class TimeButton extends AppCompatTextView implements View.OnClickListener, OnValidationResultListener {
    /**
     * Countdown length in milliseconds; each start copies it into mTime, so SetTimeLenght only
     * affects later starts.
     */
    private long mLenght = 60 * 1000;// 默认60s
    private static String textafter = "秒后重发";
    private static String textbefore = "获取验证码";
    /**
     * Caller's listener; the listener registered with the framework is this object.
     */
    protected OnClickListener mOnClickListener;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Remaining milliseconds, written on the Timer thread and read by mHandler.
     */
    private long mTime;
    /**
     * True from start until a tick brings mTime to 0 or below; blocks forwarded clicks.
     */
    private boolean isStart = false;
    private boolean defaultEnable = true;
    private int normalColor;
    private int hintColor;
    private static final String TAG = "TimeButton";

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTimeButton(attrs);
    }


    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Countdown over: the colour follows the enabled state and the start text is shown
            // again.
            if (mTime <= 0) {
                isStart = false;
                setTextColor(defaultEnable ? normalColor : hintColor);
                setText(textbefore);
            } else {
                setText(GetShowText());
            }
        }
    };

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Only the view itself is registered with the framework; any other listener is stored and
        // called from onClick.
        if (listener != this)
            this.mOnClickListener = listener;
        else
            super.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null && !isStart && defaultEnable)
            mOnClickListener.onClick(v);
    }

    private void InitTimer() {
        mTime = mLenght;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once, so 60000 ms shows 59 first; after 60 ticks mTime is
                // 0, the start text returns and the timer is cancelled.
                mTime -= 1000;
                mHandler.sendEmptyMessage(0);
                if (mTime <= 0) {
                    ClearTimer();
                }
            }
        };

    }

    private void initTimeButton(AttributeSet attrs) {
        setText(textbefore);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TimeButton);
        // Colours come from XML attributes, defaulting to main_color and text_hint_color.
        normalColor = typedArray.getColor(R.styleable.TimeButton_time_button_normal, ContextCompat.getColor(getContext(), R.color.main_color));
        hintColor = typedArray.getColor(R.styleable.TimeButton_time_button_enable_false, ContextCompat.getColor(getContext(), R.color.text_hint_color));
        defaultEnable = typedArray.getBoolean(R.styleable.TimeButton_defaultEnable, true);
        setTextColor(defaultEnable ? normalColor : hintColor);
        typedArray.recycle();
        setTextSize(12);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    /**
     * Cancels the task and the timer; calling it again when both are null does nothing.
     */
    private void ClearTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    public boolean enable(boolean enable) {

        // The text colour changes only when the enabled state actually flips.
        if (enable && !defaultEnable) {
            setTextColor(normalColor);
        }
        if (!enable && defaultEnable) {
            setTextColor(hintColor);
        }
        defaultEnable = enable;
        return defaultEnable;
    }

    public boolean enable() {
        return defaultEnable;
    }

    /**
     * Greys the text and ticks every 1000 ms, starting immediately; a countdown still running is
     * stopped first.
     */
    public void start() {
        ClearTimer();
        setTextColor(hintColor);
        InitTimer();
        // Set before scheduling, so clicks are blocked from the first tick.
        isStart = true;
        mTimer.schedule(mTimerTask, 0, 1000);
    }


    /**
     * 设置倒计时时长（毫秒）
     */
    public void SetTimeLenght(long lenght) {
        mLenght = lenght;
    }

    private String GetShowText() {
        // Whole seconds only: 59000 ms gives "59秒后重发".
        if (mTime <= 0)
            return textbefore;
        else
            return mTime / 1000 + textafter;
    }

}
