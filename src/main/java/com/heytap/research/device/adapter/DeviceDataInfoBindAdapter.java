/*
 * Lists BindDeviceInfo entries with name, model and a state label, all in one layout. Rows at
 * positions 0 and 1 keep their spacer view invisible, while every later row shows it. The state is
 * written only when TalveTorUtils reports active, as a green connect label, or disconnected, as a
 * grey disconnect label. In every other case the label is not touched. Every row's settings area
 * calls openHealthApp.
 */
package com.heytap.research.device.adapter;

import android.content.Context;
import android.view.View;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceDetailListitemBinding;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;

import app.wear.TalveTorUtils;

import app.health.HealthJumpUtils;

public class DeviceDataInfoBindAdapter extends BaseBindAdapter<BindDeviceInfo, DeviceDetailListitemBinding> {

    /**
     * Written on each settings click with the clicked view's context and read only in
     * openHealthApp.
     */
    private Context viewContext;


    protected DeviceDataInfoBindAdapter() {
        super(null, null);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.device_detail_listitem;
    }

    @Override
    protected void bindItem(DeviceDetailListitemBinding dataBindingHolder, BindDeviceInfo deviceInfo, int position) {
        // With position <= 1 the first two rows hide the spacer but keep its space; position 2
        // onward shows it.
        if (position <= 1) {
            dataBindingHolder.deviceDetailInterval.setVisibility(View.INVISIBLE);
        } else {
            dataBindingHolder.deviceDetailInterval.setVisibility(View.VISIBLE);
        }
        dataBindingHolder.deviceName.setText(deviceInfo.getDeviceName());
        dataBindingHolder.deviceTypeName.setText(deviceInfo.getModel());
        if (TalveTorUtils.isActiveState(deviceInfo)) {
            dataBindingHolder.deviceState.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
            dataBindingHolder.deviceState.setText(R.string.device_state_connect);
        } else if (TalveTorUtils.INSTANCE.isDisconnectedState(deviceInfo)) {
            dataBindingHolder.deviceState.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            dataBindingHolder.deviceState.setText(R.string.device_state_disconnect);
        }
        dataBindingHolder.settingsLayout.setOnClickListener(v -> openHealthApp(v));
    }

    /**
     * Opens the health app at a fixed deep link, using the clicked view's context rather than the base context.
     */
    private void openHealthApp(View view) {
        viewContext = view.getContext();
        HealthJumpUtils.jumpToHealthApp(viewContext
            ,"healthap://app/path=100?tab=3&extra_launch_type=7");
    }
}
