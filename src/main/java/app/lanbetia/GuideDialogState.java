/*
 * Shows the opening page of a collection task inside a device dialog. The caller first stores the
 * task's figures with setData, then showContent draws them into the dialog's container and wires
 * the next-step button to the confirm listener. The fields are read only when showContent runs, so
 * setData has to come first or the page shows zeros. The task id is kept for getTaskId and is
 * never drawn.
 */
package app.lanbetia;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceDialogCollectionStartBinding;
import com.heytap.research.device.dialog.BaseDeviceDialog;

/**
 * The first page of a BP collection: how many readings the task needs and how close they must be to
 * one another (the systolic and diastolic spread the verification allows), with a start button.
 */
public class GuideDialogState extends BaseDeviceDialogState {
    private int taskId;
    private int measureCount;
    private int systolicDeviation;
    private int diastolicDeviation;
    private int imageRes;

    public GuideDialogState(Fragment fragment, BaseDeviceDialog dialog, ConfirmListener confirmListener,
            CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
    }

    public void setData(int taskId, int measureCount, int systolicDeviation, int diastolicDeviation, int imageRes) {
        this.taskId = taskId;
        this.measureCount = measureCount;
        this.systolicDeviation = systolicDeviation;
        this.diastolicDeviation = diastolicDeviation;
        this.imageRes = imageRes;
    }

    public int getTaskId() {
        return taskId;
    }

    @Override
    public void showContent(ViewGroup container) {
        dialog.setDialogTitle(getContext().getString(R.string.device_dialog_title_start));
        // Clearing the container first, then inflating with attachToRoot true, leaves this page as
        // the container's only child. Calling showContent again therefore replaces the page
        // instead of stacking a second copy.
        container.removeAllViews();
        DeviceDialogCollectionStartBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.device_dialog_collection_start, container, true);
        binding.collectionImg.setImageResource(imageRes);
        binding.collectionImgTitle.setText(R.string.device_dialog_need_measure_times);
        binding.collectionRepeatTimesValue.setText(String.valueOf(measureCount));
        // The deviation goes in as the format argument of the string resource, so the number shown
        // is the raw int given to setData.
        binding.tvSystolicPressureRange.setText(getContext().getString(R.string.device_dialog_systolic_offset_value, systolicDeviation));
        binding.tvDiastolicPressureRange.setText(getContext().getString(R.string.device_dialog_diastolic_offset_value, diastolicDeviation));
        binding.btnConfirm.setText(R.string.device_dialog_next_step);
        binding.btnConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }
}
