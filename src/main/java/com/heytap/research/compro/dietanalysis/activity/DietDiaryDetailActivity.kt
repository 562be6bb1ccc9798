/*
 * Shows one day of a diet diary for the project stored under "common_selectedProject": a week
 * calendar of selectable days, an intake progress bar, four meal sections (meal types 1, 2, 3 and
 * 6) and an analysis-report button. initData fixes the selected day and the calendar range, then
 * asks the view model for the diary and for the marked dates. initViews2 observes the view model's
 * results and redraws the page through bindDiaryData and updateMealSections, or through
 * showEmptyState. Meal clicks either open AddDietActivity directly or, when the stored project is
 * not the current one, open a two-item popup that can mark a meal as "not_to_eat". LiveEventBus
 * events from other screens trigger reloads, edits and deletions, and the shared DietFoodCart meal
 * list is refilled on each diary load and cleared on destroy.
 */
package com.heytap.research.compro.dietanalysis.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.google.android.material.appbar.AppBarLayout
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProActivityDietDiaryDetailBinding
import com.heytap.research.compro.dietanalysis.adapter.DietFoodAdapter
import com.heytap.research.compro.dietanalysis.bean.DietDiaryBean
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.mvvm.factory.DietViewModelFactory
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietDiaryViewModel
import com.heytap.research.resource.R as ResR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.support.appcompat.R.style
import popup.DropdownItem
import popup.DropdownPopup
import app.diet.cart.DietFoodCart
import storage.SpHelper
import kotlin.math.roundToInt

/**
 * 【饮食日记】
 *
 * 饮食日记详情
 */
