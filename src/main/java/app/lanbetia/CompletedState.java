package app.lanbetia;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceDialogCollectionVerifyBinding;
import com.heytap.research.device.dialog.BaseDeviceDialog;

import app.bp.verify.BpVerifier;

/**
 * The last page of a BP collection: the outcome of BpVerifier's check of the readings (a set close
 * enough to one another, or not), with the spread found against the spread allowed. Confirm either
 * ends the task or starts another reading, as the dialog decides.
 */
public class CompletedState extends BaseDeviceDialogState {

    public CompletedState(Fragment fragment, BaseDeviceDialog dialog, ConfirmListener confirmListener,
            CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
    }

    @Override
    public void showContent(ViewGroup container) {
        BpVerifier verifier = BpVerifier.getInstance();
        boolean valid = verifier.isValid();
        dialog.setDialogTitle(getContext().getString(valid ? R.string.device_dialog_title_complete : R.string.device_dialog_title_uncomplete));
        container.removeAllViews();
        DeviceDialogCollectionVerifyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.device_dialog_collection_verify, container, true);
        binding.collectionVerifyContent.setText(valid ? R.string.device_dialog_all_measure_complete_prompt
                : R.string.device_dialog_not_satisfied_prompt);
        binding.tvSystolicPressureRange.setText(getContext().getString(R.string.device_dialog_systolic_offset,
                verifier.getSystolicDeviation(), verifier.getSystolicThreshold()));
        binding.tvDiastolicPressureRange.setText(getContext().getString(R.string.device_dialog_diastolic_offset,
                verifier.getDiastolicDeviation(), verifier.getDiastolicThreshold()));
        binding.btnConfirm.setText(valid ? R.string.device_dialog_confirm : R.string.device_dialog_measure_again);
        binding.btnConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }
}
