/*
 * Shows one night's sleep monitoring data. With no usable device it shows a "no device" panel;
 * with a device it shows a radio group that switches between quality, heart-rate, blood-oxygen and
 * snore-risk panels. A radio change updates selectedMonitor and reports the new type through
 * MonitorChangeListener, and hosts pass data back through showMonitorData, which sends only the
 * matching bean to its show method. The heart-rate, blood-oxygen and snore-risk show methods skip
 * their first call after construction or resetFirstFlags, and the first two use that call only to
 * decide whether their radio button is visible. The connect and detail buttons each ignore a
 * repeated click within one second.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.R as CommonR
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepNightBloodOxygenBean
import com.heytap.research.sleep.bean.SleepNightHeartRateBean
import com.heytap.research.sleep.bean.SleepQualityBean
import com.heytap.research.sleep.bean.SleepSnoreRiskBean
import com.heytap.research.sleep.databinding.SleepLayoutMonitorBinding
import app.health.HealthJumpUtils
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import wear.callback.PermissionCallback

/**
 * Describe: 睡眠监测信息
 */
class SleepMonitorView : ConstraintLayout {

    /**
     * The class's simple name plus a key from the TalveTorClient singleton; onDetachedFromWindow
     * uses it to remove the device callback.
     */
    private val tag: String = javaClass.simpleName + TalveTorClient.getInstance().nextDeviceKey()
    private var binding: SleepLayoutMonitorBinding? = null
    /**
     * Holds one of the SLEEP_MONITOR_* constants and starts at SLEEP_MONITOR_NONE;
     * updateDeviceState resets it to NONE or QUALITY.
     */
    private var selectedMonitor = 0
    private var monitorChangeListener: MonitorChangeListener? = null

    /**
     * While true, the next showHeartRate call consumes the flag and returns without switching
     * panels; the two flags below work the same way for their own show methods.
     */
    private var heartRateFirstShow = true
    private var bloodOxygenFirstShow = true
    private var snoreRiskFirstShow = true
    /**
     * Set only by updateDeviceState; getSelect reports 0 while it is false.
     */
    private var deviceConnected = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    /**
     * The three shorter constructors all delegate here, so the layout is inflated and the
     * listeners attached exactly once. initBinding must run first because initListeners attaches
     * to views held by binding.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initBinding()
        initListeners()
    }

    /**
     * Maps a radio button id to its constant. Re-selecting the current type returns early, so the
     * listener fires once per real change, and unknown ids are ignored. Example: checking heart
     * rate while quality is selected moves selectedMonitor from 1 to 2 and passes 2 to
     * onMonitorTypeChanged.
     */
    private fun selectMonitorType(checkedId: Int) {
        when (checkedId) {
            R.id.rb_sleep_diary_monitor_quality -> {
                if (selectedMonitor == SLEEP_MONITOR_QUALITY) {
                    return
                }
                selectedMonitor = SLEEP_MONITOR_QUALITY
                monitorChangeListener?.onMonitorTypeChanged(selectedMonitor)
            }
            R.id.rb_sleep_diary_monitor_heart_rate -> {
                if (selectedMonitor == SLEEP_MONITOR_HEART_RATE) {
                    return
                }
                selectedMonitor = SLEEP_MONITOR_HEART_RATE
                monitorChangeListener?.onMonitorTypeChanged(selectedMonitor)
            }
            R.id.rb_sleep_diary_monitor_blood_oxygen -> {
                if (selectedMonitor == SLEEP_MONITOR_BLOOD_OXYGEN) {
                    return
                }
                selectedMonitor = SLEEP_MONITOR_BLOOD_OXYGEN
                monitorChangeListener?.onMonitorTypeChanged(selectedMonitor)
            }
            R.id.rb_sleep_diary_monitor_snore_risk -> {
                if (selectedMonitor == SLEEP_MONITOR_SNORE) {
                    return
                }
                selectedMonitor = SLEEP_MONITOR_SNORE
                monitorChangeListener?.onMonitorTypeChanged(selectedMonitor)
            }
        }
    }

