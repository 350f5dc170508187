/*
 * Passes the platform CountDownTimer's tick and finish callbacks on to a TimerListener set after
 * construction. Both callbacks do nothing while no listener is set.
 */
package com.welriren.weiyu.view;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {
    private TimerListener listener;

    /**
     * @param millisInFuture    总的定时时长
     * @param countDownInterval 时间间隔
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Can be set or replaced while the timer runs; null silences both callbacks.
     */
    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }

    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface TimerListener {// 接口
        void onFinish();

        /**
         * Receives the milliseconds left until the countdown ends.
         */
        void onTick(long millisUntilFinished);
    }
}
