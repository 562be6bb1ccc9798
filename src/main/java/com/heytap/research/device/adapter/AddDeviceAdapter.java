/*
 * Shows a list of devices that are not yet bound, grouped under type headers. Each entry's own
 * view type picks its layout: 0 gives a header and any other value gives a device row. Headers
 * show only the type name. Device rows show a name, a cover image, a fixed unbind status and a
 * background that depends on the next entry's type id. Tapping a row reaches the base adapter's
 * listener only after the row's CompleteFunctionDialog check returns true.
 */
package com.heytap.research.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceListitemBindDeviceBinding;
import com.heytap.research.device.databinding.DeviceListitemBindDeviceChildBinding;
import com.heytap.research.device.router.bean.DeviceBean;

import dortavel.CompleteFunctionDialog;

public class AddDeviceAdapter extends BaseBindAdapter<DeviceBean, ViewDataBinding> {

    /**
     * Used for Glide cover loads, drawable lookups and the dialog check; the status dot uses the
     * base class context instead.
     */
    private final Activity activity;

    public AddDeviceAdapter(Activity activity, ObservableArrayList<DeviceBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    /**
     * 0 maps to the header layout and every other value to the row layout, so a bean with view
     * type 2 still gets the row layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.device_listitem_bind_device;
            default:
                return R.layout.device_listitem_bind_device_child;
        }
    }

    /**
     * A null or empty list falls back to type 0; otherwise the bean at position decides.
     */
    @Override
    public int getItemViewType(int position) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.get(position).getDeviceViewType();
    }

    /**
     * Dispatches on the binding class that getLayoutId produced, so the two must stay in step; a
     * binding of any other class is left as it is.
     */
    @Override
    protected void bindItem(ViewDataBinding binding, DeviceBean deviceBean, int position) {
        if (binding instanceof DeviceListitemBindDeviceBinding) {
            bindDeviceType((DeviceListitemBindDeviceBinding) binding, deviceBean);
        } else if (binding instanceof DeviceListitemBindDeviceChildBinding) {
            bindDeviceChild((DeviceListitemBindDeviceChildBinding) binding, deviceBean, position);
        }
    }

    private void bindDeviceType(DeviceListitemBindDeviceBinding binding, DeviceBean deviceBean) {
        binding.typeName.setText(deviceBean.getDeviceTypeName());
    }

    private void bindDeviceChild(DeviceListitemBindDeviceChildBinding binding,
                                 DeviceBean deviceBean, int position) {

        // A fresh dialog object is made per bind, and the click lambda below captures this one.
        CompleteFunctionDialog fragment = new CompleteFunctionDialog();

        binding.checkIcon.setVisibility(View.GONE);
        binding.nameText.setText(deviceBean.getDeviceName());
        // Without a cover key no load is started. Any pending load is cleared and the default
        // drawable is shown.
        if (!TextUtils.isEmpty(deviceBean.getCoverFileKey())) {
            Glide
                    .with(activity)
                    .load(deviceBean.getCoverFileKey())
                    .placeholder(com.heytap.research.resource.R.drawable.lib_res_watch_default)
                    .error(com.heytap.research.resource.R.drawable.lib_res_watch_default)
                    .into(binding.coverImage);
        } else {
            Glide.with(activity).clear(binding.coverImage);
            binding.coverImage.setImageResource(com.heytap.research.resource.R.drawable.lib_res_watch_default);
        }
        // Set on each bind rather than left to layout defaults, because row views are reused
        // between entries.
        binding.statusIcon.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        bindUnbindState(binding);

        binding.itemLayout.setOnClickListener(v -> {
            onChildClick(fragment, deviceBean, v);
        });
        // A row gets the bordered background when the next entry has another type id or it is the
        // last entry, and the plain colour otherwise. With type ids 5, 5, 7 at positions 0 to 2,
        // position 0 is plain, position 1 is bordered because 7 differs, and position 2 is
        // bordered as the last entry.
        if (position < items.size() - 1
                    && deviceBean.getDeviceTypeId() != items.get(position + 1).getDeviceTypeId()) {
            //获取 type id, 当底部时, 我自己画边框背景
            binding.itemLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.device_listitem_background));
        } else if (position == items.size() - 1) {
            //最后一个data的背景,  我自己画边框背景
            binding.itemLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.device_listitem_background));
        } else {
            // 中间的 data 背景默认不画
            binding.itemLayout.setBackgroundColor(activity.getResources().getColor(
                    com.heytap.research.resource.R.color.lib_res_color_background, null));
        }
    }

    /**
     * Without a base listener nothing happens, not even the dialog check; a false check stops the
     * click. Index 0 is reported whatever the row, so listeners must go by the bean.
     */
    private void onChildClick(CompleteFunctionDialog completeFunctionDialog,DeviceBean deviceBean, View v) {
        if (listener != null) {
            if (!completeFunctionDialog.showAuthorizationDialog(activity)) {
                return;
            }
            listener.onItemClick(deviceBean, 0);
        }
    }

    /**
     * Every row in this adapter shows this one state: the unbind label, a blue dot and blue text.
     */
    private void bindUnbindState(DeviceListitemBindDeviceChildBinding binding) {
        binding.statusText.setText(R.string.device_state_unbind);
        Glide
                .with(context)
                .load(R.drawable.ic_blue_dot)
                .into(binding.statusIcon);
        binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2979FF));
    }

}
