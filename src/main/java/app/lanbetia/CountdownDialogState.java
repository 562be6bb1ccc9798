/*
 * Shows a countdown with a status line, a seconds counter and a progress circle over a duration
 * given to setData. showContent inflates the layout, starts a CountDownTimer that ticks every
 * second, and then tells the optional listener that the countdown started. onFinish zeroes the
 * display, marks the countdown finished and reports it. onPause cancels the timer and reports an
 * interruption only when the countdown has not finished. setData must run before showContent,
 * because the timer takes durationMillis when it is created.
 */
package app.lanbetia;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceDialogProgressBinding;
import com.heytap.research.device.dialog.BaseDeviceDialog;

public class CountdownDialogState extends BaseDeviceDialogState {

    private String title;

    private String statusText;

    /**
     * Total countdown length in milliseconds; onTick also divides by it, in seconds, to turn the
     * remaining time into a percentage.
     */
    private long durationMillis;

    /**
     * Binding from the latest showContent; the timer callbacks and updateStatusText write through
     * it.
     */
    private DeviceDialogProgressBinding binding;

    private CountDownTimer countdown;

    private DeviceDialogListener measureCallback;

    /**
     * Set by onFinish and reset on each showContent, so onPause can tell an interrupted countdown
     * from a completed one.
     */
    private boolean finished = false;

    public CountdownDialogState(Fragment fragment, BaseDeviceDialog dialog, BaseDeviceDialogState.ConfirmListener confirmListener, BaseDeviceDialogState.CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
    }

    @Override
    public void onPause() {
        // Cancelling stops further ticks and keeps onFinish from running later.
        CountDownTimer countDownTimer = this.countdown;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        DeviceDialogListener deviceDialogListener = this.measureCallback;
        if (deviceDialogListener != null && !this.finished) {
            deviceDialogListener.onCountdownInterrupt();
        }
    }

    @Override
    public void showContent(ViewGroup container) {
        dialog.setDialogTitle(this.title);
        container.removeAllViews();
        this.binding = (DeviceDialogProgressBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.device_dialog_progress, container, true);
        if (TextUtils.isEmpty(this.statusText)) {
            this.binding.tvStatus.setVisibility(View.GONE);
        } else {
            this.binding.tvStatus.setText(this.statusText);
        }
        this.binding.tvSubStatus.setVisibility(View.GONE);
        // Reset before the new timer starts, so a finish from an earlier run does not suppress the
        // interruption report for this one.
        this.finished = false;
        // Ticks once per second, showing the remaining seconds and their share of the whole duration
        this.countdown = new CountDownTimer(this.durationMillis, 1000L) {
            @Override
            public void onFinish() {
                finished = true;
                binding.tvCountdown.setText("0");
                binding.progressCircle.setProgress(0.0f);
                // Null checked here, like onCountdownStart and onCountdownInterrupt, so
                // showContent works without a callback set through setData.
                DeviceDialogListener finishListener = measureCallback;
                if (finishListener != null) {
                    finishListener.onCountdownFinish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                double seconds = millisUntilFinished / 1000.0d;
                // Rounding up shows 1 during the last partial second, not 0; only onFinish writes
                // "0".
                binding.tvCountdown.setText(String.valueOf((int) Math.ceil(seconds)));
                // For durationMillis 30000 and millisUntilFinished 14500, seconds is 14.5, which
                // rounds up to 15, and 15 / 30.0 * 100 gives 50. The circle therefore falls from
                // about 100 toward 0 as time runs out.
                int ceil = (int) ((Math.ceil(seconds) / (durationMillis / 1000.0f)) * 100.0d);
                binding.progressCircle.setProgress(ceil);
            }
        }.start();
        // Start is reported after the timer is already running.
        DeviceDialogListener deviceDialogListener = this.measureCallback;
        if (deviceDialogListener != null) {
            deviceDialogListener.onCountdownStart();
        }
    }

    /**
     * Only stores the values; they take effect on the next showContent.
     */
    public void setData(String title, String statusText, long duration, DeviceDialogListener callback) {
        this.title = title;
        this.statusText = statusText;
        this.durationMillis = duration;
        this.measureCallback = callback;
    }

    /**
     * Stops the timer without calling onCountdownInterrupt and without setting finished, so a
     * later onPause still reports an interruption.
     */
    public void cancelCountdown() {
        CountDownTimer countDownTimer = this.countdown;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Unlike showContent, this sets the text without hiding the view for an empty value, and it
     * does nothing before the binding exists.
     */
    public void updateStatusText(String statusText) {
        DeviceDialogProgressBinding deviceDialogProgressBinding = this.binding;
        if (deviceDialogProgressBinding != null) {
            deviceDialogProgressBinding.tvStatus.setText(statusText);
        }
    }
}
