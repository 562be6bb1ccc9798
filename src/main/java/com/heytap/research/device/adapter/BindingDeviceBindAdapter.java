/*
 * Lists devices grouped under type headers and shows each device's state as a coloured dot and
 * label. Two callbacks go to the host: a primary action from a wear header's action view and a
 * secondary action from a row's status text. Wear rows, known by device code OWW211 or a type name
 * containing the wear type string, go through bindWearStatus and may be collapsed to zero size, as
 * their nearest header decides. All other rows go through bindConnectStatus and stay visible.
 * Header and row binding share the childVisible flag, and mode limits the wear header's controls
 * to modes 0 and 4.
 */
package com.heytap.research.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceListitemBindDeviceBinding;
import com.heytap.research.device.databinding.DeviceListitemBindDeviceChildBinding;
import com.heytap.research.device.router.bean.DeviceBean;

import app.device.IxdadexDeviceUtils;
import dortavel.CompleteFunctionDialog;

public class BindingDeviceBindAdapter extends BaseBindAdapter<DeviceBean, ViewDataBinding> {

    private final Activity activity;
    /**
     * Called for header and status clicks without a null check, so the constructor needs a
     * non-null listener.
     */
    private final DeviceActionListener actionListener;
    /**
     * Written while binding a wear header and read while binding wear device rows. Before each wear
     * device row is bound, it is recomputed from the nearest header above that row.
     */
    private boolean childVisible = true;
    /**
     * 入口,用于定义不同入口下的item主按钮显示
     */
    private final int mode;

