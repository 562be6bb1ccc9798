/*
 * Lists devices from the view model in a RecyclerView and starts the flow for the one the user
 * taps. initData reads the "project" and "from" extras, sets the view model's type filter, and
 * connects the adapter to the observable device list; onResume then reloads that list. A tap on a
 * device with status 0 opens DeviceGuideActivity, with extras chosen by device code, or else
 * requests two permissions. Four bus events set result 20002 with the stored device code and close
 * the page, except an Ixdadex event when from type is 5. afterInit uses the adapter, so it relies
 * on initData having run first.
 */
package com.heytap.research.device.activity;

import binding.BR;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.device.R;
import com.heytap.research.device.adapter.AddDeviceAdapter;
import com.heytap.research.device.databinding.DeviceActivityAddDeviceBinding;
import com.heytap.research.device.mvvm.factory.DeviceViewModelFactory;
import com.heytap.research.device.mvvm.viewmodel.AddDeviceViewModel;
import com.heytap.research.device.router.bean.DeviceBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.device.IxdadexDeviceUtils;

import app.wear.TalveTorUtils;

import app.loadsir.PlaceholderBinder;


/**
 * @Description: 添加设备页面
 */
@Route(path = "/Device/AddDeviceActivity")
public class AddDeviceActivity extends BaseMvvmActivity<DeviceActivityAddDeviceBinding, AddDeviceViewModel> {

    /**
     * Created in initData; afterInit dereferences it, so it must not run before initData.
     */
    private AddDeviceAdapter adapter;

    /**
     * Kept so onDestroy can remove this same instance from the view model's list; otherwise the
     * list would keep a reference to this adapter.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;

    /**
     * Read from the intent and forwarded in each guide intent; it is null when the extra is
     * absent.
     */
    private ProjectBean project;

    /**
     * Only onIxdadexResult sets it; finishWithResult returns it to the caller.
     */
    private String deviceCode;

    /**
     * Stays -1 when no "from" extra is given. Value 5 changes the empty-state text, adds the
     * "from_bp_device" extra and keeps the page open after an Ixdadex event.
     */
    private int fromType = -1;

    @Override
    public boolean showBackArrow() {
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
    public Class getViewModelClass() {
        return AddDeviceViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return DeviceViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.device_add);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Clicks are routed through onDeviceClick, which reads fromType and the view model's
        // filter, both set in initData.
        adapter.setItemClickListener((item, position) -> onDeviceClick(item, position));
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_add_device;
    }

