/*
 * Shows a device list for one of several entry modes picked by the "from" extra, and routes taps
 * on its items to guide, detail or permission flows. initData loads the list through the view
 * model. The view model's observable device list feeds the adapter through a change callback that
 * setupViews adds and onDestroy removes. Event-bus and view-model events subscribed in initViews2
 * reload or refresh the list and, in mode 0, decide again whether the join button is enabled.
 * Every resume after the first runs a wear permission check that refreshes the list, unless the
 * add page just returned the result that turns this off.
 */
package com.heytap.research.device.activity;

import binding.BR;
import app.bp.verify.EcgDeviceManager;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.adapter.BindingDeviceBindAdapter;
import com.heytap.research.device.databinding.DeviceActivityBindDeviceBinding;
import com.heytap.research.device.mvvm.factory.DeviceViewModelFactory;
import com.heytap.research.device.mvvm.viewmodel.BindDeviceViewModel;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.resource.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.device.IxdadexDeviceUtils;

import app.wear.TalveTorUtils;
import app.wear.TalveTorClient;

import app.health.HealthJumpUtils;

import app.permission.PermissionRequest2;

import java.util.List;

import app.loadsir.PlaceholderBinder;

import storage.SpHelper;

import router.ServiceRouter;


@Route(path = "/Device/BindDeviceActivity")
public class BindDeviceActivity extends BaseMvvmActivity<DeviceActivityBindDeviceBinding, BindDeviceViewModel> implements BindingDeviceBindAdapter.DeviceActionListener {
    /**
     * Built in setupViews over the view model's device list, so afterInit and the list callback
     * need setupViews to have run first.
     */
    private BindingDeviceBindAdapter adapter;
    /**
     * Kept so onDestroy can detach it from the view model's list, which may outlive this activity.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;
    /**
     * Entry mode from the "from" extra. 0 is the project binding flow with the join button, 4
     * loads the project's devices, and any other value loads the user's bound devices.
     */
    private int sourceType;
    private int projectId;
    private ProjectBean project;
    /**
     * The first onResume follows initData, which has just loaded the list, so that resume does not
     * refresh it again.
     */
    private boolean skipFirstResume = true;
    /**
     * Cleared only when the add page returns result 20002 for request 20001, which stops the
     * permission refresh on the next resume.
     */
    private boolean resumeEnabled = true;
    /**
     * True when the latest device event has status 152 and does not need tips; it decides whether
     * wear items count toward enabling the join button.
     */
    private boolean needWearTip;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.com_pro_toolbar_add; // the add pages' toolbar: "Add" beside its button
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        // The add page opens only outside mode 0. In mode 4 the button has no image set, but a tap
        // still opens it.
        return view -> {
            if (sourceType != 0) {
                startAddDevice();
            }
        };
    }

    private void startAddDevice() {
        // Hides the empty placeholder so it does not linger behind the add page. emptyEvent can
        // show it again later.
        binding.rlNoData.setVisibility(View.GONE);
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("project", project);
        intent.putExtra("from", sourceType);
        // The request code 20001 is checked in onActivityResult, where it also appears as 0x4E21.
        startActivityForResult(intent, 20001);
    }

    /**
     * Result of the P2P permission request from onSecondaryAction. Code 0 re-submits the current
     * list so the adapter redraws its rows; any other code shows an error dialog for that code.
     */
    private void onP2pPermissionResult(int code, boolean res, String[] perms) {
        if (code == 0) {
            viewModel.updateDeviceList(viewModel.getDevices());
            return;
        }
        TalveTorUtils.showErrorDialog(this, code);
    }

    private void openDeviceDetail(DeviceBean device, int position) {
        // Normalising a null code to "" keeps the type check and the string comparisons below
        // working on a non-null value.
        if (device.getDeviceCode() == null) {
            device.setDeviceCode("");
        }
        // Status 0 sends the known device codes to DeviceGuideActivity, with ble_device_type 2 for
        // ray_come_m2 and 1 for starcare_slhr_sci_311, and sends anything else to
        // DeviceDetailActivity. Any other status opens a detail page specific to the device type.
        if (device.getDeviceStatus() == 0) {
            if (IxdadexDeviceUtils.isDeviceOfType(device.getDeviceCode(), "type_all")) {
                Intent intent = new Intent(getActivityContext(), DeviceGuideActivity.class);
                intent.putExtra("device_name", device.getDeviceName());
                intent.putExtra("device", device);
                intent.putExtra("project", project);
                startActivity(intent);
            } else if ("ray_come_m2".equals(device.getDeviceCode())) {
                Intent intent = new Intent(getActivityContext(), DeviceGuideActivity.class);
                intent.putExtra("ble_device_type", 2);
                intent.putExtra("device_name", device.getDeviceName());
                intent.putExtra("device", device);
                intent.putExtra("project", project);
                startActivity(intent);
            } else if ("starcare_slhr_sci_311".equals(device.getDeviceCode())) {
                Intent intent = new Intent(getActivityContext(), DeviceGuideActivity.class);
                intent.putExtra("ble_device_type", 1);
                intent.putExtra("device_name", device.getDeviceName());
                intent.putExtra("device", device);
                intent.putExtra("project", project);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivityContext(), DeviceDetailActivity.class);
                intent.putExtra("from", sourceType);
                intent.putExtra("device", device);
                intent.putExtra("project", project);
                startActivity(intent);
            }
        } else {
            if (IxdadexDeviceUtils.isDeviceOfType(device.getDeviceCode(), "type_all")) {
                Intent intent = new Intent(getActivityContext(), IxdadexDetailActivity.class);
                intent.putExtra("device", device);
                intent.putExtra("project", project);
                startActivity(intent);
            } else if ("ray_come_m2".equals(device.getDeviceCode())) {
                Intent intent = new Intent(getActivityContext(), SphygmomanometerDeviceDetailActivity.class);
                intent.putExtra("device", device);
                intent.putExtra("project", project);
                startActivity(intent);
            } else if ("starcare_slhr_sci_311".equals(device.getDeviceCode())) {
                Intent intent = new Intent(getActivityContext(), ECGPasteInformationActivity.class);
                intent.putExtra("device", device);
                intent.putExtra("project", project);
                startActivity(intent);
            } else if (sourceType != 4 || device.getDeviceStatus() != 152) {
                Intent intent = new Intent(getActivityContext(), DeviceDetailActivity.class);
                intent.putExtra("from", sourceType);
                intent.putExtra("device", device);
                intent.putExtra("project", project);
                startActivity(intent);
            } else {
                TalveTorUtils.requestPermissionsForApp(this, null, new String[]{"oplus.ocs.talvetor.permission.P2P_DEVICE_INFO", "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE"}, new WearPermissionCallback(this));
            }
        }
    }

    private void onDeviceChanged(DeviceBean d) {
        if (d != null) {
            // For example, status 152 with isNeedShowTips false sets this true, so wear items then
            // count in updateBindButtonState.
            needWearTip = (d.getDeviceStatus() == 152) && !d.isNeedShowTips();
            updateBindButtonState();
        }
    }

    /**
     * The count itself is not used; updateBindButtonState recomputes everything from the device
     * list.
     */
    private void onBindCountChanged(Integer count) {
        updateBindButtonState();
    }

    private void onListVisibleChanged(Boolean visible) {
        // Only ever shows the list. A false value leaves the current visibility as it is.
        if (visible && binding.recviewJoined.getVisibility() != View.VISIBLE) {
            binding.recviewJoined.setVisibility(View.VISIBLE);
        }
    }

    private void setAddButtonVisible(Boolean show) {
        if (show) {
            binding.rlNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rlNoData.setVisibility(View.GONE);
        }
    }

    private void onBloodPressureBind(DeviceBean b) {
        // Events carrying a device id of zero or less are ignored, so no bind call is made for
        // them.
        if (b.getDeviceId() > 0) {
            viewModel.bindBpDevice(projectId, b.getSn(), b.getDeviceId(), b.getDeviceCode());
        }
    }

    private void onEcgBind(DeviceBean d) {
        if (d.getDeviceId() > 0) {
            viewModel.bindEcgDevice(projectId, d.getSn(), d.getDeviceId(), d.getDeviceCode());
        }
    }

    private void onIxdadexBind(DeviceBean d) {
        // Mode 5 ignores these bind events entirely.
        if (sourceType == 5) {
            return;
        }
        if (d.getDeviceId() > 0) {
            viewModel.bindAndFetchDevice(projectId, d);
        }
    }

    /**
     * Reloads through the loader that matches the mode, as initData does, except that mode 0
     * reloads bound blood-pressure devices rather than the binding list.
     */
    private void onThirdDeviceBindChange(String code) {
        if (sourceType == 4) {
            viewModel.loadProjectBindingDevices(projectId);
        } else if (sourceType != 0) {
            viewModel.loadUserBoundDevices();
        } else {
            viewModel.loadBoundBpDevices(projectId);
        }
    }

    private void onTalveTorStatusChanged(Integer status) {
        viewModel.updateDeviceList(viewModel.getDevices());
    }

    /**
     * Unlike onThirdDeviceBindChange, this does nothing in mode 0.
     */
    private void onNewThirdBind(String code) {
        if (sourceType == 4) {
            viewModel.loadProjectBindingDevices(projectId);
        } else if (sourceType != 0) {
            viewModel.loadUserBoundDevices();
        }
    }

    /**
     * On status 157 it restores the ECG manager's user id from preferences under "ecg_device_uid"
     * plus the current device name, or an empty name when there is no device. An empty stored
     * value leaves the id unchanged.
     */
    private static void restoreEcgDevice(Integer status) {
        if (status == 157) {
            String name = EcgDeviceManager.getInstance().getDevice() == null ? "" : EcgDeviceManager.getInstance().getDevice().getName();
            String mnId = SpHelper.getPreferences().getString("ecg_device_uid" + name, "");
            if (!TextUtils.isEmpty(mnId)) {
                EcgDeviceManager.getInstance().setUserId(mnId);
            }
        }
    }

    private void onPermissionRefresh(int code, boolean res, String[] perms) {
        // Codes 0, 2 and 3 redraw the list. Any other code is ignored without a dialog, unlike
        // onP2pPermissionResult.
        if (code == 0 || code == 3 || code == 2) {
            viewModel.updateDeviceList(viewModel.getDevices());
        }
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
    public Class<BindDeviceViewModel> getViewModelClass() {
        return BindDeviceViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return DeviceViewModelFactory.getInstance(getApplication());
    }

    @Override
    public View getContentLayout() {
        return binding.llContent;
    }

    @Override
    public String getTitleText() {
        // Mode 0 uses the binding-device title, mode 4 the supported-device title, and every other
        // mode the device-management title.
        if (sourceType == 0) {
            return getResources().getString(R.string.lib_res_device_binding_device);
        } else if (sourceType == 4) {
            return getResources().getString(com.heytap.research.common.R.string.lib_common_support_device);
        } else {
            return getResources().getString(R.string.lib_res_mine_device_management);
        }
    }

    @Override
    public void afterInit() {
        // Needs the adapter built in setupViews; a tap passes the item to openDeviceDetail.
        adapter.setItemClickListener((item, pos) -> openDeviceDetail(item, pos));
    }

    @Override
    protected void initToolbar(View root) {
        // Read here as well as in initData so that the button image chosen below, and
        // getTitleText, see the caller's mode and not the default 0.
        sourceType = getIntent().getIntExtra("from", 0);
        super.initToolbar(root);
        if (sourceType != 0 && sourceType != 4) {
            rightButton.setImageResource(com.heytap.research.common.R.drawable.ic_add_device);
        } else {
            rightButton.setImageResource(0);
        }
    }

    @Override
    public void setupViews() {
        // The adapter shares the view model's list object, and the callback on the next lines
        // forwards each list change to it.
        adapter = new BindingDeviceBindAdapter(this, viewModel.getDevices(), this, sourceType);
        listChangedCallback = ObservableListUtil.createListChangedCallback(adapter);
        viewModel.getDevices().addOnListChangedCallback(listChangedCallback);
        LinearLayoutManager manager = new LinearLayoutManager(getActivityContext());
        manager.setSmoothScrollbarEnabled(true);
        binding.recviewJoined.setLayoutManager(manager);
        binding.recviewJoined.setNestedScrollingEnabled(false);
        binding.recviewJoined.setAdapter(adapter);
        // With no item animator, list updates are drawn at once without change animations.
        binding.recviewJoined.setItemAnimator(null);
        // The join button starts grey and not clickable; only updateBindButtonState makes it green
        // and clickable.
        binding.tvJoinProject.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.lib_res_shape_radius_36_solid_dce1df, null));
        binding.tvJoinProject.setClickable(false);
        if (sourceType == 0) {
            binding.tvJoinProject.setOnClickListener(new View.OnClickListener() {
                private long lastClickTime;
                private View lastClickView;

                @Override
                public void onClick(View v) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long previous = lastClickTime;
                    // Ignore a repeated click on the same view within one second
                    if (previous != 0L && currentTimeMillis - previous < 1000L && lastClickView == v) {
                        Log.d("ClickDebounce", "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/activity/BindDeviceActivity$1");
                        return;
                    }
                    lastClickTime = currentTimeMillis;
                    lastClickView = v;
                    // The join check runs after the debounce. It needs a positive project id and
                    // at least one listed device, and only then returns RESULT_OK to the caller.
                    if (projectId <= 0) {
                        ToastUtils.showLongToast(com.heytap.research.device.R.string.device_project_id_error);
                        return;
                    }
                    if (viewModel.getDevices().isEmpty()) {
                        ToastUtils.showLongToast(com.heytap.research.device.R.string.device_jonied_tip);
                        return;
                    }
                    setResult(RESULT_OK);
                    exitPage();
                }
            });
        }
        binding.btRetry.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long previous = lastClickTime;
                // Ignore a repeated click on the same view within one second
                if (previous != 0L && currentTimeMillis - previous < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce", "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/activity/BindDeviceActivity$2");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                // The retry button in the empty state opens the same add page as the toolbar
                // button.
                startAddDevice();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.heytap.research.device.R.layout.device_activity_bind_device;
    }

    @Override
    public void onRetry(LoadSirPlatform loadSirPlatform) {
        // Clears the placeholder, then reloads the whole screen state through initData.
        showSuccess();
        initData();
    }

    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView iv, TextView tv) {
                // The placeholder's loading state shows the no-device image and text.
                iv.setImageResource(com.heytap.research.device.R.drawable.device_ic_no_device);
                tv.setText(com.heytap.research.device.R.string.device_no_devices);
            }
        };
    }

    @Override
    public void initData() {
        // Read again because initData is also re-run by onRetry; the view model's mode follows it.
        sourceType = getIntent().getIntExtra("from", 0);
        viewModel.setMode(sourceType);
        // Without a "project" extra, projectId stays 0, so the project loads get 0 and the join
        // click shows the project id error.
        project = getIntent().getParcelableExtra("project");
        viewModel.loadBindUidList();
        viewModel.observeEvents(this);
        if (project != null) {
            projectId = project.getProjectId();
        }
        if (sourceType == 0) {
            String text = getIntent().getStringExtra("bind_device_button_content");
            if (text != null) {
                binding.tvJoinProject.setText(text);
            }
            viewModel.loadBindingDeviceList(projectId);
            binding.llDeviceJoinProject.setVisibility(View.VISIBLE);
            binding.tvJoinProjectDeviceTitle.setVisibility(View.VISIBLE);
            // Resets the join button to grey and not clickable while the binding list loads. It is
            // enabled again only through updateBindButtonState.
            binding.tvJoinProject.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.lib_res_shape_radius_36_solid_dce1df, null));
            binding.tvJoinProject.setClickable(false);
        } else if (sourceType == 4) {
            viewModel.loadProjectBindingDevices(projectId);
            binding.llDeviceJoinProject.setVisibility(View.GONE);
            binding.tvJoinProjectDeviceTitle.setVisibility(View.GONE);
        } else {
            viewModel.loadUserBoundDevices();
            binding.llDeviceJoinProject.setVisibility(View.GONE);
            binding.tvJoinProjectDeviceTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrimaryAction(DeviceBean item) {
        if (item == null) {
            return;
        }
        // Both checks below run independently, so one item can trigger either, both or neither. An
        // ECG item with status 154 and a serial number asks for Bluetooth permission before
        // connecting.
        if (!TextUtils.isEmpty(item.getSn())) {
            if (item.getDeviceStatus() == 154 && "starcare_slhr_sci_311".equals(item.getDeviceCode())) {
                requestBluetoothPermission(item.getSn());
            }
        }
        // Wear items with status 152 or 154 open the health app at a fixed deep link.
        if (DeviceBean.isWearItemBean(item) && (item.getDeviceStatus() == 154 || item.getDeviceStatus() == 152)) {
            String path = "healthap://app/path=100?tab=3&extra_launch_type=7";
            HealthJumpUtils.jumpToHealthApp(this, path);
        }
    }

    @Override
    public void onSecondaryAction(DeviceBean item) {
        // The list is redrawn only when the permission result code is 0; see
        // onP2pPermissionResult.
        TalveTorClient.getInstance().requestPermissions(new String[]{"oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"}, (code, res, perms) -> onP2pPermissionResult(code, res, perms));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resumeEnabled is reset on every result, so a later result of another kind turns the
        // resume refresh back on.
        resumeEnabled = resultCode != 20002 || requestCode != 20001;
        // 0x4E21 and 0x4E22 are 20001 and 20002, the add page's request code and the same result
        // code that just cleared resumeEnabled. A returned code matching "type_bp_project" posts
        // the blood-pressure status event.
        if (requestCode == 0x4E21 && resultCode == 0x4E22) {
            if (data != null) {
                String bindCode = data.getStringExtra("bind_device_code");
                if (ServiceRouter.getInstance().getService(IDeviceProvider.class).isDeviceMatch(bindCode, "type_bp_project")) {
                    LiveEventBus.get("device_ixdadex_bp_device_status", String.class).post("");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the adapter callback before the base teardown. The null checks cover teardown
        // before setupViews ran or before the view model exists.
        if (listChangedCallback != null && viewModel != null) {
            viewModel.getDevices().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED lets the caller tell leaving with back apart from the join click's
        // RESULT_OK.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        // Outside mode 0 the check always runs. In mode 0 it runs only once the list is non-empty
        // and a device event has arrived.
        if ((!viewModel.getDevices().isEmpty() && viewModel.getDeviceEvent().getValue() != null) || sourceType != 0) {
            if (resumeEnabled) {
                TalveTorClient.getInstance().checkPermissions(new String[]{"oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"}, (code, res, perms) -> onPermissionRefresh(code, res, perms));
            }
        }
    }

    @Override
    public void initViews2() {
        // The event-bus and view-model observers below are bound to this activity's lifecycle, so
        // they stop delivering when it is destroyed.
        binding.setLifecycleOwner(this);
        LiveEventBus.get("device_blood_pressure_key", DeviceBean.class).observe(this, b -> onBloodPressureBind(b));
        LiveEventBus.get("device_ecg_key", DeviceBean.class).observe(this, d -> onEcgBind(d));
        LiveEventBus.get("device_ixdadex", DeviceBean.class).observe(this, d -> onIxdadexBind(d));
        LiveEventBus.get("common_third_device_bind_change", String.class).observe(this, c -> onThirdDeviceBindChange(c));
        LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class).observe(this, i -> onTalveTorStatusChanged(i));
        LiveEventBus.get("device_new_bind_third", String.class).observe(this, c -> onNewThirdBind(c));
        viewModel.statusEvent.observe(this, i -> restoreEcgDevice(i));
        viewModel.getDeviceEvent().observe(this, d -> onDeviceChanged(d));
        viewModel.getCallEvent().observe(this, c -> onBindCountChanged(c));
        viewModel.getFinishEvent().observe(this, v -> onListVisibleChanged(v));
        viewModel.emptyEvent.observe(this, v -> setAddButtonVisible(v));
    }

    private void requestBluetoothPermission(String sn) {
        int permsRes;
        String[] perms;
        // From Android 12 (API 31) Bluetooth scanning and connecting need the runtime Bluetooth
        // permissions. Older releases need location permission, so the toast text differs to
        // match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permsRes = R.string.lib_res_device_toast_no_bluetooth_permission;
            perms = new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};
        } else {
            permsRes = R.string.lib_res_device_toast_no_location;
            perms = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        }
        new PermissionRequest2.Builder(this, 0).withPerms(perms).withCallback(new PermissionRequest2.Callback2() {
            @Override
            public void onCancel() {
                ToastUtils.showLongToast(permsRes);
            }

            @Override
            public void onGranted() {
                // Connects to the ECG device identified by the item's serial number once the
                // permissions are granted.
                viewModel.connectEcgDevice(sn, true);
            }
        }).build();
    }

    private void updateBindButtonState() {
        // Only mode 0 has a join button; other modes return at once.
        if (sourceType != 0) {
            return;
        }
        // A group counts once it has at least one item whose view type is not 0 and that is either
        // a wear item while needWearTip is true, or a non-wear item with non-zero status. The
        // inner break stops at the first such item, so count is at most the number of groups.
        List<List<DeviceBean>> groups = viewModel.splitDeviceGroups(viewModel.getDevices());
        int count = 0;
        for (List<DeviceBean> group : groups) {
            for (DeviceBean b : group) {
                if (b.getDeviceViewType() == 0) {
                    continue;
                }
                boolean isWear = DeviceBean.isWearItemBean(b);
                if (isWear ? !needWearTip : b.getDeviceStatus() == 0) {
                    continue;
                }
                ++count;
                break;
            }
        }
        // The button is enabled only when every group counts. For example, with 3 groups and 2
        // counted it stays grey. With no groups the count is 0, which is not below 0, so the
        // button turns green, and the join click then rejects the empty list.
        if (count < groups.size()) {
            binding.tvJoinProject.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.lib_res_shape_radius_36_solid_dce1df, null));
            binding.tvJoinProject.setClickable(false);
        } else {
            binding.tvJoinProject.setClickable(true);
            binding.tvJoinProject.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.lib_res_shape_radius_36_solid_2ad181, null));
        }
    }
}
