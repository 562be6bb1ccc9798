/*
 * Shows the result of one cognition evaluation. initData reads an evaluation id from the intent
 * and asks the view model to load it, and initViews2 observes the result LiveData to fill the
 * score card and the four dimension bars and to keep the share info. The buttons wired in
 * afterInit leave the page, open the share screen with that share info, or open an explanation
 * bottom sheet, and each one drops a repeated click on the same view within 1000 ms. One dialog
 * field is shared by showInfoDialog, dismissDialog and onDestroy, so an older sheet is closed
 * before a new one is shown.
 */
package com.heytap.research.cognition.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.button.COUIButton
import com.coui.responsiveui.config.UIConfig
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.cognition.R
import com.heytap.research.cognition.bean.ShareInfoBean
import com.heytap.research.cognition.databinding.CognitionActivityResultBinding
import com.heytap.research.cognition.mvvm.factory.CognitionViewModelFactory
import com.heytap.research.cognition.mvvm.viewmodel.CognitionResultViewModel
import com.heytap.research.common.utils.CommonActivityUtils
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.support.panel.R as PanelR

/**
 * ARouter can open this screen by this path; callers pass "evaluationId" as an Int or a numeric
 * String, and may pass "from".
 */
@Route(path = "/Cognition/CognitionResultActivity")
class CognitionResultActivity : BaseMvvmActivity<CognitionActivityResultBinding, CognitionResultViewModel>() {

    /**
     * Origin tag read from the "from" extra. "history_record" makes the complete button set result
     * code 10022, and null makes onDestroy post the data_update event.
     */
    private var from: String? = null
    /**
     * Stays 0 unless initData parsed a non-zero id; onRetry reloads with whatever value is stored
     * here.
     */
    private var evaluationId = 0;

    /**
     * Overall score copied from the latest accepted result and passed to the score view.
     */
    private var score: Int = 0
    /**
     * Null until a result with a non-empty endTime arrives, so the share button sends null extras
     * before that.
     */
    private var shareInfo: ShareInfoBean? = null

    /**
     * The bottom sheet last created by showInfoDialog, or null once dismissDialog has run.
     */
    private var dialog: BaseNearBottomSheetDialog? = null

    override fun getViewModelClass() = CognitionResultViewModel::class.java

    override fun getViewModelFactory() = CognitionViewModelFactory.obtain(application)

    override fun getLayoutId() = R.layout.cognition_activity_result

    override fun getVariableId() = 0

    override fun hasToolbar() = false

