/*
 * Draws the outcome page of a blood pressure measurement into a device dialog. The caller sets the
 * options with configure and the readings with setResults, in either order, and showContent then
 * reads both to build the page. It adds one inflated row per stored reading, then the confirm
 * button and an optional cancel button, each routed to the listener given at construction.
 */
package app.lanbetia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.research.device.R;
import com.heytap.research.device.bean.BpResultBean;
import com.heytap.research.device.databinding.DeviceDialogBpMeasureEndBinding;
import com.heytap.research.device.databinding.DeviceMeasureResultLayoutBinding;
import com.heytap.research.device.dialog.BaseDeviceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The result page of a BP measurement: one row of systolic and diastolic pressure per reading, an
 * icon when configured, the confirm button and, when configured, the cancel button.
 */
public class ResultDialogState extends BaseDeviceDialogState {
    /**
     * This list is owned by the page. setResults replaces its contents, so a caller that later
     * changes its own list does not change what the page shows.
     */
    private final List<BpResultBean> results = new ArrayList<>();
    private boolean showCancel;
    private boolean showIcon;
    private int iconRes;

    public ResultDialogState(Fragment fragment, BaseDeviceDialog dialog, ConfirmListener confirmListener,
            CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
    }

    public void configure(boolean showCancel, boolean showIcon, int iconRes) {
        this.showCancel = showCancel;
        this.showIcon = showIcon;
        this.iconRes = iconRes;
    }

    public void setResults(List<BpResultBean> results) {
        this.results.clear();
        // A null list throws here, since addAll does not accept null. An empty list leaves the
        // page with no rows.
        this.results.addAll(results);
    }

    @Override
    public void showContent(ViewGroup container) {
        dialog.setDialogTitle(getContext().getString(R.string.device_dialog_bp_measure_success));
        container.removeAllViews();
        DeviceDialogBpMeasureEndBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.device_dialog_bp_measure_end, container, true);
        binding.deviceBpMeasureEndImage.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        // The image is set even while it is hidden, so iconRes only matters when showIcon is true.
        binding.deviceBpMeasureEndImage.setImageResource(iconRes);
        binding.deviceDialogMeasureEndTv.setText(R.string.device_dialog_bp_measure_success_prompt);
        for (int i = 0; i < results.size(); i++) {
            DeviceMeasureResultLayoutBinding row = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.device_measure_result_layout, binding.resultList, true);
            // Row numbers appear only when there are several readings. With three readings the
            // rows read 1, 2 and 3; a single reading shows no number.
            row.dialogMeasureResultTitle.setVisibility(results.size() > 1 ? View.VISIBLE : View.GONE);
            row.dialogMeasureResultTitle.setText(String.valueOf(i + 1));
            row.bpShrinkTitle.setText(R.string.device_dialog_bp_shrink);
            row.bpShrinkValue.setText(getContext().getString(R.string.device_dialog_bp_unit, results.get(i).getSystolic()));
            row.bpShrinkStatus.setVisibility(View.GONE);
            row.bpExpendTitle.setText(R.string.device_dialog_bp_expend);
            row.bpExpendValue.setText(getContext().getString(R.string.device_dialog_bp_unit, results.get(i).getDiastolic()));
            row.bpExpendStatus.setVisibility(View.GONE);
        }
        binding.btnConfirm.setText(R.string.device_dialog_confirm);
        binding.btnConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        binding.btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is gone. It can only fire once a later
        // configure with showCancel true and another showContent make the button visible.
        binding.btnCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }
}