    public BindingDeviceBindAdapter(Activity activity, ObservableArrayList<DeviceBean> list, DeviceActionListener actionListener, int mode) {
        super(activity, list);
        this.actionListener = actionListener;
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * The parameter carries the view type from getItemViewType: 0 gives the header layout, any
     * other value the row layout.
     */
    @Override
    protected int getLayoutId(int position) {
        switch (position) {
            case 0:
                return R.layout.device_listitem_bind_device;
            default:
                return R.layout.device_listitem_bind_device_child;
        }
    }

    /**
     * A null or empty list falls back to 0; otherwise the bean's own view type is used.
     */
    @Override
    public int getItemViewType(int position) {
        if(items == null || items.isEmpty()){
            return 0;
        }
        return items.get(position).getDeviceViewType();
    }

    /**
     * Dispatches on the binding class that getLayoutId produced; a binding of any other class is
     * left as it is.
     */
    @Override
    protected void bindItem(ViewDataBinding binding, DeviceBean deviceBean, int position) {
        if (binding instanceof DeviceListitemBindDeviceBinding) {
            bindDeviceType((DeviceListitemBindDeviceBinding) binding, deviceBean);
        } else if (binding instanceof DeviceListitemBindDeviceChildBinding) {
            bindDeviceChild((DeviceListitemBindDeviceChildBinding) binding, deviceBean, position);
        }
    }

    /**
     * For a header whose type name contains the wear type string in mode 0 or 4, status 152 hides
     * the status icon and action button and sets childVisible to true. Any other status shows both
     * and sets it to false, which collapses the wear rows below. Every other header hides icon and
     * button and leaves childVisible unchanged.
     */
    private void bindDeviceType(DeviceListitemBindDeviceBinding binding, DeviceBean deviceBean) {
        binding.typeName.setText(deviceBean.getDeviceTypeName());
        if (deviceBean.getDeviceTypeName() != null
                && deviceBean.getDeviceTypeName().contains(context.getString(R.string.device_wear_type))
                && (this.mode == 0 || this.mode == 4)) {
            childVisible = deviceBean.getDeviceStatus() == 152;
            binding.statusIcon.setVisibility(deviceBean.getDeviceStatus() == 152 ? View.GONE : View.VISIBLE);
            // The primary action listener is attached only for wear headers in mode 0 or 4.
            binding.actionView.setOnClickListener(v -> onDeviceTypeClick(deviceBean, v));

            binding.actionButton.setVisibility(deviceBean.getDeviceStatus() == 152 ? View.GONE : View.VISIBLE);
        } else {
            binding.statusIcon.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    private void bindDeviceChild(DeviceListitemBindDeviceChildBinding binding,
                                 DeviceBean deviceBean, int position) {
        // A fresh dialog object per bind, shared by the row and status click lambdas below.
        CompleteFunctionDialog completeFunctionDialog = new CompleteFunctionDialog();
        binding.checkIcon.setVisibility(View.GONE);
        binding.statusIcon.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        // RecyclerView binds rows on demand while scrolling, so the flag left by the last bound
        // header may belong to another group. Looking up this row's own header keeps the decision
        // tied to its group.
        if("OWW211".equals(deviceBean.getDeviceCode())
                || (deviceBean.getDeviceTypeName() != null
                        && deviceBean.getDeviceTypeName().contains(context.getString(R.string.device_wear_type)))) {
            childVisible = isGroupChildVisible(position);
            bindWearStatus(deviceBean, binding);
        } else {
            //连接状态
            bindConnectStatus(deviceBean, binding);

        }

        binding.nameText.setText(deviceBean.getDeviceName());
        // The row tap goes to the base listener and the status tap to actionListener's secondary
        // action. Both first need showAuthorizationDialog to return true.
        binding.itemLayout.setOnClickListener(v -> onItemClick(completeFunctionDialog, deviceBean, v));
        binding.statusText.setOnClickListener(v -> onStatusClick(completeFunctionDialog, deviceBean, v));
        // The bordered background goes to a row whose next entry has another type id or that is
        // last. With type ids 5, 5, 7, position 1 is bordered, position 2 is bordered as last, and
        // position 0 gets the plain colour.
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
     * 设备类型
     */
    private void onDeviceTypeClick(DeviceBean deviceBean, View v) {
            // Header taps skip the authorization dialog and go straight to the primary action.
            actionListener.onPrimaryAction(deviceBean);
    }

    /**
     * Needs the base listener. It reports index 0 whatever the row, so the receiver must go by the
     * bean.
     */
    private void onItemClick(CompleteFunctionDialog completeFunctionDialog,DeviceBean deviceBean, View v) {
        if (listener != null) {
            if (!completeFunctionDialog.showAuthorizationDialog(activity)) {
                return;
            }
            listener.onItemClick(deviceBean, 0);
        }
    }

    /**
     * Unlike onItemClick this does not check the base listener; it relies on actionListener from
     * the constructor.
     */
    private void onStatusClick(CompleteFunctionDialog completeFunctionDialog,DeviceBean deviceBean, View v) {
            // 真实的设备状态, 设备子项状态按钮
            if (!completeFunctionDialog.showAuthorizationDialog(activity)) {
                return;
            }
            actionListener.onSecondaryAction(deviceBean);
    }

    /**
     * Hiding sets the row to 0 by 0 with no margins, so RecyclerView gives it no space. Showing
     * restores full width, a height of 96 dp and 16 dp side margins. New params are built on each
     * call and replace those from the layout file.
     */
    private void setItemVisible(boolean display, View itemLayout) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(96.0F));
        if (display) {
            params.height = DisplayUtils.dp2px(96.0F);
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            params.setMargins(DisplayUtils.dp2px(16.0F), 0, DisplayUtils.dp2px(16.0F), 0);
            itemLayout.setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            itemLayout.setVisibility(View.GONE);
        }
        itemLayout.setLayoutParams(params);
    }

    /**
     * Walks up from the row to the nearest entry with view type 0 and applies the header rule from
     * bindDeviceType. A wear header in mode 0 or 4 hides its rows unless its status is 152; any
     * other header shows them. Example: a wear header with status 157 gives false in mode 0 but
     * true in mode 1. With no header above, the row is visible.
     */
    private boolean isGroupChildVisible(int position) {
        for (int j = position - 1; j >= 0; j--) {
            DeviceBean header = items.get(j);
            if (header.getDeviceViewType() == 0) {
                return !(header.getDeviceTypeName() != null
                        && header.getDeviceTypeName().contains(context.getString(R.string.device_wear_type))
                        && (this.mode == 0 || this.mode == 4))
                        || header.getDeviceStatus() == 152;
            }
        }
        return true;
    }

    /**
     * Forces full size and visibility first, because a reused view may still carry a collapse from
     * bindWearStatus.
     */
    private void bindConnectStatus(DeviceBean deviceBean, DeviceListitemBindDeviceChildBinding binding) {
        binding.itemLayout.setVisibility(View.VISIBLE);
        setItemVisible(true,binding.itemLayout);
        //先设置封面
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
        // Status 157 shows the connect label and 159 the pair label, both green. Under 154 the
        // device code decides: a code for which isDeviceOfType(code, "type_all") is true shows
        // unpair in red, ray_come_m2 shows bind in green, and starcare_slhr_sci_311 shows
        // disconnect in red. Any other status shows unbind in blue for those same codes. Where no
        // branch matches, the label, dot and colour are not written here.
        if (deviceBean.getDeviceStatus() == 157) {
            binding.statusText.setText(R.string.device_state_connect);
             Glide
                     .with(context)
                     .load(R.drawable.ic_green_dot)
                     .into(binding.statusIcon);
            binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        } else if (deviceBean.getDeviceStatus() == 159) {
            binding.statusText.setText(R.string.device_state_pair);
            Glide
                    .with(context)
                    .load(R.drawable.ic_green_dot)
                    .into(binding.statusIcon);
            binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        } else if (deviceBean.getDeviceStatus() == 154) {
            if(IxdadexDeviceUtils.isDeviceOfType(deviceBean.getDeviceCode(), "type_all")){
                binding.statusText.setText(R.string.device_state_unpair);
                Glide
                        .with(context)
                        .load(R.drawable.ic_red_dot)
                        .into(binding.statusIcon);
                binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
            } else if("ray_come_m2".equals(deviceBean.getDeviceCode())){
                binding.statusText.setText(R.string.device_state_bind);
                Glide
                        .with(context)
                        .load(R.drawable.ic_green_dot)
                        .into(binding.statusIcon);
                binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
            } else if("starcare_slhr_sci_311".equals(deviceBean.getDeviceCode())){
                binding.statusText.setText(R.string.device_state_disconnect);
                Glide
                        .with(context)
                        .load(R.drawable.ic_red_dot)
                        .into(binding.statusIcon);
                binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
            }
        } else {
            if (deviceBean.getDeviceCode().equals("ray_come_m2")
                        || deviceBean.getDeviceCode().equals("starcare_slhr_sci_311")
                        ||IxdadexDeviceUtils.isDeviceOfType(deviceBean.getDeviceCode(), "type_all")) {
                // 其余情况是未绑定状态
                binding.statusText.setText(R.string.device_state_unbind);
                Glide
                        .with(context)
                        .load(R.drawable.ic_blue_dot)
                        .into(binding.statusIcon);
                binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2979FF));
            }
        }
    }

