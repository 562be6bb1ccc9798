/*
 * Shows the wearables bound through TalveTorClient that match the device passed in, and switches
 * the page between three states: no permission (0), no device (152) and bound or active (any other
 * value). initData reads the "device" and "from" extras. onResume and the wear-engine status event
 * both call loadBoundDevices, which queries the bound devices, rebuilds boundDevices and calls
 * updateViewState. The list is observed, so the adapter refreshes as entries are added, cleared or
 * sorted. currentStatus is written only by updateViewState and decides what the bind button does
 * when tapped.
 */
package com.heytap.research.device.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.device.R
import com.heytap.research.device.adapter.DeviceWearDetailAdapter
import com.heytap.research.device.databinding.DeviceActivityDeviceDetailBinding
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import app.health.HealthJumpUtils
import app.wear.TalveTorClient
import app.wear.TalveTorUtils

/**
 * 设备详情页面。
 * 根据查询到的已绑定设备判断是否需要获取权限、跳转绑定页面，还是显示设备详情。
 */
class DeviceDetailActivity : BaseActivity() {

    private val binding: DeviceActivityDeviceDetailBinding by lazy {
        DeviceActivityDeviceDetailBinding.inflate(layoutInflater)
    }

    /**
     * Rebuilt on each successful query; the list-changed callback added in setupViews keeps
     * mAdapter in step with every change.
     */
    private val boundDevices = ObservableArrayList<DeviceBean>()
    private lateinit var mAdapter: DeviceWearDetailAdapter

    /**
     * 传入页面的设备
     */
    private var device: DeviceBean? = null

    /**
     * 当前状态属于设备列表的哪种情况
     */
    private var currentStatus: Int = 0

    /**
     * 页面来源
     */
    private var launchFrom: Int = -1

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun showBackArrow() = true

    override fun hasToolbar() = true

    override fun getTitleText(): String = resources.getString(ResourceR.string.lib_res_device_device_info)

    override fun getLayoutId(): Int = R.layout.device_activity_device_detail

    override fun initData() {
        device = intent.getParcelableExtra("device")
        // Falls back to 0 when the extra is absent, which selects model matching in
        // loadBoundDevices.
        launchFrom = intent.getIntExtra("from", 0)
        // Shows the state carried by the passed device right away, until a query result replaces
        // it.
        device?.let {
            updateViewState(it.deviceStatus)
        }
    }