@Route(path = "/CommonProject/DietDiaryDetailActivity")
class DietDiaryDetailActivity :
    BaseMvvmActivity<ComProActivityDietDiaryDetailBinding, DietDiaryViewModel>() {

    /**
     * Day shown by the page, as a millisecond timestamp. initData sets it to the start of a day
     * and the calendar's day listener replaces it; it is the date sent with every load, add and
     * "not_to_eat" request.
     */
    private var selectedDate = 0L
    /**
     * Join time parsed from project.joinProjectTime. It stays 0 when that string is empty, and it
     * is passed both to the intake history page and to the before-join check.
     */
    private var joinTime = 0L
    /**
     * First selectable calendar day: start of the join day, or start of today when no join time is
     * known.
     */
    private var startTime = 0L
    /**
     * Last selectable calendar day, taken from DateUtil.getCurrentWeekEnd() in initData.
     */
    private var endTime = 0L
    /**
     * Project read from SpHelper. The !! uses across the class rely on initData having found it.
     */
    private var project: ProjectBean? = null
    /**
     * Last value delivered by viewModel.dietDiary, possibly null. It is reused on configuration
     * changes, by the delete observer and by the popup.
     */
    private var diary: DietDiaryBean? = null
    /**
     * Last app bar vertical offset that moved more than scrollThreshold away from the previous
     * recorded one.
     */
    private var scrollOffset: Int = 0
    /**
     * Offset changes of at most this many pixels are ignored, so small jitters neither toggle the
     * calendar nor update scrollOffset.
     */
    private val scrollThreshold = 3
    /**
     * Popup entries in click order: position 0 is "go to record", position 1 is "do not eat".
     */
    private val popupItems = mutableListOf<DropdownItem>()
    /**
     * Built only at the end of initData, so toggleMealMenu checks isInitialized before use.
     */
    private lateinit var popupWindow: DropdownPopup
    /**
     * Meal type whose icon last opened the popup (1, 2, 3 or 6). The popup listener and the
     * "not_to_eat" dialog read it later.
     */
    private var mealType = 1
    private val limitCode = 104005 // 无法生成分析报告的用户属性限制码

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<DietDiaryViewModel> {
        return DietDiaryViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return DietViewModelFactory.obtainInstance(application)
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getTitleText(): String {
        return activityContext.getString(R.string.com_pro_diet_diary)
    }

    override fun getLayoutId(): Int {
        return R.layout.com_pro_activity_diet_diary_detail
    }

    override fun setupViews() {
    }

    /**
     * Wires all click and scroll handlers. Meal icons behave differently depending on
     * viewModel.isCurrentProject, while the empty views always open the add page.
     */
    override fun afterInit() {
        //点击了早餐
        binding.ivBreakfast.setOnClickListener {
            // For the current project an icon tap goes straight to adding food. Otherwise the meal
            // type is remembered first, because the popup item and the dialog read mealType rather
            // than receiving it.
            if (viewModel.isCurrentProject(project?.projectId)) {
                openAddDiet(1)
            } else {
                mealType = 1
                toggleMealMenu(it)
            }
        }

        //点击了午餐
        binding.ivLunch.setOnClickListener {
            if (viewModel.isCurrentProject(project?.projectId)) {
                openAddDiet(2)
            } else {
                mealType = 2
                toggleMealMenu(it)
            }
        }

        //点击了晚餐
        binding.ivDinner.setOnClickListener {
            if (viewModel.isCurrentProject(project?.projectId)) {
                openAddDiet(3)
            } else {
                mealType = 3
                toggleMealMenu(it)
            }
        }

        //点击了加餐
        binding.ivAdd.setOnClickListener {
            if (viewModel.isCurrentProject(project?.projectId)) {
                openAddDiet(6)
            } else {
                mealType = 6
                toggleMealMenu(it)
            }
        }

        //点击无数据
        binding.breakfastEmptyView.setOnClickListener {
            openAddDiet(1)
        }

        //点击无数据
        binding.lunchEmptyView.setOnClickListener {
            openAddDiet(2)
        }

        //点击无数据
        binding.dinnerEmptyView.setOnClickListener {
            openAddDiet(3)
        }

        //点击无数据
        binding.addEmptyView.setOnClickListener {
            openAddDiet(6)
        }

        //点击分析饮食报告
        binding.btnAnalysisReport.setOnClickListener {
            // Passes the normalised selectedDate, so the report covers the day the calendar shows.
            val intent = Intent(activityContext, DietAnalysisReportActivity::class.java)
            intent.putExtra("project_id", project?.projectId)
            intent.putExtra("analysis_time", selectedDate)
            activityContext?.startActivity(intent)
        }
        //监听AppbarBar滑动事件
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (kotlin.math.abs(verticalOffset - scrollOffset) <= scrollThreshold) return@OnOffsetChangedListener

            // AppBarLayout offsets run from 0 down to negative values, so a positive difference
            // means the offset moved back toward 0. Example: a previous offset of -100 and a new
            // one of -95 differ by 5, which is above the threshold of 3; an expanded calendar is
            // then set to not expanded.
            if ((verticalOffset - scrollOffset) > 0 && binding.weekCalendarView.isExpanded()) {
                //向上滑动且为展开状态
                binding.weekCalendarView.setExpanded(false)
            }
            // Expands the calendar only when the offset is falling and the bar has scrolled within
            // 56dp of the calendar's full height. Example: with a 300px calendar and 56dp = 168px,
            // |offset| must be at least 132.
            if (Math.abs(verticalOffset) >= binding.weekCalendarView.height - DisplayUtils.dp2px(56f) && (verticalOffset - scrollOffset) < 0) {
                //向下滑动
                binding.weekCalendarView.setExpanded(true)
            }
            // Updated only after a change passes the threshold, so each comparison is made against
            // the last significant position.
            scrollOffset = verticalOffset
        })
        //监听NestedScrollView滑动事件
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY <= 0 && scrollY < oldScrollY) {
                //滑动到顶部且为向上滑动
                if (!binding.weekCalendarView.isExpanded()) {
                    // Returns early so setExpanded(false) is not sent to a calendar that is
                    // already not expanded.
                    return@OnScrollChangeListener
                }
                binding.weekCalendarView.setExpanded(false)
            }
        })
        //月视图 “展开”按钮
        binding.weekCalendarView.setOnExpandClickListener {
            // Restores a consistent start position: calendar not expanded, app bar fully expanded
            // and content scrolled to the top.
            binding.weekCalendarView.setExpanded(false)
            binding.appBarLayout.setExpanded(true)
            binding.scrollView.scrollTo(0,0)
        }
        //"饮食摄入历史"
        binding.btnIntakeHistory.setOnClickListener {
            val intent = Intent(this, DietIntakeHistoryActivity::class.java)
            intent.putExtra("project_id", project?.projectId)
            intent.putExtra("join_time", joinTime)
            startActivity(intent)
        }
    }

    /**
     * Sends the meal type and the selected day to AddDietActivity. A change there comes back to
     * this page only through the LiveEventBus refresh event.
     */
    private fun openAddDiet(mealType: Int) {
        //跳转到添加饮食页面
        val intent = Intent(activityContext, AddDietActivity::class.java)
        intent.putExtra("meal_type", mealType)
        intent.putExtra("add_time", selectedDate)
        activityContext?.startActivity(intent)
    }

    /**
     * Enabled and disabled states differ in their top margin (16dp against 36dp) as well as their
     * drawable colour. Both branches rewrite the same LinearLayoutCompat params, so the button
     * must stay a child of that layout type.
     */
    private fun setReportEnabled(isEnabled: Boolean) {
        binding.btnAnalysisReport.isEnabled = isEnabled
        //设置不同按钮颜色
        if (isEnabled) {
            val params = binding.btnAnalysisReport.layoutParams as LinearLayoutCompat.LayoutParams
            params.setMargins(
                0,
                DisplayUtils.dp2px(16f),
                0,
                0
            )
            binding.btnAnalysisReport.layoutParams = params
            binding.btnAnalysisReport.drawableColor =
                activityContext.getColor(ResR.color.lib_res_color_2AD181)
        } else {
            val params = binding.btnAnalysisReport.layoutParams as LinearLayoutCompat.LayoutParams
            params.setMargins(
                0,
                DisplayUtils.dp2px(36f),
                0,
                0
            )
            binding.btnAnalysisReport.layoutParams = params
            binding.btnAnalysisReport.drawableColor =
                activityContext.getColor(ResR.color.lib_res_color_E6E6E6)
        }
    }

    /**
     * Picks the recommended-intake format string: one wording for the current project and an
     * "everyday" wording otherwise. Both formats take two arguments.
     */
    private fun getRecommendTextRes(): Int {
        return if (viewModel.isCurrentProject(project?.projectId)) {
            R.string.com_pro_diet_diary_detail_recommand_kcal
        } else {
            R.string.com_pro_diet_diary_detail_recommand_kcal_everyday
        }
    }

    /**
     * Reloads the diary for the selected day. It needs project to be non-null, which initData
     * ensures only when SpHelper returned a project.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        showSuccess()
        viewModel.loadDietDiary(
            project!!.projectId,
            DateUtil.formatTime(selectedDate, "yyyy-MM-dd")
        )
    }

    /**
     * Order matters here: the day is normalised, the project is loaded, the calendar range is set
     * before a day is selected, and only then are the marked dates requested and the popup built.
     */
    override fun initData() {
        //获取初始进入页面日期
        selectedDate = intent.getLongExtra("showTime", 0L)
        // A missing or non-positive "showTime" extra falls back to now, and the next line cuts it
        // to the start of that day.
        selectedDate =  selectedDate.takeIf { it > 0 }?:System.currentTimeMillis()
        selectedDate = DateUtil.getStartOfDay(selectedDate)
        val spHelper = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        project = spHelper
        // Without a stored project the method stops here. The calendar, the date loading and the
        // popup are then never set up.
        if (spHelper == null) return
        if (!viewModel.isCurrentProject(project!!.projectId)) {
            binding.btnIntakeHistory.visibility = View.VISIBLE
        }

        //该时间如果是0或负数则置为当前时间
        if (selectedDate <= 0) {
            selectedDate = System.currentTimeMillis()
        }

        startTime = DateUtil.getStartOfDay(System.currentTimeMillis())
        if (!TextUtils.isEmpty(project!!.joinProjectTime)) {
            //项目入组时间
            joinTime =
                DateUtil.parseTimeMillis(project!!.joinProjectTime, "yyyy-MM-dd HH:mm:ss")
            // Range start becomes the start of the join day. Example: a join time of "2023-05-10
            // 14:30:00" gives 2023-05-10 00:00 in DateUtil's zone.
            startTime = DateUtil.getStartOfDay(joinTime)
        }
        endTime = DateUtil.getCurrentWeekEnd()
        // Range runs from the join day (or today) to the end of the current week, so later days of
        // this week are shown but are future dates.
        binding.weekCalendarView.setDateRange(startTime, endTime, DateUtil.getStartOfDay(selectedDate))
        // Each picked day replaces selectedDate and reloads only that day's diary. The marked
        // dates are not reloaded here.
        binding.weekCalendarView.setOnDaySelectedListener { (_, date) ->
            //选择日期->成功入组的日期才能选择
            selectedDate = date
            viewModel.loadDietDiary(
                project!!.projectId,
                DateUtil.formatTime(selectedDate, "yyyy-MM-dd")
            )
        }
        binding.weekCalendarView.selectDay(selectedDate)

        val startDate = DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")
        val endDate = DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss")
        // Marked days for the whole calendar range are requested once here. The results arrive in
        // the sleepDiaryDates observer, which marks them on the calendar.
        viewModel.loadSleepDiaryDates(startDate, endDate, project!!.projectId)

        popupItems.add(DropdownItem(
            null,
            getString(R.string.com_pro_diet_diary_go_to_record),
            false,
            true
        ))
        popupItems.add(DropdownItem(
            null,
            getString(R.string.com_pro_diet_diary_do_not_eat),
            false,
            true
        ))
        popupWindow = DropdownPopup(this)
        // Item clicks go to PopupItemClickListener, which reads mealType and diary from this
        // activity.
        popupWindow.setOnItemClickListener(PopupItemClickListener(popupItems, popupWindow))
        popupWindow.setItems(popupItems)
        popupWindow.setOutsideTouchable(true)
    }

    /**
     * Rebinds the meal sections from the cached diary so their lists and icons are rebuilt after
     * the change, then broadcasts the change on the bus for other observers.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        diary?.let { dietDiary ->
            updateMealSections(dietDiary)
        }

        //通知修改预览列表动画
        LiveEventBus.get("common_project_screen_config_changed", Boolean::class.java).post(true)
    }

    override fun onDestroy() {
        // DietFoodCart is a shared instance, so its meal list is emptied when this page goes away
        // and does not leak into the next screen.
        super.onDestroy()
        DietFoodCart.instance.clearMealList()
    }

    /**
     * All observers are registered against this activity's lifecycle. They drive every redraw
     * after initData's first requests.
     */
    override fun initViews2() {
        viewModel.sleepDiaryDates.observe(this) { dates ->
            binding.weekCalendarView.markEvents(dates?.map { it.toString() })
        }

        // Each diary load replaces the cart's meal list with the day's userIntakeFoodDTOList, or
        // leaves it empty when the list or the diary is null.
        viewModel.dietDiary.observe(this) { dietDiary ->
            diary = dietDiary
            DietFoodCart.instance.mealList.clear()
            if (dietDiary != null) {
                dietDiary.userIntakeFoodDTOList?.let { list->
                    DietFoodCart.instance.mealList.clear()
                    DietFoodCart.instance.mealList.addAll(list)
                }
                // A null diary on a day before joinTime or after today shows the no-data layout.
                // On any other day the normal layout is kept with everything reset by
                // showEmptyState.
                bindDiaryData(dietDiary)
            } else if (viewModel.isShowTimeBeforeJoinTime(selectedDate, joinTime) || viewModel.isFutureTime(selectedDate)
            ) {
                //数据为0，且选择日期大于当前日期或小于入组日期，则为无数据状态
                binding.layoutNoData.visibility = View.VISIBLE
                binding.layoutDiaryContent.visibility = View.GONE
            } else {
                //数据为0，则展示空数据
                showEmptyState()
            }
        }

        // On a successful delete, diary still holds the last loaded diary. If that diary had a
        // single food and no meal marked "not_to_eat", the day's calendar mark is removed.
        viewModel.foodDeleteResult.observe(this) {
            if (it == true) {
                diary?.let {
                    if (viewModel.hasSingleFood(it)) {
                        //还有一个食物则把该日期变回无数据状态，但如果之前修改了"不想吃"，状态则不回归
                        if (!viewModel.hasNotToEat(it)) {
                            val selectedDates = ArrayList<String>()
                            selectedDates.add(
                                DateUtil.formatTime(
                                    selectedDate,
                                    "yyyy-MM-dd"
                                )
                            )
                            binding.weekCalendarView.clearEvents(selectedDates)
                        }
                    }
                }
            }
        }

        // Only an explicit false result shows the toast. Null and true are ignored.
        viewModel.projectDeleteResult.observe(this) {
            if (it != null && !it) {
                ToastUtils.showLongToast(R.string.com_pro_diet_diary_do_not_eat_tips)
            }
        }

        registerLiveEvents()
    }

    /**
     * Three bus channels: a refresh flag, a food edit and a food delete. Edits and deletes are
     * forwarded to the view model unchanged.
     */
    private fun registerLiveEvents() {
        //监听饮食日记数据变动
        LiveEventBus.get("common_project_refresh_diet_diary", Boolean::class.java)
            .observe(this) {
                if (!it) {
                    return@observe
                }
                // The marked dates are reloaded only when the current day had no intake food,
                // since that is the case where a save can add a new mark.
                if (diary == null || !viewModel.hasIntakeFood(diary!!)) {
                    //刷新有记录的日期
                    val startDate = DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")
                    val endDate = DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss")
                    viewModel.loadSleepDiaryDates(startDate, endDate, project!!.projectId)
                }
                //刷新饮食日记
                viewModel.loadDietDiary(
                    project!!.projectId,
                    DateUtil.formatTime(selectedDate, "yyyy-MM-dd")
                )
                // Saving on today's date also sends a separate bus event with an empty string
                // payload.
                if (DateUtil.isSameDay(selectedDate, System.currentTimeMillis())) {
                    LiveEventBus.get(
                        "common_project_diet_diary_today_save_suceess",
                        String::class.java
                    ).post("")
                }
            }

        LiveEventBus.get("common_project_edit_diet_diary_food", DietFoodBean::class.java)
            .observe(this) {
                if (it != null) {
                    viewModel.updateDietFood(it)
                }
            }

        LiveEventBus.get("common_project_delete_diet_diary_food", DietFoodBean::class.java)
            .observe(this) {
                if (it != null) {
                    viewModel.deleteDietFood(it)
                }
            }
    }

    /**
     * Shows the content layout and fills the progress view before the meal sections. It assumes
     * userIntakeCount is an integer string and that a non-empty recommendedIntake has at least two
     * entries, with index 1 as the upper value.
     */
    private fun bindDiaryData(diaryBean: DietDiaryBean) {
        binding.layoutNoData.visibility = View.GONE
        binding.layoutDiaryContent.visibility = View.VISIBLE
        //设置进度条
        if (!TextUtils.isEmpty(diaryBean.userIntakeCount) && diaryBean.recommendedIntake.isNotEmpty()) {
            // Intake above the upper recommendation is shown as 101. Otherwise the value is the
            // rounded percentage, for example 1500 against 2000 gives 0.75 × 100 = 75.
            if (diaryBean.userIntakeCount.toInt() > diaryBean.recommendedIntake[1].toInt()) {
                binding.dietProgressView.setDietProgress(101)
            }else{
                binding.dietProgressView.setDietProgress(((diaryBean.userIntakeCount.toInt().toFloat() / diaryBean.recommendedIntake[1].toInt()) * 100).roundToInt())
            }
        } else {
            binding.dietProgressView.setDietProgress(0)
        }

        binding.dietProgressView.setUserInTake(
            if (!TextUtils.isEmpty(
                    diaryBean.userIntakeCount
                )
            ) diaryBean.userIntakeCount else "--"
        )
        // With a recommendation the text gets the lower and upper values as whole numbers. Without
        // one it gets "-" and an empty string.
        if (diaryBean.recommendedIntake.isNotEmpty()) {
            binding.dietProgressView.setRecommandInTake(
                activityContext.getString(
                    getRecommendTextRes(),
                    diaryBean.recommendedIntake[0].toInt().toString(),
                    diaryBean.recommendedIntake[1].toInt().toString()
                )
            )
        } else {
            binding.dietProgressView.setRecommandInTake(
                activityContext.getString(
                    getRecommendTextRes(),
                    "-",
                    ""
                )
            )
        }
        updateMealSections(diaryBean)
    }

    /**
     * Each meal section has three states. With food it shows a list and the selected icon. With no
     * food, when the project is not current and the meal is marked "not_to_eat", it shows the
     * unselected icon. In every other case it shows the plain icon.
     */
    private fun updateMealSections(dietDiaryBean: DietDiaryBean) {
        //早餐食物>0，显示食物布局，按钮为绿色，否则显示无食物布局，按钮为空心
        if (viewModel.hasMealFood(dietDiaryBean, 1)) {
            //显示布局
            binding.layoutBreakfastFood.visibility = View.VISIBLE
            //设置按钮为绿色
            binding.ivBreakfast.setImageResource(R.drawable.com_pro_diet_breakfast_selected)
            //设置列表
            binding.rvBreakfastFood.layoutManager = LinearLayoutManager(activityContext)
            // A new adapter and layout manager are created on every bind. The second argument is
            // fixed at 1, the third is the meal type and the last is the view model's list for
            // that meal.
            binding.rvBreakfastFood.adapter =
                DietFoodAdapter(
                    activityContext,
                    1,
                    1,
                    selectedDate,
                    viewModel.buildMealFoodList(
                        dietDiaryBean,
                        1
                    )
                )
        } else {
            //不想吃
            if (!viewModel.isCurrentProject(
                    project!!.projectId
                ) && viewModel.isMealNotToEat(
                    dietDiaryBean,
                    1
                )
            ) {
                binding.layoutBreakfastFood.visibility = View.GONE
                binding.ivBreakfast.setImageResource(R.drawable.com_pro_diet_breakfast_unselected)
            } else {
                binding.layoutBreakfastFood.visibility = View.GONE
                binding.ivBreakfast.setImageResource(R.drawable.com_pro_diet_breakfast)
            }
        }

        //午餐食物>0，显示食物布局，按钮为绿色，否则显示无食物布局，按钮为空心
        if (viewModel.hasMealFood(dietDiaryBean, 2)) {
            //显示布局
            binding.layoutLunchFood.visibility = View.VISIBLE
            //设置按钮为绿色
            binding.ivLunch.setImageResource(R.drawable.com_pro_diet_launch_selected)
            //设置列表
            binding.rvLunchFood.layoutManager = LinearLayoutManager(activityContext)
            binding.rvLunchFood.adapter =
                DietFoodAdapter(
                    activityContext,
                    1,
                    2,
                    selectedDate,
                    viewModel.buildMealFoodList(
                        dietDiaryBean,
                        2
                    )
                )
        } else {
            //不想吃
            if (!viewModel.isCurrentProject(
                    project!!.projectId
                ) && viewModel.isMealNotToEat(
                    dietDiaryBean,
                    2
                )
            ) {
                binding.layoutLunchFood.setVisibility(View.GONE)
                binding.ivLunch.setImageResource(R.drawable.com_pro_diet_launch_unselected)
            } else {
                binding.layoutLunchFood.setVisibility(View.GONE)
                binding.ivLunch.setImageResource(R.drawable.com_pro_diet_launch)
            }
        }

        //晚餐食物>0，显示食物布局，按钮为绿色，否则显示无食物布局，按钮为空心
        if (viewModel.hasMealFood(dietDiaryBean, 3)) {
            //显示布局
            binding.layoutDinnerFood.visibility = View.VISIBLE
            //设置按钮为绿色
            binding.ivDinner.setImageResource(R.drawable.com_pro_diet_dinner_selected)
            //设置列表
            binding.rvDinnerFood.layoutManager = LinearLayoutManager(activityContext)
            binding.rvDinnerFood.adapter =
                DietFoodAdapter(
                    activityContext,
                    1,
                    3,
                    selectedDate,
                    viewModel.buildMealFoodList(
                        dietDiaryBean,
                        3
                    )
                )
        } else {
            //不想吃
            if (!viewModel.isCurrentProject(
                    project!!.projectId
                ) && viewModel.isMealNotToEat(
                    dietDiaryBean,
                    3
                )
            ) {
                binding.layoutDinnerFood.visibility = View.GONE
                binding.ivDinner.setImageResource(R.drawable.com_pro_diet_dinner_unselected)
            } else {
                binding.layoutDinnerFood.visibility = View.GONE
                binding.ivDinner.setImageResource(R.drawable.com_pro_diet_dinner)
            }
        }

        //加餐食物>0，显示食物布局，按钮为绿色
        if (viewModel.hasMealFood(dietDiaryBean, 6)) {
            //显示布局
            binding.layoutAddFood.visibility = View.VISIBLE
            //设置按钮为绿色
            binding.ivAdd.setImageResource(R.drawable.com_pro_diet_add_selected)
            //设置列表
            binding.rvAddFood.layoutManager = LinearLayoutManager(activityContext)
            binding.rvAddFood.adapter =
                DietFoodAdapter(
                    activityContext,
                    1,
                    6,
                    selectedDate,
                    viewModel.buildMealFoodList(
                        dietDiaryBean,
                        6
                    )
                )
        } else {
            //不想吃
            if (!viewModel.isCurrentProject(
                    project!!.projectId
                ) && viewModel.isMealNotToEat(dietDiaryBean, 6)
            ) {
                binding.layoutAddFood.visibility = View.GONE
                binding.ivAdd.setImageResource(R.drawable.com_pro_diet_add_unselected)
            } else {
                binding.layoutAddFood.visibility = View.GONE
                binding.ivAdd.setImageResource(R.drawable.com_pro_diet_add)
            }
        }

        //饮食摄入数据不为空，显示饮食分析按钮
        if (!dietDiaryBean.userIntakeFoodDTOList.isNullOrEmpty()) {
            binding.tvReportTips.visibility = View.VISIBLE
            binding.layoutEmptyTips.visibility = View.GONE
            binding.tvReportTips.visibility = View.VISIBLE
            // This limit code is checked before any food test, so such users never see the button
            // even when they have food recorded.
            if (dietDiaryBean.userPropertyLimitCode == limitCode) {
                binding.btnAnalysisReport.visibility = View.GONE
                binding.tvReportTips.text = getString(R.string.com_pro_diet_diary_can_not_generate_report_tips)
            } else if (viewModel.hasAnyFood(dietDiaryBean)) {
                binding.btnAnalysisReport.visibility = View.VISIBLE
                setReportEnabled(true)
                binding.tvReportTips.text = getString(R.string.com_pro_diet_diary_today_analysis_report_tips)
            } else {
                // The intake list has entries but hasAnyFood is false, so the page shows the empty
                // tips and a disabled button, as an empty day does.
                binding.layoutEmptyTips.visibility = View.VISIBLE
                binding.btnAnalysisReport.visibility = View.VISIBLE
                setReportEnabled(false)
                binding.tvReportTips.visibility = View.GONE
            }
        } else {
            binding.layoutEmptyTips.visibility = View.VISIBLE
            // With no intake entries the empty tips are always shown. The limit code only decides
            // whether the button is hidden with its tip or shown disabled.
            if (dietDiaryBean.userPropertyLimitCode == limitCode) {
                binding.btnAnalysisReport.visibility = View.GONE
                binding.tvReportTips.visibility = View.VISIBLE
                binding.tvReportTips.text = getString(R.string.com_pro_diet_diary_can_not_generate_report_tips)
            } else {
                binding.btnAnalysisReport.visibility = View.VISIBLE
                setReportEnabled(false)
                binding.tvReportTips.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the content layout to "no food recorded": plain meal icons, hidden lists, intake
     * shown as "--", empty recommendation text and a disabled report button.
     */
    private fun showEmptyState() {
        binding.layoutNoData.visibility = View.GONE
        binding.layoutDiaryContent.visibility = View.VISIBLE
        binding.dietProgressView.setDietProgress(0)
        binding.dietProgressView.setUserInTake("--")
        binding.dietProgressView.setRecommandInTake("")
        binding.ivBreakfast.setImageResource(R.drawable.com_pro_diet_breakfast)
        binding.ivLunch.setImageResource(R.drawable.com_pro_diet_launch)
        binding.ivDinner.setImageResource(R.drawable.com_pro_diet_dinner)
        binding.ivAdd.setImageResource(R.drawable.com_pro_diet_add)
        binding.layoutEmptyTips.visibility = View.VISIBLE
        binding.tvReportTips.visibility = View.GONE
        binding.layoutBreakfastFood.visibility = View.GONE
        binding.layoutLunchFood.visibility = View.GONE
        binding.layoutDinnerFood.visibility = View.GONE
        binding.layoutAddFood.visibility = View.GONE
        setReportEnabled(false)
    }

    /**
     * Does nothing when initData returned before the popup was built. Otherwise a second tap on an
     * icon closes the open popup.
     */
    private fun toggleMealMenu(anchor: View) {
        if (!::popupWindow.isInitialized) return
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            popupWindow.showAt(anchor)
        }
    }

    /**
     * One listener serves both buttons: negative only dismisses, while positive sends a
     * "not_to_eat" request for the remembered mealType on the selected day.
     */
    private fun showNotEatDialog() {
        val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            val dateFormat: String = DateUtil.formatTime(selectedDate, "yyyy-MM-dd")
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss()
            } else {
                viewModel.deleteDietDiaryFood(
                    project!!.projectId,
                    "not_to_eat",
                    mealType, dateFormat
                )
                dialog.dismiss()
            }
        }
        // show() is called before getButton because the dialog's buttons are looked up only after
        // it has been shown. The colours are then applied to those buttons.
        val dialog: AlertDialog? = COUIAlertDialogBuilder(this, style.COUIAlertDialog_Center)
            .setTitle(ResR.string.lib_res_check_title)
            .setMessage(R.string.com_pro_diet_diary_do_not_eat_dialog_context)
            .setNegativeButton(ResR.string.lib_res_cancel, listener)
            .setPositiveButton(ResR.string.lib_res_confirm, listener)
            .show()
        if (dialog != null) {
            val positiveButton: Button? = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            if (positiveButton != null) {
                positiveButton.setTextColor(positiveButton.context.getColor(ResR.color.lib_res_color_2AD181))
            }
            val negativeButton: Button? = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            if (negativeButton != null) {
                negativeButton.setTextColor(negativeButton.context.getColor(ResR.color.lib_res_color_4D000000))
            }
        }
    }

    inner class PopupItemClickListener constructor(
        itemList: List<*>,
        private val popupWindow: DropdownPopup
    ) :
        AdapterView.OnItemClickListener {
        /**
         * Position 0 opens the add page for mealType. Position 1 opens the confirm dialog, unless
         * the loaded diary already marks that meal as "not_to_eat", in which case it only closes
         * the popup.
         */
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (position == 0) {
                // 点击了添加
                openAddDiet(mealType)
            } else if (position == 1) {
                val dietDiary = diary
                if (dietDiary != null && viewModel.isMealNotToEat(dietDiary, mealType)) {
                    popupWindow.dismiss()
                    return
                }
                // 点击了不想吃
                showNotEatDialog()
            }
            // Closes the popup after either action if it is still open.
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }
}
