/*
 * Shows selectable devices with a cover, an optional coloured status line and a check mark,
 * keeping one selection in selectedPosition. A tap on a selected row does nothing. A tap on a
 * pairable row, one for which isDeviceOfType(code, "type_all") is true, that is not connected only
 * records its position and asks for Bluetooth permission. refreshPairStatus then labels pairable
 * rows from the system's bonded devices and selects the recorded row only if it is connected. Any
 * other tap selects at once and tells the listener.
 */
package com.heytap.research.device.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentActivity;

import app.activity.ActivityStack;
import app.activity.ThreadManager;
import app.device.IxdadexDeviceUtils;
import app.permission.PermissionRequest2;

import com.bumptech.glide.Glide;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.R;
import com.heytap.research.device.bean.DeviceSelectBean;
import com.heytap.research.device.databinding.DeviceSelectItemBinding;

import bluetooth.BluetoothHelper;

import java.util.Set;

public class DeviceSelectAdapter extends BaseBindAdapter<DeviceSelectBean, DeviceSelectItemBinding>{

    /**
     * Index into items of the selected or pending row, or -1 for none. It names a position, not a
     * bean.
     */
    private int selectedPosition = -1;

    public DeviceSelectAdapter(Context context, ObservableArrayList list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.device_select_item;
    }

    @Override
    protected void bindItem(DeviceSelectItemBinding binding, DeviceSelectBean deviceSelectBean, int position) {
        //设置封面
        if (!TextUtils.isEmpty(deviceSelectBean.getDeviceCoverUrl()) ) {
                Glide
                  .with(context)
                  .load(deviceSelectBean.getDeviceCoverUrl())
                    .into(binding.imageView);
        } else if (deviceSelectBean.getDeviceCoverDrawable() != null){
            binding.imageView.setImageDrawable(deviceSelectBean.getDeviceCoverDrawable());
        }
        if (!TextUtils.isEmpty(deviceSelectBean.getDeviceStatusText())) {
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(deviceSelectBean.getDeviceStatusText());
            // A connected bean gets a green dot and text; any other bean with status text gets
            // red.
            if (deviceSelectBean.isDeviceConnected()) {
                binding.statusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_shape_circle_solid_2ad181),null, null, null);
                binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
            } else {
                binding.statusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_shape_circle_ff4c25),null, null, null);
                binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
            }
        } else {
            binding.statusText.setVisibility(View.GONE);
        }
        binding.nameText.setText(deviceSelectBean.getDeviceName());
        binding.checkButton.setSelected(deviceSelectBean.isDeviceSelected());
         // The position captured at bind time is what selectItem uses to index items.
         binding.getRoot().setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * 处理item点击事件
     */
    private void onItemClick(int position, View v) {
        selectItem(position);
    }

    /**
     * 选中当前条目
     */
    private void selectItem(int position) {
        // Returning early stops a second tap on the selected row from calling the listener again.
        if(items.get(position).isDeviceSelected()){
            return;
        }
        // The old selection is cleared, but the new row is not marked here. Marking it and calling
        // the listener wait for refreshPairStatus to find it connected.
        if(!items.get(position).isDeviceConnected() && isPairable(items.get(position))){
            //可配对
            if(selectedPosition > -1){
                items.get(selectedPosition).setDeviceSelected(false);
                notifyItemChanged(selectedPosition);
            }
            this.selectedPosition = position;
            //点击时弹出蓝牙权限弹窗
            requestBluetoothPermission();
            return;
        }
        // The old row is unselected and redrawn before the new one is marked, so at most one bean
        // carries the selected flag.
        if(selectedPosition > -1){
            items.get(selectedPosition).setDeviceSelected(false);
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        items.get(selectedPosition).setDeviceSelected(true);
        notifyItemChanged(selectedPosition);
        if(listener != null){
            listener.onItemClick(items.get(selectedPosition), selectedPosition);
        }
    }

    private boolean isPairable(DeviceSelectBean deviceSelectBean) {
        return IxdadexDeviceUtils.isDeviceOfType(deviceSelectBean.getDeviceCode(), "type_all");
    }


    private void refreshPairStatus() {
        // Needs Bluetooth to be enabled; otherwise it logs, shows a toast and leaves every bean
        // unchanged.
        if(!BluetoothHelper.getInstance().isEnabled()) {
            LogUtils.logInfoWithTag("DeviceSelectAdapter", "蓝牙未启用");
            ToastUtils.showLongToast(R.string.device_bluetooth_not_open);
            return;
        }
        //使用系统方法获取配对设备
        Set<BluetoothDevice> bondedDevices = BluetoothHelper.getInstance().getAdapter().getBondedDevices();
        // Each pairable bean starts with the unpair label and switches to pair once a bonded
        // device's address equals its serial. Beans with no match keep their earlier connected
        // flag, because this loop only ever sets it to true.
        for (DeviceSelectBean bean: items) {
            if(isPairable(bean)) {
                bean.setDeviceStatusText(context.getString(R.string.device_state_unpair));
                for (BluetoothDevice device : bondedDevices) {
                    if(device.getAddress().equals(bean.getDeviceSn())) {
                        bean.setDeviceConnected(true);
                        bean.setDeviceStatusText(context.getString(R.string.device_state_pair));
                        break;
                    }
                }
            }
        }
        //自动选中之前选中的
        if(selectedPosition > -1 && items.get(selectedPosition).isDeviceConnected()){
            items.get(selectedPosition).setDeviceSelected(true);
            if(listener != null){
                listener.onItemClick(items.get(selectedPosition), selectedPosition);
            }
        }
        // Bean updates run on the calling thread, while the redraw of all rows is handed to
        // ThreadManager's mainExecute2.
        ThreadManager.getInstance().mainExecute2(
                this::notifyItemsChanged
        );
    }

    private void notifyItemsChanged() {
        notifyItemRangeChanged(0, items.size());
    }


    /**
     * 当前页面需要蓝牙权限
     */
    public void requestBluetoothPermission() {
        // Does nothing when no item is pairable. On API level S (Android 12) and above it asks for
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN. The current activity from ActivityStack must be a
        // FragmentActivity for that request. A grant leads to refreshPairStatus and a cancel to a
        // toast. Below S it refreshes at once.
        int pairableCount = 0;
        for (DeviceSelectBean bean: items) {
            if(isPairable(bean)) {
                pairableCount ++;
            }
        }
        if (pairableCount > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                String[] permissions = new String[] {"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};
                int toastResId = com.heytap.research.resource.R.string.lib_res_device_toast_no_bluetooth_permission;

                new PermissionRequest2.Builder((FragmentActivity) ActivityStack.getInstance().currentActivity(), 0)
                        .withPerms(permissions)
                        .withCallback(new PermissionRequest2.Callback2() {
                            @Override
                            public void onGranted() {
                                refreshPairStatus();
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showLongToast(toastResId);
                            }
                        })
                        .build();
            } else {
                refreshPairStatus();
            }
        }
    }
}
