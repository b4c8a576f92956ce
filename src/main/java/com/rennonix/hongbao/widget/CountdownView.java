/*
 * Shows the time left until a target given in epoch seconds, ticking once per second while
 * attached. setCountdownTime stores the target and callback and must come before attachment,
 * because attaching calls startRun, which does nothing while the target is 0. startRun splits the
 * remaining seconds into day, hour, minute and second fields and schedules a Timer task. Each tick
 * posts a message to a main-looper Handler, which decrements the fields and redraws the text. When
 * every field reaches zero, it cancels the timer and calls the callback; detaching also cancels
 * the timer.
 */
package com.rennonix.hongbao.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownView extends TextView {

    private Callback callback;

    public void setCountdownTime(long time, Callback callback) {
        this.callback = callback;
        this.countdown = time;
    }

    public interface Callback {
        public void countdownFinish();
    }

    private long countdown;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Timer mTimer;

    public CountdownView(Context context) {
        super(context);
    }

    private void init() {
    }

    private long mDay = 0, mHour = 0, mMin = 0, mSecond = 0;// 天，小时，分钟，秒

    private final Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the timer task's messages carry what == 1; anything else is ignored.
            if (msg.what != 1) { return; }
            computeTime();
            // With at least one whole day left only the day count is shown; below a day the text
            // is hh:mm:ss.
            if (mDay >= 1) {
                setText(String.format("剩余:%s天", getTv(mDay)));
            } else {
                setText(String.format("%s:%s:%s", getTv(mHour), getTv(mMin), getTv(mSecond)));
            }

            if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if (callback != null) {
                    callback.countdownFinish();
                }
            }
        }
    };

    /**
     * Subtracts one second with borrowing, e.g. 1 h 0 m 0 s becomes 0 h 59 m 59 s; if days would
     * go negative all fields clamp to zero so the finish check fires.
     */
    private void computeTime() {
        mSecond -= 1;
        if (mSecond < 0) {
            mMin -= 1;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour -= 1;
                if (mHour < 0) {
                    mHour = 23;
                    mDay -= 1;
                    if (mDay < 0) {
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

    private String getTv(long t) {
        // Pads to two digits: 7 gives "07", 12 stays "12".
        return t >= 10 ? "" + t : "0" + t;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRun();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startRun() {
        // A target of 0 means none was set.
        if (countdown == 0) { return; }
        // The target is compared with seconds, not milliseconds; e.g. t = 90061 splits into 1 day,
        // 1 hour, 1 minute, 1 second.
        long t = countdown - (System.currentTimeMillis() / 1000);

        mDay = t / (3600 * 24);
        mHour = t % (3600 * 24) / 3600;
        mMin = t % 3600 / 60;
        mSecond = t % 60;

        if (mTimer == null) {
            mTimer = new Timer();
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the tick is handed to the
                // main-looper handler, which is allowed to touch the view.
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        // Zero delay makes the first tick immediate, so the first text shown is already one second
        // below the computed value.
        mTimer.schedule(timerTask, 0, 1000);
    }
}
