/*
 * Shows the summary at the end of a measurement: the completed and total counts, a progress bar
 * measured against a fixed target of three, and a measure-again button. That button forwards a
 * debounced click to the confirm listener. setData stores the title and counts and showContent
 * reads them, so setData must come first. No binding is kept, so the view cannot be updated after
 * showContent.
 */
package app.lanbetia;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceDialogEndProgressBinding;
import com.heytap.research.device.dialog.BaseDeviceDialog;

public class MeasureProgressDialogState extends BaseDeviceDialogState {

    private String title;

    /**
     * Measurements done so far; it is shown as text and also drives the progress bar.
     */
    private int completedCount;

    /**
     * Shown as text only; it plays no part in the progress computation.
     */
    private int totalCount;

    public MeasureProgressDialogState(Fragment fragment, BaseDeviceDialog dialog, BaseDeviceDialogState.ConfirmListener confirmListener, BaseDeviceDialogState.CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
    }

    /**
     * Nothing to stop here, since this state starts no timer or loading and holds no binding.
     */
    @Override
    public void onPause() {}

    @Override
    public void showContent(ViewGroup container) {
        dialog.setDialogTitle(this.title);
        container.removeAllViews();
        DeviceDialogEndProgressBinding deviceDialogEndProgressBinding = (DeviceDialogEndProgressBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.device_dialog_end_progress, container, true);
        deviceDialogEndProgressBinding.btnMeasureAgain.setText(R.string.device_dialog_measure_again);
        // The same per-listener one-second debounce as the other dialog states: a second click on
        // this button within 1000 ms of the last accepted one is dropped.
        deviceDialogEndProgressBinding.btnMeasureAgain.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View view) {
                // Ignore a repeated click on the same view within one second
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == view) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/dialog/state/DialogStateMeasureProgress$1");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = view;
                BaseDeviceDialogState.ConfirmListener confirmListener = MeasureProgressDialogState.this.confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        // The target is the fixed text "3", matching the 3.0f divisor below rather than
        // totalCount.
        deviceDialogEndProgressBinding.tvTargetCount.setText("3");
        deviceDialogEndProgressBinding.tvTotalCount.setText(String.valueOf(this.totalCount));
        deviceDialogEndProgressBinding.tvMeasuredLabel.setText(getContext().getString(R.string.device_dialog_measured_times));
        deviceDialogEndProgressBinding.tvMeasuredCount.setText(String.valueOf(this.completedCount));
        deviceDialogEndProgressBinding.tvUnit.setText(getContext().getString(com.heytap.research.resource.R.string.lib_res_unit_times));
        // For completedCount 2, 2 / 3.0 * 100 is about 66.67, which truncates to 66. A count of 3
        // gives 100 and a count of 4 gives 133.
        int floatValue = (int) ((this.completedCount / 3.0f) * 100.0f);
        deviceDialogEndProgressBinding.progressBar.setProgress(floatValue);
    }

    /**
     * Only stores the values for the next showContent.
     */
    public void setData(String title, int completedCount, int totalCount) {
        this.title = title;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
    }
}
