/*
 * A home-page blood-pressure card that shows a seven-day bar chart, an optional measurement tip
 * and an optional task pager, and reports whether a blood-pressure device is paired through
 * BpMeasurementCallback. setProjectContext must run before refresh, because both the device
 * observation and the pager setup read the stored fragment and project. Each bound-device list
 * from the device provider flows into onBoundDevicesChanged. It keeps only blood-pressure devices,
 * merges them into the list saved in SpHelper and watches each device's bind event.
 * onDevicePairResult combines those events into a single callback result, and the observers from
 * the previous list are removed before new ones are added.
 */
package com.heytap.research.collect.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.heytap.research.collect.R
import com.heytap.research.collect.databinding.CollectHomeBpMeasurementBinding
import com.heytap.research.common.adapter.FragmentPageAdapter
import com.heytap.research.common.bean.BoundDeviceBean
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.device.router.provider.IDeviceProvider
import app.config.ConfigManager
import router.ServiceRouter
import storage.SpHelper

class HomeBpMeasurementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Assigned once in init, so every later use of binding runs against the inflated layout.
     */
    private var binding: CollectHomeBpMeasurementBinding? = null
    private var fragment: Fragment? = null
    private var projectBean: ProjectBean? = null
    private var callback: BpMeasurementCallback? = null
    // 上一次设备列表下发时注册的绑定状态观察者的移除操作
    private val bindObserverRemovers = mutableListOf<() -> Unit>()

    /**
     * The layout is inflated and attached to this view, so the data-binding root becomes a child
     * of this LinearLayout.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.collect_home_bp_measurement,
            this, true
        )
        orientation = VERTICAL
    }

    /**
     * Does nothing until setProjectContext has supplied a fragment, and the child fragment manager
     * and lifecycle tie the pages to that fragment. With no project the id falls back to 0, and
     * the config check then decides for project 0.
     */
    private fun setupViewPager() {
        fragment?.run {
            val fragmentManager = childFragmentManager
            val lifecycle = this.lifecycle
            val projectId = projectBean?.projectId ?: 0
            // 有当前项目id且配置打开了的话就显示
            if (ConfigManager.getInstance().isTaskCardEnabled(projectId)) {
                val bundle = Bundle()
                bundle.putInt("task_view_type", 1)
                // The routed object is cast straight to Fragment and becomes the pager's only
                // page, with task_view_type set to 1 in its arguments.
                val taskFragment = ServiceRouter.getInstance().build("/Task/TaskFragment")
                    .navigation() as Fragment
                taskFragment.setArguments(bundle)
                val fragments = arrayListOf(taskFragment)
                // The factory ignores position beyond the list, which is safe only because
                // setPageCount(1) keeps ViewPager2 from asking for any other index.
                binding?.projectTaskPager?.adapter =
                    FragmentPageAdapter(fragmentManager, lifecycle) { index -> fragments[index] }
                        .setPageCount(fragments.size)
                // Swiping is turned off because the pager holds just the task page.
                binding?.projectTaskPager?.isUserInputEnabled = false
            }
        }
    }

    private fun observeBoundDevices() {
        // Without a project id no device subscription is made, so the callback is never called.
        val projectId = projectBean?.projectId ?: return
        val deviceProvider =
            ServiceRouter.getInstance().getService(IDeviceProvider::class.java) as IDeviceProvider
        // The fragment is the lifecycle owner, so list updates stop when the fragment is
        // destroyed.
        fragment?.run {
            // 订阅设备绑定列表
            deviceProvider.getDataEvent(projectId).observe(
                this, Observer<List<BoundDeviceBean>?> { list ->
                    onBoundDevicesChanged(this@HomeBpMeasurementView, this, list)
                }
            )
        }
    }

    private fun onPrepare() {
    }

    /**
     * Subscribes to devices before building the pager, and both depend on setProjectContext having
     * run first.
     */
    fun refresh() {
        observeBoundDevices()
        setupViewPager()
        onPrepare()
    }

    /**
     * Shows the card and hands exactly seven bars to the chart. A list of size seven is passed
     * through with no date check. Any other list is treated as sorted oldest first and lined up
     * against the last seven days, ending today.
     */
    fun setBpStatics(bpStatics: MutableList<BpBarChartBean>) {
        binding?.bpCard?.run {
            visibility = View.VISIBLE
            if (bpStatics.size == 7) {
                setBpChartData(bpStatics)
            } else {
                val result = arrayListOf<BpBarChartBean>()
                var offset = 0
                // Example: two entries dated five days ago and today. At i=0 (six days ago) there
                // is no match, so a placeholder is added. At i=1 the first entry matches and
                // offset becomes 1. At i=2..5 today's entry does not match, giving four
                // placeholders, and at i=6 it matches, for seven bars in all.
                for (i in 0..6) {
                    val time = DateUtil.minusDays(System.currentTimeMillis(), 6 - i)
                    if (offset < bpStatics.size) {
                        val date = bpStatics[offset].time
                        if (date != null) {
                            if (DateUtil.isSameDay(date.toLong(), time)) {
                                result.add(bpStatics[offset])
                                offset++
                            } else {
                                // 缺了什么天，就在此处补上
                                result.add(BpBarChartBean(DateUtil.formatTime(time, "M-d"), time = time))
                            }
                        } else {
                            // 缺了什么天，就在此处补上
                            result.add(BpBarChartBean(DateUtil.formatTime(time, "M-d"), time = time))
                            // An entry with a null time is consumed and its day gets a placeholder
                            // instead.
                            offset++
                        }
                    } else {
                        // 缺了什么天，就在此处补上
                        result.add(BpBarChartBean(DateUtil.formatTime(time, "M-d"), time = time))
                    }
                }
                setBpChartData(result)
            }
        }
    }

    /**
     * A null tip leaves the tip layout in whatever visibility it already had.
     */
    fun setMeasureTip(measureTip: String?) {
        measureTip?.run {
            binding?.measureTipsLayout?.visibility = View.VISIBLE
            binding?.measureTips?.setOriginalText(this)
        }
    }

    fun setProjectContext(fragment: Fragment, projectBean: ProjectBean?) {
        this.fragment = fragment
        this.projectBean = projectBean
    }

    fun setCallback(callback: BpMeasurementCallback) {
        this.callback = callback
    }

    /**
     * Values sent by this view: (false, true) when no blood-pressure device is bound, (true,
     * false) as soon as any device reports paired, and (false, false) once every device has
     * reported unpaired.
     */
    interface BpMeasurementCallback {
        fun onResult(hasDevicePaired: Boolean, hasOtherDevicePaired: Boolean)
    }

    companion object {

        /**
         * 处理已经绑定的设备
         */
        private fun onBoundDevicesChanged(
            view: HomeBpMeasurementView,
            fragment: Fragment,
            boundDevices: List<BoundDeviceBean>?
        ) {
            // Observers from the previous list are removed first, so stale devices stop writing
            // into an older devicesPaired map or firing the callback.
            view.bindObserverRemovers.forEach { it() }
            view.bindObserverRemovers.clear()
            if (boundDevices.isNullOrEmpty()) {
                view.callback?.onResult(false, true)
                return
            }
            val deviceProvider =
                ServiceRouter.getInstance().getService(IDeviceProvider::class.java) as IDeviceProvider
            // 提前验证是否包含血压设备，不包含的话不注册订阅
            val filteredDevices = boundDevices.filter {
                deviceProvider.isDeviceMatch(
                    it.deviceCode,
                    "type_bp_project"
                )
            }
            if (filteredDevices.isEmpty()) {
                view.callback?.onResult(false, true)
                return
            }
            // 处理是否有paired的设备
            val devicesPaired = mutableMapOf<String, Boolean>()
            // 再次遍历，并不是等同于嵌套循环
            for (device in filteredDevices) {
                // The saved list is read again on every pass, so a device added earlier in this
                // loop is seen and not added twice. Duplicates are judged by deviceCode alone, and
                // the list is written back each time.
                var bindDevices = SpHelper.getObject<MutableList<BoundDeviceBean>>(
                    "common_device_bp_bound", object : TypeToken<List<BoundDeviceBean?>>() {}.type
                )
                if (bindDevices == null) {
                    bindDevices = arrayListOf()
                    bindDevices.add(device)
                } else {
                    var isExist = false
                    for (boundDevice in bindDevices) {
                        if (boundDevice?.deviceCode == device.deviceCode) {
                            isExist = true
                        }
                    }
                    if (!isExist) {
                        bindDevices.add(device)
                    }
                }
                SpHelper.putObject("common_device_bp_bound", bindDevices)
                val bindEvent = deviceProvider.getBindEvent(device.deviceCode, device.sn)
                val bindObserver = Observer<Boolean> { paired ->
                    onDevicePairResult(
                        devicesPaired,
                        device,
                        view,
                        filteredDevices,
                        paired
                    )
                }
                // The fragment is the lifecycle owner, and the stored remover lets the next device
                // list cancel this observer.
                bindEvent.observe(fragment, bindObserver)
                view.bindObserverRemovers.add { bindEvent.removeObserver(bindObserver) }
            }
        }

        private fun onDevicePairResult(
            devicesPaired: MutableMap<String, Boolean>,
            device: BoundDeviceBean,
            view: HomeBpMeasurementView,
            filteredDevices: List<BoundDeviceBean>,
            paired: Boolean
        ) {
            // A later event from the same device overwrites its earlier entry and does not add a
            // new one.
            devicesPaired["${device.deviceCode}_${device.sn}"] = paired
            // With more than one paired event this can call onResult(true, false) several times.
            val hasDevicePaired = devicesPaired.values.any { paired -> paired }
            // 如果有设备配对上了，直接通知，不再等待其他设备回调
            if (hasDevicePaired) {
                view.callback?.onResult(true, false)
                return
            }
            // 所有设备状态都获取后才返回配对状态
            if (devicesPaired.size == filteredDevices.size) {
                view.callback?.onResult(false,false)
            }
        }
    }
}
