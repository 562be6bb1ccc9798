/*
 * Shows the detail screen for one device taken from the "device" intent extra, lets the user start
 * a bind or confirm an unbind, and stops any running measurement when the screen closes.
 * setupViews fills the name, code and serial labels and may reveal the bind button. afterInit
 * wires two click handlers, each with its own one-second debounce. The bind handler (binding.i)
 * calls viewModel.startBind, and the unbind handler (binding.f) calls viewModel.unbindDevice only
 * after the user confirms in a dialog. The click handlers and onDestroy all read the device field
 * that setupViews assigns.
 */
package com.heytap.research.device.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.device.R;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.device.databinding.DeviceIxdadexDetailBinding;
import com.heytap.research.device.mvvm.factory.DeviceViewModelFactory;
import com.heytap.research.device.mvvm.viewmodel.IxdaDexDetailViewModel;
import com.heytap.research.device.router.bean.DeviceBean;

import app.device.IxdadexDeviceUtils;
import app.bp.verify.IxdadexManager;

public class IxdadexDetailActivity extends BaseMvvmActivity<DeviceIxdadexDetailBinding, IxdaDexDetailViewModel> {

    /**
     * Assigned from the intent in setupViews; read by both click handlers and by onDestroy.
     */
    private DeviceBean device;
    /**
     * Holds the most recent unbind confirmation dialog so onDestroy can dismiss it if it is still
     * showing.
     */
    private AlertDialog dialog;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return IxdaDexDetailViewModel.class;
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
        binding.i.setOnClickListener(new View.OnClickListener() {
            // Each anonymous listener keeps its own last click time and view, so the bind and
            // unbind buttons are debounced independently.
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                // 1 秒内重复点击同一视图时忽略
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/activity/IxdadexDetailActivity$1");
                    return;
                }
                // The time is updated only for accepted clicks, so the one-second window is
                // measured from the last accepted click, not from an ignored one.
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                // Only a null serial is skipped here, and device is dereferenced without a null
                // check; the unbind handler below instead checks for a null device and an empty
                // serial.
                if (device.getSn() != null) {
                    viewModel.startBind(device);
                }
            }
        });
        binding.f.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                // 1 秒内重复点击同一视图时忽略
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/activity/IxdadexDetailActivity$2");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                if (device != null && !TextUtils.isEmpty(device.getSn())) {
                    // One listener serves both dialog buttons; only BUTTON_POSITIVE leads to the
                    // unbind call, and any other button just closes the dialog.
                    DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialog.dismiss();
                            viewModel.unbindDevice(device.getSn(), device.getDeviceId(), device.getDeviceCode());
                        } else {
                            dialog.dismiss();
                        }
                    };
                    dialog = new COUIAlertDialogBuilder(IxdadexDetailActivity.this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                            .setTitle(com.heytap.research.resource.R.string.lib_res_disconnect_unbind)
                            .setMessage(com.heytap.research.resource.R.string.lib_res_device_unbind)
                            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok, onClickListener)
                            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, onClickListener).show();
                    // The buttons are looked up after show(), and each is null-checked before its
                    // text colour is changed.
                    TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
                    }
                    TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
                    }
                }
            }
        });
    }

    @Override
    public void initViews2() {

    }

    @Override
    public void setupViews() {

        // The "device" extra is used at once without a null check, so the caller must supply it.
        device = getIntent().getParcelableExtra("device");
        binding.e.setText(device.getDeviceName());
        binding.h.setText(device.getDeviceCode());
        binding.d.setText(device.getSn());
        // The bind button is made visible for any status other than 159; for 159 it keeps whatever
        // visibility the layout gives it.
        if (device.getDeviceStatus() != 159) {
            binding.i.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_ixdadex_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The shared IxdadexManager instance stops measuring only for a device whose code
        // IxdadexDeviceUtils matches against "type_all".
        if (device != null && IxdadexDeviceUtils.isDeviceOfType(device.getDeviceCode(), "type_all")) {
            IxdadexManager.Companion.getInstance().stopMeasure();
        }
        super.onDestroy();
    }
}
