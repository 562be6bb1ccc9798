/*
 * Builds the body of a device selection dialog from the list given to setDevices and marks the
 * device chosen earlier, matched by serial number. The confirm button stays disabled until a
 * device is chosen. Once one is, the button calls confirmListener. When the list is empty, the
 * device list is hidden and the same button starts the add-device flow for the project stored
 * under "common_selectedProject". inflateContent checks whether the list is empty only once, so
 * setDevices must be called before it for the dialog to show the right layout. forResultMode and
 * selectedIndex are read only when the button is clicked.
 */
package app.lanbetia;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.adapter.LinearRecyclerViewDivider;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.device.R;
import com.heytap.research.device.adapter.DeviceSelectAdapter;
import com.heytap.research.device.bean.DeviceSelectBean;
import com.heytap.research.device.databinding.DeviceDialogSelectBinding;
import com.heytap.research.device.dialog.BaseDeviceDialog;

import navigation.BindingNavigator;
import storage.SpHelper;

import java.util.List;

public class DeviceSelectState extends BaseDeviceDialogState {
    private final ObservableArrayList<DeviceSelectBean> devices = new ObservableArrayList<>();

    /**
     * Holds -1 until setSelectedIndex is called; openAddDeviceFlow then passes 1 in its place.
     */
    private int selectedIndex = -1;

    private boolean forResultMode = false;

    /**
     * Stays set across calls to inflateContent, so a dialog that is built again marks the same
     * device again by serial number.
     */
    private DeviceSelectBean selectedDevice;

    public DeviceSelectState(Fragment fragment, BaseDeviceDialog dialog, ConfirmListener confirmListener, CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
    }

    @Override
    public void onDismiss() {
        // do nothing
    }

    @Override
    public void inflateContent(ViewGroup container) {
        dialog.setDialogTitle(getContext().getString(R.string.device_dialog_bp_select_measure_device));
        // Clears what an earlier call inflated, so building the dialog again replaces its content
        // instead of adding to it.
        container.removeAllViews();
        DeviceDialogSelectBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.device_dialog_select, container, true);
        dialogBinding.confirmButton.setVisibility(View.VISIBLE);
        dialogBinding.confirmButton.setText(com.heytap.research.resource.R.string.lib_res_confirm);
        // Disabled until the loop below finds the stored device or the user taps a row; the
        // empty-list branch enables it for the add-device action.
        dialogBinding.confirmButton.setEnabled(false);
        if (!devices.isEmpty()) {
            // Only beans whose serial equals the stored device's are marked, and beans with a null
            // serial are never marked. For example, with serials B and A and stored serial A, only
            // the second bean is marked and confirm is enabled. If nothing matches, confirm stays
            // disabled.
            if (selectedDevice != null) {
                for (int i = 0; i < devices.size(); i++) {
                    DeviceSelectBean bean = devices.get(i);
                    if ((bean.getDeviceSn() != null) && bean.getDeviceSn().equals(selectedDevice.getDeviceSn())) {
                        bean.setDeviceSelected(true);
                        dialogBinding.confirmButton.setEnabled(true);
                    } else {
                        bean.setDeviceSelected(false);
                    }
                }
            }
            DeviceSelectAdapter deviceSelectAdapter = new DeviceSelectAdapter(getContext(), devices);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            // Adds a 0.5 dp divider between rows, converted to pixels.
            dialogBinding.deviceList.addItemDecoration(new LinearRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, DisplayUtils.dp2px(0.5f), getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_EEEEEE)));
            dialogBinding.deviceList.setLayoutManager(manager);
            dialogBinding.deviceList.setAdapter(deviceSelectAdapter);
            dialogBinding.deviceList.setItemAnimator(null);
            // post queues the permission request on the container's message queue, so it runs
            // after inflateContent has returned.
            container.post(deviceSelectAdapter::requestBluetoothPermission);
            // A tap stores the device at that position as selectedDevice and enables confirm.
            deviceSelectAdapter.setItemClickListener((data, position) -> selectDevice(dialogBinding, data, position));
        } else {
            // With no devices, the button changes to the device-binding label and is enabled at
            // once, because its action no longer needs a selection.
            dialogBinding.deviceList.setVisibility(View.GONE);
            dialogBinding.noDeviceLayout.setVisibility(View.VISIBLE);
            dialogBinding.confirmButton.setText(R.string.device_binding_device);
            dialogBinding.confirmButton.setEnabled(true);
        }
        dialogBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                // ignore repeated clicks on the same view within one second
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/dialog/state/DialogStateSelectDevice$1");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                // The branch depends on the list at click time, not on the state when the dialog
                // was built.
                if (devices.isEmpty()) {
                    ProjectBean projectBean = SpHelper.get("common_selectedProject", ProjectBean.class);
                    // When no project is stored, the click does nothing, though it still counts as
                    // the last click for the one-second check.
                    if (projectBean == null) {
                        return;
                    }
                    openAddDeviceFlow(projectBean);
                } else {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            }
        });
    }

    private void selectDevice(DeviceDialogSelectBinding binding, DeviceSelectBean data, int position) {
        // The device is looked up by position in devices, so position must be a valid index into
        // that list.
        selectedDevice = devices.get(position);
        binding.confirmButton.setEnabled(true);
    }

    public DeviceSelectBean getSelectedDevice() {
        return selectedDevice;
    }

    public boolean isDevicesEmpty() {
        return devices.isEmpty();
    }

    /**
     * In for-result mode the flow opens through the fragment if there is one, otherwise through
     * the activity, and only an error is logged if there is neither. Otherwise it navigates to the
     * project with selectedIndex, or with 1 when no index was set.
     */
    private void openAddDeviceFlow(ProjectBean project) {
        if (forResultMode) {
            if (fragment != null) {
                BindingNavigator.openForResult(fragment, 1000, project, 5);
            } else if (activity != null) {
                BindingNavigator.openForResult(activity, 1000, project, 5);
            } else {
                LogUtils.logErrorWithTag(TAG, "openAddDeviceActivityForResult error: no container");
            }
        } else {
            if (selectedIndex == -1) {
                BindingNavigator.navigateToProject(project, 1);
            } else {
                BindingNavigator.navigateToProject(project, selectedIndex);
            }
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Clearing and refilling keeps the same list object that inflateContent hands to the adapter.
     */
    public void setDevices(List<DeviceSelectBean> list) {
        devices.clear();
        devices.addAll(list);
    }

    public void setForResultMode(boolean forResultMode) {
        this.forResultMode = forResultMode;
    }
}
