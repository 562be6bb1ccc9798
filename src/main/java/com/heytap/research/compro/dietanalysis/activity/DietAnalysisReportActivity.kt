/*
 * Shows one day's diet analysis report for a project. It reads the project id and analysis time
 * from the launching intent, asks the view model for that date's report, and renders the report
 * each time reportEvent emits. Every non-null report fills the calorie intake card first. The diet
 * structure and intake condition lists appear only when the meal list is non-empty and its first
 * entry has a classification code. The structure list puts NA and OIL entries first; the intake
 * condition list is ordered by nutrient level and capped at five until the show-more toggle
 * rebuilds it. The three tip icons share one reusable alert dialog, which onDestroy dismisses.
 */
package com.heytap.research.compro.dietanalysis.activity

import android.content.DialogInterface
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadsir.PlaceholderBinder
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProActivityDietAnalysisReportBinding
import com.heytap.research.compro.dietanalysis.adapter.DietAnalysisReportAdapter
import com.heytap.research.compro.dietanalysis.adapter.IntakeConditionAdapter
import com.heytap.research.compro.dietanalysis.bean.DietAnalysieFoodBean
import com.heytap.research.compro.dietanalysis.bean.DietAnalysisReportBean
import com.heytap.research.compro.dietanalysis.mvvm.factory.DietViewModelFactory
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietAnalysisReportViewModel
import com.heytap.research.resource.R as ResR
import com.support.appcompat.R as SupportR
import kotlin.math.roundToInt

/**
 * 饮食分析报告
 */
class DietAnalysisReportActivity : BaseMvvmActivity<ComProActivityDietAnalysisReportBinding, DietAnalysisReportViewModel>() {

    companion object

    /**
     * Read from the "project_id" extra; the default 0 means no report is requested, in either
     * initData or onRetry.
     */
    private var projectId: Int = 0
    /**
     * Epoch milliseconds from the "analysis_time" extra, defaulting to the current time; only its
     * yyyy-MM-dd day is sent in the query.
     */
    private var analysisTime: Long = 0

    /**
     * Created on the first tip tap and reused for every later tip, so at most one tip dialog
     * exists per activity.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Whether the intake condition list currently shows every entry (true) or at most five
     * (false); each show-more click flips it.
     */
    private var isExpanded: Boolean = false
    /**
     * Recreated on each showReportContent call; onConfigurationChanged refreshes it only if a
     * report has already been shown.
     */
    private var reportAdapter: DietAnalysisReportAdapter? = null
    private var intakeConditionAdapter: IntakeConditionAdapter? = null
    /**
     * Assigned only in showReportContent and replaced on every toggle, so it is uninitialized
     * until a report with meals arrives.
     */
    private lateinit var mIntakeConditionList: ObservableArrayList<DietAnalysieFoodBean>

    override fun showBackArrow(): Boolean = true

    override fun getVariableId(): Int = 0

    override fun hasToolbar(): Boolean = true

    override fun getViewModelClass() = DietAnalysisReportViewModel::class.java

    /**
     * The view model comes from this factory, which is built from the application rather than the
     * activity.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory =
        DietViewModelFactory.obtainInstance(application)

    override fun getTitleText(): String = getActivityContext().getString(R.string.com_pro_diet_analysis_report)

    /**
     * Each tip icon opens the shared dialog with its own title and text.
     */
    override fun afterInit() {
        super.afterInit()
        binding.intakeHeatTips.setOnClickListener { view ->
            showHeatDialog(view)
        }

        binding.structureConditionTips.setOnClickListener { view ->
            showDietaryConditionDialog(view)
        }

        binding.structureAnalysisTips.setOnClickListener { view ->
            showDietaryStructureDialog(view)
        }
    }

    override fun getLayoutId(): Int = R.layout.com_pro_activity_diet_analysis_report

    /**
     * Clears the placeholder and repeats the same query as initData, using the stored date and
     * project, so a retry never changes the day shown.
     */
    override fun onRetry(loadSirPlatform: LoadSirPlatform?) {
        showSuccess()
        if (projectId > 0) {
            viewModel.queryDietAnalysisReport(DateUtil.formatTime(analysisTime, "yyyy-MM-dd"), projectId)
        }
    }

    /**
     * The loading placeholder shows a fixed hint text in a fixed color in place of a progress
     * indicator.
     */
    override fun getLoadSirAdapter(): PlaceholderBinder {
        return object : PlaceholderBinder {
            override fun showLoading(ivIcon: ImageView, tvContent: TextView) {
                tvContent.setTextColor(getColor(ResR.color.lib_res_color_8C000000))
                tvContent.setText(R.string.com_pro_diet_analysis_report_no_content_tips)
            }
        }
    }