    override fun setupViews() {
        mAdapter = DeviceWearDetailAdapter(this, boundDevices)
        boundDevices.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(mAdapter))
        val mLayoutManager = LinearLayoutManager(activityContext).apply {
            isSmoothScrollbarEnabled = true
        }
        binding.deviceWearDetailList.run {
            layoutManager = mLayoutManager
            isNestedScrollingEnabled = false
            adapter = mAdapter
            // Without an item animator, rows are redrawn directly when the list is cleared and
            // refilled.
            itemAnimator = null
            addItemDecoration(
                LinearRecyclerViewDivider(
                    this@DeviceDetailActivity,
                    0,
                    DisplayUtils.dp2px(0.5f),
                    DisplayUtils.dp2px(32f),
                    activityContext.getColor(ResourceR.color.lib_res_color_1A000000)
                )
            )
        }
    }

    override fun afterInit() {
        // With 152 the button opens the health app's binding page, with 0 it checks and requests
        // the permission, and with any other status a tap does nothing.
        binding.tvBindingDevice.setOnClickListener {
            // 152: 无设备，跳转绑定；0: 无权限，申请权限
            if (currentStatus == 152) {
                HealthJumpUtils.jumpToHealthApp(
                    this@DeviceDetailActivity,
                    "healthap://app/path=100?tab=3&extra_launch_type=7"
                )
            } else if (currentStatus == 0) {
                // A nonzero requestCode means the check itself failed and shows an error dialog;
                // success false means the permission is missing, so it is requested, and a refusal
                // shows a toast. A grant does not reload the list here.
                TalveTorClient.instance.checkPermissions(arrayOf("oplus.ocs.talvetor.permission.P2P_DEVICE_INFO")) { requestCode, success, array ->
                    if (requestCode != 0) {
                        TalveTorUtils.showErrorDialog(activityContext, requestCode)
                    } else if (!success) {
                        TalveTorClient.instance.requestPermissions(arrayOf("oplus.ocs.talvetor.permission.P2P_DEVICE_INFO")) { permissionRequestCode, granted, _ ->
                            if (!granted) {
                                ToastUtils.showLongToast(R.string.device_wear_start_no_permission)
                            }
                        }
                    }
                }
            }
        }
        // Every row opens the same health app page, whichever row was tapped.
        mAdapter.setItemClickListener { _, _ ->
            HealthJumpUtils.jumpToHealthApp(this, "healthap://app/path=100?tab=3&extra_launch_type=7")
        }

        // Observing with the activity as lifecycle owner ties the observer to the activity's
        // lifecycle, and each status change re-runs the query.
        LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java)
            .observe(this) {
                loadBoundDevices()
            }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the page returns to the foreground, so a binding made in the health
        // app shows up on return.
        loadBoundDevices()
    }

    /**
     * 加载已绑定该服务的设备
     */
    private fun loadBoundDevices() {
        TalveTorClient.instance.queryBoundDevices {
            // A null result is treated as missing permission; an empty list is treated as no
            // device.
            val bindDeviceList = it ?: run {
                updateViewState(0)
                return@queryBoundDevices
            }
            if (bindDeviceList.isEmpty()) {
                updateViewState(152)
                return@queryBoundDevices
            }
            // The list is cleared only after a non-empty result arrives; after a null or empty
            // result the old entries stay but the list view is hidden.
            boundDevices.clear()
            // A launchFrom of 0 or 4 matches by model against deviceCode; any other value matches
            // by serial number, so a missing "from" extra leads to model matching.
            if (launchFrom != 0 && launchFrom != 4) {
                // 按 SN 匹配设备
                bindDeviceList.forEach { item ->
                    if (item.deviceSn != null && item.deviceSn == device?.sn) {
                        // Each match builds a new bean with the queried model and serial but with
                        // the name and aliases of the passed device; status 157 marks an active
                        // device and 154 a bound one.
                        val bindDevice = DeviceBean().apply {
                            deviceCode = item.model
                            deviceName = device?.deviceName
                            sn = item.deviceSn
                            // 154: 已绑定；157: 已激活
                            deviceStatus = if (!TalveTorUtils.isActiveState(item)) {
                                154
                            } else {
                                157
                            }
                            deviceTypeName = application.getString(R.string.device_wear)
                            deviceModelAliases = device?.deviceModelAliases
                        }
                        boundDevices.add(bindDevice)
                        updateViewState(154)
                    }
                }
            } else {
                // 按型号匹配设备
                bindDeviceList.forEach { item ->
                    if (item.model != null && item.model == device?.deviceCode) {
                        val bindDevice = DeviceBean().apply {
                            deviceCode = item.model
                            deviceName = device?.deviceName
                            sn = item.deviceSn
                            deviceStatus = if (!TalveTorUtils.isActiveState(item)) {
                                154
                            } else {
                                157
                            }
                            deviceTypeName = application.getString(R.string.device_wear)
                            deviceModelAliases = device?.deviceModelAliases
                        }
                        boundDevices.add(bindDevice)
                        updateViewState(154)
                    }
                }
                // Only the model branch sorts, and descending status puts active devices (157)
                // before bound ones (154).
                boundDevices.sortByDescending { it.deviceStatus }
            }
            // When nothing matches in either branch the page shows the no-device state, even
            // though the query returned devices.
            if (boundDevices.isEmpty()) {
                updateViewState(152)
            }
        }
    }

    /**
     * 更新界面状态
     */
    private fun updateViewState(status: Int) {
        // Stored first so that the click listener in afterInit acts on the state now shown.
        this@DeviceDetailActivity.currentStatus = status
        // 健康 App 的版本号
        val healthVersionCode = SystemUtils.getPackageVersionCode(this, "com.heytap.health")

        // Every value other than 152 and 0 falls to the bound branch, including 157 or any other
        // status carried by the passed device.
        when (status) {
            // 无设备
            152 -> {
                binding.run {
                    deviceWearDetailList.visibility = View.GONE
                    tvNoDevice.visibility = View.VISIBLE
                    tvNoDevice.setText(ResourceR.string.lib_res_no_device_message)
                    tvBindingDevice.visibility = View.VISIBLE
                    tvBindingDevice.setText(R.string.device_bind_device)
                    tvTips.visibility = View.VISIBLE
                    tvTips.setText(ResourceR.string.lib_res_no_device_about)
                }
            }

            // 无权限
            0 -> {
                // Health app versions at or above 4000100 hide all four views; for example,
                // 4000099 instead shows the permission message and the button.
                if (healthVersionCode >= 4000100) {
                    binding.run {
                        deviceWearDetailList.visibility = View.GONE
                        tvBindingDevice.visibility = View.GONE
                        tvTips.visibility = View.GONE
                        tvNoDevice.visibility = View.GONE
                    }
                } else {
                    binding.run {
                        deviceWearDetailList.visibility = View.GONE
                        tvNoDevice.visibility = View.VISIBLE
                        tvNoDevice.setText(ResourceR.string.lib_res_no_permission_message)
                        tvBindingDevice.visibility = View.VISIBLE
                        tvBindingDevice.setText(R.string.device_state_get_permission)
                        tvTips.setText(ResourceR.string.lib_res_no_device_permission)
                    }
                }
            }

            // 已绑定或已激活
            else -> {
                // At or above the same version the tips are hidden; below it, only their text
                // changes and their visibility stays as the previous state left it.
                if (healthVersionCode >= 4000100) {
                    binding.run {
                        deviceWearDetailList.visibility = View.VISIBLE
                        tvNoDevice.visibility = View.GONE
                        tvBindingDevice.visibility = View.GONE
                        tvTips.visibility = View.GONE
                    }
                } else {
                    binding.run {
                        deviceWearDetailList.visibility = View.VISIBLE
                        tvNoDevice.visibility = View.GONE
                        tvBindingDevice.visibility = View.GONE
                        tvTips.setText(ResourceR.string.lib_res_device_about)
                    }
                }
            }
        }
    }
}
