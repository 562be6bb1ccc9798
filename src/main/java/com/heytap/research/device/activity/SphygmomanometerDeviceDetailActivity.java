/*
 * Shows a blood pressure monitor's details from the "device" intent extra, along with three
 * measurement settings for the "project" extra: cuff standard, measuring position and medication
 * status. setupViews shows default labels, and initData loads the string arrays and asks the view
 * model for the project's saved settings. The observer maps those 1-based setting codes onto the
 * array entries. Tapping a setting row opens a single-choice sheet that only changes the label on
 * screen. binding.w unbinds the device, and a true unbindResult closes the screen.
 */
package com.heytap.research.device.activity;

import binding.BR;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.coui.appcompat.panel.COUIListBottomSheetDialog;
import com.heytap.research.device.R;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.device.bean.BPSettingBean;
import com.heytap.research.device.databinding.DeviceActivityDeviceSphygmomanometerDetailBinding;
import com.heytap.research.device.mvvm.factory.DeviceViewModelFactory;
import com.heytap.research.device.mvvm.viewmodel.SphygmomanometerDeviceDetailViewModel;
import com.heytap.research.device.router.bean.DeviceBean;


public class SphygmomanometerDeviceDetailActivity extends BaseMvvmActivity<DeviceActivityDeviceSphygmomanometerDetailBinding, SphygmomanometerDeviceDetailViewModel> {

