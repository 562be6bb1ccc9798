/*
 * Shows the latest all-day PWV value and chart, and drives an all-day monitoring switch on a
 * watch. Callers run init, which stores the project, the bound device and the upload callback,
 * then sends command 22. Touching the switch starts device status monitoring, and status 0 opens
 * one of three dialogs. Confirming sends command 23 with value 1 or 2 through sendCommand, which
 * shows a loading view and arms a 10-second timeout. States from the event bus cancel that timeout
 * and update the switch and tip; states with from "phone" are also saved and uploaded.
 */
package com.heytap.research.vascular.widget

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.PwvBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.vascular.R
import com.heytap.research.vascular.databinding.VascularDialogAllDayMonitoringBinding
import com.heytap.research.vascular.databinding.VascularPwaRecentViewBinding
import com.heytap.research.vascular.entity.PwaStateBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import app.health.HealthJumpUtils
import app.messages.ValueMessage2
import app.pwv.DeviceStatusManager
import app.pwv.PwvManager
import storage.SpHelper
import app.activity.ThreadManager
import device.DeviceTypeUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 概述: 血管弹性最近测量结果展示与全天监测开关
 */
class PwaRecentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object

    /**
     * Declared before the init block, so the binding already exists when bindListeners runs.
     */
    private val binding: VascularPwaRecentViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.vascular_pwa_recent_view, this, true
    )

    private var timeoutRunnable: Runnable? = null
    /**
     * Starts at 2, so until a bus event arrives, updateSwitchTip shows the closed tip.
     */
    private var switchState: Int? = 2
    /**
     * Filled by postPwvData and shown only while switchState is 1; it stays null until the first
     * data posting.
     */
    private var yesterdayTip: String? = null
    /**
     * False until setAnyWatchConnected(true), so a touch first leads to the switch-watch dialog.
     */
    private var anyWatchConnected = false
    /**
     * Both lateinit fields are read only in the "phone" branch of observeSwitchState, which throws
     * if init has not run.
     */
    private lateinit var uploadSwitchState: (PwaStateBean) -> Unit
    private lateinit var bindDeviceInfo: BindDeviceInfo
    private var projectId: Int? = null

    init {
        bindListeners()
    }

    private fun bindListeners() {
        // Ignores repeated clicks on the same view within one second
        binding.tvAssessment.setOnClickListener(object : View.OnClickListener {
            private var lastTime: Long = 0
            private var lastView: View? = null

            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (lastTime != 0L && currentTime - lastTime < 1000 && lastView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/vascular/widget/PwaRecentView\$initListener\$1"
                    )
                    return
                }
                lastTime = currentTime
                lastView = v
                // Opens the assessment page in the common web view, passing the page address
                // through the web_url extra.
                context.startActivity(
                    Intent(context, CommonWebViewActivity::class.java).apply {
                        putExtra(
                            "web_url",
                            "https://vascular-portal.example/pwv/vascularElasticityAssessment"
                        )
                    }
                )
            }
        })

        // Each ACTION_DOWN registers a new ConnectStateListener and consumes the event; the dialog
        // shown depends on the status that listener reports.
        binding.switchMonitoring.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                DeviceStatusManager.getInstance()
                    .startMonitoring(ConnectStateListener(this))
                true
            } else false
        }
    }

    private fun showCloseMonitoringDialog() {
        // tvTip is hidden because the close dialog has only the message line.
        val dialogBinding = VascularDialogAllDayMonitoringBinding.inflate(
            LayoutInflater.from(context), null, false
        ).apply {
            tvMessage.text = context.getString(R.string.vascular_all_day_monitoring_close)
            tvTip.visibility = View.GONE
        }
        COUIAlertDialogBuilder(
            context,
            com.support.appcompat.R.style.COUIAlertDialog_Center
        )
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setView(dialogBinding.root)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_verify, ::onCloseConfirm)
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, ::onCloseCancel)
            .show()
            ?.apply {
                // show() may return null, hence the safe call. Both buttons get the same color
                // after the dialog is shown.
                getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                    it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
                getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                    it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
            }
    }

    private fun onCloseConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Sends value 2 under command 23. The switch keeps its checked state until a bus event
        // arrives or the timeout fires.
        sendCommand("23",
            ValueMessage2.newBuilder().setIntValue(2).build().toByteArray())
    }

    private fun onCloseCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showOpenMonitoringDialog() {
        val dialogBinding = VascularDialogAllDayMonitoringBinding.inflate(
            LayoutInflater.from(context), null, false
        ).apply {
            tvMessage.text = context.getString(R.string.vascular_all_day_monitoring_open)
            tvTip.text = context.getString(R.string.vascular_all_day_monitoring_open_tip)
        }

        COUIAlertDialogBuilder(
            context,
            com.support.appcompat.R.style.COUIAlertDialog_Center
        )
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setView(dialogBinding.root)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_verify, ::onOpenConfirm)
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, ::onOpenCancel)
            .show()
            ?.apply {
                getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                    it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
                getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                    it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
            }
    }

    private fun onOpenConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Sends value 1 under command 23, after which the same loading and timeout path follows as
        // for closing.
        sendCommand("23",
            ValueMessage2.newBuilder().setIntValue(1).build().toByteArray())
    }

    private fun onOpenCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showSwitchWatchDialog() {
        COUIAlertDialogBuilder(context,
            com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(R.string.vascular_switch_watch_massage)
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, ::onWatchCancel)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_watch_connect, ::onWatchConfirm)
            .show()
            ?.apply {
                getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                    it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
                getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                    it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
            }
    }

    private fun onWatchCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onWatchConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Sends the user to the health app so a watch can be connected there; the flow sends no
        // command.
        HealthJumpUtils.jumpToHealthApp(
            context,
            "healthap://app/path=100?tab=3&extra_launch_type=7"
        )
    }

    private fun postPwvData(pwvList: List<PwvBean>) {
        // Only all-day measurements (source 3) with a positive value are shown
        val filterList = pwvList
            .toList()
            .filter { it.pwv > 0.0f }
            .filter { bean ->
                bean.source?.let { source ->
                    source == 3
                } ?: false
            }

        // Posted to tvPwvValue's message queue, so the texts, tip and chart change on the main
        // thread.
        binding.tvPwvValue.post {
            with(filterList) {
                // Only the last filtered entry decides the case. If its date falls on the day
                // before now, its value is shown; otherwise the empty text is shown. An empty list
                // gives null, which takes the else branch.
                when (lastOrNull()?.let {
                    DateUtil.isSameDay(it.date, DateUtil.minusDays(System.currentTimeMillis(), 1))
                }) {
                    true -> {
                        // Truncated to one decimal, not rounded: 8.96 becomes 8.9.
                        val value = BigDecimal.valueOf(last().pwv.toDouble())
                            .setScale(1, RoundingMode.DOWN).toFloat()
                        // The pair is cast to text and color, so getPwvStatus must return a
                        // CharSequence first and a Number second, or a ClassCastException follows.
                        val pair: Pair<*, *> = DeviceTypeUtils.getPwvStatus(context, value)
                        binding.tvPwvValue.text = pair.first as CharSequence
                        binding.tvPwvValue.setTextColor((pair.second as Number).toInt())
                        yesterdayTip = context.getString(R.string.vascular_all_day_tip_yesterday_have_data)
                    }
                    else -> {
                        binding.tvPwvValue.text = context.getString(
                            com.heytap.research.resource.R.string.lib_res_health_data_card_empty
                        )
                        binding.tvPwvValue.setTextColor(
                            context.getColor(com.heytap.research.resource.R.color.lib_res_color_E5000000)
                        )
                        yesterdayTip = context.getString(R.string.vascular_all_day_tip_yesterday_no_data)
                    }
                }

                // Refreshes the tip so that, when switchState is already 1, the new yesterdayTip
                // shows at once.
                updateSwitchTip(switchState)
                // The chart gets the whole filtered list, not only yesterday's entry.
                binding.pwvChart.updateChartData(this, null, 1)
            }
        }
    }

    /**
     * Any state other than 1 or 2, including null, leaves the tip text as it is.
     */
    private fun updateSwitchTip(state: Int?) {
        when (state) {
            1 -> binding.tvMonitoringTip.text = yesterdayTip
            2 -> with(binding.tvMonitoringTip) {
                text = context.getString(R.string.vascular_all_day_tip_close)
            }
        }
    }

    /**
     * The runnable is built once and reused. Removing it before posting restarts the 10,000 ms
     * countdown, so the timeout fires only 10 s after the latest command.
     */
    private fun startTimeoutTimer() {
        if (timeoutRunnable == null) {
            timeoutRunnable = Runnable {
                LogUtils.logErrorWithTag("PwaRecentView", "receive message time out")
                ToastUtils.showLongToast(
                    com.heytap.research.resource.R.string.lib_res_timeout_dialog
                )
                // status null hides the loading view but leaves the switch's checked state and
                // label as they were.
                updateSwitchView(false, null)
            }
        }

        ThreadManager.getInstance().removeMainCallbacks(timeoutRunnable!!)
        ThreadManager.getInstance().mainExecuteDelayed(timeoutRunnable!!, 10000)
    }

    /**
     * Clearing the field makes the next startTimeoutTimer build a fresh runnable.
     */
    private fun cancelTimeout() {
        timeoutRunnable?.let {
            ThreadManager.getInstance().removeMainCallbacks(it)
            timeoutRunnable = null
        }
    }

    /**
     * The timer is armed before the command goes out, so it already exists when a reply cancels
     * it.
     */
    private fun sendCommand(commond: String, data: ByteArray? = null) {
        updateSwitchView(isLoading = true, null)
        startTimeoutTimer()
        PwvManager.getInstance().sendCommandWithCallback(commond, data)
    }

    /**
     * true hides the switch behind the running loading view. false reverses that and, only for
     * status 1 or 2, sets the checked state and label.
     */
    private fun updateSwitchView(isLoading: Boolean, status: Int?) {
        when (isLoading) {
            true -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.loadingView.start()
                binding.switchMonitoring.visibility = View.GONE
            }
            else -> {
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stop()
                binding.switchMonitoring.visibility = View.VISIBLE

                when (status) {
                    1 -> with(binding.switchMonitoring) {
                        isChecked = true
                        binding.tvMonitoringStatus.text = context.getString(
                            R.string.vascular_all_day_monitoring_opened
                        )
                        // This flag stops the "watch" branch of observeSwitchState from offering
                        // the open dialog later.
                        SpHelper.sharedPreferences().putBoolean("vascular_show_pwa_open_dialog", true)
                    }
                    2 -> with(binding.switchMonitoring) {
                        this.isChecked = false
                        binding.tvMonitoringStatus.text = context.getString(
                            R.string.vascular_all_day_monitoring_closed
                        )
                    }
                }
            }
        }
    }

    /**
     * The host calls this on teardown so a pending timeout cannot show a toast or touch views
     * afterwards, and the loading animation stops.
     */
    fun onDestroy() {
        cancelTimeout()
        binding.loadingView.stop()
    }

    /**
     * Holds the view and acts only on status 0; every other status is ignored.
     */
    private class ConnectStateListener(private val view: PwaRecentView) : DeviceStatusManager.StatusListener {
        override fun onStatusChanged(status: Int) {
            when (status) {
                // The checks run in order: no connected watch leads to the switch-watch dialog, an
                // unchecked switch to the open dialog, and a checked one to the close dialog.
                0 -> when {
                    !view.anyWatchConnected -> view.showSwitchWatchDialog()
                    !view.binding.switchMonitoring.isChecked -> view.showOpenMonitoringDialog()
                    else -> view.showCloseMonitoringDialog()
                }
            }
        }
    }

    fun observeSwitchState(lifecycleOwner: LifecycleOwner) {
        LiveEventBus.get("vascular_pwa_switch_status", PwaStateBean::class.java)
            .observe(lifecycleOwner, Observer { bean ->
                LogUtils.logInfoWithTag(
                    "PwaRecentView",
                    "observe switchState: time=${bean?.time}, switchStatus=${bean?.switchStatus}, " +
                            "projectId=${bean?.projectId}, deviceModel=${bean?.deviceModel}, from=${bean?.from}"
                )
                // Any bus event cancels the pending timeout, even one that does not answer this
                // view's command.
                cancelTimeout()
                switchState = bean?.switchStatus
                updateSwitchTip(switchState)
                // A from value other than cloud, watch or phone updates only the tip; the loading
                // view stays as it is.
                when (bean?.from) {
                    "cloud" -> {
                        updateSwitchView(false, bean.switchStatus)
                    }
                    "watch" -> {
                        updateSwitchView(false, bean.switchStatus)
                        // The open dialog is offered only once. The flag is set before the dialog
                        // shows, so later watch reports of 2 skip it.
                        if (bean.switchStatus == 2 && SpHelper.sharedPreferences()
                                .getBoolean("vascular_show_pwa_open_dialog", false).not()
                        ) {
                            // 打开
                            SpHelper.sharedPreferences().putBoolean("vascular_show_pwa_open_dialog", true)
                            showOpenMonitoringDialog()
                        }
                    }
                    "phone" -> {
                        updateSwitchView(false, bean.switchStatus)
                        // The state is rebuilt with this view's projectId and the bound device's
                        // id and model instead of the event's own. It is saved to preferences and
                        // then handed to the upload callback.
                        PwaStateBean(
                            bean.time,
                            bean.switchStatus,
                            projectId,
                            bindDeviceInfo.deviceUniqueId,
                            bindDeviceInfo.model
                        ).apply {
                            SpHelper.putObject("vascular_uploaded_pwa_switch_status", this)
                            uploadSwitchState.invoke(this)
                        }
                    }
                }
            })
    }

    fun setAnyWatchConnected(isAnyConnected: Boolean) {
        anyWatchConnected = isAnyConnected
    }

    fun setData(list: List<PwvBean>) {
        postPwvData(list)
    }

    /**
     * Sends command 22 at once, which shows the loading view until a state arrives or the 10 s
     * timeout ends.
     */
    fun init(projectId: Int?, bindDeviceInfo: BindDeviceInfo,
             uploadSwitchState: (PwaStateBean) -> Unit) {
        this.projectId = projectId
        this.bindDeviceInfo = bindDeviceInfo
        this.uploadSwitchState = uploadSwitchState
        sendCommand("22")
    }
}