    /**
     * Makes the status bar transparent with dark text so the gradient background shows behind it,
     * and sets the navigation bar color from a resource.
     */
    override fun updateStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(ResourceR.color.lib_res_color_FFFFFF)
            .init()
    }

    override fun afterInit() {
        super.afterInit()
        binding.nbBack.setOnClickListener(object : View.OnClickListener {
            // Each anonymous listener keeps its own last click time and view, so the debounce
            // applies per button, not across buttons.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                // A click is dropped only when an earlier click was accepted, less than 1000 ms
                // have passed and it is the same view. For example, clicks at t=5000 and t=5800
                // drop the second, and a click at t=6100 passes because the dropped click did not
                // move the stored time (6100-5000=1100).
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/cognition/activity/CognitionResultActivity\$initListener\$1"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                exitPage()
            }
        })
        binding.nbComplete.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/cognition/activity/CognitionResultActivity\$initListener\$2"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                // Only a page opened with from "history_record" reports result code 10022 to its
                // caller before exitPage finishes it.
                if (from == "history_record") {
                    setResult(10022)
                }
                exitPage()
            }
        })
        binding.nbShare.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/cognition/activity/CognitionResultActivity\$initListener\$3"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                // The share screen receives exceedPercent and qrCode as extras; both are null if
                // no finished result has been loaded yet.
                val intent = Intent(this@CognitionResultActivity, CognitionShareActivity::class.java)
                intent.putExtra("share_score_data", shareInfo?.exceedPercent)
                intent.putExtra("share_url_data", shareInfo?.qrCode)
                startActivity(intent)
            }
        })
        binding.ivIllustration.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/cognition/activity/CognitionResultActivity\$initListener\$4"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                // Any open sheet is closed first, so repeated taps replace the dialog instead of
                // stacking new ones.
                dismissDialog()
                showInfoDialog()
            }
        })
    }

    override fun setupViews() {
        super.setupViews()
        // The gradient is applied to the whole container, and the complete button gets its own
        // background drawable.
        setGradientBackground()
        binding.nbComplete.background = AppCompatResources.getDrawable(activityContext, ResourceR.drawable.lib_res_todo_complete_button_bg)
    }

    /**
     * Switches the load state back to content, then reloads with the stored evaluationId, which is
     * still 0 if initData found no valid id.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        super.onRetry(platform)
        showSuccess()
        viewModel.loadResult(evaluationId)
    }

    /**
     * Folded and unfolded screens use different partner card drawables; every other status leaves
     * the card background as it is.
     */
    override fun onScreenStatusChanged(status: UIConfig.Status) {
        super.onScreenStatusChanged(status)

        when (status) {
            UIConfig.Status.FOLD -> {
                setFoldCardBackground()
            }
            UIConfig.Status.UNFOLD -> {
                setUnfoldCardBackground()
            }
            else -> {
                "screen status change: ${status}"
            }
        }
    }

    override fun initData() {
        super.initData()
        // The extra may hold the id as an Int or a String. "42" gives 42, while "abc", a missing
        // extra or any other type gives 0.
        val params = intent.extras?.get("evaluationId")
        val evaluationId: Int = when (params) {
            is Int -> params
            is String -> params.toIntOrNull() ?: 0
            else -> 0
        }

        // 0 means no usable id, so nothing is requested and the field keeps its default.
        if (evaluationId != 0) {
            this.evaluationId = evaluationId
            viewModel.loadResult(evaluationId)
        }
        from = intent.getStringExtra("from");
    }

    override fun onDestroy() {
        super.onDestroy()
        // Temp pictures are cleared and the sheet is closed when the screen goes away, so a shown
        // dialog is not left attached to a finished activity.
        CommonActivityUtils.clearTempPictures()
        dismissDialog()
        // The data_update event is posted only when no "from" extra was given, so screens opened
        // with an origin tag do not broadcast it.
        if (from == null) {
            LiveEventBus.get("data_update", String::class.java).post("")
        }
    }

    override fun initViews2() {
        viewModel.resultLiveData.observe(this) {
            // A result with a null or empty endTime is ignored, and the card keeps whatever state
            // it already shows.
            if (it.endTime.isNullOrEmpty()) return@observe

            score = it.score
            // Hiding the conclusion and no-data views, and showing time, exceeding people, level
            // and score, switches the card from its empty state to its result state.
            binding.scoreCardLayout.tvConclusion.isVisible = false
            binding.scoreCardLayout.noDataView.isVisible = false

            binding.scoreCardLayout.tvEvaluationTime.isVisible = true
            binding.scoreCardLayout.tvExceedingPeople.isVisible = true
            binding.scoreCardLayout.tvLevel.isVisible = true
            binding.scoreCardLayout.scoreView.isVisible = true
            binding.scoreCardLayout.scoreView.setScore(score)
            // Level "0" selects the excellent label with its color and background; any other
            // value, including null, selects the keep-trying style.
            if (it.level == "0") {
                binding.scoreCardLayout.tvLevel.text = getText(R.string.cognition_excellent)
                binding.scoreCardLayout.tvLevel.setTextColor(getColor(ResourceR.color.lib_res_color_2AD081))
                binding.scoreCardLayout.tvLevel.background = getDrawable(ResourceR.drawable.lib_res_shape_radius_15_solid_e6f9f0)
            } else {
                binding.scoreCardLayout.tvLevel.text = getText(R.string.cognition_keep_trying)
                binding.scoreCardLayout.tvLevel.setTextColor(getColor(ResourceR.color.lib_res_color_FF9100))
                binding.scoreCardLayout.tvLevel.background = getDrawable(ResourceR.drawable.lib_res_shape_radius_15_solid_fdf3e2)
            }
            //评价和分数
            binding.scoreCardLayout.tvExceedingPeople.text = Html.fromHtml(getString(R.string.cognition_exceeding_the_number_of_people, it.exceedingPersonsPro))
            binding.scoreCardLayout.tvScore.text = it.score.toString()
            binding.scoreCardLayout.tvConclusion.text = it.conclusion
            binding.scoreCardLayout.tvEvaluationTime.text = getString(R.string.cognition_evaluation_time, it.endTime)
            binding.scoreCardLayout.tvEvaluationTime.text = getString(R.string.cognition_evaluation_time, it.endTime)


            //维度评价
            binding.dimensionRatingCardLayout.pbConnect.setProgress(it.connectScore)
            binding.dimensionRatingCardLayout.pbOracle.setProgress(it.oracleScore)
            binding.dimensionRatingCardLayout.pbAnimal.setProgress(it.animalScore)
            binding.dimensionRatingCardLayout.pbNumber.setProgress(it.numberScore)

            // Each dimension score is shown twice: as bar progress above and as text here.
            binding.dimensionRatingCardLayout.tvConnectScore.text = it.connectScore.toString()
            binding.dimensionRatingCardLayout.tvOracleScore.text = it.oracleScore.toString()
            binding.dimensionRatingCardLayout.tvAnimalScore.text = it.animalScore.toString()
            binding.dimensionRatingCardLayout.tvNumberScore.text = it.numberScore.toString()

            // Kept for the share button and replaced on every accepted result.
            shareInfo = it.shareInfo
        }
    }

    private fun setFoldCardBackground() {
        binding.partnersCardLayout.partnersCard.setBackgroundResource(R.drawable.cognition_ic_share_partners_card)
    }

    private fun setUnfoldCardBackground() {
        binding.partnersCardLayout.partnersCard.setBackgroundResource(R.drawable.cognition_ic_share_partners_card_2)
    }

    /**
     * Builds a linear gradient from the first color at the bottom to the second at the top;
     * nothing is set when activityContext is null.
     */
    private fun setGradientBackground() {
        activityContext?.run {
            val stops = intArrayOf(
                getColor(ResourceR.color.lib_res_color_D8F1F3),
                getColor(ResourceR.color.lib_res_color_ABD1FF),
            )
            val drawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, stops)
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            binding.layoutContainer.background = drawable
        }
    }

    /**
     * 弹出底部BottomSheetDialog
     */
    private fun showInfoDialog() {
        // activityContext must be an Activity here, because its layout inflater builds the sheet
        // content.
        val view: View = (activityContext as Activity).layoutInflater.inflate(R.layout.cognition_info_dialog, null)
        val btnSure: COUIButton = view.findViewById(R.id.bt_sure)
        btnSure.setOnClickListener {
            dismissDialog()
        }
        val infoTextView = view.findViewById<TextView>(R.id.cognition_info_textview)
        // Recolors the first 5 characters of the explanation text.
        applyTextColorSpan(infoTextView, 5)

        val sheetDialog = BaseNearBottomSheetDialog(activityContext, PanelR.style.DefaultBottomSheetDialog)
        // Stored before the sheet is shown, so the sure button, the illustration click and
        // onDestroy can all close it through dismissDialog.
        dialog = sheetDialog
        sheetDialog.apply {

            setContentView(view)
            configTitleBar(false, null, null, null, null, null, null)
            if (isShowing) {
                dismiss()
            }
            interceptDragClick()
            setShowLoading(false)
            setTitle(R.string.cognition_sillustrate_title)

            show()
        }
    }

    /**
     * 设置字体颜色
     */
    private fun applyTextColorSpan(textView: TextView, endIndex: Int) {
        // Wraps the current text and colors the range [0, endIndex). The text must have at least
        // endIndex characters, or setSpan throws IndexOutOfBoundsException.
        val builder = SpannableStringBuilder()
        val span1 = SpannableString(textView.text)
        span1.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.context, ResourceR.color.lib_res_color_D9000000)), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(span1)
        textView.text = builder
    }

    /**
     * Does nothing but clear the field when no dialog exists; clearing it stops a closed sheet
     * from being dismissed again later.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

}
