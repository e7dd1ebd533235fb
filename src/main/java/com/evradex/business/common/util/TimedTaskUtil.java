package com.evradex.business.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating timer on the main thread, used for the SMS-code countdown. Times are in seconds:
 * runTask first runs after the delay, then once every period until stopTask.
 */
public class TimedTaskUtil {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTaskListener listener;
    private int delayTime;
    private int periodTime = 1;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (listener != null) {
                listener.runTask();
            }
            // runTask may have stopped the timer.
            if (running) {
                handler.postDelayed(this, periodTime * 1000L);
            }
        }
    };

    public TimedTaskUtil setOnTaskListener(OnTaskListener listener) {
        this.listener = listener;
        return this;
    }

    public TimedTaskUtil setDelayTime(int delayTime) {
        this.delayTime = Math.max(0, delayTime);
        return this;
    }

    /**
     * Seconds between ticks; at least 1.
     */
    public TimedTaskUtil setPeriodTime(int periodTime) {
        this.periodTime = Math.max(1, periodTime);
        return this;
    }

    /**
     * Starts the ticks; a running timer is restarted.
     */
    public TimedTaskUtil startTask() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, delayTime * 1000L);
        return this;
    }

    /**
     * Stops the ticks; safe to call from runTask and more than once.
     */
    public void stopTask() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface OnTaskListener {
        /**
         * One tick, on the main thread.
         */
        void runTask();
    }
}