    private DeviceBean device;
    /**
     * Read in setupViews and used only by initData; when it is null no settings are loaded and the
     * defaults remain.
     */
    private ProjectBean project;
    private COUIListBottomSheetDialog listDialog;
    /**
     * Filled in initData from the common resource arrays that also back the choice sheets; labels
     * are matched against them by text.
     */
    private String[] cuffStandardItems;
    private String[] measuringPositionItems;
    private String[] medicationStatusItems;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return SphygmomanometerDeviceDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return DeviceViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(com.heytap.research.resource.R.string.lib_res_device_device_info);
    }

    @Override
    public void afterInit() {
        binding.h.setOnClickListener(this::onCuffStandardClick);
        binding.i.setOnClickListener(this::onMeasuringPositionClick);
        binding.j.setOnClickListener(this::onMedicationClick);
        // binding.w leads to unbinding through onQueryClick.
        binding.w.setOnClickListener(this::onQueryClick);
    }

    @Override
    public void initViews2() {
        viewModel.bpSetting.observe(this, this::updateSettingsView);
        // A true unbind result closes the screen; false leaves it open.
        viewModel.unbindResult.observe(this, this::finishIfSuccess);
    }

    @Override
    public void setupViews() {
        device = getIntent().getParcelableExtra("device");
        if (device != null) {
            binding.x.setText(device.getSn());
            binding.t.setText(device.getDeviceName());
            binding.s.setText(device.getDeviceCode());
        }
        project = getIntent().getParcelableExtra("project");
        // These defaults stay on screen until bpSetting delivers saved values.
        binding.r.setText(com.heytap.research.resource.R.string.lib_res_device_adult_standard);
        binding.A.setText(com.heytap.research.resource.R.string.lib_res_device_left_arm);
        binding.C.setText(com.heytap.research.resource.R.string.lib_res_device_no_medication);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_device_sphygmomanometer_detail;
    }

    @Override
    public void initData() {
        cuffStandardItems = getResources().getStringArray(com.heytap.research.common.R.array.array_cuff_standard);
        measuringPositionItems = getResources().getStringArray(com.heytap.research.common.R.array.array_measuring_position);
        medicationStatusItems = getResources().getStringArray(com.heytap.research.common.R.array.array_medication_status);
        if (project != null) {
            // The loaded result arrives through bpSetting, which initViews2 observes.
            viewModel.loadBpSetting(project.getProjectId());
        }
    }

    private void onCuffStandardClick(View view) {
        showCuffStandardDialog();
    }

    private void onMeasuringPositionClick(View view) {
        showMeasuringPositionDialog();
    }

    private void onMedicationClick(View view) {
        showMedicationDialog();
    }

    private void onQueryClick(View view) {
        if (device != null) {
            // Only the serial and device id are passed to the unbind call.
            viewModel.unbindDevice(device.getSn(), device.getDeviceId());
        }
    }

    private void updateSettingsView(BPSettingBean settingBean) {
        // Setting codes are 1-based indexes into the arrays: getXdbz() = 2 shows
        // cuffStandardItems[1], and 0 or less keeps the current label. A code must not exceed its
        // array's length.
        if (settingBean.getXdbz() > 0) {
            binding.r.setText(cuffStandardItems[settingBean.getXdbz() - 1]);
        }
        if (settingBean.getClbw() > 0) {
            binding.A.setText(measuringPositionItems[settingBean.getClbw() - 1]);
        }
        if (settingBean.getYyzt() > 0) {
            binding.C.setText(medicationStatusItems[settingBean.getYyzt() - 1]);
        }
    }

    private void finishIfSuccess(Boolean unbindResult) {
        if (unbindResult) {
            finish();
        }
    }

    private void showCuffStandardDialog() {
        // The current label is matched against the array to preselect an item; without a match,
        // index 2 is used, which the handler below maps to the adult standard default.
        String clickStr = (String) binding.r.getText();
        int selected = 2;
        for (int j = 0; j < cuffStandardItems.length; j++) {
            if (cuffStandardItems[j].equals(clickStr)) {
                selected = j;
                break;
            }
        }
        listDialog = new COUIListBottomSheetDialog.Builder(getActivityContext()).setTitle(com.heytap.research.resource.R.string.lib_res_device_cuff_standard).setSingleChoiceItems(com.heytap.research.common.R.array.array_cuff_standard, selected, (dialog, which) -> {

            dialog.dismiss();
            // Indexes map to fixed string resources rather than array entries, so a chosen label
            // must equal the array text to be found again next time; any other index leaves the
            // label unchanged.
            if (which == 0) {
                binding.r.setText(com.heytap.research.resource.R.string.lib_res_device_adult_Large);
            } else if (1 == which) {
                binding.r.setText(com.heytap.research.resource.R.string.lib_res_device_adult_trumpet);
            } else if (2 == which) {
                binding.r.setText(com.heytap.research.resource.R.string.lib_res_device_adult_standard);
            }
        }).create();
        listDialog.show();
    }

    private void showMeasuringPositionDialog() {
        String clickStr = (String) binding.A.getText();
        // Without a match, the preselection falls back to index 0, which maps to the left arm
        // default.
        int selected = 0;
        for (int j = 0; j < measuringPositionItems.length; j++) {
            if (measuringPositionItems[j].equals(clickStr)) {
                selected = j;
                break;
            }
        }
        listDialog = new COUIListBottomSheetDialog.Builder(getActivityContext()).setTitle(com.heytap.research.resource.R.string.lib_res_device_measuring_position).setSingleChoiceItems(com.heytap.research.common.R.array.array_measuring_position, selected, (dialog, which) -> {

            dialog.dismiss();
            // Only indexes 0 and 1 change the label.
            if (which == 0) {
                binding.A.setText(com.heytap.research.resource.R.string.lib_res_device_left_arm);
            } else if (1 == which) {
                binding.A.setText(com.heytap.research.resource.R.string.lib_res_device_right_arm);
            }
        }).create();
        listDialog.show();
    }

    private void showMedicationDialog() {
        String clickStr = (String) binding.C.getText();
        // Without a match, the preselection falls back to index 0, which maps to the no-medication
        // default.
        int selected = 0;
        for (int j = 0; j < medicationStatusItems.length; j++) {
            if (medicationStatusItems[j].equals(clickStr)) {
                selected = j;
                break;
            }
        }
        listDialog = new COUIListBottomSheetDialog.Builder(getActivityContext()).setTitle(com.heytap.research.resource.R.string.lib_res_device_medication_status).setSingleChoiceItems(com.heytap.research.common.R.array.array_medication_status, selected, (dialog, which) -> {

            dialog.dismiss();
            // Four choices map to fixed strings for none, once, twice and three times a day; any
            // other index keeps the current label.
            if (which == 0) {
                binding.C.setText(com.heytap.research.resource.R.string.lib_res_device_no_medication);
            } else if (1 == which) {
                binding.C.setText(com.heytap.research.resource.R.string.lib_res_device_once_a_day);
            } else if (2 == which) {
                binding.C.setText(com.heytap.research.resource.R.string.lib_res_device_twice_a_day);
            } else if (3 == which) {
                binding.C.setText(com.heytap.research.resource.R.string.lib_res_device_three_times_a_day);
            }
        }).create();
        listDialog.show();
    }
}
