/*
 * Shows the latest pulse wave velocity result and recent records, and runs the flow that starts a
 * measurement on a paired watch. The base refresh fragment's hooks load data in initData, wire
 * views in initView and initListener, and subscribe in initBindings to view-model LiveData and
 * LiveEventBus channels that redraw cards or move a measurement forward. A start passes a birthday
 * check, then permission checks, then connection and model checks, then a wake command. After the
 * wake command, either a watch-app status event or a 5-second timeout takes over, whichever comes
 * first. The shared PwvManager isMeasuring flag blocks overlapping starts; the failure paths clear
 * it, and so does onDestroyView.
 */
package com.heytap.research.vascular.fragment

import binding.BR
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import wear.callback.DeviceBindListener
import wear.callback.StateListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.PwvBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.utils.WearDialogHelper
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.db.entity.PwvHistoryEntity
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.vascular.R
import com.heytap.research.vascular.activity.MeasuringActivity
import com.heytap.research.vascular.activity.PwvMeasureResultActivity
import com.heytap.research.vascular.activity.VascularHealthExplainActivity
import com.heytap.research.vascular.databinding.VascularPwvMainLayoutBinding
import com.heytap.research.vascular.databinding.VascularPwvRecentLayoutBinding
import com.heytap.research.vascular.entity.PwaStateBean
import com.heytap.research.vascular.mvvm.factory.VascularViewModelFactory
import com.heytap.research.vascular.mvvm.viewmodel.PwvRecentViewModel
import com.heytap.research.vascular.widget.PwvStatusDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.oplus.ocs.wearengine.common.Status
import com.brinerex.lib.DaisyRefreshLayout
import device.DeviceTypeUtils
import app.health.HealthJumpUtils
import java.math.BigDecimal
import java.math.RoundingMode
import app.router.MineRouter
import app.permission.PermissionRequest2
import app.pwv.PwvManager
import router.ServiceRouter
import registry.PermissionRegistry
import storage.SpHelper
import app.activity.ThreadManager
import app.wear.TalveTorClient
import app.wear.TalveTorUtils

@Route(path = "/Vascular/PwvRecentFragment")
class PwvRecentFragment : BaseMvvmRefreshFragment<VascularPwvRecentLayoutBinding, PwvRecentViewModel>() {
    /**
     * Binding of the lazily inflated main result layout. It stays null until the first non-null
     * PwvBean arrives and inflateMainLayout runs, so every use goes through a null check.
     */
    private var mainBinding: VascularPwvMainLayoutBinding? = null
    /**
     * Selected project read from preferences in initData. Its projectId feeds record fetches, the
     * PWA card and the personal-info route, and it is null when nothing was saved.
     */
    private var project: ProjectBean? = null
    /**
     * Latest value emitted by beanLiveData. showPeerComparison and showVascularAge dereference it
     * with !!, and they are only reached from the observer after a non-null check.
     */
    private var pwvBean: PwvBean? = null
    /**
     * Latest entity from historyLiveData, attached to the history screen's intent when the history
     * button is tapped.
     */
    private var pwvHistory: PwvHistoryEntity? = null
    /**
     * Handed back to WearDialogHelper on each show, so the helper receives the previous dialog
     * instance.
     */
    private var wearDialog: BaseNearBottomSheetDialog? = null
    /**
     * Only one status sheet is tracked; both show methods dismiss the current one before replacing
     * it.
     */
    private var statusDialog: PwvStatusDialog? = null
    /**
     * Handshake flag between requestMeasure and the app-status observer. While it is true, no wake
     * request is pending and status events are ignored. requestMeasure sets it to false. Then
     * whichever of the status event or the 5-second timeout first sees false under the lock sets
     * it back to true and acts; the other does nothing.
     */
    private var handled: Boolean = true
    /**
     * Carries the 5-second timeout posted by requestMeasure; the status observer clears it when it
     * wins, and onDestroyView clears it too.
     */
    private val handler = Handler()
    /**
     * Each tag joins the class name with a fresh key from TalveTorClient, so this instance's
     * callbacks can be removed in onDestroyView without touching other registrations.
     */
    private val messageTag = PwvRecentFragment::class.java.simpleName + TalveTorClient.getInstance().nextMessageKey()
    private val openStatusTag = PwvRecentFragment::class.java.simpleName + TalveTorClient.getInstance().nextOpenAppKey()
    private val openStatusRetryTag = PwvRecentFragment::class.java.simpleName + TalveTorClient.getInstance().nextOpenAppKey()
    private val checkPermissionTag = PwvRecentFragment::class.java.simpleName + TalveTorClient.getInstance().nextCheckPermissionKey()
    private val requestPermissionTag = PwvRecentFragment::class.java.simpleName + TalveTorClient.getInstance().nextRequestPermissionKey()
    private val deviceTag = PwvRecentFragment::class.java.simpleName + "-getConnectDeviceInfo" + TalveTorClient.getInstance().nextDeviceKey()
    companion object {
        // Result code the personal-info screen must return, together with non-null data, for
        // onActivityResult to rerun the age check.
        private const val RESULT_CODE_FIRST_LAUNCH = 1002
        // Request code passed to MineRouter from the birthday dialog and matched again in
        // onActivityResult.
        private const val REQUEST_CODE_FIRST_LAUNCH_CLICK = 1001
    }