    override fun initData() {
        projectId = intent.getIntExtra("project_id", 0)
        analysisTime = intent.getLongExtra("analysis_time", System.currentTimeMillis())
        if (projectId > 0) {
            viewModel.queryDietAnalysisReport(DateUtil.formatTime(analysisTime, "yyyy-MM-dd"), projectId)
        }
    }

    /**
     * Forces the structure rows to rebind so they pick up resources for the new configuration; the
     * intake condition list is not refreshed here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        reportAdapter?.notifyDataSetChanged()
    }

    /**
     * Dismissing here keeps a tip dialog that is still open from outliving its window.
     */
    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
    }

    override fun initViews2() {
        // A null report is the view model's failure signal; a non-null one always shows the
        // content area and the intake card, whatever the meal list holds.
        viewModel.reportEvent.observe(this) { reports ->
            if (reports != null) {
                binding.reportContent.visibility = View.VISIBLE
                bindIntakeSummary(reports)
                val meals = reports.userMealsDTOList
                // Full report sections are shown only when there is at least one meal entry and
                // the first one carries a classification code; otherwise only the intake card and
                // the no-meal hint stay visible.
                if (meals != null && meals.isNotEmpty() && (!TextUtils.isEmpty(meals[0].foodClassifyCode))) {
                    showReportContent(reports)
                } else {
                    binding.noMealContent.visibility = View.VISIBLE
                    binding.dietStructureSection.visibility = View.GONE
                    binding.intakeConditionSection.visibility = View.GONE
                    binding.tvShowMore.visibility = View.GONE
                    binding.intakeListSection.visibility = View.GONE
                }
            } else {
                // Only error code 105001 gets a dialog showing the server message; any other error
                // just leaves the content hidden.
                binding.reportContent.visibility = View.GONE
                viewModel.error?.let {
                    if (it.code == 105001) {
                        COUIAlertDialogBuilder(this, SupportR.style.COUIAlertDialog_Center)
                            .setTitle(ResR.string.lib_res_check_title)
                            .setMessage(viewModel.error?.message)
                            .setPositiveButton(ResR.string.lib_res_ok, null)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Switches from the no-meal hint to the full report, then builds both lists from the same meal
     * list.
     */
    private fun showReportContent(reports: DietAnalysisReportBean) {
        binding.noMealContent.visibility = View.GONE

        binding.dietStructureSection.visibility = View.VISIBLE
        binding.intakeConditionSection.visibility = View.VISIBLE
        binding.tvShowMore.visibility = View.VISIBLE
        binding.intakeListSection.visibility = View.VISIBLE
        // 添加摄入结构组件
        reportAdapter = DietAnalysisReportAdapter(getActivityContext(), buildSortedFoodList(reports.userMealsDTOList))
        binding.rvDietStructure.layoutManager = LinearLayoutManager(getActivityContext())
        binding.rvDietStructure.adapter = reportAdapter

        // 添加摄入状况组件
        mIntakeConditionList = filterIntakeList(reports.userMealsDTOList, false)
        intakeConditionAdapter = IntakeConditionAdapter(getActivityContext(), mIntakeConditionList)
        binding.rvIntakeCondition.layoutManager = LinearLayoutManager(getActivityContext())
        binding.rvIntakeCondition.adapter = intakeConditionAdapter
        // The listener captures this report, so toggling always rebuilds from it. Each click
        // builds a new list, adapter and layout manager rather than editing the current ones, then
        // swaps the label and arrow icon.
        binding.tvShowMore.setOnClickListener {
            if (!isExpanded) {
                mIntakeConditionList = filterIntakeList(reports.userMealsDTOList, true)
                intakeConditionAdapter = IntakeConditionAdapter(getActivityContext(), mIntakeConditionList)
                binding.rvIntakeCondition.layoutManager = LinearLayoutManager(getActivityContext())
                binding.rvIntakeCondition.adapter = intakeConditionAdapter
                binding.tvShowMore.text = getActivityContext().getString(ResR.string.lib_res_collapse)
                binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivityContext().getDrawable(ResR.drawable.lib_res_ic_up_arrow), null)
                isExpanded = true
            } else {
                mIntakeConditionList = filterIntakeList(reports.userMealsDTOList, false)
                intakeConditionAdapter = IntakeConditionAdapter(getActivityContext(), mIntakeConditionList)
                binding.rvIntakeCondition.layoutManager = LinearLayoutManager(getActivityContext())
                binding.rvIntakeCondition.adapter = intakeConditionAdapter
                binding.tvShowMore.text = getActivityContext().getString(ResR.string.lib_res_show_more)
                binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivityContext().getDrawable(ResR.drawable.lib_res_ic_down_arrow), null)
                isExpanded = false
            }
        }
    }

    /**
     * 绑定摄入量卡片
     */
    private fun bindIntakeSummary(reports: DietAnalysisReportBean) {
        // The progress percentage needs both the user's intake and a recommended range; otherwise
        // the bar shows 0.
        val hasUser = !TextUtils.isEmpty(reports.userIntakeCount)
        val hasRange = reports.recommendedIntake.isNotEmpty()
        if (hasUser && hasRange) {
            // Index 1 of recommendedIntake is read as the upper bound, so the range is expected to
            // hold two entries. For example, intake 1500 with range [1800, 2200] gives 1500 / 2200
            // × 100 = 68.18, which rounds to 68. Intake 2640 gives 120, so the value can exceed
            // 100.
            val req = reports.userIntakeCount.toInt()
            val max = reports.recommendedIntake[1].toInt()
            binding.dietProgressView.setDietProgress(((req.toFloat() / max) * 100).roundToInt())
        } else {
            binding.dietProgressView.setDietProgress(0)
        }
        // With a range, both bounds are formatted as whole numbers; without one, "-" and an empty
        // string fill the two slots.
        if (reports.recommendedIntake.isNotEmpty()) {
            binding.dietProgressView.setRecommandInTake(
                getActivityContext().getString(
                    R.string.com_pro_diet_diary_detail_recommand_kcal,
                    reports.recommendedIntake[0].toInt().toString(),
                    reports.recommendedIntake[1].toInt().toString()
                )
            )
        } else {
            binding.dietProgressView.setRecommandInTake(
                getActivityContext().getString(
                    R.string.com_pro_diet_diary_detail_recommand_kcal, "-", ""
                )
            )
        }
        // "--" stands in for a missing intake value, separately from the progress fallback above.
        binding.dietProgressView.setUserInTake(
            if (!TextUtils.isEmpty(reports.userIntakeCount)) reports.userIntakeCount else "--"
        )

        val hasScript = !TextUtils.isEmpty(reports.intakeScript)
        val hasSource = !TextUtils.isEmpty(reports.intakeSource)
        // The tips block is hidden only when both the script and the source are empty; otherwise
        // each line is shown or hidden on its own.
        if (!hasScript && !hasSource) {
            binding.intakeTipsSection.visibility = View.GONE
        } else {
            binding.intakeTipsSection.visibility = View.VISIBLE
            if (hasScript) {
                binding.tvIntakeScript.visibility = View.VISIBLE
                binding.tvIntakeScript.text = reports.intakeScript
            } else {
                binding.tvIntakeScript.visibility = View.GONE
            }
            if (hasSource) {
                binding.tvIntakeSource.visibility = View.VISIBLE
                binding.tvIntakeSource.text = reports.intakeSource
            } else {
                binding.tvIntakeSource.visibility = View.GONE
            }
        }
    }

    private fun showHeatDialog(view: View) {
        val title = getActivityContext().getString(R.string.com_pro_diet_intake_heat)
        val tips01 = getActivityContext().getString(R.string.com_pro_diet_intake_heat_tips01)
        val tips02 = getActivityContext().getString(R.string.com_pro_diet_intake_heat_tips02)
        // The second tip text is drawn in a separate color. The span's start is derived from the
        // first text's length and its end is the combined length.
        val stringBuilder = SpannableStringBuilder(tips01 + tips02)
        stringBuilder.setSpan(
            ForegroundColorSpan(getActivityContext().getColor(ResR.color.lib_res_color_4D000000)),
            tips01.length - 1,
            tips01.length + tips02.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        showAlertDialog(title, stringBuilder)
    }

    private fun showDietaryConditionDialog(view: View) {
        val title = getActivityContext().getString(R.string.com_pro_diet_dietary_structure_condition)
        val tips01 = getActivityContext().getString(R.string.com_pro_diet_dietary_structure_condition_tips01)
        val tips02 = getActivityContext().getString(R.string.com_pro_diet_dietary_structure_condition_tips02)
        val stringBuilder = SpannableStringBuilder(tips01 + tips02)
        stringBuilder.setSpan(
            ForegroundColorSpan(getActivityContext().getColor(ResR.color.lib_res_color_4D000000)),
            tips01.length - 1,
            tips01.length + tips02.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        showAlertDialog(title, stringBuilder)
    }

    /**
     * This dialog has a single text with no colored span.
     */
    private fun showDietaryStructureDialog(view: View) {
        val tips01 = getActivityContext().getString(R.string.com_pro_diet_dietary_structure_name_tips01)
        val stringBuilder = SpannableStringBuilder(tips01)
        val title = getActivityContext().getString(R.string.com_pro_diet_dietary_structure_analysis)
        showAlertDialog(title, stringBuilder)
    }

    /**
     * 构建排序后的食物列表
     */
    private fun buildSortedFoodList(userMealsDTOList: List<DietAnalysieFoodBean>): ObservableArrayList<DietAnalysieFoodBean> {
        // Builds the display order as the first NA entry, then the first OIL entry, then every
        // other entry in input order. For example, [A, OIL, NA, B] becomes [NA, OIL, A, B]. Any
        // later NA or OIL entry is dropped, because the final loop skips both codes.
        val sortedList = ObservableArrayList<DietAnalysieFoodBean>()

        // 先放置NA分类
        val naFood = findFoodByCode(userMealsDTOList, "NA")
        naFood?.let { sortedList.add(it) }

        // 再放置OIL分类
        val oilFood = findFoodByCode(userMealsDTOList, "OIL")
        oilFood?.let { sortedList.add(it) }

        // 其他食物按原顺序添加
        userMealsDTOList.forEach { food ->
            if (food.foodClassifyCode != "OIL" && food.foodClassifyCode != "NA") {
                sortedList.add(food)
            }
        }

        return sortedList
    }

    /**
     * 根据食物分类代码查找食物
     */
    private fun findFoodByCode(userMealsDTOList: List<DietAnalysieFoodBean>, code: String): DietAnalysieFoodBean? {
        // Returns the first entry whose code equals the given code, or null when the list is empty
        // or nothing matches.
        if (userMealsDTOList.isEmpty()) {
            return null
        }

        for (foodDTO in userMealsDTOList) {
            if (foodDTO.foodClassifyCode == code) {
                return foodDTO
            }
        }
        return null
    }

    /**
     * 过滤摄入状况数据
     * @param isShowMore true 返回全部，false 返回最多5项
     */
    private fun filterIntakeList(userMealsDTOList: List<DietAnalysieFoodBean>, isShowMore: Boolean): ObservableArrayList<DietAnalysieFoodBean> {
        // Makes five passes over the list in the level order 3, 0, 2, 4, 1, keeping input order
        // within each level. When collapsed, each pass adds only while the result holds fewer than
        // five items. For example, levels [1, 3, 0, 3, 2, 4, 0] collapse to 3, 3, 0, 0, 2 and
        // expand to all seven. Entries with any other level never appear.
        val filteredList = ObservableArrayList<DietAnalysieFoodBean>()

        // 按优先级添加食物: 3 > 0 > 2 > 4 > 1
        // 第一优先级: level 3
        userMealsDTOList.forEach { item ->
            if (item.nutrientLevel.toInt() == 3) {
                if (!isShowMore) {
                    if (filteredList.size < 5) {
                        filteredList.add(item)
                    }
                } else {
                    filteredList.add(item)
                }
            }
        }

        // 第二优先级: level 0
        userMealsDTOList.forEach { item ->
            if (item.nutrientLevel.toInt() == 0) {
                if (!isShowMore) {
                    if (filteredList.size < 5) {
                        filteredList.add(item)
                    }
                } else {
                    filteredList.add(item)
                }
            }
        }

        // 第三优先级: level 2
        userMealsDTOList.forEach { item ->
            if (item.nutrientLevel.toInt() == 2) {
                if (!isShowMore) {
                    if (filteredList.size < 5) {
                        filteredList.add(item)
                    }
                } else {
                    filteredList.add(item)
                }
            }
        }

        // 第四优先级: level 4
        userMealsDTOList.forEach { item ->
            if (item.nutrientLevel.toInt() == 4) {
                if (!isShowMore) {
                    if (filteredList.size < 5) {
                        filteredList.add(item)
                    }
                } else {
                    filteredList.add(item)
                }
            }
        }

        // 第五优先级: level 1
        userMealsDTOList.forEach { item ->
            if (item.nutrientLevel.toInt() == 1) {
                if (!isShowMore) {
                    if (filteredList.size < 5) {
                        filteredList.add(item)
                    }
                } else {
                    filteredList.add(item)
                }
            }
        }

        // The result is a new list each time, so callers must attach a new adapter to show it.
        return filteredList
    }

    /**
     * The first call builds and shows a non-cancelable dialog whose OK button dismisses it. Later
     * calls replace the title and message on the same dialog and show it again.
     */
    private fun showAlertDialog(title: String, content: CharSequence) {
        if (alertDialog == null) {
            alertDialog = COUIAlertDialogBuilder(this, SupportR.style.COUIAlertDialog_Center)
                .setPositiveButton(ResR.string.lib_res_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .show()
        } else {
            // 复用弹窗时更新标题和内容
            alertDialog?.setTitle(title)
            // Dismissing only hides the dialog, which is why updating and reshowing the same
            // instance works here.
            alertDialog?.setMessage(content)
            alertDialog?.show()
        }
        // The button exists only once the dialog has been shown, so its color is applied after
        // show, on every call.
        alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(getColor(ResR.color.lib_res_color_2AD181))
    }
}
