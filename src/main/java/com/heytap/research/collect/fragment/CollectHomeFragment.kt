/*
 * Builds the home screen for blood-pressure collection around the project saved under
 * "common_selectedProject". initView reads that project and places a HomeBpMeasurementView in the
 * content container. initData then loads the project's devices. Observers registered in
 * initBindings reload the device list on refresh, bind-success and device-status events, and
 * reload BP measurement data on measure-task success and on every resume. Each device list that
 * arrives is scanned, and matching BP devices are stored under "collect_defined_bp_device".
 * loadDeviceList dereferences selectedProject with !!, so initView must have stored a project
 * before any device load runs.
 */
package com.heytap.research.collect.fragment

import binding.BR
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import chart.BpChartConverter
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.collect.R
import com.heytap.research.collect.databinding.CollectFragmentHomeBinding
import com.heytap.research.collect.mvvm.factory.CollectViewModelFactory
import com.heytap.research.collect.mvvm.viewmodel.CollectHomeViewModel
import com.heytap.research.collect.widget.HomeBpMeasurementView
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.device.router.provider.IDeviceProvider
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import router.ServiceRouter
import storage.SpHelper

@Route(path = "/Collect/CollectHomeFragment")
class CollectHomeFragment :
    BaseMvvmRefreshFragment<CollectFragmentHomeBinding, CollectHomeViewModel>() {
    /**
     * Created by loadHomeMonitoringStageView and stays null if the fragment was not attached then;
     * tip and statistics updates are dropped through the ?. calls while it is null.
     */
    private var bpMeasurementView: HomeBpMeasurementView? = null
    /**
     * A missing stored project makes loadDeviceList throw on its !!, while requestProjectData
     * falls back to id 0.
     */
    private var selectedProject: ProjectBean? = null
    override fun getTitle(): String? = ""

    override fun getLayoutId(): Int = R.layout.collect_fragment_home
    override fun getVariableId(): Int = BR.viewModel
    override fun getViewModelClass(): Class<CollectHomeViewModel>? = CollectHomeViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return CollectViewModelFactory.getInstance(activity?.application)
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    override fun hasToolbar(): Boolean = false

    /**
     * Switches to the success state, refreshes the view model and posts an empty string on
     * "home_refresh_task" for any listeners of that key.
     */
    override fun onPlatformShown(platform: LoadSirPlatform) {
        showSuccess()
        viewModel.onRefresh()
        LiveEventBus.get("home_refresh_task", String::class.java)
            .post("")
    }

    public override fun initView(view: View) {
        viewModel.setLifecycleOwner(this)
        selectedProject =
            SpHelper.getObject(
                "common_selectedProject",
                ProjectBean::class.java
            )
        binding.deviceStatusView.setHostContext(childFragmentManager, this)
        loadHomeMonitoringStageView()
    }

    public override fun initListener() {
        super.initListener()
    }

    public override fun initData() {
        reloadDevices()
    }


    public override fun initBindings() {
        // Each emission is cast to a list and passed to showBpStatics, which ignores null or empty
        // lists.
        viewModel.getBpStaticsEvent().observe(this) { bpStatics: Any? ->
            val size = (bpStatics as List<*>?)?.size
            StringBuilder().append("mBpStaticsList: ").append(size)
            showBpStatics(bpStatics as List<*>?)
        }
        viewModel.getTipEvent().observe(this) { tip: Any? ->
            bpMeasurementView?.setMeasureTip(tip as String?)
        }
        // The emitted value is ignored; every refresh event reloads devices with the loading
        // indicator shown.
        viewModel.getRefreshingEvent().observe(this) { isRefreshing: Any? ->
            loadDeviceList(true)
        }
        val authLiveData = ProjectAuthUpdateManager.getInstance().getAuthLiveData()
        if (authLiveData != null) {
            authLiveData.observe(this) { bean: ProjectAuthBean? ->
                if (bean != null) {
                    // A pending auth update hides the device status view; otherwise it is shown
                    // only for a non-zero status code, and a zero code leaves its visibility
                    // unchanged.
                    if (ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()) {
                        binding.deviceStatusView.visibility = View.GONE
                    } else if (binding.deviceStatusView.getDeviceStatusCode() != 0) {
                        binding.deviceStatusView.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Only a true value reloads measurement data; false is ignored.
        LiveEventBus.get("common_bp_measure_task_success", Boolean::class.javaPrimitiveType!!)
            .observe(this) { isSuccess: Boolean ->
                if (isSuccess) {
                    requestProjectData()
                }
            }
        LiveEventBus.get("common_show_loading", Boolean::class.javaPrimitiveType!!)
            .observe(this) { isLoading: Boolean ->
                if (!needsRefresh) {
                    viewModel.setLoadingDelayed(isLoading)
                    needsRefresh = false
                }
            }
        // After a bind, the tip is reset and the list is reloaded without toggling the loading
        // indicator.
        LiveEventBus.get("device_seven_day_bp_task_device_bind_success", String::class.java)
            .observe(this) { bindSuccessDeviceCode: String ->
                LogUtils.logInfoWithTag(
                    "CollectHomeFragment",
                    "测试绑定 DEVICE_BIND_SUCCESS"
                )
                binding.deviceStatusView.resetTipStatus()
                loadDeviceList(false)
            }
        LiveEventBus.get("device_ixdadex_bp_device_status", String::class.java)
            .observe(this) { bindStatus: String ->
                binding.deviceStatusView.resetTipStatus()
                loadDeviceList(false)
            }
    }

    /**
     * When isRefreshLayout is true, loading is switched on before the request and off when data
     * arrives. The LiveData is observed with this fragment as owner, and null or empty lists skip
     * processDeviceList, so the stored BP device is left as it was.
     */
    private fun loadDeviceList(isRefreshLayout: Boolean) {
        if (isRefreshLayout) {
            setLoading(true)
        }
        val deviceData = viewModel.getProjectDevices(selectedProject!!.projectId)
        // 绑定生命周期
        deviceData.observe(this) { devices: Any? -> val deviceList = devices as List<DeviceBean>?
            if (isRefreshLayout) {
                setLoading(false)
            }
            deviceList?.let {
                if (it.isNotEmpty()) {
                    processDeviceList(it)
                }
            }
        }
    }


    private fun requestProjectData() {
        viewModel.loadBpMeasurement(selectedProject?.projectId ?: 0)
    }

    /**
     * Starts true and is set true again by loadHomeMonitoringStageView; read by the
     * "common_show_loading" observer.
     */
    private var needsRefresh = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with result code 20002 is handled. The "bind_device_code" extra
        // must match "type_bp_project" before the tip is reset and devices reload, and a missing
        // device provider throws on the !!.
        if (requestCode == 1000 && resultCode == 20002) {
            val bindCode = data?.getStringExtra("bind_device_code")
            if ((ServiceRouter.getInstance().getService(IDeviceProvider::class.java) as IDeviceProvider?)!!
                    .isDeviceMatch(
                        bindCode,
                        "type_bp_project"
                    )
            ) {
                binding.deviceStatusView.resetTipStatus()
                loadDeviceList(false)
            }
        }
    }

    /**
     * Once the view is gone, the home provider syncs projects and then resets project state; a
     * missing provider throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider?)!!.syncProjects()
        (ServiceRouter.getInstance()
            .getService(IHomeProvider::class.java) as IHomeProvider?)!!.resetProjectState()
    }

    override fun onResume() {
        super.onResume()
        // Finish a refresh that is still running
        if (binding.refreshLayout.state.isOpening
            || binding.refreshLayout.state.isFinishing
        ) {
            finishRefresh()
        }
        requestProjectData()
    }

    private fun showBpStatics(bpStatics: List<*>?) {
        // The cast to MutableList<BpBarChartBean> does not check element types, so only the null,
        // empty and missing-view cases are filtered here.
        if (bpStatics != null && !bpStatics.isEmpty() && bpMeasurementView != null) {
            bpMeasurementView?.setBpStatics(bpStatics as MutableList<BpBarChartBean>)
        }
    }

    private fun reloadDevices() {
        loadDeviceList(true)
    }

    private fun loadHomeMonitoringStageView() {
        // Returning here leaves bpMeasurementView null, so later tip and statistics updates are
        // skipped.
        if (context == null) {
            LogUtils.logInfoWithTag(
                "CollectHomeFragment",
                "loadHomeMonitoringStageView() Fragment not attach"
            )
            return
        }
        BpChartConverter.setEnabled(false)
        needsRefresh = true
        // Clearing first means repeated calls keep only one measurement view in the container.
        binding.projectContentContainer.removeAllViews()
        bpMeasurementView = HomeBpMeasurementView(requireContext())
        bpMeasurementView?.setProjectContext(this, selectedProject)
        val layoutParams =
            FrameLayout.LayoutParams(-1, -1)
        layoutParams.topMargin = DisplayUtils.dp2px(16f)
        binding.projectContentContainer.addView(bpMeasurementView, layoutParams)
        bpMeasurementView?.refresh()
        // Forwards the view's bind and alarm result to the device status tip.
        bpMeasurementView?.setCallback(object : HomeBpMeasurementView.BpMeasurementCallback {
            override fun onResult(isBind: Boolean, isAlarm: Boolean) {
                binding.deviceStatusView.showTipStatus(isBind, isAlarm)
            }

        })
    }


    /**
     * Every device gets view type 1. Each matching BP device overwrites the stored key, so with
     * several matches the last one in list order wins.
     */
    private fun processDeviceList(deviceList: List<DeviceBean>) {
        val provider = ServiceRouter.getInstance()
            .getService(IDeviceProvider::class.java) as IDeviceProvider?


        // 按照设备类型匹配
        for (deviceBean in deviceList) {
            deviceBean.deviceViewType = 1
            // The provider is dereferenced on each pass; it is only reached with a non-empty list,
            // so a missing provider throws on the first device.
            if (provider!!.isDeviceMatch(
                    deviceBean.deviceCode, "type_bp_project"
                )
            ) {
                SpHelper.putObject("collect_defined_bp_device", deviceBean)
            }
        }

    }

    companion object
}