    /**
     * Shows the not-connected sheet. It is skipped when the fragment is hidden or has no activity,
     * because requireActivity would throw without one.
     */
    private fun showDisconnectDialog() {
        if (this.isVisible && activity != null) {
            statusDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }

            statusDialog = PwvStatusDialog(requireActivity(), com.support.panel.R.style.DefaultBottomSheetDialog).apply {
                setTitleText(getString(R.string.measure_state_disconnect))
                setPromptText(getString(R.string.measure_state_disconnect_content))
                setConnectAgainText(getString(R.string.measure_state_reconnection))
                setMeasuringState(3)
                // Returning true consumes every outside touch, so only the ACTION_UP ends in a
                // dismiss and no other handler sees the event.
                setOutSideViewTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        statusDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    }
                    true
                }
                // The action button opens the health app through a deep link and then closes the
                // sheet.
                setOnDialogClickListener {
                    HealthJumpUtils.jumpToHealthApp(this@PwvRecentFragment.activity, "healthap://app/path=100?tab=3&extra_launch_type=7")
                    statusDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
                // Consumes every key; only Back dismisses, so other keys do nothing while the
                // sheet is up.
                setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        statusDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    }
                    true
                }
                show()
            }
        }
    }

    /**
     * Guard that both measure buttons pass through before startMeasure. The preference holds
     * "timestamp,flag", for example "123,true", which splits into ["123","true"]. A trailing
     * comma, as in "123,true,", adds an empty last part that dropLastWhile removes. If the cache
     * or birthday is missing, the part count is not 2, the flag is not "true", or isDateOutOfLimit
     * returns false, the code goes straight to startMeasure.
     */
    private fun checkLastMeasurementAge() {
        val cache = SpHelper.getPrefs().getString("vascular_age_last_measurement", null)
        if (TextUtils.isEmpty(cache)) {
            startMeasure()
            return
        }

        val cacheArray = cache!!.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val currentAge: String? = SpHelper.getObject("personal_bean", PersonalBean::class.java)?.birthday
        if (currentAge != null) {
            LogUtils.logInfoWithTag(
                "PwvRecentFragment",
                "cache = $cache currentAge = ${StringUtils.maskHalf(currentAge)}"
            )
            // 将生日字符串转换为时间戳
            val birthTimestamp = DateUtil.parseTimeMillis(currentAge, "yyyy-MM-dd")
            // The flag is rewritten to false before the dialog shows. The next call, including the
            // rerun from onActivityResult, therefore goes straight to startMeasure.
            if (cacheArray.size == 2 && cacheArray[1] == "true" && PersonalUtils.isDateOutOfLimit(cacheArray[0].toLong(), birthTimestamp)) {
                SpHelper.getPrefs().putString("vascular_age_last_measurement", "${cacheArray[0]},false")
                //更改日期
                val contentView = LayoutInflater.from(context).inflate(R.layout.vascular_dialog_age_update, null)
                val textBirthValue: AppCompatTextView = contentView.findViewById(R.id.tv_birthday_value)
                // Shows the parsed birthday back to the user in the dialog's own date pattern.
                textBirthValue.text = DateUtil.formatTime(birthTimestamp, "yyyy年MM月dd日")

                // Nothing proceeds until a button is tapped. The negative button opens the
                // personal-info screen for a result, and the positive button starts the
                // measurement.
                val dialog = COUIAlertDialogBuilder(requireContext(), com.support.appcompat.R.style.COUIAlertDialog_Center)
                    .setView(contentView)
                    .setTitle(getString(com.heytap.research.resource.R.string.lib_res_check_title))
                    .setMessage(getString(R.string.pwv_measure_age_change_tip))
                    .setNegativeButton(getString(com.heytap.research.resource.R.string.lib_res_goto_modity),
                        DialogInterface.OnClickListener { di, _ ->
                            MineRouter.toPersonalInfoFromFragment(this, project, REQUEST_CODE_FIRST_LAUNCH_CLICK)
                            di.dismiss()
                        })
                    .setPositiveButton(getString(com.heytap.research.resource.R.string.lib_res_verify),
                        DialogInterface.OnClickListener { di, _ ->
                            startMeasure()
                            di.dismiss()
                        }).show()
                // The button colours are set after show(), because AlertDialog.getButton returns
                // the buttons only once the dialog has been created.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(requireContext().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(requireContext().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            } else {
                startMeasure()
            }
        } else {
            startMeasure()
        }
    }

    /**
     * Permission stage of a start. The last PermissionRegistry state can end the call early: an
     * empty registry reads as 0 and passes, 6 starts the storage permission request, and 2 shows
     * the BLE dialog. After that, an ongoing measurement is rejected with a toast.
     */
    private fun startMeasure() {
        val permissionStates = PermissionRegistry.states
        val lastPermissionState = if (permissionStates.isEmpty()) 0 else permissionStates.last()
        if (lastPermissionState != null && lastPermissionState == 6) {
            PermissionRequest2.Builder(this.requireActivity(), 0)
                .withPerms(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .withCallback(StoragePermissionCallback())
                .build()
            return
        }
        if (lastPermissionState != null && lastPermissionState == 2) {
            TalveTorUtils.showBleDialog(activity)
            return
        }
        if (PwvManager.getInstance().isMeasuring) {
            ToastUtils.showLongToast(requireActivity().getString(R.string.pwv_start_meaasure_tips))
            return
        }

        // 这里先检查权限
        // 再检查app在手表上是否安装，打开
        PwvManager.getInstance().isMeasuring = true
        // isMeasuring is set before the asynchronous check, so a second tap is rejected while it
        // runs. A non-zero code shows the error dialog. A positive result continues to
        // checkWearAndMeasure. Otherwise the flag is dropped while the user is asked, and it is
        // set again only after a grant.
        TalveTorClient.getInstance().checkPermissionsWithKey(
            arrayOf("oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE", "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"),
            checkPermissionTag
        ) { code, result, needRequest ->
            if (code != 0) {
                PwvManager.getInstance().isMeasuring = false
                TalveTorUtils.showErrorDialog(activity, code)
            } else if (result) {
                checkWearAndMeasure()
            } else {
                PwvManager.getInstance().isMeasuring = false
                TalveTorClient.getInstance().requestPermissionsWithKey(needRequest, requestPermissionTag) { _, granted, _ ->
                    if (granted) {
                        PwvManager.getInstance().isMeasuring = true
                        checkWearAndMeasure()
                    } else {
                        // A denial only shows a toast; the busy flag was already cleared before
                        // the request.
                        ToastUtils.showLongToast(R.string.measure_pwv_start_no_permission)
                    }
                }
            }
        }
    }

    /**
     * Decides whether the PWA card shows, based on the bound-model check. The callback can arrive
     * after the view is gone, so it returns early unless the fragment is added, attached and still
     * has a view.
     */
    private fun handlePwaView() {
        TalveTorUtils.checkBoundModels(context, null, listOf("OWW261")) { isAnyWatchConnected, isPwaSupported, deviceInfo ->
            if (!isAdded || isDetached || view == null) {
                LogUtils.logWarnWithTag("PwvRecentFragment", "handlePwaView callback: Fragment is invalid, skip")
                return@checkBoundModels
            }
            LogUtils.logInfoWithTag("PwvRecentFragment", "handlePwaView:$isAnyWatchConnected,$isPwaSupported")
            if (isAnyWatchConnected) {
                // 页面信息初始化
                binding.pwaRecentView.setAnyWatchConnected(isPwaSupported)
                if (isPwaSupported) {
                    // init receives the project id, the reported device info and
                    // viewModel::pwaSwitchState as the switch callback.
                    binding.pwaRecentView.init(project?.projectId, deviceInfo!!, viewModel::pwaSwitchState)
                } else {
                    // On watches without PWA support the card only displays a switch state: the
                    // cached bean if one exists, otherwise a default that carries the current
                    // project id.
                    var uploadPwaSwitch = SpHelper.getObject("vascular_uploaded_pwa_switch_status", PwaStateBean::class.java)
                    if (uploadPwaSwitch == null) {
                        uploadPwaSwitch = PwaStateBean(projectId = project?.projectId)
                    }
                    // 不支持Pwa,展示缓存中的数据，且只支持展示
                    viewModel.pwaSwitchState(uploadPwaSwitch)
                }
                binding.pwaRecentView.setVisibility(View.VISIBLE)
                // The card gets a snapshot copy of pwvList; later changes reach it through the
                // list callback registered in initBindings.
                binding.pwaRecentView.setData(ArrayList(viewModel.pwvList))
            } else {
                binding.pwaRecentView.setAnyWatchConnected(false)
                // With no watch connected the card is both marked unconnected and hidden.
                binding.pwaRecentView.setVisibility(View.GONE)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.vascular_pwv_recent_layout

    /**
     * Swaps the banner backgrounds between the fold and unfold drawables; other statuses keep the
     * current ones.
     */
    override fun onScreenStatusChanged(status: UIConfig.Status) {
        super.onScreenStatusChanged(status)
        when (status) {
            UIConfig.Status.FOLD -> {
                applyFoldBackground()
            }
            UIConfig.Status.UNFOLD -> {
                applyUnfoldBackground()
            }
            else -> {
                // NO_OP
            }
        }
    }

    /**
     * Requests recent data with upload enabled, then reads the selected project; fetching records
     * is skipped when no project is saved.
     */
    override fun initData() {
        viewModel.loadRecentData(isNeedUpload = true, isSyncWearRecordSuccess = false)
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        project?.let { viewModel.fetchRecentRecords(it.projectId) }
        viewModel.observeDeviceState()
    }

    /**
     * The notice starts hidden. The view model gets this fragment as its owner before the PWA card
     * subscribes to switch state and handlePwaView runs its check.
     */
    override fun initView(view: View) {
        binding.noticeLayout.visibility = View.GONE
        viewModel.setOwner(this)
        binding.projectDeviceCard.setTextViewDeviceTitle(14f)
        binding.projectDeviceCard.setTextViewDeviceName(14f)
        binding.pwaRecentView.observeSwitchState(this)
        handlePwaView()
    }

    override fun initListener() {
        // Like the main layout's measure button, this goes through the birthday check rather than
        // calling startMeasure directly.
        binding.startMeasureButton.setOnClickListener {checkLastMeasurementAge()}
        binding.healthExplainButton.setOnClickListener {
            startActivity(Intent(activity, VascularHealthExplainActivity::class.java))
        }
        binding.noticeCloseButton.setOnClickListener { binding.noticeLayout.visibility = View.GONE }
        binding.projectDeviceCard.setOnClickActionListener(ProjectCardClickListener())
        // Opens the first recent record only when the list is non-empty; the same first item fills
        // the recommendation card in initBindings.
        binding.projectRecommendLayout.setOnClickListener {
            if (!viewModel.recentRecordsLiveData.value.isNullOrEmpty()) {
                ServiceRouter.getRouter().getService(IHomeProvider::class.java).openProjectPage(activity, viewModel.recentRecordsLiveData.value!![0], null)
            }
        }
        binding.vascularExplainButton.setOnClickListener {
            startActivity(Intent(activity, VascularHealthExplainActivity::class.java))
        }
        // Question 2 uses the four-line dialog and question 1 the three-line one.
        binding.question2Button.setOnClickListener { showQuestionDialogWithFour(R.string.vascular_question2_content1, R.string.vascular_question2_content2, R.string.vascular_question2_content3, R.string.vascular_question2_content4) }
        binding.question1Button.setOnClickListener { showQuestionDialog(R.string.vascular_question1_content1, R.string.vascular_question1_content2, R.string.vascular_question1_content3) }

    }

    override fun initBindings() {
        // A null bean only updates the field. A non-null bean inflates the main layout on first
        // use and swaps the empty state for the result layout.
        viewModel.beanLiveData.observe(this) { pwvBean ->
            this.pwvBean = pwvBean
            pwvBean?.let {
                inflateMainLayout()
                binding.recentDataLayout.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                binding.emptyBanner.visibility = View.GONE

                // 安全地访问 mainBinding
                mainBinding?.let { binding ->
                    binding.pwvResultView.setData(pwvBean)
                    // PWV goes through its string form so BigDecimal works on the printed digits,
                    // then it is truncated to one decimal. For example, 7.86 shows as 7.8, while
                    // 0.04 becomes 0.0 and displays as "--".
                    val decimal = BigDecimal(pwvBean.pwv.toString()).setScale(1, RoundingMode.DOWN)
                    if (decimal.toFloat() == 0f) {
                        binding.pwvText.text = String.format("--" + getString(R.string.measure_pulse_wave_velocity_unit))
                    } else {
                        binding.pwvText.text = String.format("%.1f" + getString(R.string.measure_pulse_wave_velocity_unit), decimal.setScale(1, RoundingMode.DOWN).toFloat())
                    }
                    // A heart rate of 0 shows "--"; any other value is printed as an integer
                    // followed by the unit.
                    if (pwvBean.heartRate == 0) {
                        binding.heartRateText.text = String.format("--" + getString(R.string.measure_heart_rate_unit))
                    } else {
                        binding.heartRateText.text = String.format("%d" + getString(R.string.measure_heart_rate_unit), pwvBean.heartRate)
                    }
                    if (pwvBean.advice != null) {
                        binding.adviceText.setOriginalText(pwvBean.advice)
                    } else {
                        binding.adviceText.setOriginalText(getString(R.string.measure_no_suggestions_yet))
                    }
                    // Source 3 switches to the average title and hides the heart-rate views; any
                    // other or null source restores both.
                    if (pwvBean.source != null && pwvBean.source == 3) {
                        binding.pwvTitle.text = getString(R.string.measure_avg_pulse_wave_velocity)
                        binding.heartRateTitle.visibility = View.GONE
                        binding.heartRateText.visibility = View.GONE
                    } else {
                        binding.pwvTitle.text = getString(R.string.measure_pulse_wave_velocity)
                        binding.heartRateTitle.visibility = View.VISIBLE
                        binding.heartRateText.visibility = View.VISIBLE
                    }
                    // 只有根据设备不同，展示不同的血管年龄数据
                    if (DeviceTypeUtils.isVascularAgeDevice(pwvBean.deviceModel)) {
                        // 展示血管年龄数据
                        showVascularAge()
                    } else {
                        //展示同龄人对比数据
                        showPeerComparison()
                    }
                }
            }
        }
        // Only stored; the history button reads it when tapped.
        viewModel.historyLiveData.observe(this) { pwvHistoryData ->
            pwvHistory = pwvHistoryData
        }
        // Every change kind, including single-range edits, pushes the whole list to the PWA card.
        viewModel.pwvList.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<PwvBean>>() {
            override fun onChanged(sender: ObservableList<PwvBean>) {
                binding.pwaRecentView.setData(sender)
            }

            override fun onItemRangeChanged(sender: ObservableList<PwvBean>, positionStart: Int, itemCount: Int) {
                binding.pwaRecentView.setData(sender)
            }

            override fun onItemRangeInserted(sender: ObservableList<PwvBean>, positionStart: Int, itemCount: Int) {
                binding.pwaRecentView.setData(sender)
            }

            override fun onItemRangeMoved(sender: ObservableList<PwvBean>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.pwaRecentView.setData(sender)
            }

            override fun onItemRangeRemoved(sender: ObservableList<PwvBean>, positionStart: Int, itemCount: Int) {
                binding.pwaRecentView.setData(sender)
            }
        })

        // Watch-app status event that completes a pending wake request. The work moves to a worker
        // thread to take the lock, then back to the main thread for the UI. If requestMeasure has
        // left handled false, this handler cancels the 5-second timeout, marks the request handled
        // and branches on the status.
        LiveEventBus.get("vascular_wear_engine_app_status", Int::class.java).observe(this, Observer { status ->
            // 获取open状态之后，防止长时间没有返回,5秒之后无任何回调则主动请求测量并发送唤起命令
            ThreadManager.getInstance().execute2(Runnable {
                synchronized("PwvRecentFragment") {
                    if (!handled) {
                        handler.removeCallbacksAndMessages(null)
                        handled = true
                        ThreadManager.getInstance().mainExecute2(Runnable {
                            when (status) {
                                0 -> {
                                    // Status 0 sends the wake start with openStatusTag. Its
                                    // callback first checks visibility. It then shows the wear
                                    // dialog on status code 34, opens MeasuringActivity on result
                                    // code 3, or shows a toast, and it hides the loading overlay
                                    // in every case.
                                    PwvManager.getInstance().startMeasure(true, "com.heytap.wearable.research.AWAKEN", openStatusTag) { wearStatus, resultCode ->
                                        if (!this@PwvRecentFragment.isVisible) {
                                            hideLoading()
                                            return@startMeasure
                                        }
                                        if (wearStatus.statusCode == 34) {
                                            wearDialog = WearDialogHelper.showWearDialog(requireContext(), wearDialog)
                                        } else if (resultCode == 3) {
                                            com.heytap.research.base.utils.startActivity(MeasuringActivity::class.java)
                                        } else {
                                            ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_open_wear_fail)
                                        }
                                        hideLoading()
                                    }
                                }
                                // Status 1 opens the measuring screen without another command.
                                1 -> {
                                    com.heytap.research.base.utils.startActivity(MeasuringActivity::class.java)
                                    hideLoading()
                                }
                                else -> {
                                    // 其他值弹出测量中弹窗
                                    showMeasuringDialog()
                                    hideLoading()
                                }
                            }
                        })
                    }
                }
            })
        })
        // After a wear sync, recent data is reloaded without upload.
        LiveEventBus.get("vascular_wear_engine_data_need_refresh", Int::class.java).observe(this, Observer {
            viewModel.loadRecentData(isNeedUpload = false, isSyncWearRecordSuccess = true)
        })
        // Triggered by the seven-day refresh event; passes false to refreshRecords.
        LiveEventBus.get("vascular_wear_engine_seven_days_data_need_refresh", Int::class.java).observe(this, Observer {
            viewModel.refreshRecords(false)
        })

        // An empty list hides the recommendation card. Otherwise, visibility follows the enabled
        // callback, and the first record's non-null name, subtitle and description fill the card.
        viewModel.recentRecordsLiveData.observe(this) { beans ->
            if (beans.isNullOrEmpty()) {
                binding.projectRecommendLayout.visibility = View.GONE
            } else {
                TalveTorUtils.checkDeviceConnected(context, null, object : StateListener {
                    override fun onActiveChanged(enable: Boolean) {
                        // 不处理
                    }

                    override fun onEnabledChanged(enable: Boolean) {
                        if (enable) {
                            binding.projectRecommendLayout.visibility = View.VISIBLE
                            beans[0].name?.let { binding.projectName.setText(it) }
                            beans[0].subtitle?.let { binding.projectSubtitle.setText(it) }
                            beans[0].description?.let { binding.projectDescription.setText(it) }
                        } else {
                            binding.projectRecommendLayout.visibility = View.GONE
                        }
                    }

                    override fun onVisibleChanged(visible: Boolean) {
                        // 不处理
                    }
                })
            }
        }

        // Engine status 8 reruns the PWA card check, and every status refreshes the device state.
        LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).observe(this, Observer {
            val status = it as Int
            LogUtils.logInfoWithTag("PwvRecentFragment", "wear engine status changed status:$status")
            if (status == 8) {
                handlePwaView()
            }
            viewModel.observeDeviceState()
        })

        // Each emitted device value is rebound to the project card.
        viewModel.deviceLiveData.observe(this) { device ->
            binding.projectDeviceCard.bindDevice(device)
        }
    }

    /**
     * Sheet shown for status values other than 0 and 1. It dismisses on the same outside-touch and
     * Back rules as the disconnect sheet, but its button only closes it.
     */
    private fun showMeasuringDialog() {
        statusDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        statusDialog = PwvStatusDialog(requireActivity(), com.support.panel.R.style.DefaultBottomSheetDialog).apply {
            setTitleText(getString(R.string.measure_pwv_measuring))
            setPromptText(getString(R.string.measure_pwv_measuring_content))
            setConnectAgainText(getString(com.heytap.research.resource.R.string.lib_res_ok))
            setMeasuringState(1)
            setOutSideViewTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    statusDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
                true
            }


            setOnDialogClickListener {
                statusDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    statusDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
                true
            }
            show()
        }
    }

    /**
     * Bottom sheet with three text resources and a hidden drag handle; it closes on an outside
     * touch or the OK button.
     */
    private fun showQuestionDialog(
        @StringRes resId1: Int, @StringRes resId2: Int, @StringRes resId3: Int
    ) {
        val dialog = COUIBottomSheetDialog(requireActivity(), com.support.panel.R.style.DefaultBottomSheetDialog)
        val contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.vascular_question_dialog, null)
        contentView.findViewById<TextView>(R.id.tv_content1).setText(resId1)
        contentView.findViewById<TextView>(R.id.tv_content2).setText(resId2)
        contentView.findViewById<TextView>(R.id.tv_content3).setText(resId3)
        val confirmBtn: View = contentView.findViewById(R.id.tv_ok)
        confirmBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(contentView)
        dialog.hideDragView()
        dialog.show()
    }

    /**
     * Same as showQuestionDialog plus a fourth line; only this variant sets tv_content4 and makes
     * it visible.
     */
    private fun showQuestionDialogWithFour(
        @StringRes resId1: Int,
        @StringRes resId2: Int,
        @StringRes resId3: Int,
        @StringRes resId4: Int,
    ) {
        val dialog = COUIBottomSheetDialog(requireActivity(), com.support.panel.R.style.DefaultBottomSheetDialog)
        val contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.vascular_question_dialog, null)
        contentView.findViewById<TextView>(R.id.tv_content1).setText(resId1)
        contentView.findViewById<TextView>(R.id.tv_content2).setText(resId2)
        contentView.findViewById<TextView>(R.id.tv_content3).setText(resId3)
        contentView.findViewById<TextView>(R.id.tv_content4).setText(resId4)
        contentView.findViewById<TextView>(R.id.tv_content4).visibility = View.VISIBLE
        val confirmBtn: View = contentView.findViewById(R.id.tv_ok)
        confirmBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(contentView)
        dialog.hideDragView()
        dialog.show()
    }

    /**
     * Shows the loading overlay, then requires a connected node. Without one, it reverts the
     * overlay and busy flag and shows the disconnect sheet. With one, the active device's model
     * decides the next step.
     */
    private fun checkWearAndMeasure() {
        LiveEventBus.get("vascular_pwv_main_fragment_show_loading_view", Boolean::class.java).post(true)

        // 这个时候没有连接也不行
        if (!TalveTorClient.getInstance().isNodeConnected) {
            LiveEventBus.get("vascular_pwv_main_fragment_show_loading_view", Boolean::class.java).post(false)
            PwvManager.getInstance().isMeasuring = false
            // 设置为无连接
            showDisconnectDialog()
            return
        }
        TalveTorUtils.queryActiveDevice(context, null, object : DeviceBindListener {
            override fun onDeviceBound(bindDeviceInfo: BindDeviceInfo?) {
                // Only the listed models go on to requestMeasure. Any other model gets the device
                // dialog, and a null device or model hides the loading overlay and clears the busy flag.
                bindDeviceInfo?.model?.let { model ->
                    when (model) {
                        "OWW251", "OWW221", "OWW211", "OWW262", "OWW261" -> {
                            // 匹配成功时的代码
                            requestMeasure()
                        }
                        else -> {
                            // 匹配失败时的代码
                            showWearDeviceDialog()
                        }
                    }
                } ?: hideLoading()
            }
        })
    }

    /**
     * Sends command "13" and arms the handshake by clearing handled first. The loading overlay is
     * hidden as soon as the send callback returns.
     */
    private fun requestMeasure() {
        // 尝试发送命令给手表
        handled = false
        PwvManager.getInstance().sendCommandWithCallback("13", null) { status: Status?, result: Boolean ->
            LiveEventBus.get("vascular_pwv_main_fragment_show_loading_view", Boolean::class.java).post(false)
            // Status code 34 shows the wear dialog and ends the attempt.
            if (status != null && status.statusCode == 34) {
                wearDialog = WearDialogHelper.showWearDialog(requireContext(), wearDialog)
                PwvManager.getInstance().isMeasuring = false
            } else if (result) {
                // 开启5s的延时
                handler.postDelayed(Runnable {
                    // Fallback that runs 5000 ms after a successful send when no status event has
                    // claimed the request. It starts the wake with openStatusRetryTag and clears
                    // the busy flag in its callback. For example, a status event arriving after 3
                    // s cancels this post through removeCallbacksAndMessages; if no event arrives,
                    // this path runs at 5 s.
                    ThreadManager.getInstance().execute2(Runnable {
                        synchronized("PwvRecentFragment") {
                            if (!handled) {
                                LogUtils.logInfoWithTag("PwvRecentFragment", "超过5秒，默认收到了状态")
                                handled = true
                                PwvManager.getInstance().startMeasure(true, "com.heytap.wearable.research.AWAKEN", openStatusRetryTag) { _, resultCode ->
                                    PwvManager.getInstance().isMeasuring = false
                                    if (!this@PwvRecentFragment.isVisible) {
                                        return@startMeasure
                                    }
                                    // Result code 3 sends command "9" and opens the measuring
                                    // screen on the main thread; any other code shows a toast.
                                    if (resultCode == 3) {
                                        PwvManager.getInstance().sendCommandWithCallback("9", null)
                                        ThreadManager.getInstance().mainExecute2(Runnable {
                                            com.heytap.research.base.utils.startActivity(MeasuringActivity::class.java)
                                        })
                                    } else {
                                        ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_open_wear_fail)
                                    }
                                }
                            }
                        }
                    })
                }, 5000)
            } else {
                // A failed send clears the busy flag, and the toast is shown only while the
                // fragment is visible.
                PwvManager.getInstance().isMeasuring = false
                if (!this.isVisible) {
                    return@sendCommandWithCallback
                }
                ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_open_wear_fail)
            }
        }
    }

    /**
     * Path for models outside the accepted list. It clears the overlay and busy flag, then offers
     * a sheet whose button opens the health app and closes.
     */
    fun showWearDeviceDialog() {
        LiveEventBus.get("vascular_pwv_main_fragment_show_loading_view", Boolean::class.java).post(false)
        PwvManager.getInstance().isMeasuring = false
        val dialog = COUIBottomSheetDialog(requireActivity(), com.support.panel.R.style.DefaultBottomSheetDialog)
        val contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.vascular_pwv_devices_dialog, null)
        val buttonOk: View = contentView.findViewById(R.id.device_wear_dialog_button)
        buttonOk.setOnClickListener {
            HealthJumpUtils.jumpToHealthApp(activity, "healthap://app/path=100?tab=3&extra_launch_type=7")
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(contentView)
        dialog.show()
    }

    private fun applyFoldBackground() {
        binding.joinSollelorLayout.setBackgroundResource(R.drawable.vascular_ic_join_sollelor_gradient)
        binding.emptyBanner.setBackgroundResource(R.drawable.vascular_empty_banner)
    }

    private fun applyUnfoldBackground() {
        binding.joinSollelorLayout.setBackgroundResource(R.drawable.vascular_join_sollelor_big)
        binding.emptyBanner.setBackgroundResource(R.drawable.vascular_empty_banner_big)
    }

    /**
     * Ends an attempt: clears the busy flag and hides the overlay posted by checkWearAndMeasure.
     */
    private fun hideLoading() {
        PwvManager.getInstance().isMeasuring = false
        LiveEventBus.get("vascular_pwv_main_fragment_show_loading_view", Boolean::class.java).post(false)
    }

    /**
     * Inflates the stub only once; the isInflated and viewStub checks stop repeat calls, so the
     * listeners are wired only on the first inflation.
     */
    private fun inflateMainLayout() {
        if (!binding.mainLayoutStub.isInflated && binding.mainLayoutStub.viewStub != null) {
            mainBinding = DataBindingUtil.getBinding(binding.mainLayoutStub.viewStub!!.inflate())
            mainBinding?.apply {
                // 安全地执行初始化操作
                adviceText.setLayoutWidth(DisplayUtils.dp2px(296f))
                measureButton.setOnClickListener {
                    checkLastMeasurementAge()
                }
                historyButton.setOnClickListener {
                    // 查看历史测量
                    val intent = Intent(activity, PwvMeasureResultActivity::class.java)
                    // pwvHistory is read at tap time, so the latest entity is sent, or none if
                    // history has not loaded yet.
                    pwvHistory?.let { intent.putExtra("pwv_detail", it) }
                    startActivity(intent)
                }
                explainButton.setOnClickListener {
                    startActivity(Intent(activity, VascularHealthExplainActivity::class.java))
                }
            }
        }
    }

    /**
     * Shows the peer-comparison pair and hides the vascular-age pair.
     */
    private fun showPeerComparison() {
        mainBinding?.apply {
            peerComparisonTitle.visibility = View.VISIBLE
            peerComparisonText.visibility = View.VISIBLE
            vascularAgeTitle.visibility = View.GONE
            vascularAgeText.visibility = View.GONE
            // 处理统一展示的内容
            peerComparisonText.text = if (TextUtils.isEmpty(pwvBean!!.peerComparisonLevelText)) {
                pwvResultView.compareText
            } else {
                pwvBean!!.peerComparisonLevelText
            }
        }
    }

    /**
     * Shows the vascular-age pair and hides the peer-comparison pair.
     */
    private fun showVascularAge() {
        mainBinding?.apply {
            // 处理统一展示的内容
            peerComparisonTitle.visibility = View.GONE
            peerComparisonText.visibility = View.GONE
            // 处理血管年龄数据
            vascularAgeTitle.visibility = View.VISIBLE
            vascularAgeText.visibility = View.VISIBLE

            // A null or zero age shows "--"; for example, 45 becomes "45" inside the formatted
            // string.
            val vascularReferenceAgeValue = if (pwvBean!!.vascularAge != null) {
                if (pwvBean!!.vascularAge == 0) "--" else pwvBean!!.vascularAge.toString()
            } else {
                "--"
            }
            vascularAgeText.text = getString(R.string.measure_vascular_reference_age_value, vascularReferenceAgeValue)
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.measurePwvRecentRefreshLayout
    }

    /**
     * Reruns the age check only when request 1001 returns result 1002 with non-null data. The
     * stored flag is false by then, so the rerun continues to startMeasure.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_CODE_FIRST_LAUNCH_CLICK && resultCode == RESULT_CODE_FIRST_LAUNCH) {
            checkLastMeasurementAge()
        }
    }

    /**
     * Tears down everything tied to the view: the status sheet, the busy flag, each tagged
     * TalveTorClient callback and pending handler posts, including the 5-second timeout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The recent PWA view is set up in initView, so it is torn down whenever the view is
        // destroyed.
        binding.pwaRecentView.onDestroy()
        statusDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        PwvManager.getInstance().isMeasuring = false
        TalveTorClient.getInstance().run {
            removeMessageCallback(messageTag)
            removeDeviceCallback(deviceTag)
            removeAppOpenStatusCallback(openStatusTag)
            removeAppOpenStatusCallback(openStatusRetryTag)
            removeCheckPermissionCallback(checkPermissionTag)
            removeRequestPermissionCallback(requestPermissionTag)
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun getTitle(): String? = null
    override fun getVariableId(): Int = BR.viewModel

    override fun getViewModelClass(): Class<PwvRecentViewModel> {
        return PwvRecentViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory is built from the activity's application, which is null when there is no
        // activity.
        return VascularViewModelFactory.getInstance(activity?.application)
    }
}