    @Override
    public void onRetry(LoadSirPlatform loadSirPlatform) {
        // Hides the placeholder before reloading, so a retry starts from the list view.
        showSuccess();
        viewModel.loadDevices();
    }

    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView ivWait, TextView tvWait) {
                // For type 5 only the text is replaced, and the wait image keeps its default.
                if (fromType == 5) {
                    tvWait.setText(R.string.device_no_bindable_devices);
                } else {
                    ivWait.setImageResource(R.drawable.device_ic_no_device);
                    tvWait.setText(R.string.device_no_devices);
                }
            }
        };
    }

    @Override
    public void initData() {
        project = getIntent().getParcelableExtra("project");
        fromType = getIntent().getIntExtra("from", -1);
        // The type is set before the filter is updated, and onDeviceClick later reads that filter.
        viewModel.setDeviceType(fromType);
        viewModel.updateTypeFilter(project);
        adapter = new AddDeviceAdapter(this, viewModel.getDevices());
        // The callback forwards each change in the list to the adapter, so a reload redraws rows
        // without a manual notify.
        listChangedCallback = ObservableListUtil.createListChangedCallback(adapter);
        viewModel.getDevices().addOnListChangedCallback(listChangedCallback);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivityContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        binding.rvAllUnbindDevice.setLayoutManager(linearLayoutManager);
        binding.rvAllUnbindDevice.setNestedScrollingEnabled(false);
        binding.rvAllUnbindDevice.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the guide page shows the current device
        // states.
        viewModel.loadDevices();
    }

    @Override
    protected void onDestroy() {
        // The null check keeps a second onDestroy call from removing the callback twice.
        if (listChangedCallback != null) {
            viewModel.getDevices().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroy();
    }

    private void onDeviceClick(DeviceBean item, int position) {
        // Taps on items with any status other than 0 do nothing.
        if (item.getDeviceStatus() == 0) {
            // The Ixdadex type check runs before the device-code matches, so an Ixdadex code never
            // reaches them.
            if (IxdadexDeviceUtils.isDeviceOfType(item.getDeviceCode(), viewModel.getTypeFilter())) {
                Intent intent = new Intent(getActivityContext(), DeviceGuideActivity.class);
                intent.putExtra("device_name", item.getDeviceName());
                intent.putExtra("device", item);
                intent.putExtra("project", project);
                // Only the Ixdadex branch passes the "from" marker on to the guide.
                if (fromType == 5) {
                    intent.putExtra("from", "from_bp_device");
                }
                startActivity(intent);
            } else if ("ray_come_m2".equals(item.getDeviceCode())) {
                Intent intent = new Intent(getActivityContext(), DeviceGuideActivity.class);
                // Code "ray_come_m2" is sent as BLE type 2, and "starcare_slhr_sci_311" below is
                // sent as type 1.
                intent.putExtra("ble_device_type", 2);
                intent.putExtra("device_name", item.getDeviceName());
                intent.putExtra("device", item);
                intent.putExtra("project", project);
                startActivity(intent);
            } else if ("starcare_slhr_sci_311".equals(item.getDeviceCode())) {
                Intent intent = new Intent(getActivityContext(), DeviceGuideActivity.class);
                intent.putExtra("ble_device_type", 1);
                intent.putExtra("device_name", item.getDeviceName());
                intent.putExtra("device", item);
                intent.putExtra("project", project);
                startActivity(intent);
            } else {
                // Any other code requests the two P2P permissions, and PermissionCallback handles
                // the outcome.
                TalveTorUtils.requestPermissionsForApp(this, null, new String[]{
                        "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO",
                        "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE"
                }, new PermissionCallback(this));
            }
        }
    }

    @Override
    public void initViews2() {
        // Each observer is tied to this activity's lifecycle, so events stop arriving after it is
        // destroyed.
        LiveEventBus.get("device_ecg_key", DeviceBean.class).observe(this, item -> {
            onEcgResult(item);
        });
        LiveEventBus.get("device_blood_pressure_key", DeviceBean.class).observe(this, item -> {
            onBloodPressureResult(item);
        });
        LiveEventBus.get("device_ixdadex", DeviceBean.class).observe(this, item -> {
            onIxdadexResult(item);
        });
        LiveEventBus.get("device_new_bind_third", String.class).observe(this, item -> {
            onThirdPartyBind(item);
        });
    }

    private void onEcgResult(DeviceBean item) {
        // The result is set before exitPage, so it is in place when the page closes.
        finishWithResult();
        exitPage();
    }

    private void onBloodPressureResult(DeviceBean item) {
        finishWithResult();
        exitPage();
    }


    private void onIxdadexResult(DeviceBean item) {
        // Stored before the type-5 return, so a later bind event still reports this code. The
        // other handlers never set it, so they send the last Ixdadex code or null.
        deviceCode = item.getDeviceCode();
        // From type 5 the page stays open after an Ixdadex event.
        if (fromType == 5) {
            return;
        }
        finishWithResult();
        exitPage();
    }

    private void onThirdPartyBind(String item) {
        finishWithResult();
        exitPage();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The value may be null if no Ixdadex event arrived first.
        intent.putExtra("bind_device_code", deviceCode);
        // The caller receives 20002 together with "bind_device_code", whether or not the code is
        // null.
        setResult(20002, intent);
    }
}
