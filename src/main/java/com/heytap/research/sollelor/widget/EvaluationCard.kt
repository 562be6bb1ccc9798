/*
 * Renders a watch-driven evaluation card that shows start or stop buttons, the current risk
 * result, explanatory text and an entry to the records, all derived from the device state cached
 * in SollelorCacheManager. The host drives it: updateEvaluationCard reads the cache and routes to
 * updateByEvaluateMode or updateFromWatch4, which end in updateResultState or showContinuousState.
 * Start and stop clicks only record pendingState; a later setTip(0) turns that into a confirmation
 * dialog whose positive button calls startEvaluation or stopEvaluate. Those send message "126" to
 * the watch and show a loading view until showIdleState runs, and replies to the tagged sends
 * trigger a watch app version check.
 */
package com.heytap.research.sollelor.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.findActivity
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.activity.SollelorAssessmentRecordActivity
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.databinding.SollelorEvaluationCardBinding
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.oplus.ocs.wearengine.p2pclient.PackageInfo
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import app.sollelor.dialogs.SollelorDialogUtils
import app.sollelor.dialogs.SollelorNavigator
import wear.callback.StateListener
import router.ServiceRouter
import storage.SpHelper
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.heytap.research.resource.R as ResR

/**
 * 评估卡片：根据手表的评估状态展示开始/停止评估按钮、评估结果和风险说明
 */
class EvaluationCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Nullable only by declaration; init assigns it by inflating with attachToRoot true, and every
     * later access uses safe calls except the color check in the start click handler.
     */
    private var binding: SollelorEvaluationCardBinding? = null

    /** 是不是轻智能 */
    private var lightIntelligence = false

    /** 等待确认的评估操作: "start" / "stop" */
    private var pendingState: String? = null

    /** Fragment / Activity */
    private var fragment: Fragment? = null
    private var activity: Activity? = null

    /** UI 状态回调 */
    private var callback: CallBack2? = null

    /**
     * Read from shared preferences once at construction; only projectId is read, as a web view
     * extra and a dialog argument, with 0 used when the project or its id is missing.
     */
    private var project: ProjectBean? = null

    private var gradientColors: IntArray? = null

    private var riskColors: IntArray? = null

    private var fallbackGradientColors: IntArray? = null

    /** 标题是否显示为昼夜血压波动 */
    private var isDiurnalBp = false
    /**
     * Kept between calls so that setEvaluationRecords() with no argument, as called at the end of
     * updateEvaluationCard, reapplies the last value the host chose; it starts false, so the
     * records link stays hidden until the host passes true.
     */
    private var hasEvaluationRecords = false

    /**
     * Per-instance key built from the class name and a key from TalveTorClient; getVersionCode
     * registers its connection check under it and release passes it on. The companion TAG is only
     * a log tag.
     */
    private val tag = EvaluationCard::class.java.simpleName + TalveTorClient.getInstance().nextDeviceKey()
    /**
     * Passed with each tagged "126" send; only those sends carry the reply callback that runs
     * getVersionCode, while the sends in evaluationProcess and cancelEvaluation carry none.
     */
    private val messageTag = EvaluationCard::class.java.simpleName + TalveTorClient.getInstance().nextMessageKey()

    /**
     * The layout must be inflated before initClickListeners and applyAttributes, because both
     * reach the views through binding; with attachToRoot true the inflated views become children
     * of this LinearLayout.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.sollelor_evaluation_card, this, true)
        orientation = VERTICAL

        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)

        gradientColors = intArrayOf(
            context.getColor(R.color.sollelor_BCFBFF),
            context.getColor(R.color.sollelor_DFFBFF),
            context.getColor(R.color.sollelor_DCFFEF),
            context.getColor(R.color.sollelor_B8FFE1)
        )
        riskColors = intArrayOf(
            context.getColor(R.color.sollelor_FFCFCF),
            context.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF),
            context.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF),
            context.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
        )
        fallbackGradientColors = intArrayOf(
            context.getColor(R.color.sollelor_BCFBFF),
            context.getColor(R.color.sollelor_DFFBFF),
            context.getColor(R.color.sollelor_DCFFEF),
            context.getColor(R.color.sollelor_B8FFE1)
        )
        initClickListeners()
        attrs?.let {
            applyAttributes(it)
        }
    }

    /**
     * Reads the custom hidden attribute, defaulting to false, and recycles the TypedArray before
     * touching any view; only the title's visibility depends on it.
     */
    private fun applyAttributes(attrs: AttributeSet) {
        val tvEvaluateTitle = binding?.sollelorWatchMonitorTitle
        val a = context.obtainStyledAttributes(attrs, R.styleable.EvaluationCard)
        val isHidden = a.getBoolean(R.styleable.EvaluationCard_hidden, false)
        a.recycle()
        if (isHidden) {
            tvEvaluateTitle?.visibility = View.GONE
        } else {
            tvEvaluateTitle?.visibility = View.VISIBLE
        }
    }

    private fun initClickListeners() {
        // 停止评估按钮
        binding?.btnStopEvaluation?.setOnClickListener(object : View.OnClickListener {
            // Each listener in this file keeps its own debounce state. A click on the same view
            // less than 1000 ms after the last accepted click is dropped and does not refresh
            // lastClickTime, so clicks at 5000, 5800 and 6100 ms run the first and third; 0 means
            // no click was accepted yet.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 1 秒内重复点击同一控件时拦截
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/EvaluationCard\$initialClick\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The stop click does not stop anything by itself: it resets the host's stopping
                // flag and records "stop", so that the next setTip(0) opens the confirmation
                // dialog.
                callback?.setStopping(false)
                pendingState = "stop"
            }
        })

        // 监测式标题点击
        binding?.sollelorWatchMonitorTitle?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/EvaluationCard\$initialClick\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The web path is chosen by comparing the title's current text with the two title
                // strings set by updateEvaluationCard and updateTitle; any other text opens
                // nothing.
                val title = binding?.sollelorWatchMonitorTitle?.text
                if (title == context.getString(R.string.sollelor_risk_assessment_title)) {
                    SollelorNavigator.openBaseWebUrl(context, "/hypertenSionriskAssess/riskAssessment")
                } else if (title == context.getString(R.string.sollelor_diurnal_bp_fluctuations)) {
                    SollelorNavigator.openBaseWebUrl(context, "/hypertenSionriskAssess/pressureFluctuation")
                }
            }
        })

        // 开始评估按钮
        binding?.btnStartEvaluation?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/EvaluationCard\$initialClick\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The button is never disabled here; updateResultState greys it by setting this
                // exact text color when projectStage is 1 and completionFlag is not false. A match
                // therefore only shows a toast and records no pending start.
                val currentTextColor = binding!!.btnStartEvaluation.currentTextColor
                val disabledColor = getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000)
                if (currentTextColor == disabledColor) {
                    ToastUtils.showLongToast(R.string.sollelor_toast_do_seven_task_stop_assessment)
                    return
                }
                callback?.onStartRequested()
                pendingState = "start"
            }
        })

        binding?.tvEvaluationRecords?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/EvaluationCard\$initialClick\$4"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The extra carries text derived from what the card currently displays, through
                // getAssessmentRecordStr, not from the cached device state.
                val intent = Intent(context, SollelorAssessmentRecordActivity::class.java)
                intent.putExtra("assessment_record_current_state", getAssessmentRecordStr())
                context.startActivity(intent)
            }
        })

        binding?.tvEvaluateTip?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/EvaluationCard\$initialClick\$5"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                SollelorDialogUtils.showEvaluateTipDialog(context)
            }
        })
    }

    /**
     * 展示停止评估解释
     */
    private fun showStopEvaluationExplain() {
        // Called at the end of every updateResultState, so that path always hides the result
        // prompt card; the text choice follows lightIntelligence as set by the last setTip call.
        binding?.clResultPromptCard?.setVisibility(View.GONE)
        //提示停止评估的说明更新
        binding?.tvStopEvaluationExplain?.setVisibility(View.VISIBLE)
        if (lightIntelligence) {
            binding?.tvStopEvaluationExplain?.setText(context.getString(R.string.sollelor_stop_evaluation_light_intelligence))
        } else {
            binding?.tvStopEvaluationExplain?.setText(context.getString(R.string.sollelor_stop_evaluation_common))
        }
    }

    /**
     * 开始评估
     */
    fun startEvaluation(isUserInitiated: Boolean = false) {
        // Shows the loading view and a timeout message before any message is sent; when
        // checkWearAndRun fails, the timeout dialog is cancelled and the idle view restored,
        // otherwise the flow continues to a "126" send or to startEvaluate.
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.loadingView?.start()
        binding?.tvResult?.visibility = View.GONE
        callback?.onTrackEvent("evaluate_animations_card")
        val sollelorManager = SollelorManager.getInstance()
        val string = this@EvaluationCard
            .context.getString(ResR.string.lib_res_timeout_dialog)
        sollelorManager.showTimeoutMessage(string)
        val statusBean: DevicesStatusBean? = SollelorCacheManager.getInstance().getUsingDevice()
        // -1 when no stage was ever stored, which leads to the non-stage-1 branches below.
        val projectStage: Int = SpHelper.getDefault().getInt("sollelor_project_stage", -1)
        val iHomeProvider = ServiceRouter.getInstance()
            .navigation(IHomeProvider::class.java) as IHomeProvider
        val modelName = statusBean?.sollelorEvaluateState?.deviceModel
        // True only when the provider answers exactly false; a null answer takes the else branch
        // like true does.
        val isHuiXing = iHomeProvider.isFunctionEnabledForDevice("function_bp", modelName) == false
        if (isHuiXing) {
            LogUtils.logInfoWithTag(TAG, "startEvaluate sendMessageToWear(126) data : 1")
            // At stage 1 the card sends payload 0 and marks the host as waiting unless the host
            // reports exactly true from isWatch4Pending; with no callback, or the interface
            // default of null, this branch runs and returns before the payload 1 send.
            if (projectStage == 1) {
                if (callback == null || callback!!.isWatch4Pending() != true) {
                    LogUtils.logInfoWithTag(TAG, "onCompleteStartEvaluate watch4")
                    callback?.setWaiting(true)
                    sollelorManager.sendMessageToWear("126", byteArrayOf(0))
                    return
                }
            }
            sollelorManager.sendMessageToWear(
                "126", byteArrayOf(1),
                messageTag
            ) { _, _ -> getVersionCode() }
        } else {
            // Models other than "OWW242" start at once; that model first goes through
            // checkWearAndRun, and a failed check rolls back the loading and timeout UI.
            if (modelName != "OWW242") {
                startEvaluate(projectStage, isUserInitiated)
                return
            }
            sollelorManager.checkWearAndRun(context) { success ->
                if (success) {
                    startEvaluate(projectStage, isUserInitiated)
                } else {
                    SollelorManager.getInstance().cancelTimeoutDialog()
                    showIdleState()
                }
            }
        }
    }

    /**
     * 评估中
     */
    fun evaluationProcess() {
        // Picks the payload from the cached evaluateState: any value but 2 sends 1 and clears the
        // host's waiting flag, 2 sends 0 and sets it. These sends have no tag or reply callback,
        // so no version check follows; a missing cache sends nothing.
        val statusBean: DevicesStatusBean? = SollelorCacheManager.getInstance().getUsingDevice()
        val bpStatus = statusBean?.sollelorEvaluateState

        if (bpStatus == null) {
            LogUtils.logInfoWithTag(TAG, "cache sollelorEvaluateState is null")
            return
        }
        if (bpStatus.evaluateState != 2) {
            SollelorManager.getInstance().sendMessageToWear("126", byteArrayOf(1))
            LogUtils.logInfoWithTag(TAG, "evaluationProcess  sendMessageToWear :1")
            callback?.setWaiting(false)
        } else {
            SollelorManager.getInstance().sendMessageToWear("126", byteArrayOf(0))
            LogUtils.logInfoWithTag(TAG, "evaluationProcess  sendMessageToWear :0")
            callback?.setWaiting(true)
        }
    }

    /**
     * 实际执行的startEvaluation方法
     */
    private fun startEvaluate(projectStage: Int, isUserInitiated: Boolean) {
        val sollelorManager = SollelorManager.getInstance()
        // When projectJoined is set no message is sent and the project status is queried again;
        // the toast appears only for confirmed starts, since showConfirmDialog is the only shown
        // caller passing true.
        if (sollelorManager.projectJoined) {
            if (isUserInitiated) {
                ToastUtils.showLongToast(R.string.sollelor_watch_status_sync_failed)
            }
            sollelorManager.queryProjectStatus(true)
            return
        }
        LogUtils.logInfoWithTag(TAG, "startEvaluate sendMessageToWear(126) data : 1")
        // Stage 1 hands over to evaluationProcess, whose payload depends on the cached state
        // instead of always being 1.
        if (projectStage == 1) {
            LogUtils.logInfoWithTag(TAG, "startEvaluateXinHe")
            evaluationProcess()
        } else {
            sollelorManager.sendMessageToWear(
                "126", byteArrayOf(1),
                messageTag
            ) { _, _ -> getVersionCode() }
        }
    }

    /**
     * 根据评估状态更新UI
     *
     * @param showResult 是否展示评估结果
     * @param hasRisk    风险状态: 0-无风险, 1-有风险, 其他-已中断
     */
    private fun updateResultState(showResult: Boolean = false, hasRisk: Int = 0) {
        // Always returns to the idle layout first: animation flag off, start button shown, stop
        // button hidden; the start button is then colored and finally the prompt card gives way to
        // the stop explanation.
        callback?.setAnimating(false)
        binding?.btnStartEvaluation?.setVisibility(View.VISIBLE)
        binding?.btnStopEvaluation?.setVisibility(View.GONE)

        //算出后展示灰色 按钮仍然可以点击
        val projectStage: Int = SpHelper.getDefault().getInt("sollelor_project_stage", -1)
        // completionFlag != false also holds when it is null. The grey text color set in this
        // branch is the value the start click handler compares against.
        if (projectStage == 1 && SollelorManager.getInstance().completionFlag != false) {
            binding?.btnStartEvaluation?.let {
                it.setDrawableColor(
                    it.context.getColor(
                        ResR.color.lib_res_color_F0F0F0
                    )
                )
                it.setTextColor(
                    it.context.getColor(
                        ResR.color.lib_res_color_4D000000
                    )
                )
            }
        } else {
            binding?.btnStartEvaluation?.let {
                it.setDrawableColor(
                    it.context.getColor(
                        ResR.color.lib_res_color_2AD181
                    )
                )
                it.setTextColor(
                    it.context.getColor(
                        ResR.color.lib_res_color_D9FFFFFF
                    )
                )
            }
        }

        // With the diurnal title or no result, only the paused text shows and the tip is hidden.
        // Otherwise hasRisk picks the text: 0 is no-risk in green, 1 the risk result in red,
        // anything else paused. Example: updateByEvaluateMode passes state 2 with showResult
        // false, so this first branch applies.
        if (isDiurnalBp || !showResult) {
            binding?.tvEvaluateTip?.setVisibility(View.GONE)
            binding?.tvResult?.text = context.getString(R.string.sollelor_pause_evaluated)
            binding?.tvResult?.setTextColor(context.getColor(ResR.color.lib_res_color_E5000000))
        } else {
            binding?.tvEvaluateTip?.setVisibility(View.VISIBLE)
            binding?.tvEvaluateTip?.text = context.getString(R.string.sollelor_pause_evaluation)

            // 根据风险状态更新UI
            when (hasRisk) {
                0 -> {
                    binding?.tvResult?.text = context.getString(R.string.sollelor_no_risk)
                    binding?.tvResult?.setTextColor(context.getColor(ResR.color.lib_res_color_E52AD181))
                }

                1 -> {
                    binding?.tvResult?.text = context.getString(R.string.sollelor_risk_result)
                    binding?.tvResult?.setTextColor(context.getColor(ResR.color.lib_res_color_FF4C25))
                }

                else -> {
                    binding?.tvResult?.text = context.getString(R.string.sollelor_pause_evaluated)
                    binding?.tvResult?.setTextColor(context.getColor(ResR.color.lib_res_color_E5000000))
                }
            }
        }
        showStopEvaluationExplain()
    }

    /**
     * 核心功能：
     * 1. 根据不同设备类型（OWW242等）处理停止评估逻辑
     * 2. 向手表发送停止评估指令
     * 3. 处理评估停止后的UI状态更新
     *
     */
    private fun stopEvaluate() {
        // Mirrors startEvaluation: loading view and timeout message first, then payload 0 on "126"
        // with messageTag so that the reply runs getVersionCode. Only "OWW242" is gated by
        // checkWearAndRun, whose failure cancels the timeout dialog and calls showIdleState; no
        // stage or projectJoined check applies here.
        callback?.onTrackEvent("evaluate_animations_card")
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.loadingView?.start()
        binding?.tvResult?.visibility = View.GONE
        val sollelorManager = SollelorManager.getInstance()
        val string = getContext().getString(ResR.string.lib_res_timeout_dialog)
        sollelorManager.showTimeoutMessage(string)
        LogUtils.logInfoWithTag(TAG, "stopEvaluate sendMessageToWear(126) data : 0")

        // 缓存中读取设备型号
        val statusBean: DevicesStatusBean? = SollelorCacheManager.getInstance().getUsingDevice()
        val bpStatus = statusBean?.sollelorEvaluateState
        val modelName = bpStatus?.deviceModel

        if (modelName == "OWW242") {
            sollelorManager.checkWearAndRun(context) { wasSuccessful ->
                if (wasSuccessful) {
                    SollelorManager.getInstance().sendMessageToWear(
                        "126", byteArrayOf(0),
                        messageTag
                    ) { _, _ -> getVersionCode() }
                } else {
                    SollelorManager.getInstance().cancelTimeoutDialog()
                    showIdleState()
                }
            }
        } else {
            sollelorManager.sendMessageToWear(
                "126",
                byteArrayOf(0),
                messageTag
            ) { _, _ -> getVersionCode() }
        }
    }

    /**
     * 展示连续评估状态
     */
    private fun showContinuousState(evaluateState: SollelorEvaluateState) {
        // Switches to the running layout: stop button shown with the stroked background, start
        // button hidden, continuous tip shown and the result colored green.
        binding?.btnStopEvaluation?.setBackground(
            AppCompatResources.getDrawable(context, ResR.drawable.lib_res_shape_radius_24_stroke_2ad181)
        )
        binding?.btnStopEvaluation?.setVisibility(View.VISIBLE)
        binding?.btnStartEvaluation?.setVisibility(View.GONE)
        binding?.tvEvaluateTip?.setVisibility(View.VISIBLE)
        binding?.tvEvaluateTip?.text = context.getString(R.string.sollelor_under_continuous_evaluation)
        binding?.tvResult?.setTextColor(context.getColor(ResR.color.lib_res_color_E52AD181))
        val iHomeProvider = ServiceRouter.getInstance()
            .navigation(IHomeProvider::class.java) as IHomeProvider
        val isHuiXing = iHomeProvider.isFunctionEnabledForDevice(
            "function_bp", evaluateState.deviceModel
        ) == false
        // isHuiXing devices always show the no-risk text. Otherwise state 0 and 1 set the no-risk
        // or risk text, and any other state keeps the previous result text, now in green.
        if (isHuiXing) {
            binding?.tvResult?.text = context.getString(R.string.sollelor_no_risk)
            binding?.tvResult?.setTextColor(context.getColor(ResR.color.lib_res_color_E52AD181))
        } else if (evaluateState.state == 0) { // 没有风险
            binding?.tvResult?.text = context.getString(R.string.sollelor_no_risk)
            binding?.tvResult?.setTextColor(context.getColor(ResR.color.lib_res_color_E52AD181))
        } else if (evaluateState.state == 1) { // 有风险
            binding?.tvResult?.setText(context.getString(R.string.sollelor_risk_result))
            binding?.tvResult?.setTextColor(context.getColor(ResR.color.lib_res_color_FF4C25))
        }
    }

    /**
     * 处理Watch4设备的UI更新逻辑
     */
    private fun updateFromWatch4(
        usingDevice: DevicesStatusBean, startTime: Long, endTime: Long) {

        // 根据风险状态更新UI
        when (usingDevice.sollelorEvaluateState.state) {
            // Used when the provider does not answer exactly true for function_bp. State 0 applies
            // at once: with lightIntelligence it becomes a result view shown only when hasResult
            // is 1, otherwise the continuous layout. States 1, 2 and 3 are posted to the view's
            // queue; other states change nothing.
            0 -> {
                binding?.clResultPromptCard?.setVisibility(View.GONE)
                binding?.tvStopEvaluationExplain?.setVisibility(View.GONE)
                if (lightIntelligence) {
                    updateResultState(usingDevice.sollelorEvaluateState.hasResult == 1, 0)
                } else {
                    showContinuousState(usingDevice.sollelorEvaluateState)
                }
            }

            1 -> {
                post {
                    updateResultState(true, 1)
                }
            }

            // Both states pass hasRisk 0, so with hasResult 1 they show the no-risk text; a null
            // or different hasResult gives the paused text.
            2, 3 -> {
                post {
                    val hasResult = usingDevice.sollelorEvaluateState.hasResult
                    updateResultState(hasResult != null && hasResult == 1, 0)
                }
            }
        }
    }

    /**
     * 获取评估记录文本
     * 根据当前状态返回对应的文本内容
     */
    private fun getAssessmentRecordStr(): CharSequence? {
        // Works only from displayed strings. A no-risk or risk result maps to the keep-guarding
        // text when the continuous tip is showing and to the pause text otherwise; a paused result
        // also maps to the pause text; any other result text is returned as is.
        val resultText = binding?.tvResult?.text
        val evaluateResultFlag = (resultText
                == context.getString(R.string.sollelor_no_risk))
        val hasRiskResultFlag = resultText == context.getString(R.string.sollelor_risk_result)
        return if (evaluateResultFlag || hasRiskResultFlag) { // 无风险/有风险状态，返回中断提示或连续评估内容
            val tipText = binding?.tvEvaluateTip?.text
            val isSyxMonitoring = tipText == context.getString(R.string.sollelor_under_continuous_evaluation)
            if (isSyxMonitoring) context.getString(R.string.sollelor_keep_guarding)
            else context.getString(R.string.sollelor_pause_evaluation)
        } else if (
            resultText == context.getString(R.string.sollelor_pause_evaluated)) { // 中断状态，返回中断提示
            context.getString(R.string.sollelor_pause_evaluation)
        } else { // 默认情况，返回结果栏内容
            binding?.tvResult?.text
        }
    }

    /**
     * 检查手表版本号
     */
    private fun getVersionCode() {
        // Runs as the reply callback of the tagged "126" sends. Once the connection check reports
        // enabled it asks for the installed package info; only a successful result is handled, and
        // a disabled connection is just logged.
        TalveTorUtils.checkDeviceConnected(context, tag, object : StateListener {
            override fun onEnabledChanged(enabled: Boolean) {
                if (enabled) {
                    val packageInfoResult = TalveTorClient.getInstance().capabilityClient.getPackageInfo(
                        true, "com.heytap.wearable.research"
                    )
                    packageInfoResult.addOnSuccessListener { info: PackageInfo ->
                        val infoVersionCode = info.versionCode
                        // Half-open range: versionCode 20030 leads to the upgrade dialog, while
                        // 20031 and above, 0 and negatives do not. The dialog also needs the
                        // activity found from the context to be alive, and the timeout dialog is
                        // cancelled before it opens.
                        val hasVersionCode = 1 <= infoVersionCode && infoVersionCode < 20031
                        if (hasVersionCode && isActivityAlive(findActivity(context))) {
                            SollelorManager.getInstance().cancelTimeoutDialog()
                            SollelorDialogUtils.showWatchAppUpgradeDialog(context)
                        }
                    }
                } else {
                    LogUtils.logErrorWithTag(TAG, "getVersionCode not Watch4")
                }
            }

            override fun onVisibleChanged(visible: Boolean) {
            }

            override fun onActiveChanged(active: Boolean) {
            }
        })
    }

    /**
     * 展示确认对话框
     * @param state 操作类型: "start"-开始评估, "stop"-停止评估
     */
    private fun showConfirmDialog(state: String) {
        // The cached device is read only to pick the stop message variant; a null cache passes a
        // null model, and unless the provider answers exactly false the second text is used.
        val deviceCache: DevicesStatusBean? = SollelorCacheManager.getInstance().getUsingDevice()
        val dialogBuilder = COUIAlertDialogBuilder(this.context, com.support.appcompat.R.style.COUIAlertDialog_Center)

        dialogBuilder.setTitle(R.string.sollelor_remind_title)

        //---根据操作类型设置不同的提示消息--
        if (state == "start") { // 开始评估的提示
            dialogBuilder.setMessage(R.string.sollelor_start_evaluation_dialog_content)
        } else { // 停止评估的提示
            val iHomeProvider = ServiceRouter.getInstance()
                .navigation(IHomeProvider::class.java) as IHomeProvider
            val isHuixing =
                iHomeProvider.isFunctionEnabledForDevice("function_bp", deviceCache?.sollelorEvaluateState?.deviceModel) == false
            val messageResId = if (isHuixing) R.string.sollelor_stop_evaluation_dialog_content_huixing
            else R.string.sollelor_stop_evaluation_dialog_content_xinghe
            dialogBuilder.setMessage(messageResId)
        }

        //---设置按钮--
        dialogBuilder.setNegativeButton(ResR.string.lib_res_report_dialog_cancel, null) // 取消按钮
        // State values other than "stop" start an evaluation, and startEvaluation(true) is what
        // allows startEvaluate to show its toast when the project is joined.
        dialogBuilder.setPositiveButton(R.string.sollelor_sure) { _, _ ->
            if (state == "stop") {
                stopEvaluate()
            } else {
                startEvaluation(true)
            }
        }
        // Not cancelable, so the dialog closes only through its buttons. pendingState is cleared
        // right after show, not on dismissal, so a later setTip(0) does not open a second dialog
        // for the same click.
        dialogBuilder.setCancelable(false)

        //---显示并配置对话框--
        val dialog = dialogBuilder.show()
        // Button views exist only after show(), so both buttons are recolored here.
        dialog?.let {
            //取消按钮-设置为绿色
            it.getButton(DialogInterface.BUTTON_NEGATIVE)?.run {
                setTextColor(getContext().getColor(ResR.color.lib_res_color_2AD181))
            }

            //确定按钮-设置为绿色
            it.getButton(DialogInterface.BUTTON_POSITIVE)?.run {
                setTextColor(getContext().getColor(ResR.color.lib_res_color_2AD181))
            }
        }

        //---清零待处理的操作类型--
        pendingState = null
    }

    /**
     * 将目标文本中的指定关键字变为黑色，其他文本保持默认颜色
     */
    private fun highlightTexts(text: String, vararg blackTexts: String): SpannableString {
        // Each keyword is found with indexOf, so only its first occurrence is colored and a
        // missing keyword is skipped. Example: text "3月1日至3月7日" with keywords "3月1日" and "3月7日"
        // colors index ranges 0 to 4 and 5 to 9, end exclusive.
        val spannable = SpannableString(text)

        //---对每个需要变黑的词进行处理--
        for (word in blackTexts) {
            val startIndex = text.indexOf(word) //在原文中查找关键字位置

            if (startIndex != -1) { //设置关键字为黑色
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK), startIndex, startIndex + word.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * 更新中断/算出UI
     */
    private fun updateByEvaluateMode(usingDevice: DevicesStatusBean,
                                     startTime: Long, endTime: Long) {
        // Used when function_bp is reported enabled; both branches are posted to the view's queue.
        // When evaluateState is not 1, or lightIntelligence is set, the result shows only for
        // state 0 or 1 and state doubles as hasRisk, so state 2 gives the paused text. Otherwise
        // the continuous layout and the risk explanation are shown.
        val evaluateState = usingDevice.sollelorEvaluateState.evaluateState
        if (evaluateState != 1) {
            post {
                updateResultState(
                    usingDevice.sollelorEvaluateState.state == 0 ||
                        usingDevice.sollelorEvaluateState.state == 1,
                    usingDevice.sollelorEvaluateState.state
                )
            }
        } else {
            post {
                if (lightIntelligence) {
                    updateResultState(
                        usingDevice.sollelorEvaluateState.state == 0 || usingDevice.sollelorEvaluateState.state == 1,
                        usingDevice.sollelorEvaluateState.state
                    )
                } else {
                    showContinuousState(usingDevice.sollelorEvaluateState)
                    updateRiskExplain(
                        usingDevice.sollelorEvaluateState,
                        startTime, endTime,
                        usingDevice.sollelorEvaluateState.deviceModel
                    )
                }
            }
        }
    }

    /**
     * 风险评估说明的显示/隐藏，以及不同风险状态下的文本内容
     *
     * @param startTime 评估开始日期
     * @param endTime   评估结束日期
     */
    fun updateRiskExplain(
        evaluateState: SollelorEvaluateState, startTime: Long,
        endTime: Long, devicesModel: String? = null
    ) {
        LogUtils.logInfoWithTag(TAG,
            "hideRiskCard " +
                    this.isDiurnalBp + " evaluateState " + evaluateState)

        // The diurnal title hides the prompt card and skips everything else; otherwise the prompt
        // card replaces the stop explanation.
        if (isDiurnalBp) {
            binding?.clResultPromptCard?.setVisibility(View.GONE)
            return
        }
        binding?.clResultPromptCard?.setVisibility(View.VISIBLE)
        binding?.tvStopEvaluationExplain?.setVisibility(View.GONE)

        // Each call replaces the date row's click listener, so its action follows the latest
        // state: state 1 opens a full-screen web view with the project id and date range, other
        // states open the explanation dialog.
        if (evaluateState.state == 1) {
            // 高风险状态：点击查看"疑似高血压"说明链接
            binding?.tvResultDate?.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                private var lastClickView: View? = null

                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/EvaluationCard\$setRiskResultExplain\$1"
                        )
                        return
                    }
                    lastClickTime = currentTimeMillis
                    lastClickView = v
                    val intent = Intent(context, CommonWebViewActivity::class.java)
                    intent.putExtra("web_project_id", project?.projectId ?: 0)
                    intent.putExtra("web_full_screen", true)
                    intent.putExtra(
                        "web_url",
                        "https://webapp.example/hypertenSionriskAssess/suspectedHypertension?hypertensionTime="
                                + SollelorNavigator.getEvaluateDateRange()
                    )
                    context.startActivity(intent)
                }
            })
            val isHuiXing = (ServiceRouter.getInstance()
                .navigation(IHomeProvider::class.java) as IHomeProvider)
                .isFunctionEnabledForDevice("function_bp", devicesModel) == false
            // isHuiXing devices show only the formatted start date, highlighted, with no template.
            // Otherwise a non-zero effectiveSampleNum picks the template with a count and
            // highlights its decimal string as well, and 0 picks the two-date template; dates use
            // a month-day pattern.
            when {
                isHuiXing -> {
                    val startDateStr = DateUtil.formatTime(startTime, "M月d日")
                    binding?.tvRiskExplain?.text = highlightTexts(startDateStr, startDateStr)
                }
                evaluateState.effectiveSampleNum != 0 -> {
                    val startDateStr = DateUtil.formatTime(startTime, "M月d日")
                    val endDateStr = DateUtil.formatTime(endTime, "M月d日")
                    val sampleNumStr = evaluateState.effectiveSampleNum.toString()
                    val explain = String.format(
                        context.getString(R.string.sollelor_factor_identification_have_quantity),
                        startDateStr, endDateStr, evaluateState.effectiveSampleNum
                    )
                    binding?.tvRiskExplain?.text = highlightTexts(explain, startDateStr, endDateStr, sampleNumStr)
                }
                else -> {
                    val startDateStr = DateUtil.formatTime(startTime, "M月d日")
                    val endDateStr = DateUtil.formatTime(endTime, "M月d日")
                    val explain = String.format(
                        context.getString(R.string.sollelor_risk_explain),
                        startDateStr, endDateStr
                    )
                    binding?.tvRiskExplain?.text = highlightTexts(explain, startDateStr, endDateStr)
                }
            }
        } else {
            binding?.tvResultDate?.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                private var lastClickView: View? = null

                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/EvaluationCard\$setRiskResultExplain\$2"
                        )
                        return
                    }
                    lastClickTime = currentTimeMillis
                    lastClickView = v
                    SollelorDialogUtils.showRisksResultExplainDialog(getContext(), project?.projectId ?: 0)
                }
            })
            // 无风险状态：显示正常提示信息
            val startDateStr = DateUtil.formatTime(startTime, "M月d日")
            val endDateStr = DateUtil.formatTime(endTime, "M月d日")
            val explain = String.format(
                context.getString(R.string.sollelor_no_risk_explain),
                startDateStr, endDateStr
            )
            binding?.tvRiskExplain?.text = highlightTexts(explain, startDateStr, endDateStr)
        }
    }

    /**
     * 根据缓存的设备状态刷新评估卡片
     */
    fun updateEvaluationCard(state: Int) {
        LogUtils.logInfoWithTag(TAG, "updateEvaluationCardUI state = $state")
        isDiurnalBp = PersonalUtils.isKnowRisk()
        val statusBean: DevicesStatusBean? = SollelorCacheManager.getInstance().getUsingDevice()
        val iHomeProvider = ServiceRouter.getInstance()
            .navigation(IHomeProvider::class.java) as IHomeProvider

        // && binds tighter than ||, so the risk title is set when the function is reported false
        // for a cached device or whenever isDiurnalBp is false; the diurnal title needs
        // isDiurnalBp true and either no cached device or an answer other than false.
        if (statusBean != null && iHomeProvider.isFunctionEnabledForDevice(
                "function_bp", statusBean.sollelorEvaluateState.deviceModel) == false || !isDiurnalBp) {
            binding?.sollelorWatchMonitorTitle?.setText(context.getString(R.string.sollelor_risk_assessment_title))
        } else {
            binding?.sollelorWatchMonitorTitle?.setText(context.getString(R.string.sollelor_diurnal_bp_fluctuations))
        }
        // With no cached device the card falls back to the idle layout with the paused text and
        // returns before setEvaluationRecords runs.
        if (statusBean == null) {
            updateResultState(false, 0)
            return
        }

        val startDate = statusBean.sollelorEvaluateState.startDate
        // A null or empty date falls back to the current time, so with both dates missing the
        // explanation shows today for start and end.
        val startTime = if (startDate.isNullOrEmpty()) {
            System.currentTimeMillis()
        } else {
            DateUtil.parseTimeMillis(startDate, "yyyy-MM-dd")
        }

        val endDate = statusBean.sollelorEvaluateState.endDate
        val endTime = if (endDate.isNullOrEmpty()) {
            System.currentTimeMillis()
        } else {
            DateUtil.parseTimeMillis(endDate, "yyyy-MM-dd")
        }

        //UI更新处理
        if (iHomeProvider.isFunctionEnabledForDevice(
                "function_bp", statusBean.sollelorEvaluateState.deviceModel) == true) {
            // Reached only when the provider answers exactly true; false and null both go to
            // updateFromWatch4.
            updateByEvaluateMode(statusBean, startTime, endTime)
        } else {
            updateFromWatch4(statusBean, startTime, endTime)
        }
        setEvaluationRecords()
    }

    /**
     * 显示或隐藏查看评估记录入口
     * */
    fun setEvaluationRecords(isExitRecord: Boolean? = null) {
        // A null argument keeps the stored flag and just reapplies its visibility.
        if (isExitRecord != null) {
            hasEvaluationRecords = isExitRecord
        }
        if (hasEvaluationRecords) {
            binding?.tvEvaluationRecords?.setVisibility(View.VISIBLE)
        } else {
            binding?.tvEvaluationRecords?.setVisibility(View.GONE)
        }
    }

    /**
     * 根据手表设备状态码处理待确认的评估操作
     * */
    fun setTip(deviceStatusCode: Int) {
        // Code 1 also switches the explanation texts to the light-intelligence variant. Any
        // non-zero code discards a pending start or stop, and only code 0 with a pending action
        // opens the dialog. Example: a stop click followed by setTip(2) drops it, so a later
        // setTip(0) shows nothing.
        lightIntelligence = deviceStatusCode == 1
        if (deviceStatusCode != 0) {
            pendingState = null
        } else if (pendingState != null) {
            showConfirmDialog(pendingState!!)
        }
    }

    /**
     * 取消评估，向手表发送评估指令
     * */
    fun cancelEvaluation() {
        // Clears the host's waiting flag, then sends payload 1 with no tag or reply callback, so
        // no version check follows.
        callback?.setWaiting(false)
        SollelorManager.getInstance().sendMessageToWear("126", byteArrayOf(1))
    }

    /**
     * 更新评估标题
     */
    fun updateTitle() {
        // The title depends on isKnowRisk alone, without the device check used in
        // updateEvaluationCard, and the result area is then reset to the idle layout with the
        // paused text.
        isDiurnalBp = PersonalUtils.isKnowRisk()
        when
              (isDiurnalBp) {
            true -> binding?.sollelorWatchMonitorTitle?.setText(context.getString(R.string.sollelor_diurnal_bp_fluctuations))
            else -> binding?.sollelorWatchMonitorTitle?.setText(
                    context.getString(R.string.sollelor_risk_assessment_title)
                 )
        }
        updateResultState(false, 0)
    }

    /**
     * 隐藏加载动画，恢复结果显示
     */
    fun showIdleState() {
        // Counterpart of the loading state entered by startEvaluation and stopEvaluate; within
        // this class it runs only when checkWearAndRun fails, otherwise the host calls it.
        binding?.loadingView?.visibility = View.GONE
        binding?.loadingView?.stop()
        binding?.tvResult?.visibility = View.VISIBLE
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * 释放资源
     */
    fun release() {
        // This removes the callbacks registered under this instance's tag. After release, the
        // loading view is stopped but the card can still be updated.
        TalveTorUtils.releaseTagCache(tag)
        binding?.loadingView?.stop()
    }

    /**
     * Every use of the callback is a safe call, so the card runs without one; with none set,
     * startEvaluation treats the watch as not pending.
     */
    fun setCallBack(callback: CallBack2) {
        this.callback = callback
    }

    companion object {
        private const val TAG = "EvaluationCard"
    }

    /**
     * Host hooks for UI flags and event tracking; isWatch4Pending is the only member with a
     * default, and its null result is treated like false by startEvaluation.
     */
    interface  CallBack2 {
        /**
         * 开始评估点击
         */
        fun onStartRequested()
        /**
         * 是否等待手表表态（监测式）
         */
        fun isWatch4Pending(): Boolean? {
            return null
        }
        fun setAnimating(isAnimating: Boolean)
        fun setStopping(isStopping: Boolean)
        fun onTrackEvent(string: String)
        fun setWaiting(waiting: Boolean)
    }
}
