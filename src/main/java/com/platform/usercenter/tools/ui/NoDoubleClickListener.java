/*
 * Debounces clicks before passing them to onNoDoubleClick: a repeat on the same view within 1000
 * ms of wall-clock time is ignored, and any click under 600 ms of uptime after the last forwarded
 * one is dropped.
 */
package com.platform.usercenter.tools.ui;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

/**
 * 防止重复点击
 * 设置点击事件
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    /**
     * 最小点击间隔时间
     */
    private static final int MIN_CLICK_DELAY_TIME = 600;
    private long lastClickTime = 0;

    private long mLastClickTime = 0;

    private View mLastClickView = null;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();

        long timeD = currentTime - mLastClickTime;

        if (mLastClickTime != 0 && timeD < 1000 && mLastClickView == view) {
            Log.d("ClickDebounce", "");
            return;
        }

        // Updated even when the uptime check below drops the click, so a tap on view B 300 ms
        // after one on A is dropped yet becomes the new reference.
        mLastClickTime = currentTime;

        mLastClickView = view;

        long currentTimeMillis = SystemClock.uptimeMillis();
        if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis;
            onNoDoubleClick(view);
        }
    }

    /**
     * 防重复点击事件
     */
    public abstract void onNoDoubleClick(View v);

}