    private fun initListeners() {
        // Asks for the two listed permissions through TalveTorUtils; WearPermissionCallback
        // receives the outcome.
        binding?.btnConnectDevice?.setOnClickListener(object : View.OnClickListener {
            // Kept inside the anonymous listener, so each button debounces on its own.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                // Ignore repeated clicks on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // The first click passes because lastTime is 0. Example: accepted clicks at 5000
                // ms and then a click at 5600 ms on the same view are 600 ms apart, so the second
                // is dropped. lastClickTime is not updated on a drop, so a click at 6100 ms
                // passes.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepMonitorView\$initListener\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = view
                val deniedPermissions = arrayOf(
                    "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO",
                    "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE",
                )
                TalveTorUtils.requestPermissionsForWear(
                    context,
                    tag = null,
                    permissions = deniedPermissions,
                    callback = WearPermissionCallback(this@SleepMonitorView)
                )
            }
        })
        // When the group's checked button changes, including through resetFirstFlags checking
        // rbQuality, selection goes through selectMonitorType.
        binding?.rgMonitor?.setOnCheckedChangeListener { _, checkedId: Int -> selectMonitorType(checkedId)
        }
        binding?.btnCheckDetail?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                // Ignore repeated clicks on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepMonitorView\$initListener\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = view
                // Opens the health app at a fixed path after the same one-second debounce as the
                // connect button.
                HealthJumpUtils.jumpToHealthApp(context, "healthap://app/path=108?extra_launch_type=7&moveToBack=0")
            }
        })
    }

    private fun initBinding() {
        // With attachToRoot true, the inflated views become children of this ConstraintLayout, and
        // binding keeps the typed references used everywhere else.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.sleep_layout_monitor, this, true
        )
        // Starts in the disconnected layout. No listener exists yet during construction, so this
        // call reports nothing.
        updateDeviceState(null)
    }

    /**
     * Re-arms all three first-show gates and checks the quality button, which may in turn report
     * QUALITY through selectMonitorType.
     */
    fun resetFirstFlags() {
        heartRateFirstShow = true
        bloodOxygenFirstShow = true
        snoreRiskFirstShow = true
        binding?.rbQuality?.isChecked = true
    }

    /**
     * Only the bean for the given select value is used. Any other value, such as the 0 that
     * getSelect returns while disconnected, does nothing.
     */
    fun showMonitorData(
        select: Int,
        sleepQualityBean: SleepQualityBean?,
        sleepNightHeartRateBean: SleepNightHeartRateBean?,
        sleepNightBloodOxygenBean: SleepNightBloodOxygenBean?,
        sleepSnoreRiskBean: SleepSnoreRiskBean?,
    ) {
        when (select) {
            SLEEP_MONITOR_QUALITY -> {
                showQuality(sleepQualityBean)
            }
            SLEEP_MONITOR_HEART_RATE -> {
                showHeartRate(sleepNightHeartRateBean)
            }
            SLEEP_MONITOR_BLOOD_OXYGEN -> {
                showBloodOxygen(sleepNightBloodOxygenBean)
            }
            SLEEP_MONITOR_SNORE -> {
                showSnoreRisk(sleepSnoreRiskBean)
            }
        }
    }

    /**
     * Resets the detail button's look on every call. A null bean or a deviceStatus of 155 counts
     * as disconnected. The listener is notified on every call, even when the state is unchanged.
     */
    fun updateDeviceState(deviceBean: DeviceBean?) {
        binding?.btnCheckDetail?.apply {
            setDrawableColor(Color.TRANSPARENT)
            setBackgroundResource(R.drawable.sleep_check_detail_btn_bg)
        }
        // The disconnected branch hides every monitor panel and the radio group. The connected
        // branch shows the radio group with the quality panel and makes quality the selected type.
        if (deviceBean == null || deviceBean.deviceStatus == 155) {
            deviceConnected = false
            binding?.layoutNoDevice?.visibility = View.VISIBLE
            binding?.rgMonitor?.visibility = View.GONE
            binding?.qualityView?.visibility = View.GONE
            binding?.heartRateView?.visibility = View.GONE
            binding?.bloodOxygenView?.visibility = View.GONE
            binding?.layoutSnoreRisk?.visibility = View.GONE
            binding?.layoutMonitorDetail?.visibility = View.GONE
            selectedMonitor = SLEEP_MONITOR_NONE
        } else {
            deviceConnected = true
            binding?.rgMonitor?.visibility = View.VISIBLE
            binding?.qualityView?.visibility = View.VISIBLE
            binding?.layoutNoDevice?.visibility = View.GONE
            binding?.heartRateView?.visibility = View.GONE
            binding?.bloodOxygenView?.visibility = View.GONE
            binding?.layoutSnoreRisk?.visibility = View.GONE
            binding?.layoutMonitorDetail?.visibility = View.VISIBLE
            selectedMonitor = SLEEP_MONITOR_QUALITY
        }
        monitorChangeListener?.onDeviceConnectedChanged(deviceConnected)
    }

    /**
     * Unlike the other show methods, this has no first-show gate, so every call shows the quality
     * panel.
     */
    fun showQuality(sleepQualityBean: SleepQualityBean?) {
        binding?.qualityView?.visibility = View.VISIBLE
        binding?.heartRateView?.visibility = View.GONE
        binding?.bloodOxygenView?.visibility = View.GONE
        binding?.layoutSnoreRisk?.visibility = View.GONE
        binding?.qualityView?.setData(1, sleepQualityBean)
    }

    /**
     * The first call only decides the radio button: a null bean hides rbHeartRate, and any bean
     * shows it. Later calls switch to the heart-rate panel and pass the bean, possibly null, to
     * heartRateView.
     */
    fun showHeartRate(sleepNightHeartRateBean: SleepNightHeartRateBean?) {
        if (heartRateFirstShow) {
            if (sleepNightHeartRateBean == null) {
                binding?.rbHeartRate?.visibility = View.GONE
            } else {
                binding?.rbHeartRate?.visibility = View.VISIBLE
            }
            heartRateFirstShow = false
            return
        }
        binding?.qualityView?.visibility = View.GONE
        binding?.heartRateView?.visibility = View.VISIBLE
        binding?.bloodOxygenView?.visibility = View.GONE
        binding?.layoutSnoreRisk?.visibility = View.GONE
        binding?.heartRateView?.setHeartRateData(sleepNightHeartRateBean)
    }

    /**
     * Same gating as showHeartRate: the first call only sets rbBloodOxygen's visibility, and later
     * calls show the blood-oxygen panel with the bean.
     */
    fun showBloodOxygen(sleepNightBloodOxygenBean: SleepNightBloodOxygenBean?) {
        if (bloodOxygenFirstShow) {
            if (sleepNightBloodOxygenBean == null) {
                binding?.rbBloodOxygen?.visibility = View.GONE
            } else {
                binding?.rbBloodOxygen?.visibility = View.VISIBLE
            }
            bloodOxygenFirstShow = false
            return
        }
        binding?.qualityView?.visibility = View.GONE
        binding?.heartRateView?.visibility = View.GONE
        binding?.bloodOxygenView?.visibility = View.VISIBLE
        binding?.layoutSnoreRisk?.visibility = View.GONE
        binding?.bloodOxygenView?.setData(sleepNightBloodOxygenBean)
    }
    
    /**
     * The first call only clears the flag and changes no visibility. Later calls show the snore
     * panel, which bindSnoreRisk hides again if the bean is null.
     */
    fun showSnoreRisk(sleepSnoreRiskBean: SleepSnoreRiskBean?) {
        if (snoreRiskFirstShow) {
            snoreRiskFirstShow = false
            return
        }
        binding?.qualityView?.visibility = View.GONE
        binding?.heartRateView?.visibility = View.GONE
        binding?.bloodOxygenView?.visibility = View.GONE
        binding?.layoutSnoreRisk?.visibility = View.VISIBLE

        bindSnoreRisk(sleepSnoreRiskBean)
    }

    /**
     * Status -1 shows fixed "not evaluated" texts, and statuses 0 to 3 show a level string with
     * the bean's advice. Any other status leaves the previous texts in place. Example: status 2
     * shows the medium-risk string and the bean's advice.
     */
    private fun bindSnoreRisk(sleepSnoreRiskBean: SleepSnoreRiskBean?) {
        if (sleepSnoreRiskBean != null) {
            binding?.layoutSnoreRisk?.visibility = View.VISIBLE
            when (sleepSnoreRiskBean.status) {
                -1 -> {
                    binding?.tvSnoreRiskLevel?.text = context?.getString(R.string.sleep_snoring_risk_no_evaluate)
                    binding?.tvSnoreRiskAdvice?.text = context?.getString(R.string.sleep_snoring_risk_no_data_tips)
                }
                0 -> {
                    binding?.tvSnoreRiskLevel?.text = context?.getString(R.string.sleep_snoring_risk_normal)
                    binding?.tvSnoreRiskAdvice?.text = sleepSnoreRiskBean.advice
                }
                1 -> {
                    binding?.tvSnoreRiskLevel?.text = context?.getString(R.string.sleep_snoring_risk_low)
                    binding?.tvSnoreRiskAdvice?.text = sleepSnoreRiskBean.advice
                }
                2 -> {
                    binding?.tvSnoreRiskLevel?.text = context?.getString(R.string.sleep_snoring_risk_medium)
                    binding?.tvSnoreRiskAdvice?.text = sleepSnoreRiskBean.advice
                }
                3 -> {
                    binding?.tvSnoreRiskLevel?.text = context?.getString(R.string.sleep_snoring_risk_high)
                    binding?.tvSnoreRiskAdvice?.text = sleepSnoreRiskBean.advice
                }
            }
        } else {
            binding?.layoutSnoreRisk?.visibility = View.GONE
        }
    }

    /**
     * Removes whatever device callback TalveTorClient holds under this view's tag.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TalveTorClient.getInstance().removeDeviceCallback(tag)
    }

    fun setOnMonitorChangeListener(onMonitorChangeListener: MonitorChangeListener) {
        this.monitorChangeListener = onMonitorChangeListener
    }

    /**
     * Returns 0 while disconnected, even though selectedMonitor already reads NONE then.
     */
    fun getSelect(): Int {
        return if (deviceConnected) selectedMonitor else 0
    }

    /**
     * A private nested class, so it does not capture the outer instance implicitly; it keeps the
     * view only for its context. onResult shows the same toast whatever array it receives, and
     * onCancelled opens the health app.
     */
    private class WearPermissionCallback(private val view: SleepMonitorView) : PermissionCallback {
        override fun onResult(needRequest: Array<String>) {
            ToastUtils.showLongToast(CommonR.string.lib_common_device_wear_start_no_permission)
        }

        override fun onCancelled() {
            HealthJumpUtils.jumpToHealthApp(
                view.context, "healthap://app/path=100?tab=3&extra_launch_type=7"
            )
        }
    }

    /**
     * onMonitorTypeChanged receives 1 to 4. onDeviceConnectedChanged fires on each
     * updateDeviceState call made after a listener is set.
     */
    interface MonitorChangeListener {
        fun onMonitorTypeChanged(type: Int)

        fun onDeviceConnectedChanged(connected: Boolean)
    }

    /**
     * The values 1 to 4 must match the branches in selectMonitorType and showMonitorData. The
     * value 0 means no monitor is selected.
     */
    companion object {
        private const val SLEEP_MONITOR_NONE = 0
        private const val SLEEP_MONITOR_QUALITY = 1
        private const val SLEEP_MONITOR_HEART_RATE = 2
        private const val SLEEP_MONITOR_BLOOD_OXYGEN = 3
        private const val SLEEP_MONITOR_SNORE = 4
    }
}
