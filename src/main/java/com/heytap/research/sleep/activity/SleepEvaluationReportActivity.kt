/*
 * Shows a sleep evaluation report that the view model loads for the stage and report id passed in
 * the Intent, then sends the user on when the bottom button is pressed. setupViews reads the
 * extras, initData starts the load, and the report observer in initViews2 fills the section views,
 * sets the button text and records whether the plan is a contraindication plan. The button handler
 * reads state set by that observer and by the scroll listener, so what it does depends on whether
 * the report has arrived and how far the user has scrolled. A contraindication plan that has not
 * been scrolled to its end must be confirmed in a bottom sheet before the screen closes.
 */
package com.heytap.research.sleep.activity

import binding.BR
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.button.COUIButton
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepEvaluationReportBean
import com.heytap.research.sleep.databinding.SleepEvaluationReportActivityBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepEvaluationReportViewModel
import com.heytap.research.sleep.view.SleepImproveView

/**
 * Description: 评估报告
 */
@Route(path = "/Sleep/SleepEvaluationReportActivity")
class SleepEvaluationReportActivity:BaseMvvmActivity<SleepEvaluationReportActivityBinding, SleepEvaluationReportViewModel>() {

    //评估报告阶段
    private var stage: String? = null
    //从哪个页面打开过来的
    private var from: Int = -1
    //是否展示开始改善方案
    private var needIntroduction:Boolean = false
    //评估报告id，指定id查询评估报告
    private var reportId: Int = -1
    //是否已滑动到页面底部，有禁忌证且未滑到底部时点击按钮会弹窗
    private var scrolledToBottom:Boolean = false
    //生成的改善报告是否为禁忌证的，不是禁忌证的不需要检测滑动到底部
    private var hasContraindications:Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.sleep_evaluation_report_activity
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return SleepViewModelFactory.getInstance(application)
    }

    override fun getViewModelClass(): Class<*> {
        return SleepEvaluationReportViewModel::class.java
    }

    /**
     * Makes the status bar transparent with dark icons, makes the navigation bar white, and lets
     * ImmersionBar adjust the dark font for dark mode.
     */
    override fun updateStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * No toolbar is used; the layout's own ivBackIcon, wired in initListener, closes the screen.
     */
    override fun hasToolbar(): Boolean {
        return false
    }

    override fun setupViews() {
        super.setupViews()
        // A missing stage extra leaves stage null, which falls into the else branches of
        // bindButtonText and the button handler. A missing id or origin becomes -1.
        stage = intent.getStringExtra("sleep_evaluation_stage")
        reportId = intent.getIntExtra("sleep_evaluation_report_id", -1)
        from = intent.getIntExtra("from", -1)
    }

    override fun initData() {
        super.initData()
        // The result reaches the observer registered in initViews2, which fills the screen.
        viewModel.loadEvaluationReport(stage,reportId)
    }

    override fun onRetry(platform: LoadSirPlatform?) {
        // Switches back to the success state before reloading with the same stage and report id.
        showSuccess()
        viewModel.loadEvaluationReport(stage,reportId)
    }

    override fun initViews2() {
        // Null emissions are skipped, so the screen keeps whatever it showed before. Each non-null
        // report recomputes needIntroduction and hasContraindications.
        viewModel.getReportEvent().observe(this) { sleepEvaluationReportBean ->
            sleepEvaluationReportBean?.let {
                //展示报告
                binding.evaluationReportContainer.visibility = View.VISIBLE
                //更新评估结果
                binding.evaluationResultView.setSleepEvaluationResult(it)
                //更新失眠类型
                binding.sleepTypeExplainView.setInsomniaTypeData(it)
                //更新六维度
                binding.sixDimensionView.setSixDimensionData(it.dimensionalAnalysis)
                //更新失眠因素
                binding.insomniaFactorsView.setInsomniaFactors(it)
                //设置底部开始改善方案
                binding.improveBannerView.setData(it)

                //绑定底部按钮文字
                bindButtonText(it)

                //是否禁忌证
                hasContraindications = isContraindicationPlan(it)
            }
        }
    }

    /**
     * Sets needIntroduction as a side effect, and both click handlers read it later. It uses the
     * report's own stage, while the text choice below uses the stage from the Intent.
     */
    private fun bindButtonText(evaluationReportBean: SleepEvaluationReportBean) {
        //底部按钮
        binding.generatePlan.run {
            visibility = View.VISIBLE
            //首次评估并且improveState为0
            needIntroduction = evaluationReportBean.improveState == 0 && "first" == evaluationReportBean.stage
            // Example: a report with improveState 0 and stage "first" gets the generate-plan text.
            // With improveState 1 it falls through to the when on the Intent stage.
            if (needIntroduction) {
                text = getString(R.string.sleep_generate_improve_plan)
            } else {
                when (stage) {
                    "middle" -> {//开始查看中期改善报告
                        text = getString(R.string.sleep_open_mid_improve_report)
                    }
                    "final" -> {//开始查看终期改善报告
                        text = getString(R.string.sleep_open_final_improve_report)
                    }
                    else -> { // 查看初期评估报告
                        text = getString(com.heytap.research.resource.R.string.lib_res_ok)
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Debounce: a click on the same view less than 1000 ms after the last accepted click is
        // dropped. The first click always passes because lastClickTime starts at 0. Example:
        // accepted at 5000, dropped at 5600, accepted at 6000, since 6000-5000 is not below 1000.
        // Each listener object keeps its own timestamps.
        binding.ivBackIcon.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                //1秒内重复点击同一控件则拦截
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce", "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepEvaluationReportActivity\$initListener\$1")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                finish()
            }
        })
        binding.generatePlan.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                //1秒内重复点击同一控件则拦截
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce", "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepEvaluationReportActivity\$initListener\$2")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Middle and final stages open the matching improvement report and close this
                // screen. They skip the contraindication check.
                if (stage == "middle" || stage == "final") {//查看中期或终期报告
                    val type = if(stage == "middle") "middle_improvement_report" else "final_improvement_report"
                    val intent = Intent(activityContext, SleepImproveReportActivity::class.java)
                    intent.putExtra("sleep_improve_report_type", type)
                    startActivity(intent)
                    finish()
                } else {
                    //有禁忌证且未滑动到底部时弹窗
                    if(hasContraindications && !scrolledToBottom){
                        // The dialog's confirm button takes over the rest of the flow, so this
                        // handler stops here.
                        showDialog()
                        return
                    }
                    // Only when needIntroduction is set does the introduction screen open; in
                    // every case this report screen then closes.
                    if(needIntroduction){
                        val intent = Intent(activityContext, SleepSchemeIntroductionActivity::class.java)
                        intent.putExtra("show_button", true)
                        startActivity(intent)
                    }
                    finish()
                }
            }
        })

        //监听evaluationReportContainer滑动到底部
        binding.evaluationReportContainer.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> checkScrolledToBottom() }
    }

    /**
     * The sheet cannot be cancelled or dragged, so its confirm button is the only way out.
     * Confirming does what the main button does after its check: it opens the introduction when
     * needIntroduction is set, then closes the sheet and the screen.
     */
    private fun showDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.sleep_contraindications_dialog, null, false)
        val okBtn = view.findViewById<COUIButton>(R.id.bt_confirm)
        val improveView = view.findViewById<SleepImproveView>(R.id.improve_view)

        // The value is null if no report has arrived yet; the improve view is then left without
        // data.
        val evaluationReportBean = viewModel.getReportEvent().value
        if(evaluationReportBean != null){
            improveView.setData(evaluationReportBean!!)
            improveView.hideTitle()
        }
        val dialog = BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog)
        dialog.setTitle(getString(com.heytap.research.resource.R.string.lib_res_check_title))
        dialog.setContentView(view)
        // Back presses and touches outside the sheet do not dismiss it.
        dialog.setCancelable(false)
        dialog.setDraggable(false)
        okBtn.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                //1秒内重复点击同一控件则拦截
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce", "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepEvaluationReportActivity\$showDialog\$3")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                if(needIntroduction){
                    val intent = Intent(activityContext, SleepSchemeIntroductionActivity::class.java)
                    intent.putExtra("show_button", true)
                    startActivity(intent)
                }
                // The sheet is dismissed before finish so it does not outlive the activity's
                // window.
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }

    //判断是否禁忌证
    private fun isContraindicationPlan(evaluationReportBean: SleepEvaluationReportBean): Boolean {
        // Only these two plan values count as contraindications; any other value, including null,
        // gives false.
        return evaluationReportBean.treatmentPlan == "relative_contraindications_plan" || evaluationReportBean.treatmentPlan == "absolute_contraindications_plan"
    }

    /**
     * Called on every scroll change of the report container. The flag only ever goes from false to
     * true, so scrolling back up does not clear it.
     */
    private fun checkScrolledToBottom(){
        if(scrolledToBottom){
            return
        }
        // Bottom is reached when the scroll offset plus the visible height covers the child's full
        // height. Example: child 3000, container 1200, scrollY 1800 gives 3000 <= 3000, so the
        // flag is set.
        if(binding.llScrollChild.height <= binding.evaluationReportContainer.scrollY + binding.evaluationReportContainer.height){
            scrolledToBottom = true
        }
    }
}
