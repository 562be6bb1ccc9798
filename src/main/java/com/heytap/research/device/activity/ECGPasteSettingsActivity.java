/*
 * Shows and edits two alarm switches on the ECG patch. initData asks the device for its alarm
 * status, and the manager's alertSwitch live data fills the switches and stores that object. On
 * back, the switch states are written into the stored object and sent to the device as a set
 * command.
 */
package com.heytap.research.device.activity;

import binding.BR;
import app.bp.verify.EcgDeviceManager;

import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceActivityDeviceEcgPasteDetailBinding;
import com.heytap.research.device.mvvm.factory.DeviceViewModelFactory;
import com.heytap.research.device.mvvm.viewmodel.ECGPasteSettingsViewModel;
import com.fentatec.stardata.data.AlertSwitch;
import com.fentatec.stardata.utils.CommandUtil;


public class ECGPasteSettingsActivity extends BaseMvvmActivity<DeviceActivityDeviceEcgPasteDetailBinding,
        ECGPasteSettingsViewModel> {
    /**
     * Null until the first non-null alertSwitch value; while it is null, a back press sends
     * nothing.
     */
    private AlertSwitch alertSwitch;

    @Override
    public boolean isStartupEnabled() {
        return true;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class<ECGPasteSettingsViewModel> getViewModelClass() {
        return ECGPasteSettingsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return DeviceViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.device_ecg_settings_title);
    }

    @Override
    public void afterInit() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_device_ecg_paste_detail;
    }

    @Override
    public void initData() {
        // The reply is expected through EcgDeviceManager.alertSwitch, which initViews2 observes.
        EcgDeviceManager.getInstance().sendCommand(CommandUtil.getAlarmStatus());
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the page is already finishing when the command is sent. The command
        // goes out only when the stored object exists and connect status is 3.
        super.onBackPressed();
        if (null == alertSwitch || EcgDeviceManager.getInstance().connectStatus.getValue() == null
                || EcgDeviceManager.getInstance().connectStatus.getValue() != 3) {
            return;
        }
        // A checked switch is written as 3 and an unchecked one as 0.
        alertSwitch.setLeadOff(binding.leadOffSwitch.isChecked() ? 3 : 0);
        alertSwitch.setLowPower(binding.lowPowerSwitch.isChecked() ? 3 : 0);
        EcgDeviceManager.getInstance().sendCommand(CommandUtil.setAlarmSwitch(alertSwitch));
    }

    @Override
    public void initViews2() {
        EcgDeviceManager.getInstance().alertSwitch.observe(this, this::updateSwitches);
    }

    private void updateSwitches(AlertSwitch switches) {
        if (null == switches) {
            return;
        }
        alertSwitch = switches;
        // Any nonzero value shows as on, so a stored 3 checks the switch.
        binding.lowPowerSwitch.setChecked(switches.getLowPower() != 0);
        binding.leadOffSwitch.setChecked(switches.getLeadOff() != 0);
    }
}
