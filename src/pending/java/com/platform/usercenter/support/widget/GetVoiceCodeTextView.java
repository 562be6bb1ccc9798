/*
 * A text view that doubles as a countdown button for requesting a voice verification code.
 * startTimer creates a timer that ticks once a second and starts it. On each tick the view shows
 * the remaining seconds, stops taking clicks, turns grey, sets the counting flag and reports to
 * the listener. On finish it restores the request text, clickability and the theme's primary
 * colour, clears the flag and notifies the listener.
 */
package com.platform.usercenter.support.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.oplus.ocs.talvetor.core.ThemeAttrResolver;
import com.platform.usercenter.ui.R;

public class GetVoiceCodeTextView extends AppCompatTextView {
    /**
     * Most recent timer started; each startTimer call replaces the reference, and destory cancels
     * only the one held here.
     */
    private CustomCountDownTime mTimer;
    private CountDownStatusListener mCountDownStatusListener;
    /**
     * Becomes true on the first tick and false in onFinish, so isCounting is false before the
     * first tick arrives.
     */
    private boolean mIsCounting;

    public GetVoiceCodeTextView(Context context) {
        this(context, null);
    }

    public GetVoiceCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetVoiceCodeTextView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * CountDownTimer.cancel does not run onFinish, so after this the text, clickability and
     * mIsCounting keep whatever the last tick set.
     */
    public void destory() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public boolean isCounting() {
        return mIsCounting;
    }

    public void setCountDownStatusListener(CountDownStatusListener countDownStatusListener) {
        this.mCountDownStatusListener = countDownStatusListener;
    }

    public interface CountDownStatusListener {
        void onCounting(long millisUntilFinished);

        void onCountDownFinish();
    }

    /**
     * time is in seconds: for example 60 becomes a 60000 ms countdown with a tick every 1000 ms.
     */
    public void startTimer(int time) {
        mTimer = new CustomCountDownTime(time * 1000, 1000);
        mTimer.start();
    }


    private class CustomCountDownTime extends CountDownTimer {

        public CustomCountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Resets the view to its idle state: the request label, clickable again, and the
            // colour resolved from the theme's NXcolorPrimaryColor attribute.
            setText(R.string.uc_voice_code_get_the_voice_verification_code);
            setClickable(true);
            setTextColor(ContextCompat.getColor(getContext(), ThemeAttrResolver.resolveColor(getContext(), R.attr.NXcolorPrimaryColor)));
            mIsCounting = false;
            if (mCountDownStatusListener != null) {
                mCountDownStatusListener.onCountDownFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 59400 ms remaining shows as 59, and the number
            // is passed as a string into the format resource.
            setText(getResources().getString(R.string.activity_register_button_timer, millisUntilFinished / 1000 + ""));
            setClickable(false);
            setTextColor(getResources().getColor(R.color.usercenter_ui_color_30_000000));
            mIsCounting = true;
            if (mCountDownStatusListener != null) {
                mCountDownStatusListener.onCounting(millisUntilFinished);
            }
        }
    }
}