    /**
     * With no cover key the default icon is loaded through Glide instead of clearing the view,
     * with the default watch image as placeholder and error image.
     */
    private void bindWearStatus(DeviceBean deviceBean, DeviceListitemBindDeviceChildBinding binding) {
        if (!TextUtils.isEmpty(deviceBean.getCoverFileKey())) {
             Glide
                     .with(activity)
                     .load(deviceBean.getCoverFileKey())
                     .placeholder(com.heytap.research.resource.R.drawable.lib_res_watch_default)
                     .error(com.heytap.research.resource.R.drawable.lib_res_watch_default)
                     .into(binding.coverImage);
        }else{
             Glide
                     .with(activity)
                     .load(com.heytap.research.resource.R.drawable.lib_res_watch_default_icon)
                     .placeholder(com.heytap.research.resource.R.drawable.lib_res_watch_default)
                     .error(com.heytap.research.resource.R.drawable.lib_res_watch_default)
                     .into(binding.coverImage);
        }
        // The nearest header above this row decides this. Hidden rows take no space in the list.
        if (!childVisible) {
            setItemVisible(false, binding.itemLayout);
            binding.itemLayout.setVisibility(View.GONE);
        } else {
            binding.itemLayout.setVisibility(View.VISIBLE);
            setItemVisible(true,binding.itemLayout);
            // Visible wear rows show 157 as connect in green, 154 as disconnect in red and 152 as
            // unbind in blue. Any other status collapses the row even when its header allows it.
            switch (deviceBean.getDeviceStatus()) {
                case 157:
                    binding.statusText.setText(R.string.device_state_connect);
                     Glide
                             .with(context)
                             .load(R.drawable.ic_green_dot)
                             .into(binding.statusIcon);
                    binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
                    break;
                case 154:
                    binding.statusText.setText(R.string.device_state_disconnect);
                    Glide
                            .with(context)
                            .load(R.drawable.ic_red_dot)
                            .into(binding.statusIcon);
                    binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
                    break;
                case 152:
                    binding.statusText.setText(R.string.device_state_unbind);
                    Glide
                            .with(context)
                            .load(R.drawable.ic_blue_dot)
                            .into(binding.statusIcon);
                    binding.statusText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2979FF));
                    break;
                default:
                    setItemVisible(false, binding.itemLayout);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * The host receives the primary action from a wear header without an authorization check. It
     * receives the secondary action from a row's status text only after the check passes.
     */
    public interface DeviceActionListener {
        /**
         * 设备类型item事件
         */
        void onPrimaryAction(DeviceBean deviceBean);

        /**
         * 真实设备事件
         */
        void onSecondaryAction(DeviceBean deviceBean);
    }


}
