/*
 * Shows a sleep plan introduction page for the project read from storage. A RecyclerView shows the
 * view model's stage list, and a list-changed callback that lives from initData to onDestroy keeps
 * it in sync. When the show_button extra is set, a bottom start button appears but stays disabled
 * until the content has been scrolled to its end. Pressing that button, or the positive button of
 * the back-press dialog, requests switch state; switchEvent then fills the stage count and day
 * texts. Each introductionEvent closes the page, first setting RESULT_OK and posting true on the
 * sleep_start_improve bus when the value is true.
 */
package com.heytap.research.sleep.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.responsiveui.config.UIConfig
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.resource.R
import com.heytap.research.sleep.adapter.IntroduceAdapter
import com.heytap.research.sleep.databinding.SleepActivitySchemeIntroductionBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.abs
import storage.SpHelper

/**
 * 方案介绍
 */
@Route(path = "/Sleep/SleepPlanIntroductionActivity")
class SleepSchemeIntroductionActivity :
    BaseMvvmActivity<SleepActivitySchemeIntroductionBinding, SleepSchemeIntroductionViewModel>() {

    /**
     * Built in initData over viewModel.stageList, so nothing may touch it before initData runs.
     */
    private lateinit var mIntroduceAdapter: IntroduceAdapter
    /**
     * Stays null when storage has no selected project; every load and switch request below is then
     * skipped without notice.
     */
    private var project: ProjectBean? = null

    /**
     * Detaches the list callback registered in initData.
     */
    private var removeListCallback: (() -> Unit)? = null

    override fun hasToolbar(): Boolean = false

    override fun getViewModelClass(): Class<SleepSchemeIntroductionViewModel> {
        return SleepSchemeIntroductionViewModel::class.java
    }

    override fun getLayoutId(): Int = com.heytap.research.sleep.R.layout.sleep_activity_scheme_introduction

    override fun getViewModelFactory(): ViewModelProvider.Factory =
        SleepViewModelFactory.getInstance(application)

    override fun getVariableId(): Int = 0

    /**
     * Reloads the introduction when a project is known, then switches to the success state at once
     * without waiting for the load to finish.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        project?.let {
            val projectId: Int = it.projectId
            viewModel.loadIntroduction(projectId)
        }
        showSuccess()
    }

    /**
     * Scroll and layout changes both feed updateButtonEnabled, which is what unlocks the start
     * button.
     */
    override fun afterInit() {
        super.afterInit()
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.startButton.setOnClickListener {
            project?.let {
                val projectId: Int = it.projectId
                viewModel.loadSwitchState(projectId)
            }
        }

        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateButtonEnabled()
        }
        // Also checks after layout, since content shorter than the viewport never scrolls.
        binding.contentLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateButtonEnabled()
        }
    }

    override fun setupViews() {
        // Accepts the flag either as a boolean extra or as a string extra parsed
        // case-insensitively, so "TRUE" also shows the bottom bar.
        if (intent.getBooleanExtra("show_button", false) ||
            java.lang.Boolean.parseBoolean(intent.getStringExtra("show_button"))
        ) {
            binding.bottomLayout.visibility = View.VISIBLE
        } else {
            binding.bottomLayout.visibility = View.GONE
        }

        initToolbar()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextColor(Color.WHITE)
        binding.collapsingToolbar.isTitleEnabled = false
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val temp = abs(verticalOffset)
            // Within the first 300 px of collapse the toolbar uses a white title and icon, and its
            // alpha falls as the offset grows. With totalScrollRange 600 and offset -150, alpha is
            // (300-150)/300 = 0.5.
            if (temp <= 300) {
                binding.toolbar.title = getString(com.heytap.research.sleep.R.string.sleep_plan_introduction)
                binding.toolbar.alpha =
                    (appBarLayout.totalScrollRange / 2 - abs(verticalOffset)).toFloat() / (appBarLayout.totalScrollRange / 2).toFloat()
                binding.toolbar.setNavigationIcon(com.heytap.research.sleep.R.drawable.sleep_icon_back)
                binding.toolbar.setTitleTextColor(getColor(R.color.lib_res_color_FFFFFF))
            } else {
                // Past 300 px the dark style fades back in. With range 600 and offset -450, alpha
                // is (450-300)/300 = 0.5.
                binding.toolbar.alpha =
                    (abs(verticalOffset) - appBarLayout.totalScrollRange / 2).toFloat() / (appBarLayout.totalScrollRange / 2).toFloat()
                binding.toolbar.setNavigationIcon(R.drawable.lib_res_back_arrow)
                binding.toolbar.title = getString(com.heytap.research.sleep.R.string.sleep_plan_introduction)
                binding.toolbar.setTitleTextColor(getColor(R.color.lib_res_color_000000))
            }
            // The background goes from transparent to opaque white as the bar collapses. With
            // offset -300 of 600 the fraction is 0.5, giving alpha 127.
            binding.toolbar.setBackgroundColor(
                scaleAlpha(
                    getColor(R.color.lib_res_color_FFFFFF),
                    abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
                )
            )
        })
    }


    /**
     * 根据比例获取新的alpha后的颜色
     */
    private fun scaleAlpha(originColor: Int, fraction: Float): Int {
        // Only the alpha of originColor is used, because RGB is fixed to white. The cast
        // truncates, so 255 * 0.5 gives 127.
        val cal = (Color.alpha(originColor) * fraction).toInt()
        return Color.argb(cal, 255, 255, 255)
    }

    /**
     * Applies a dp text size, bold and a color to [spanStart, spanEnd). setSpan throws if spanEnd
     * exceeds the content length, and text inserted at the span edges is left unstyled.
     */
    private fun buildStyledText(
        spanStart: Int, spanEnd: Int,
        color: Int, textSize: Int,
        content: String
    ): SpannableStringBuilder {
        val styledContent = SpannableStringBuilder(content)
        // 设置 textSize
        styledContent.setSpan(
            AbsoluteSizeSpan(textSize, true),
            spanStart, spanEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置粗体
        styledContent.setSpan(
            StyleSpan(Typeface.BOLD),
            spanStart, spanEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置颜色
        styledContent.setSpan(
            ForegroundColorSpan(color),
            spanStart, spanEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return styledContent
    }

    override fun initData() {
        // Reads the project stored under this key; a missing entry leaves project null.
        project = SpHelper.get("common_selectedProject", ProjectBean::class.java)

        // The adapter shares the view model's list object, so changes reach it only through the
        // callback added below.
        mIntroduceAdapter = IntroduceAdapter(this, viewModel.stageList)
        binding.introductionList.layoutManager = LinearLayoutManager(activityContext)
        // The stage to highlight comes from the sleep_stage extra and defaults to 0.
        mIntroduceAdapter.setStageIndex(intent.getIntExtra("sleep_stage", 0))
        binding.introductionList.adapter = mIntroduceAdapter

        val listCallback = ObservableListUtil.createListChangedCallback(mIntroduceAdapter)
        viewModel.stageList
            .addOnListChangedCallback(listCallback)
        // Keeps a way to detach this callback, so the view model's list, which can outlive the
        // activity, does not go on holding this activity's adapter after onDestroy.
        removeListCallback = { viewModel.stageList.removeOnListChangedCallback(listCallback) }

        project?.let {
            viewModel.loadIntroduction(it.projectId)
        }

        // Styles the first two characters of the stage content at 25 dp, bold and white.
        binding.stageContentText.text = buildStyledText(
            0, 2,
            getColor(R.color.lib_res_color_FFFFFF), 25,
            getString(com.heytap.research.sleep.R.string.sleep_stage_content_0)
        )
    }

    /**
     * Works as a one-way latch: once the button is enabled, nothing here disables it again.
     */
    private fun updateButtonEnabled() {
        // 按钮已启用，不再更新
        if (binding.startButton.isEnabled) {
            return
        }

        // 隐藏了按钮， 不更新
        if (binding.bottomLayout.visibility == View.GONE) {
            return
        }

        // The end counts as reached when the content height is at most the scroll position plus
        // the viewport height. For example, content 2000, viewport 1200 and scrollY 800 enable the
        // button; content shorter than the viewport enables it at scrollY 0.
        if (binding.contentLayout.height <= binding.scrollView.scrollY + binding.scrollView.height) {
            binding.startButton.isEnabled = true
        }
    }

    override fun initViews2() {
        // Both observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        viewModel.introductionEvent.observe(this, FunctionObserver { startImprove ->
            if (startImprove) {
                setResult(Activity.RESULT_OK)
                LiveEventBus.get("sleep_start_improve", Boolean::class.java)
                    .post(true)
            }
            exitPage()
        })

        viewModel.switchEvent.observe(this, FunctionObserver { info ->
            binding.stageCountText.text = buildStyledText(
                0, 1,
                activityContext.getColor(com.heytap.research.sleep.R.color.sleep_color_8367F6), 28,
                getString(com.heytap.research.sleep.R.string.sleep_stage, info.stageCount.toString())
            )

            binding.stageDaysText.text = buildStyledText(
                0, 2,
                activityContext.getColor(com.heytap.research.sleep.R.color.sleep_color_8367F6), 28,
                getString(
                    com.heytap.research.sleep.R.string.sleep_stage_days,
                    info.improveTmplDays.toString()
                )
            )
        })
    }

    companion object {

        /**
         * Kept in the companion so the value survives recreate() and is shared by every instance
         * of this activity in the process.
         */
        private var lastStatus: String? = null
    }

    protected override fun onScreenStatusChanged(status: UIConfig.Status) {
        super.onScreenStatusChanged(status)
        // && binds before ||, so any status string that differs from the last one triggers a
        // recreate. The first call sees null, stores the status and recreates; the new instance
        // then gets the same status and does not recreate again.
        if (lastStatus != null && lastStatus!!.isEmpty() || lastStatus != status.toString()) {
            lastStatus = status.toString()
            recreate()
        }
    }

    private fun showExitDialog() {
        // Cannot be cancelled, so only the two buttons close it. The positive button requests
        // switch state as the start button does, and the negative button leaves the page.
        COUIAlertDialogBuilder(
            this,
            com.support.appcompat.R.style.COUIAlertDialog_Center
        )
            .setTitle(R.string.lib_res_check_title)
            .setMessage(com.heytap.research.sleep.R.string.sleep_improve_dialog_content)
            .setPositiveButton(com.heytap.research.sleep.R.string.sleep_improve_dialog_start) { di, _ ->
                di.dismiss()
                project?.let {
                    viewModel.loadSwitchState(it.projectId)
                }
            }
            .setNegativeButton(com.heytap.research.sleep.R.string.sleep_improve_dialog_give_up) { di, _ ->
                di.dismiss()
                exitPage()
            }
            .setCancelable(false)
            .show()?.let {
                // The negative button view exists only after show(), so its text color is changed
                // here.
                it.findViewById<Button>(android.R.id.button2)
                    ?.setTextColor(getColor(R.color.lib_res_color_4D000000))
            }
    }

    override fun onBackPressed() {
        // Checks only the boolean form of show_button; a string extra shows the button but skips
        // this dialog.
        if (intent.getBooleanExtra("show_button", false)) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Detaches the stage-list callback before super.onDestroy and clears the reference so it
        // runs only once.
        removeListCallback?.invoke()
        removeListCallback = null
        super.onDestroy()
    }

    override fun updateStatusBar() {
        // Resets earlier bar settings before applying a transparent status bar, a white navigation
        // bar and dark status icons.
        ImmersionBar.with(this).reset()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android Q and later this stops the system from adding a contrast scrim over the
            // white navigation bar.
            window.isNavigationBarContrastEnforced = false
        }
        ImmersionBar.with(this).transparentStatusBar()
            .navigationBarColor(R.color.lib_res_color_FFFFFF)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
    }
}
