/*
 * Lets the user change a sport goal in one of two modes picked from intent extras. Stage 1 edits a
 * numeric count with plus and minus buttons and a three-column grid of preset values; stages 2 and
 * 3 show a two-column list of goal types, plus an optional dialog that edits the chosen type's
 * value. Holding a plus or minus button starts a Timer that posts one step to the UI thread every
 * 200 ms, and any finger release in the window, or destroying the activity, stops it. Save sends
 * either the count or the selected type and value to the view model, and its result events show a
 * toast and close the screen on success. initData and the save button branch on goalStage, which
 * setupViews reads from the intent.
 */
package com.heytap.research.lifestyle.activity

import binding.BR
import android.content.DialogInterface
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.adapter.LifestyleHealthSportFirstGoalAdapter
import com.heytap.research.lifestyle.adapter.LifestyleHealthSportSecondGoalAdapter
import com.heytap.research.lifestyle.bean.HealthSportSecondGoalInfoBean
import com.heytap.research.lifestyle.databinding.LifestyleActivityHealthSportGoalAdjustBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSportGoalAdjustViewModel
import com.heytap.research.resource.R as ResR
import com.support.appcompat.R as AppcompatR
import storage.SpHelper
import java.util.Timer
import java.util.TimerTask

class LifestyleHealthSportGoalAdjustActivity :
    BaseMvvmActivity<LifestyleActivityHealthSportGoalAdjustBinding, LifestyleSportGoalAdjustViewModel>() {
    /**
     * Built only in stage 1; in stages 2 and 3 it stays null.
     */
    private var firstGoalAdapter: LifestyleHealthSportFirstGoalAdapter? = null
    /**
     * Built only in stages 2 and 3; the dialog confirm and the preselect fallback read it.
     */
    private var secondGoalAdapter: LifestyleHealthSportSecondGoalAdapter? = null
    /**
     * Stage-1 value shown in tvCurrentGoal. The buttons keep it within countMin..countMax in steps
     * of countStep, but the intent value is shown unchanged until a button or a preset replaces
     * it.
     */
    private var currentCount = 0
    /**
     * 1 selects count mode, and 2 or 3 selects goal-type mode. Any other value builds neither list
     * and falls to the goal-type branch on save.
     */
    private var goalStage = 0
    /**
     * Used only to preselect a position in the type list: Calories 0, Steps 1, Num 2, Time 3.
     * These positions are fixed, so they match only if goalTypeList holds the types in that order.
     */
    private var goalType: String? = null
    /**
     * The tapped or preselected type item. Its type picks the dialog bounds and step, and its
     * value seeds tempGoal.
     */
    private var selectedSecondGoal: HealthSportSecondGoalInfoBean? = null
    private var selectedProject: ProjectBean? = null
    /**
     * At most one repeat timer exists, because each start cancels the previous timer first.
     */
    private var repeatTimer: Timer? = null
    private var repeatTask: TimerTask? = null
    /**
     * When true, the first preset in the stage-1 grid is marked as selected.
     */
    private var firstStageIsFirst = false
    /**
     * Time of the last accepted retry, used to ignore retries that come within
     * refreshIntervalMillis.
     */
    private var lastRefreshTime = 0L
    /**
     * Working value inside the custom-goal dialog; it is written to the list only on confirm.
     */
    private var tempGoal = 0
    /**
     * Enables the save button and the custom-goal link in stages 2 and 3.
     */
    private var canAdjustGoal = false
    /**
     * Index in goalTypeList of selectedSecondGoal; the dialog confirm writes tempGoal back at this
     * index.
     */
    private var selectedPosition = 0
    /**
     * Inclusive bounds per goal kind. Calories move by countStep (100..2000 in tens), Steps by
     * stepsStep (2000..50000 in hundreds), and Time and Num by smallStep.
     */
    private val countMin = 10
    private val countMax = 2000
    private val caloriesMin = 100
    private val caloriesMax = 2000
    private val stepsMin = 2000
    private val stepsMax = 50000
    private val timeMin = 10
    private val timeMax = 120
    private val numMin = 5
    private val numMax = 24
    private val countStep = 10
    private val stepsStep = 100
    private val smallStep = 1
    private val refreshIntervalMillis = 2000L

    /**
     * Every temp step method follows one pattern. At the bound it shows a toast and changes
     * nothing; otherwise it re-enables the opposite button, steps, and clamps, dimming its own
     * button on reaching the bound. Example: 23 becomes 24 and dims plus; the next press only
     * shows the toast.
     */
    private fun increaseNumTemp(ivMinus: View, ivAdd: View) {
        if (tempGoal >= numMax) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_highest_tip))
            return
        }
        // The value is about to leave the minimum, so minus is shown fully opaque again.
        if (ivMinus.alpha < 1.0f) {
            ivMinus.alpha = 1.0f
        }
        tempGoal += smallStep
        // Clamps to the maximum, so a step past it still lands exactly on numMax.
        if (tempGoal >= numMax) {
            tempGoal = numMax
            if (ivAdd.alpha != 0.5f) {
                ivAdd.alpha = 0.5f
            }
        }
    }

    /**
     * Mirror of increaseNumTemp. Example: 6 becomes 5, which dims minus; a further press only
     * shows the toast.
     */
    private fun decreaseNumTemp(ivMinus: View, ivAdd: View) {
        if (tempGoal <= numMin) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_lowest_tip))
            return
        }
        if (ivAdd.alpha < 1.0f) {
            ivAdd.alpha = 1.0f
        }
        tempGoal -= smallStep
        if (tempGoal <= numMin) {
            tempGoal = numMin
            if (ivMinus.alpha != 0.5f) {
                ivMinus.alpha = 0.5f
            }
        }
    }

    /**
     * Hides the count controls and fills rvGoal with the goal types in two columns. The save
     * button and link are enabled or disabled by canAdjustGoal.
     */
    private fun onSecondStage() {
        binding.ivCountMinus.visibility = View.GONE
        binding.ivCountAdd.visibility = View.GONE
        binding.tvCurrentGoal.visibility = View.GONE
        binding.tvGoalUnit.visibility = View.GONE
        binding.tvStageTip.text = getText(R.string.lifestyle_health_sport_second_goal_adjust_tip)
        secondGoalAdapter = LifestyleHealthSportSecondGoalAdapter(getActivityContext(), viewModel.goalTypeList)
        when (goalType) {
            "Calories" -> secondGoalAdapter!!.selectedPosition = 0
            "Num" -> secondGoalAdapter!!.selectedPosition = 2
            "Time" -> secondGoalAdapter!!.selectedPosition = 3
            "Steps" -> secondGoalAdapter!!.selectedPosition = 1
        }
        // Changes to goalTypeList reach the adapter through this callback, so a list loaded later
        // by loadGoal still appears.
        viewModel.goalTypeList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(secondGoalAdapter!!))
        // Adds a 12 dp gap under every item.
        binding.rvGoal.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = DisplayUtils.dp2px(12.0f)
            }
        })
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvGoal.layoutManager = manager
        binding.rvGoal.adapter = secondGoalAdapter
        // A tap only records the choice; nothing is saved until the save button is pressed.
        secondGoalAdapter!!.setItemClickListener { item, position ->
            updateSelectedItem(position)
            selectedSecondGoal = item
            selectedPosition = position
        }
        // When adjusting is allowed, the link line becomes visible and the content gets a 120 dp
        // bottom margin instead of 90 dp. This leaves room above the bottom controls.
        if (canAdjustGoal) {
            binding.btnSave.setTextColor(getColor(ResR.color.lib_res_color_FFFFFF))
            binding.btnSave.setBackgroundResource(ResR.drawable.lib_res_shape_radius_36_solid_2ad181)
            binding.btnSave.isEnabled = true
            secondGoalAdapter!!.adjustable = true
            binding.tvAdjustGoal.visibility = View.VISIBLE
            binding.tvAdjustGoal.highlightColor = getColor(ResR.color.lib_res_transparent)
            // LinkMovementMethod is required for the ClickableSpan in the link text to receive
            // taps; the transparent highlight hides the press color.
            binding.tvAdjustGoal.movementMethod = LinkMovementMethod.getInstance()
            binding.tvAdjustGoal.text = formatContentSpan(
                getActivityContext().resources.getString(R.string.lifestyle_health_sport_goal_adjust_goal)
            )
            val params = binding.goalContent.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DisplayUtils.dp2px(120.0f)
            binding.goalContent.layoutParams = params
        } else {
            binding.btnSave.setTextColor(getColor(ResR.color.lib_res_color_4D000000))
            binding.btnSave.setBackgroundResource(ResR.drawable.lib_res_shape_radius_36_solid_f0f0f0)
            binding.btnSave.isEnabled = false
            secondGoalAdapter!!.adjustable = false
            binding.tvAdjustGoal.visibility = View.GONE
            val params = binding.goalContent.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DisplayUtils.dp2px(90.0f)
            binding.goalContent.layoutParams = params
        }
    }

    /**
     * Steps step by 100. Example: 49950 becomes 50000, which clamps and dims plus.
     */
    private fun increaseStepsTemp(ivMinus: View, ivAdd: View) {
        if (tempGoal >= stepsMax) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_highest_tip))
            return
        }
        if (ivMinus.alpha < 1.0f) {
            ivMinus.alpha = 1.0f
        }
        tempGoal += stepsStep
        if (tempGoal >= stepsMax) {
            tempGoal = stepsMax
            if (ivAdd.alpha != 0.5f) {
                ivAdd.alpha = 0.5f
            }
        }
    }

    /**
     * Example: 2100 becomes 2000, which dims minus; at 2000 only the toast appears.
     */
    private fun decreaseStepsTemp(ivMinus: View, ivAdd: View) {
        if (tempGoal <= stepsMin) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_lowest_tip))
            return
        }
        if (ivAdd.alpha < 1.0f) {
            ivAdd.alpha = 1.0f
        }
        tempGoal -= stepsStep
        if (tempGoal <= stepsMin) {
            tempGoal = stepsMin
            if (ivMinus.alpha != 0.5f) {
                ivMinus.alpha = 0.5f
            }
        }
    }

    /**
     * Time steps by 1 within 10..120.
     */
    private fun increaseTimeTemp(ivMinus: View, ivAdd: View) {
        if (tempGoal >= timeMax) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_highest_tip))
            return
        }
        if (ivMinus.alpha < 1.0f) {
            ivMinus.alpha = 1.0f
        }
        tempGoal += smallStep
        if (tempGoal >= timeMax) {
            tempGoal = timeMax
            if (ivAdd.alpha != 0.5f) {
                ivAdd.alpha = 0.5f
            }
        }
    }

    /**
     * Example: 11 becomes 10, which dims minus.
     */
    private fun decreaseTimeTemp(ivMinus: View, ivAdd: View) {
        if (tempGoal <= timeMin) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_lowest_tip))
            return
        }
        if (ivAdd.alpha < 1.0f) {
            ivAdd.alpha = 1.0f
        }
        tempGoal -= smallStep
        if (tempGoal <= timeMin) {
            tempGoal = timeMin
            if (ivMinus.alpha != 0.5f) {
                ivMinus.alpha = 0.5f
            }
        }
    }

    /**
     * Does nothing when no timer is active. It is called on every ACTION_UP, on dialog button
     * release and on destroy.
     */
    private fun stopRepeat() {
        if (repeatTimer != null) {
            repeatTimer!!.cancel()
            repeatTimer = null
        }
        if (repeatTask != null) {
            repeatTask = null
        }
    }

    private fun showCurrentCount() {
        binding.tvCurrentGoal.text = currentCount.toString()
    }

    // Repeats the count step every 200 ms while a count button is held down.
    private fun startCountRepeat(increase: Boolean) {
        if (repeatTimer != null) {
            repeatTimer!!.cancel()
            repeatTimer = null
        }
        if (repeatTask != null) {
            repeatTask = null
        }
        // TimerTask.run executes on the Timer's own thread. The step is therefore posted with
        // runOnUiThread, because it touches views.
        repeatTimer = Timer()
        repeatTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (increase) {
                        increaseCount()
                    } else {
                        decreaseCount()
                    }
                }
            }
        }
        // A zero delay makes the first step happen as soon as the long press registers. After
        // that, one step follows every 200 ms until stopRepeat.
        repeatTimer!!.schedule(repeatTask, 0L, 200L)
    }

    // Repeats the dialog step every 200 ms while a dialog button is held down.
    private fun startTempRepeat(ivMinus: View, ivAdd: View, tvGoal: TextView, increase: Boolean) {
        if (repeatTimer != null) {
            repeatTimer!!.cancel()
            repeatTimer = null
        }
        if (repeatTask != null) {
            repeatTask = null
        }
        // Same timer handling as startCountRepeat, but the steps go to the dialog value and its
        // views.
        repeatTimer = Timer()
        repeatTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (increase) {
                        increaseTemp(ivMinus, ivAdd, tvGoal)
                    } else {
                        decreaseTemp(ivMinus, ivAdd, tvGoal)
                    }
                }
            }
        }
        repeatTimer!!.schedule(repeatTask, 0L, 200L)
    }

    /**
     * Compares the position with the index among attached child views, not with adapter positions.
     * Passing -1 clears selection on every attached child, as the count buttons do once the value
     * is set by hand.
     */
    private fun updateSelectedItem(position: Int) {
        val childCount = binding.rvGoal.childCount
        for (i in 0 until childCount) {
            binding.rvGoal.getChildAt(i).isSelected = i == position
        }
    }

    // Without a tapped item, the item the adapter shows as preselected becomes the selected goal.
    private fun ensureSelectedSecondGoal() {
        if (selectedSecondGoal == null) {
            val position = secondGoalAdapter?.selectedPosition ?: return
            val item = viewModel.goalTypeList.getOrNull(position) ?: return
            selectedSecondGoal = item
            selectedPosition = position
        }
    }

    // The first six characters stay plain text; the rest becomes the clickable link.
    private fun formatContentSpan(value: String): SpannableStringBuilder {
        // Precondition: the string has at least six characters, since spans run from index 6 to
        // its length. Example: for a 10-character string, 0..6 is gray, and 6..10 is green,
        // underlined and clickable.
        val builder = SpannableStringBuilder(value)
        builder.setSpan(object : ClickableSpan() {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // A second tap on the same view within 1000 ms of the previous one is only logged
                // and ignored.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/lifestyle/activity/LifestyleHealthSportGoalAdjustActivity\$formatContentSpan\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = view
                showCustomGoalDialog()
            }
        }, 6, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(getActivityContext().getColor(ResR.color.lib_res_color_8C000000)),
            0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        builder.setSpan(UnderlineSpan(), 6, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(getActivityContext().getColor(ResR.color.lib_res_color_2AD181)),
            6, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * Only dims and never restores opacity. Callers that may move away from a bound reset both
     * alphas to 1.0 first.
     */
    private fun updateCountButtonAlpha() {
        if (currentCount <= countMin && binding.ivCountMinus.alpha != 0.5f) {
            binding.ivCountMinus.alpha = 0.5f
        }
        if (currentCount >= countMax && binding.ivCountAdd.alpha != 0.5f) {
            binding.ivCountAdd.alpha = 0.5f
        }
    }

    /**
     * Bounds default to the calories range when the selected type is null or unknown.
     */
    private fun updateTempButtonAlpha(ivMinus: View, ivAdd: View) {
        var min = caloriesMin
        var max = caloriesMax
        when (selectedSecondGoal?.type) {
            "Calories" -> {
                min = caloriesMin
                max = caloriesMax
            }
            "Num" -> {
                min = numMin
                max = numMax
            }
            "Time" -> {
                min = timeMin
                max = timeMax
            }
            "Steps" -> {
                min = stepsMin
                max = stepsMax
            }
        }
        if (tempGoal <= min && ivMinus.alpha != 0.5f) {
            ivMinus.alpha = 0.5f
        }
        if (tempGoal >= max && ivAdd.alpha != 0.5f) {
            ivAdd.alpha = 0.5f
        }
    }

    /**
     * Calories step by countStep. Example: 1995 becomes 2005, which clamps to 2000 and dims plus.
     */
    private fun increaseCaloriesTemp(ivMinus: View, ivAdd: View) {
        if (tempGoal >= caloriesMax) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_highest_tip))
            return
        }
        if (ivMinus.alpha < 1.0f) {
            ivMinus.alpha = 1.0f
        }
        tempGoal += countStep
        if (tempGoal >= caloriesMax) {
            tempGoal = caloriesMax
            if (ivAdd.alpha != 0.5f) {
                ivAdd.alpha = 0.5f
            }
        }
    }

    /**
     * Example: 110 becomes 100, which dims minus; at 100 only the toast appears.
     */
    private fun decreaseCaloriesTemp(ivMinus: View, ivAdd: View) {
        if (tempGoal <= caloriesMin) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_lowest_tip))
            return
        }
        if (ivAdd.alpha < 1.0f) {
            ivAdd.alpha = 1.0f
        }
        tempGoal -= countStep
        if (tempGoal <= caloriesMin) {
            tempGoal = caloriesMin
            if (ivMinus.alpha != 0.5f) {
                ivMinus.alpha = 0.5f
            }
        }
    }

    /**
     * Example: 1990 becomes 2000 and dims plus. The display is refreshed, and any preset highlight
     * is cleared because the value was set by hand.
     */
    private fun increaseCount() {
        if (currentCount >= countMax) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_highest_tip))
            return
        }
        if (binding.ivCountMinus.alpha < 1.0f) {
            binding.ivCountMinus.alpha = 1.0f
        }
        currentCount += countStep
        if (currentCount >= countMax) {
            currentCount = countMax
            if (binding.ivCountAdd.alpha != 0.5f) {
                binding.ivCountAdd.alpha = 0.5f
            }
        }
        showCurrentCount()
        updateSelectedItem(-1)
    }

    /**
     * With a null or unrecognized type, no step happens, but the text is still rewritten with the
     * current tempGoal.
     */
    private fun increaseTemp(ivMinus: View, ivAdd: View, tvGoal: TextView) {
        when (selectedSecondGoal?.type) {
            "Calories" -> increaseCaloriesTemp(ivMinus, ivAdd)
            "Num" -> increaseNumTemp(ivMinus, ivAdd)
            "Time" -> increaseTimeTemp(ivMinus, ivAdd)
            "Steps" -> increaseStepsTemp(ivMinus, ivAdd)
        }
        tvGoal.text = tempGoal.toString()
    }

    private fun decreaseTemp(ivMinus: View, ivAdd: View, tvGoal: TextView) {
        when (selectedSecondGoal?.type) {
            "Calories" -> decreaseCaloriesTemp(ivMinus, ivAdd)
            "Num" -> decreaseNumTemp(ivMinus, ivAdd)
            "Time" -> decreaseTimeTemp(ivMinus, ivAdd)
            "Steps" -> decreaseStepsTemp(ivMinus, ivAdd)
        }
        tvGoal.text = tempGoal.toString()
    }

    /**
     * Example: 20 becomes 10, which dims minus; at 10 only the toast appears.
     */
    private fun decreaseCount() {
        if (currentCount <= countMin) {
            ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_lowest_tip))
            return
        }
        if (binding.ivCountAdd.alpha < 1.0f) {
            binding.ivCountAdd.alpha = 1.0f
        }
        currentCount -= countStep
        if (currentCount <= countMin) {
            currentCount = countMin
            if (binding.ivCountMinus.alpha != 0.5f) {
                binding.ivCountMinus.alpha = 0.5f
            }
        }
        showCurrentCount()
        updateSelectedItem(-1)
    }

    /**
     * Shows the count controls and fills rvGoal with the preset values in three columns.
     */
    private fun onFirstStage() {
        binding.ivCountMinus.visibility = View.VISIBLE
        binding.ivCountAdd.visibility = View.VISIBLE
        binding.tvCurrentGoal.visibility = View.VISIBLE
        binding.tvGoalUnit.visibility = View.VISIBLE
        binding.tvStageTip.text = getText(R.string.lifestyle_health_sport_first_goal_adjust_tip)
        val adapter = LifestyleHealthSportFirstGoalAdapter(getActivityContext(), viewModel.goalStageList)
        firstGoalAdapter = adapter
        if (firstStageIsFirst) {
            adapter.selectedPosition = 0
        }
        viewModel.goalStageList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(firstGoalAdapter!!))
        binding.rvGoal.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = DisplayUtils.dp2px(12.0f)
            }
        })
        val manager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvGoal.layoutManager = manager
        binding.rvGoal.adapter = firstGoalAdapter
        // The lambda destructures the clicked item and takes its first component as the new count.
        // Both buttons are reset to full opacity, then dimmed again if the preset sits on a bound.
        firstGoalAdapter!!.setItemClickListener { (goalValue), position ->
            updateSelectedItem(position)
            currentCount = goalValue
            showCurrentCount()
            binding.ivCountMinus.alpha = 1.0f
            binding.ivCountAdd.alpha = 1.0f
            updateCountButtonAlpha()
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Binding variable id under which the base class exposes the view model to the layout.
     */
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<LifestyleSportGoalAdjustViewModel> {
        return LifestyleSportGoalAdjustViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(application)
    }

    /**
     * Builds and shows the custom-goal dialog for the selected type. Taps step tempGoal, holds
     * repeat the step, and only the positive button stores the result into goalTypeList.
     */
    fun showCustomGoalDialog() {
        ensureSelectedSecondGoal()
        val view = LayoutInflater.from(this).inflate(R.layout.lifestyle_dialog_health_sport_goal_adjust, null, false)
        val tvGoal = view.findViewById<TextView>(R.id.atv_custom_goal)
        tvGoal.text = selectedSecondGoal?.value.toString()
        // With no selected or preselected goal, no dialog is shown. tempGoal is only
        // a working copy; the list changes only when the user confirms.
        tempGoal = selectedSecondGoal?.value ?: return
        val tvUnit = view.findViewById<TextView>(R.id.atv_custom_goal_unit)
        tvUnit.text = selectedSecondGoal?.unit
        val ivMinus = view.findViewById<View>(R.id.iv_minus)
        val ivAdd = view.findViewById<View>(R.id.iv_add)
        // A tap steps once, and a long press starts the repeat. The long-click listeners return
        // true, so the tap does not also fire after a hold.
        ivMinus.setOnClickListener { decreaseTemp(ivMinus, ivAdd, tvGoal) }
        ivAdd.setOnClickListener { increaseTemp(ivMinus, ivAdd, tvGoal) }
        ivMinus.setOnLongClickListener {
            startTempRepeat(ivMinus, ivAdd, tvGoal, false)
            true
        }
        ivAdd.setOnLongClickListener {
            startTempRepeat(ivMinus, ivAdd, tvGoal, true)
            true
        }
        // Returns false, so the click and long-click handling still receive the event; ACTION_UP
        // only ends any running repeat.
        ivAdd.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                stopRepeat()
            }
            false
        }
        ivMinus.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                stopRepeat()
            }
            false
        }
        // Dims a button right away if the starting value already sits on a bound.
        updateTempButtonAlpha(ivMinus, ivAdd)
        // Confirm writes tempGoal into the list item at selectedPosition and marks that item
        // selected and redrawn. Cancel just dismisses, discarding tempGoal.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                viewModel.goalTypeList[selectedPosition].value = tempGoal
                secondGoalAdapter!!.selectedPosition = selectedPosition
                secondGoalAdapter!!.notifyItemChanged(selectedPosition)
            }
            dialog.dismiss()
        }
        // Non-cancelable, so back does not dismiss the dialog; only the two buttons close it.
        val dialog = COUIAlertDialogBuilder(this, AppcompatR.style.COUIAlertDialog_Center).setView(view)
            .setTitle(getString(R.string.lifestyle_sport_adjust_dialog_title, selectedSecondGoal?.name))
            .setPositiveButton(R.string.lifestyle_sure, listener)
            .setNegativeButton(getString(ResR.string.lib_res_cancel), listener)
            .setCancelable(false)
            .show()
        // Button colors are set after show, since the dialog's buttons are read back only from the
        // shown dialog.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton?.setTextColor(positiveButton.context.getColor(ResR.color.lib_res_color_2AD181))
            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton?.setTextColor(negativeButton.context.getColor(ResR.color.lib_res_color_4D000000))
        }
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.lifestyle_health_sport_goal_adjust_title)
    }

    /**
     * Wires the stage-1 count buttons and the save action, which depends on the current stage.
     */
    override fun afterInit() {
        super.afterInit()
        binding.ivCountMinus.setOnClickListener { decreaseCount() }
        binding.ivCountAdd.setOnClickListener { increaseCount() }
        binding.ivCountMinus.setOnLongClickListener {
            startCountRepeat(false)
            true
        }
        binding.ivCountAdd.setOnLongClickListener {
            startCountRepeat(true)
            true
        }
        // Without a stored project, save does nothing.
        binding.btnSave.setOnClickListener {
            val project = selectedProject
            if (project != null) {
                // Stage 1 sends currentCount. Otherwise a toast blocks saving when adjusting is
                // off, and an untapped list falls back to the preselected item.
                if (goalStage == 1) {
                    viewModel.updateGoalValue(project.projectId, currentCount)
                } else {
                    if (!canAdjustGoal) {
                        ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_adjust_tip))
                        return@setOnClickListener
                    }
                    ensureSelectedSecondGoal()
                    val goal = selectedSecondGoal
                    if (goal != null) {
                        viewModel.updateGoalType(project.projectId, goal.type, goal.value)
                    }
                }
            }
        }
    }

    /**
     * Intent defaults are stage 1, count 0 and adjusting off.
     */
    override fun setupViews() {
        goalStage = intent.getIntExtra("sport_current_goal_stage", 1)
        goalType = intent.getStringExtra("sport_current_goal_type")
        currentCount = intent.getIntExtra("sport_current_goal_value", 0)
        canAdjustGoal = intent.getBooleanExtra("sport_can_adjust_goal", false)
        when (goalStage) {
            1 -> {
                firstStageIsFirst = intent.getBooleanExtra("sport_first_stage_is_first", false)
                onFirstStage()
            }
            2, 3 -> onSecondStage()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_activity_health_sport_goal_adjust
    }

    /**
     * Retries within 2000 ms of the last accepted one only show a toast. Example: a retry 1500 ms
     * after the previous one is refused, and one after 2500 ms reloads.
     */
    override fun onRetry(platform: LoadSirPlatform?) {
        if (System.currentTimeMillis() - lastRefreshTime < refreshIntervalMillis) {
            ToastUtils.showLongToast(R.string.lifestyle_refresh_frequently)
            return
        }
        showSuccess()
        initData()
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * Catches ACTION_UP anywhere in the window, so lifting a finger after sliding off a held
     * button still ends the repeat.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            stopRepeat()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Reads the selected project from SpHelper. Stage 1 builds the preset list and shows the
     * initial count; stages 2 and 3 load the goal only when a project exists. The tip is loaded in
     * every case.
     */
    override fun initData() {
        val project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        selectedProject = project
        when (goalStage) {
            1 -> {
                viewModel.buildGoalStageList()
                showCurrentCount()
                updateCountButtonAlpha()
            }
            2, 3 -> if (project != null) {
                viewModel.loadGoal(project.projectId)
            }
        }
        viewModel.loadTip()
    }

    /**
     * Cancels the timer so its thread stops posting steps once the screen is destroyed.
     */
    override fun onDestroy() {
        stopRepeat()
        super.onDestroy()
    }

    /**
     * Both save results are handled alike: success shows a toast and closes, and failure shows a
     * toast and stays. An empty tip hides the notice view.
     */
    override fun initViews2() {
        viewModel.goalValueEvent.observe(this) { success ->
            if (success) {
                ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_save_ok_tip))
                finish()
            } else {
                ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_save_fail_tip))
            }
        }
        viewModel.goalTypeEvent.observe(this) { success ->
            if (success) {
                ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_save_ok_tip))
                finish()
            } else {
                ToastUtils.showLongToast(resources.getString(R.string.lifestyle_health_sport_goal_save_fail_tip))
            }
        }
        viewModel.tipEvent.observe(this) { tip ->
            if (TextUtils.isEmpty(tip)) {
                binding.tvNotice.visibility = View.GONE
            } else {
                binding.tvNotice.text = tip
                binding.tvNotice.visibility = View.VISIBLE
            }
        }
    }
}
