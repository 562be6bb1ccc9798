/*
 * Drives the diet tab of a lifestyle study, switching between three screens according to the diet
 * stage string the view model reports. With "target_not_started" it shows a goal picker whose save
 * button submits one goal code. With "target_doing" it shows the current target's progress out of
 * 14 days plus a short quiz question or its graded result. With "target_completed" it shows the
 * completion layout. A calorie-diary card and a BMI banner are filled from the diet diary, and a
 * health tip card from its own load. Bus events and the view model's result LiveData feed back
 * into loadDietStage or loadDietDiary, so most user actions end in a reload. Fields such as
 * dietStage, switchState and pendingAction carry state between these callbacks.
 */
package com.heytap.research.lifestyle.fragment

import binding.BR
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import app.activity.ThreadManager
import app.image.RoundedCornersTransform
import app.router.MineRouter
import storage.SpHelper
import app.track.CommonProjectRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.activity.AdjustingDietaryGoalsActivity
import com.heytap.research.lifestyle.adapter.LifestyleDietTargetAdapter
import com.heytap.research.lifestyle.bean.DietDiaryBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean
import com.heytap.research.lifestyle.bean.SleepSmallClassroomBean
import com.heytap.research.lifestyle.databinding.LifestyleDietFragmentBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleDietViewModel
import com.heytap.research.lifestyle.widget.LifestyleDietTargetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import kotlin.math.roundToInt
import lifestyle.LifestyleUtils

/**
 * 饮食Fragment
 *
 */
class LifestyleDietFragment : BaseMvvmRefreshFragment<LifestyleDietFragmentBinding, LifestyleDietViewModel>() {

    companion object

    /**
     * Goal tile currently highlighted in the picker, or null when none is; the save button refuses
     * to submit while this is null.
     */
    private var selectedGoalLayout: RelativeLayout? = null
    /**
     * Label inside selectedGoalLayout, kept so its colour can be reset when another tile is
     * chosen.
     */
    private var selectedGoalText: TextView? = null
    /**
     * Host activity's window, captured in initView and used to tint or clear the status bar
     * colour.
     */
    private var window: Window? = null
    /**
     * Last stage string received from stageEvent; the status bar tint and the answer-result reload
     * compare against it.
     */
    private var dietStage: String? = null
    /**
     * Goal code produced by confirmObjectives from the highlighted tile and sent to setDietTarget
     * on save.
     */
    private var selectedGoalCode: String? = null
    /**
     * Set by the "diet_classroom" event; the next target-detail update with progress 14 consumes
     * it by opening the goal-adjusting screen.
     */
    private var pendingAction: String? = null
    /**
     * BMI explanation dialog, created once and reused for later taps, and dismissed in
     * onDestroyView.
     */
    private var goalDialog: AlertDialog? = null
    /**
     * Last diary bound by bindCalorieIntake; the banner's close arrow reads its weightUpdateTime.
     */
    private var dietDiaryBean: DietDiaryBean? = null
    /**
     * Becomes true once the balanced-diet target reaches 14; while true, entering the
     * "target_doing" stage leaves dietLayout visible.
     */
    private var goalCompleted: Boolean = false
    /**
     * Last value from the "health_switch_fragment" event; 1 is the value that allows the green
     * status bar in the goal picker.
     */
    private var switchState = 0
    /**
     * Selected project read from storage in initData, or null if none is stored.
     */
    private var projectBean: ProjectBean? = null
    /**
     * Stays 0 when no project is stored, and every load keyed by it then uses 0.
     */
    private var projectId: Int = 0
    /**
     * Source of target-item clicks; the click listener is attached only if this is non-null when
     * initListener runs.
     */
    private var targetAdapter: LifestyleDietTargetAdapter? = null
    /**
     * Tip passed to LifestyleUtils.openHealthTip when the tip card is tapped.
     */
    private var healthTipCard: HealthTipCardBean? = null
    /**
     * Latest quiz payload; the answer buttons take the question id from it.
     */
    private var smallClassroomBean: SleepSmallClassroomBean? = null
    /**
     * Closure that detaches the list callback from viewModel.dietList, invoked and cleared in
     * onDestroyView.
     */
    private var removeDietListCallback: (() -> Unit)? = null

    /**
     * Local copy of viewModel.dietList, refilled in full on each change notification.
     */
    private val targetList = java.util.ArrayList<LifestyleDietTargetBean>()

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    /**
     * Reads the selected project from storage and, when one exists, starts the stage and diary
     * loads for it; the health tip loads in either case.
     */
    override fun initData() {
        projectBean = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        projectBean?.let {
            viewModel.setProjectId(it.projectId)
            viewModel.loadDietStage(it.projectId)
            projectId = it.projectId
            viewModel.loadDietDiary(projectId)
        }

        viewModel.loadHealthTip()
        // Reads the flag with a default of true, so a missing key is written as true and the
        // completion dialog is armed on first run.
        if (SpHelper.getStore().getBoolean("completing_goals_dialog",
                true)
        ) {
            SpHelper.getStore().putBoolean("completing_goals_dialog",
                true)
        }
    }

    /**
     * Registers every LiveData, list and bus observer; initBindings and the later loads deliver
     * their results into these observers.
     */
    override fun initBindings() {
        // Each change other than a removal copies the whole observable list into targetList
        // instead of applying the reported range.
        val dietListCallback = object :
            ObservableList.OnListChangedCallback<ObservableList<LifestyleDietTargetBean>>() {
            override fun onChanged(sender: ObservableList<LifestyleDietTargetBean>?) {
                sender?.let {
                    targetList.clear()
                    targetList.addAll(it)
                }
            }

            override fun onItemRangeChanged(sender: ObservableList<LifestyleDietTargetBean>?,
                positionStart: Int,
                itemCount: Int) {
                sender?.let {
                    targetList.clear()
                    targetList.addAll(it)
                }
            }

            override fun onItemRangeInserted(sender: ObservableList<LifestyleDietTargetBean>?,
                positionStart: Int,
                itemCount: Int) {
                sender?.let {
                    targetList.clear()
                    targetList.addAll(it)
                }
            }

            override fun onItemRangeMoved(sender: ObservableList<LifestyleDietTargetBean>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int) {
                sender?.let {
                    targetList.clear()
                    targetList.addAll(it)
                }
            }

            // Removals go through onTargetListChanged and leave targetList unchanged.
            override fun onItemRangeRemoved(sender: ObservableList<LifestyleDietTargetBean>?,
                positionStart: Int,
                itemCount: Int) {
                sender ?: return

                onTargetListChanged(sender)
            }
        }
        // The callback is also captured in removeDietListCallback because the view model can
        // outlive this fragment's view and would otherwise keep notifying it.
        viewModel.dietList.addOnListChangedCallback(dietListCallback)
        removeDietListCallback = { viewModel.dietList.removeOnListChangedCallback(dietListCallback) }
        // A null tip leaves the card as it was; the tip's question fills contentTv and its answer
        // fills titleTv.
        viewModel.healthTip.observe(this) {
            if (it != null) {
                healthTipCard = it
                binding.healthTipLayout.headTv.text =
                    getString(R.string.lifestyle_health_diet_tip)
                binding.healthTipLayout.iconIv.setImageResource(R.drawable.lifestyle_ic_diet_tips)
                binding.healthTipLayout.contentTv.text = it.question
                binding.healthTipLayout.titleTv.text = it.answer
            }
        }
        // A null diary is passed through as well, and bindDietDiary shows the empty placeholders
        // for it.
        viewModel.dietDiary.observe(this, {
            bindDietDiary(it)
        })
        observeDietStage()
        observeTargetDetails()
        observeEvents()
    }

    /**
     * Wires every click; most handlers either call a view model action, whose result LiveData
     * triggers a reload, or open another screen.
     */
    override fun initListener() {
        targetAdapter?.setItemClickListener { item, _ ->
            if (item is LifestyleDietTargetBean) {
                // Status "1" and "-2" only show a toast; "-1" is the one status that opens the
                // target dialog, and other values do nothing visible.
                when (item.status) {
                    "1" -> {
                        ToastUtils.showLongToast(R.string.lifestyle_diet_completing_goals)
                    }
                    "-2" -> {
                        ToastUtils.showLongToast(R.string.lifestyle_diet_target_not_selectable)
                    }
                    else -> {
                        StringBuilder().append("status:").append(item.status)
                    }
                }
                context?.let { context ->
                    when (item.status) {
                        "-1" -> {
                            // Confirming the dialog closes it and submits the item's target code;
                            // an item without a code is closed with nothing submitted.
                            LifestyleDietTargetDialog(context, item).apply {
                                setListener(object :
                                    LifestyleDietTargetDialog.DietTargetListener {
                                    override fun onConfirm() {
                                        dismiss()
                                        item.dietTargetCode?.let {
                                            viewModel.setDietTarget(projectId,
                                                it)
                                        }
                                    }
                                })
                            }.show()
                        }
                        else -> {}
                    }
                }
            }
        }

        binding.healthTipLayout.rootLayout.setOnClickListener {
            LifestyleUtils.openHealthTip(activity, "diet", healthTipCard)
        }
        // Cancel and confirm each submit their own label, which bindSmallClassroom set to one of
        // the two answer options; nothing is sent when no question is loaded.
        binding.cancelButton.setOnClickListener {
            smallClassroomBean?.lifestyleQuestions?.questionsId?.let {
                viewModel.commitAnswer(projectId,
                    it,
                    binding.cancelButton.text.toString())
            }
        }
        binding.confirmButton.setOnClickListener {
            smallClassroomBean?.lifestyleQuestions?.questionsId?.let {
                viewModel.commitAnswer(projectId,
                    it,
                    binding.confirmButton.text.toString())
            }
        }
        // The edit button appears for questions without options and submits an empty answer.
        binding.editButton.setOnClickListener {
            smallClassroomBean?.lifestyleQuestions?.questionsId?.let {
                viewModel.commitAnswer(projectId, it, "")
            }
        }
        binding.goalLayout.setOnClickListener { CommonProjectRouter.openDietDiaryDetail(requireActivity(), 0L) }

        // Swallows clicks on the banner itself
        binding.bannerLayout.setOnClickListener {

        }

        // Storing the weight update time as the dismissal mark makes bindBmiTip hide the banner
        // until a newer weight arrives.
        binding.ivArrow.setOnClickListener {
            dietDiaryBean?.weightUpdateTime?.let {
                SpHelper.getStore().putLong("Lifestyle_bmi_update_time", it)
            }
            binding.bannerLayout.visibility = View.GONE
        }

        // The balanced-diet tile only shows a toast and can never become the highlighted tile.
        binding.goalsLayout.rlBalancedDiet.setOnClickListener {
            ToastUtils.showLongToast(R.string.lifestyle_diet_target_not_selectable)
        }
        binding.goalsLayout.rlWine.setOnClickListener {
            updateGoalSelection(binding.goalsLayout.rlWine, binding.goalsLayout.tvWine)
        }
        binding.goalsLayout.rlFruit.setOnClickListener {
            updateGoalSelection(binding.goalsLayout.rlFruit, binding.goalsLayout.tvFruit)
        }
        binding.goalsLayout.rlVegetable.setOnClickListener {
            updateGoalSelection(binding.goalsLayout.rlVegetable, binding.goalsLayout.tvVegetable)
        }
        binding.goalsLayout.rlOil.setOnClickListener {
            updateGoalSelection(binding.goalsLayout.rlOil, binding.goalsLayout.tvOil)
        }
        binding.goalsLayout.rlSugar.setOnClickListener {
            updateGoalSelection(binding.goalsLayout.rlSugar, binding.goalsLayout.tvSugar)
        }
        binding.goalsLayout.rlSalt.setOnClickListener {
            updateGoalSelection(binding.goalsLayout.rlSalt, binding.goalsLayout.tvSalt)
        }

        binding.dietLayout.setOnClickListener {
            val intent = Intent(activity, AdjustingDietaryGoalsActivity::class.java)
            intent.putExtra("completing_goals", true)
            intent.putExtra("from", "COMPLETE_TARGET")
            startActivity(intent)
        }

        // Maps the highlighted tile to a goal code, then submits it; setTargetResult reloads the
        // stage when it succeeds.
        binding.saveButton.setOnClickListener {
            val layout = selectedGoalLayout
            if (layout == null) {
                ToastUtils.showLongToast(R.string.lifestyle_dietary_goals_not_selected)
            } else {
                confirmObjectives(layout)
                selectedGoalCode?.let { it1 ->
                    viewModel.setDietTarget(projectId, it1)
                }
            }
        }

        // The two feedback buttons send true for the first option and false for the second,
        // matching the order observeTargetDetails uses to fill them.
        binding.timeText.setOnClickListener {
            projectBean?.let {
                viewModel.updateOption(it.projectId, true)
            }
        }

        binding.weightText.setOnClickListener {
            projectBean?.let {
                viewModel.updateOption(it.projectId, false)
            }
        }

        binding.summaryText.setOnClickListener {
            startActivity(Intent(activity, AdjustingDietaryGoalsActivity::class.java))
        }
        // "NEXT_TARGET" marks this launch as coming from a finished target, while the dietLayout
        // launch uses "COMPLETE_TARGET" plus a flag.
        binding.addButton.setOnClickListener {
            val intent = Intent(activity, AdjustingDietaryGoalsActivity::class.java)
            intent.putExtra("from", "NEXT_TARGET")
            startActivity(intent)
        }
    }

    /**
     * Walks the list and casts each element to LifestyleDietTargetBean, so a list holding any
     * other type throws ClassCastException.
     */
    private fun onTargetListChanged(sender: ObservableList<*>) {
        val enumerator = sender.iterator()

        while (enumerator.hasNext()) {
            val item = enumerator.next() as LifestyleDietTargetBean

            "1" == item.status
        }
    }

    /**
     * Marks the page as loaded and refreshes both the stage and the diary for the current project.
     */
    override fun onPlatformShown(platform: LoadSirPlatform) {
        showSuccess()
        viewModel.loadDietStage(projectId)
        viewModel.loadDietDiary(projectId)
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the later statusBarColor assignments to
     * have any effect.
     */
    override fun initView(view: View?) {
        window = activity?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /**
     * Paints listLayout with a four-colour linear gradient from bottom-left to top-right with 12dp
     * corners; with no context the background is left unchanged.
     */
    private fun showProgressGradient() {
        context?.let { ctx ->
            val colors = intArrayOf(
                ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_BCFBFF),
                ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_DFFBFF),
                ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_E8FFF4),
                ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_BBFFE2)
            )

            GradientDrawable(
                GradientDrawable.Orientation.BL_TR,
                colors
            ).apply {
                cornerRadius = DisplayUtils.dp2px(12f).toFloat()
                gradientType = GradientDrawable.LINEAR_GRADIENT
                binding.listLayout.background = this
            }
        }
    }

    /**
     * A payload with an open question shows the question and its answer controls and returns; a
     * payload without one is shown as a graded result.
     */
    private fun bindSmallClassroom(dietSmallClassroomBean: SleepSmallClassroomBean) {
        smallClassroomBean = dietSmallClassroomBean

        dietSmallClassroomBean.lifestyleQuestions?.let { lifestyleQuestions ->
            binding.recordText.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            binding.ivIcon.visibility = View.GONE

            // The question is cut to 40 characters so it fits the card.
            binding.statusText.text =
                lifestyleQuestions.questionsContent?.let { truncateText(it,
                    40) }
            binding.rightText.visibility = View.GONE

            // With options, the two buttons take the first two entries, so the list must hold at
            // least two; without options a single edit button is shown instead.
            if (!lifestyleQuestions.options.isNullOrEmpty()) {
                binding.editButton.visibility = View.GONE
                binding.tipSubtitle.visibility = View.VISIBLE

                binding.cancelButton.background =
                    context?.let { ctx -> AppCompatResources.getDrawable(ctx,
                        R.drawable.lifestyle_sleep_check_detail_btn_bg) }
                binding.confirmButton.background =
                    context?.let { ctx -> AppCompatResources.getDrawable(ctx,
                        R.drawable.lifestyle_sleep_check_detail_btn_bg) }
                binding.mealLayout.visibility = View.VISIBLE
                binding.cancelButton.text = lifestyleQuestions.options[0]
                binding.confirmButton.text = lifestyleQuestions.options[1]
            } else {
                binding.editButton.background =
                    context?.let { ctx -> AppCompatResources.getDrawable(ctx,
                        R.drawable.lifestyle_sleep_check_detail_btn_bg) }
                binding.editButton.visibility = View.VISIBLE
                binding.mealLayout.visibility = View.GONE
                binding.tipSubtitle.visibility = View.GONE
            }

            // Only the first picture is shown, centre-cropped with 12dp rounded corners on all
            // four sides, with placeholder and error images while loading or on failure.
            if (!lifestyleQuestions.pictures.isNullOrEmpty()) {
                val cornersTransform =
                    RoundedCornersTransform(context, DisplayUtils.dp2px(12f).toFloat())
                cornersTransform.setCornerFlags(true, true, true, true)

                binding.ivHelp.visibility = View.VISIBLE
                Glide.with(this)
                    .load(lifestyleQuestions.pictures?.get(0))
                    .placeholder(R.drawable.lifestyle_ic_diet_occupy_bitmap)
                    .error(R.drawable.lifestyle_ic_error_occupy_bitmap)
                    .apply(RequestOptions().transform(CenterCrop(), cornersTransform))
                    .into(binding.ivHelp)
            } else {
                binding.ivHelp.visibility = View.GONE
            }
            return
        }
        bindClassroomResult(dietSmallClassroomBean)
    }

    /**
     * Returns the text unchanged up to limitCount characters; longer text keeps the first
     * limitCount and gains "...", so 45 characters with a limit of 40 become 43.
     */
    private fun truncateText(content: String, limitCount: Int) : String {
        return if (content.length > limitCount) content.substring(0, limitCount)
                .plus("...") else content
    }

    /**
     * Translates the tapped tile into the goal code the server receives; a layout matching none of
     * the tiles only logs and keeps any earlier code.
     */
    private fun confirmObjectives(relativeLayout: RelativeLayout) {
        if (relativeLayout == binding.goalsLayout.rlBalancedDiet) {
            selectedGoalCode = "BALANCED_DIET"
        } else if (relativeLayout == binding.goalsLayout.rlWine) {
            selectedGoalCode = "NO_DRINKING"
        } else if (relativeLayout == binding.goalsLayout.rlFruit) {
            selectedGoalCode = "MFC"
        } else if (relativeLayout == binding.goalsLayout.rlVegetable) {
            selectedGoalCode = "MORE_VEGETABLE"
        } else if (relativeLayout == binding.goalsLayout.rlOil) {
            selectedGoalCode = "LESS_OIL"
        } else if (relativeLayout == binding.goalsLayout.rlSugar) {
            selectedGoalCode = "LESS_SUGAR"
        } else if (relativeLayout == binding.goalsLayout.rlSalt) {
            selectedGoalCode = "LESS_SALT"
        } else {
            LogUtils.logInfoWithTag("BaseFragment", "confirmObjectives:$relativeLayout")
        }
    }

    /**
     * Toggles one tile in a single-choice group: tapping the highlighted tile clears it, tapping
     * another moves the highlight there and restores the old one, and with nothing highlighted the
     * tapped tile becomes selected.
     */
    private fun updateGoalSelection(clickView: RelativeLayout, textView: TextView) {

        // For example, with Fruit highlighted, tapping Salt turns Salt white-on-selected and
        // returns Fruit to the plain background with green text.
        selectedGoalLayout?.let {
            if (it == clickView) {
                clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_background)
                context?.let { ctx ->
                    textView.setTextColor(ctx.getColor(R.color.lifestyle_color_FF0A864E))
                }
                selectedGoalLayout = null
                selectedGoalText = null
            } else {
                clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_selected)
                context?.let { ctx ->
                    textView.setTextColor(ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF))
                }

                selectedGoalLayout?.setBackgroundResource(R.drawable.lifestyle_dietary_goals_background)
                context?.let { ctx ->
                    selectedGoalText?.setTextColor(ctx.getColor(R.color.lifestyle_color_FF0A864E))
                }

                selectedGoalLayout = clickView
                selectedGoalText = textView
            }
        } ?: run {
            clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_selected)
            context?.let { ctx ->
                textView.setTextColor(ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF))
            }

            selectedGoalLayout = clickView
            selectedGoalText = textView
        }

        // The save button is styled green and active whenever a tile is highlighted, and greyed
        // otherwise, matching the null check in its click handler.
        if (selectedGoalLayout != null) {
            context?.let { ctx ->
                binding.saveButton.setDrawableColor(ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            }
            context?.let { ctx ->
                binding.saveButton.setTextColor(ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF))
            }
        } else {
            context?.let { ctx ->
                binding.saveButton.setDrawableColor(ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_0F000000))
            }
            context?.let { ctx ->
                binding.saveButton.setTextColor(ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
            }
        }
    }

    /**
     * Shows the banner only when a weight time exists, bmiStatus is nonzero and that time is later
     * than the stored dismissal time, which defaults to 0 before any dismissal.
     */
    private fun bindBmiTip(dietDiaryBean: DietDiaryBean) {
        if (dietDiaryBean.weightUpdateTime != null
            && dietDiaryBean.bmiStatus != 0
            && dietDiaryBean.weightUpdateTime!! > SpHelper.getStore().getLong(
                "Lifestyle_bmi_update_time",
                0)
        ) {
            val bmiTips =
                requireActivity().getString(R.string.lifestyle_diet_diary_bmi_tips)
            val spannableStringBuilder = SpannableStringBuilder(bmiTips)
            // Colours just the first character of the tip text.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(requireContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Status 2 picks the high-BMI title and 1 the low-BMI title; any other nonzero status
            // gives an empty title, leaving the clickable range zero-length.
            val bmiTitle = if (dietDiaryBean.bmiStatus == 2) {
                requireActivity().getString(R.string.lifestyle_diet_diary_bmi_high_title)
            } else if (dietDiaryBean.bmiStatus == 1) {

                requireActivity().getString(R.string.lifestyle_diet_diary_bmi_low_title)
            } else {
                ""
            }
            spannableStringBuilder.append(bmiTitle)

            // The clickable, green, underlined range covers exactly the appended title, from
            // bmiTips.length to bmiTips.length plus the title length.
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    private var lastClickTime: Long = 0
                    private var lastClickView: View? = null

                    // Drops a repeat tap on the same view within 1000 ms of the last accepted one;
                    // taps at 5000 and 5600 ms open one dialog, and a third at 6100 ms opens
                    // another because ignored taps do not move lastClickTime.
                    override fun onClick(widget: View) {
                        val currentTime = System.currentTimeMillis()
                        if (lastClickTime != 0L && currentTime - lastClickTime < 1000 && lastClickView === widget) {
                            Log.d("ClickDebounce", "")
                            return
                        }
                        lastClickTime = currentTime
                        lastClickView = widget

                        if (dietDiaryBean.bmiStatus == 2) {
                            val title = requireActivity().getString(R.string.lifestyle_diet_diary_bmi_high_title)
                            val content = requireActivity().getString(R.string.lifestyle_diet_diary_bmi_high_content)
                            showBmiTipDialog(title, content)
                        } else if (dietDiaryBean.bmiStatus == 1) {
                            val title = requireActivity().getString(R.string.lifestyle_diet_diary_bmi_low_title)
                            val content = requireActivity().getString(R.string.lifestyle_diet_diary_bmi_low_content)
                            showBmiTipDialog(title, content)
                        }
                    }
                }, bmiTips.length, bmiTips.length + bmiTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableStringBuilder.setSpan(
                ForegroundColorSpan(requireContext().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)),
                bmiTips.length,
                bmiTips.length + bmiTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(UnderlineSpan(),
                bmiTips.length,
                bmiTips.length + bmiTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableStringBuilder.append(requireActivity().getString(R.string.lifestyle_diet_diary_bmi_tips01))
            // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
            binding.caloriesText.movementMethod = LinkMovementMethod.getInstance()
            binding.caloriesText.text = spannableStringBuilder

            binding.bannerLayout.visibility = View.VISIBLE
        } else {
            binding.bannerLayout.visibility = View.GONE
        }
    }

    /**
     * Reuses the dialog when it exists and only swaps title and message, so its buttons and cancel
     * behaviour are set once, at first creation.
     */
    private fun showBmiTipDialog(title: String, content: CharSequence) {
        goalDialog?.let {
            it.setTitle(title)
            it.setMessage(content)
            it.show()
        } ?: run {
            goalDialog = COUIAlertDialogBuilder(requireContext(),
                com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(requireActivity().getString(R.string.lifestyle_diet_diary_bmi_go_update)) { dialog, _ ->
                    MineRouter.toPersonalInfo(SpHelper.getObject("common_selectedProject", ProjectBean::class.java))
                    dialog.dismiss()
                }.setTitle(title)
                .setMessage(content)
                .setCancelable(false).show()
        }
        // AlertDialog buttons exist only after show, which is why the colours are applied here and
        // again on every call.
        goalDialog?.apply {
            setCanceledOnTouchOutside(false)
            getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                it.setTextColor(it.context.getColor(
                    com.heytap.research.resource.R.color.lib_res_color_2AD181))
            }
            getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                it.setTextColor(it.context.getColor(
                    com.heytap.research.resource.R.color.lib_res_color_4D000000))
            }
        }
    }


    /**
     * Fills the recommended-calorie and record-count texts, enlarging and bolding the part before
     * the unit word, then updates the BMI banner.
     */
    private fun bindCalorieIntake(dietDiaryBean: DietDiaryBean) {
        this.dietDiaryBean = dietDiaryBean

        // The recommended intake is read as a two-element range, lower bound first; without it the
        // text becomes "--" followed by the unit.
        val caloriesText = if (!dietDiaryBean.recommendedIntake.isNullOrEmpty()) {
            context?.getString(R.string.lifestyle_diet_diary_recommand_kcal,
                dietDiaryBean.recommendedIntake!![0],
                dietDiaryBean.recommendedIntake!![1]).toString()
        } else {
            "-- ${context?.getString(R.string.lifestyle_diet_diary_kcal)}"
        }

        // The bold 20dp span runs from 0 to the last occurrence of the unit word, so in "-- kcal"
        // it covers "-- "; with no context the text is not set at all.
        val caloriesTextFlag = context?.let { caloriesText.lastIndexOf(it.getString(R.string.lifestyle_diet_diary_kcal)) }
        val caloriesSpannableStringBuilder = SpannableStringBuilder(caloriesText)
        caloriesTextFlag?.let {
            caloriesSpannableStringBuilder.setSpan(
                AbsoluteSizeSpan(20, true),
                0,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            caloriesSpannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.fatText.text = caloriesSpannableStringBuilder
        }


        // The record count is shown only when userIntakeCount is non-empty; otherwise "--" is
        // used.
        val intakeText = context?.getString(R.string.lifestyle_diet_diary_record_times,
            if (!TextUtils.isEmpty(dietDiaryBean.userIntakeCount))
                dietDiaryBean.recordCount.toString() else "--"
        )
        val intakeTextFlag = context?.let {
        intakeText?.lastIndexOf(it.getString(R.string.lifestyle_diet_diary_times))
        }

        val intakeSpannableStringBuilder = SpannableStringBuilder(intakeText)
        intakeTextFlag?.let {
            intakeSpannableStringBuilder.setSpan(
                AbsoluteSizeSpan(20, true),
                0,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            intakeSpannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.intakeText.text = intakeSpannableStringBuilder
        }
        bindBmiTip(dietDiaryBean)
    }


    /**
     * Sets the progress ring from intake against the upper recommended bound, then fills the text
     * cards; a null diary falls back to placeholders.
     */
    private fun bindDietDiary(dietDiaryBean: DietDiaryBean?) {
        if (dietDiaryBean != null) {
            // Progress needs an all-digit intake and a recommended range; otherwise the ring shows
            // 0 with the no-data message.
            if (StringUtils.isDigitsOnly(dietDiaryBean.userIntakeCount) && !dietDiaryBean.recommendedIntake.isNullOrEmpty()) {
                binding.burnText.text =
                    requireActivity().getString(R.string.lifestyle_diet_diary_home_have_data_tips)
                // Intake above the upper bound passes 101 instead of a percentage; otherwise 1500
                // against 2000 gives 1500 / 2000 × 100 = 75.
                if (dietDiaryBean.userIntakeCount!!.toInt() > dietDiaryBean.recommendedIntake!![1]) {
                    binding.progressView.setDietProgress(101)
                } else {
                    binding.progressView.setDietProgress((dietDiaryBean.userIntakeCount!!.toInt()
                        .toFloat() / dietDiaryBean.recommendedIntake!![1] * 100).roundToInt())
                }
            } else {
                binding.burnText.text =
                    requireActivity().getString(R.string.lifestyle_diet_diary_home_no_data_tips)
                binding.progressView.setDietProgress(0)
            }

            // The ring's centre shows the raw intake string, or "--" when it is empty.
            val textViewText =
                if (!TextUtils.isEmpty(dietDiaryBean.userIntakeCount)) dietDiaryBean.userIntakeCount else "--"
            textViewText?.let {
                binding.progressView.setUserInTake(it)
            }
            binding.progressView.setRecommandInTake("")
            bindCalorieIntake(dietDiaryBean)
        } else {
            showEmptyDiary()
        }

    }

    /**
     * Shows placeholders for every diary field and hides the BMI banner text; dietDiaryBean keeps
     * its previous value.
     */
    private fun showEmptyDiary() {
        binding.progressView.setDietProgress(0)
        binding.progressView.setUserInTake("--")
        binding.progressView.setRecommandInTake("")
        binding.burnText.text =
            requireActivity().getString(R.string.lifestyle_diet_diary_home_no_data_tips)

        val caloriesText =
            "-- ${context?.getString(R.string.lifestyle_diet_diary_kcal)}"

        val caloriesTextFlag = context?.let {
            caloriesText.lastIndexOf(it.getString(R.string.lifestyle_diet_diary_kcal))
        }

        val caloriesSpannableStringBuilder = SpannableStringBuilder(caloriesText)
        caloriesTextFlag?.let {
            caloriesSpannableStringBuilder.setSpan(
                AbsoluteSizeSpan(20, true),
                0,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            caloriesSpannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.fatText.text = caloriesSpannableStringBuilder
        }


        val intakeText =
            "-- ${context?.getString(R.string.lifestyle_diet_diary_times)}"

        val intakeTextFlag = context?.let {
            intakeText.lastIndexOf(it.getString(R.string.lifestyle_diet_diary_times))
        }

        val intakeSpannableStringBuilder = SpannableStringBuilder(intakeText)
        intakeTextFlag?.let {
            intakeSpannableStringBuilder.setSpan(
                AbsoluteSizeSpan(20, true),
                0,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            intakeSpannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.intakeText.text = intakeSpannableStringBuilder
        }
        binding.caloriesText.visibility = View.GONE
    }


    /**
     * Shows a graded answer: the header and icon appear, the answer controls are hidden, and each
     * optional field shows or hides its own view.
     */
    private fun bindClassroomResult(dietSmallClassroomBean: SleepSmallClassroomBean) {
        val result = dietSmallClassroomBean.lifestyleQuestionsResult
        binding.editButton.visibility = View.GONE
        binding.mealLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
        binding.ivIcon.visibility = View.VISIBLE

        if (!result?.source.isNullOrEmpty()) {
            binding.recordText.visibility = View.VISIBLE
            binding.recordText.text =
                getString(R.string.lifestyle_diet_small_classroom_problem_source,
                    result?.source)
        } else {
            binding.recordText.visibility = View.GONE
        }

        // The question is cut to 40 characters and the analysis to 120.
        binding.statusText.text = result?.questionsContent?.let { truncateText(it, 40) }
        binding.tipText.text = result?.analysis?.let { truncateText(it, 120) }
        if (!result?.answer.isNullOrEmpty()) {
            binding.tipSubtitle.visibility = View.VISIBLE
            binding.tipSubtitle.text =
                getString(R.string.lifestyle_diet_small_classroom_lifestyle_user_response,
                    result?.answer)
        } else {
            binding.tipSubtitle.visibility = View.GONE
        }

        if (!result?.pictures.isNullOrEmpty()) {
            val cornersTransform =
                RoundedCornersTransform(context, DisplayUtils.dp2px(12f).toFloat())
            cornersTransform.setCornerFlags(true, true, true, true)

            binding.ivHelp.visibility = View.VISIBLE
            Glide.with(this)
                .load(result?.pictures?.get(0))
                .placeholder(R.drawable.lifestyle_ic_diet_occupy_bitmap)
                .error(R.drawable.lifestyle_ic_error_occupy_bitmap)
                .apply(RequestOptions().transform(CenterCrop(), cornersTransform))
                .into(binding.ivHelp)
        } else {
            binding.ivHelp.visibility = View.GONE
        }

        // The right or wrong line appears only when something was selected; answerResult 0 is
        // treated as right in green and any other value as wrong in red.
        if (!result?.selected.isNullOrEmpty()) {
            binding.rightText.visibility = View.VISIBLE
            if (result?.answerResult == 0) {
                context?.let {
                    binding.rightText.setTextColor(it.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
                binding.rightText.text =
                    context?.getString(R.string.lifestyle_sleep_small_classroom_answer_right_tips)
            } else {
                context?.let {
                    binding.rightText.setTextColor(it.getColor(com.heytap.research.resource.R.color.lib_res_color_FE776E))
                }
                binding.rightText.text =
                    context?.getString(R.string.lifestyle_sleep_small_classroom_answer_wrong_tips)
            }
        } else {
            binding.rightText.visibility = View.GONE
        }
    }

    /**
     * Maps each stage to one visible screen; the refresh layout appears 150 ms after the scroll
     * view is hidden.
     */
    private fun observeDietStage() {
        viewModel.stageEvent.observe(this) {
            // Entering the picker re-arms the completion dialog, loads the selectable targets and
            // resets the save button to its disabled colours.
            if (it.equals("target_not_started",
                    ignoreCase = false)
            ) {
                SpHelper.getStore().putBoolean("completing_goals_dialog",
                    true)
                dietStage = it
                binding.scrollView.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
                binding.dietLayout.visibility = View.GONE
                viewModel.loadDietList(projectId)
                context?.let { it1 ->
                    binding.saveButton.setDrawableColor(it1.getColor(com.heytap.research.resource.R.color.lib_res_color_0F000000))
                }
                context?.let { it1 ->
                    binding.saveButton.setTextColor(it1.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
                }
                // The green status bar and background event apply only when the health switch last
                // reported 1.
                if (switchState == 1) {
                    window?.statusBarColor = resources.getColor(com.heytap.research.resource.R.color.lib_res_color_CFFFE8)
                    // This event key ends with a space, and any receiver must use the identical
                    // string.
                    LiveEventBus.get("lifestyle_Modify_background ", Boolean::class.java).post(true)
                }
            } else if (it.equals("target_doing",
                    ignoreCase = false)
            ) {
                // Leaving the picker clears the status bar tint and background that were set for
                // it.
                if (dietStage.equals("target_not_started",
                        ignoreCase = false)
                ) {
                    LiveEventBus.get("lifestyle_Modify_background ", Boolean::class.java).post(false)
                    window?.statusBarColor = 0
                }
                dietStage = it
                binding.scrollView.visibility = View.GONE
                ThreadManager.getInstance().mainExecuteDelayed({
                                                         binding.refreshLayout.visibility = View.VISIBLE
                 }, 150L)

                // Loads the quiz and the current target's details, which arrive through
                // smallClassroomDetail and dietTargetDetails.
                viewModel.loadSmallClassroom(projectId)
                projectBean?.let { v ->
                    viewModel.loadDietTargetDetails(v.projectId)
                }
                showProgressGradient()
                binding.listLayout.visibility = View.VISIBLE
                // The completion layout stays visible only after the balanced-diet target has been
                // finished.
                if (!goalCompleted) {
                    binding.dietLayout.visibility = View.GONE
                }
            } else if (it.equals("target_completed",
                    ignoreCase = false)
            ) {
                dietStage = it
                binding.scrollView.visibility = View.GONE
                ThreadManager.getInstance().mainExecuteDelayed({
                                                               binding.refreshLayout.visibility = View.VISIBLE
                                                           }, 150L)
                // Completed stage hides the summary and target list and shows only dietLayout.
                binding.summaryLayout.visibility = View.GONE
                binding.dietLayout.visibility = View.VISIBLE
                binding.listLayout.visibility = View.GONE
            } else {
                StringBuilder().append("mDietStage :").append(it)
            }
        }

        // A successful goal submission reloads the stage, which normally moves the screen out of
        // the picker.
        viewModel.setTargetResult.observe(this) {
            if (it) {
                projectId.let { viewModel.loadDietStage(it) }
                binding.listLayout.visibility = View.VISIBLE
            }
        }

        // After a feedback option is accepted, the target details reload to show the new progress.
        viewModel.updateOptionResult.observe(this) {
            projectBean?.let { v ->
                if (it) {
                    viewModel.loadDietTargetDetails(v.projectId)
                }
            }
        }
    }

    /**
     * Renders the current target's text, feedback buttons and 14-day progress, and decides whether
     * to open the next-goal screen or the completion dialog.
     */
    private fun observeTargetDetails() {
        viewModel.dietTargetDetails.observe(this) {
            it?.let {
                binding.subtitleText.text = it.dietTargetName
                binding.unitText.text =
                    String.format(getString(R.string.lifestyle_classroom_title), it.dietTargetName)
                binding.dateText.text = it.dietTargetContent
                // Feedback buttons appear only for targets whose type is not "PROGRESS" and that
                // have options, and they take the first two options.
                if (it.type != "PROGRESS"
                    && !it.feedbackOption.isNullOrEmpty()) {
                    binding.timeText.visibility = View.VISIBLE
                    binding.weightText.visibility = View.VISIBLE
                    it.feedbackOption?.let { encourageOption ->
                        binding.timeText.text = encourageOption[0]
                        binding.weightText.text = encourageOption[1]
                    }
                } else {
                    binding.timeText.visibility = View.GONE
                    binding.weightText.visibility = View.GONE
                }
                binding.targetProgressLayout.progressBar.setProgress(it.progress)
                // Rotates the progress marker by the share of 14 days; progress 7 gives 180 + 178
                // = 358 degrees, while 0 gives 182 and 14 gives 360 + 182 = 542.
                val bv = (it.progress * 360f) / 14f

                if (it.progress > 0 && it.progress < 14) {
                    binding.targetProgressLayout.firstImage.rotation = bv + 178
                } else {
                    binding.targetProgressLayout.firstImage.rotation = bv + 182
                }

                // Progress 14 is the finished state: the record controls give way to the add
                // button, and the label reads complete.
                if (it.progress != 14) {
                    binding.recordLayout.visibility = View.VISIBLE
                    binding.addButton.visibility = View.GONE
                    binding.targetProgressLayout.valueText.text = it.dietTargetName
                } else {
                    binding.recordLayout.visibility = View.GONE
                    binding.addButton.visibility = View.VISIBLE
                    context?.let { ctx ->
                        binding.targetProgressLayout.valueText.text =
                            ctx.getString(com.heytap.research.resource.R.string.lib_res_complete)
                    }
                    context?.let { ctx ->
                        binding.addButton.setDrawableColor(ctx.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                    }
                }

                // A pending request opens the goal-adjusting screen once the target is finished
                // and returns early, skipping the summary update and completion dialog; below 14
                // it stays pending.
                pendingAction?.let { action ->
                    if (action.isNotEmpty() && it.progress == 14) {
                        startActivity(Intent(activity, AdjustingDietaryGoalsActivity::class.java))
                        pendingAction = null
                        return@observe
                    }
                }

                // Only a finished balanced-diet target swaps the summary for the completion layout
                // and sets goalCompleted.
                if (it.dietTargetCode == "BALANCED_DIET" && it.progress == 14) {
                    binding.summaryLayout.visibility = View.GONE
                    binding.dietLayout.visibility = View.VISIBLE
                    goalCompleted = true
                } else {
                    binding.summaryLayout.visibility = View.VISIBLE
                }
            }

            // The completion dialog shows once per arming of the flag, which is cleared after
            // showing and set again by the picker stage or the goal-change event.
            if (it != null && it.progress == 14) {
                if (SpHelper.getStore().getBoolean("completing_goals_dialog", false)) {
                    val dialogView =
                        LayoutInflater.from(activity).inflate(R.layout.lifestyle_dialog_sport_reward,
                            null)
                    dialogView.findViewById<TextView>(R.id.atv_reward_status).text =
                        getString(R.string.lifestyle_complete_goal_dialog_title)
                    dialogView.findViewById<TextView>(R.id.atv_reward_tip).text =
                        getString(R.string.lifestyle_complete_goal_dialog_context)
                    COUIAlertDialogBuilder(
                        requireContext(),
                        com.support.appcompat.R.style.COUIAlertDialog_Center).create().apply {
                        // The custom view is installed from the show listener, after the dialog
                        // has been created and shown.
                        setOnShowListener {
                            setContentView(dialogView)
                        }
                        show()
                    }
                    SpHelper.getStore().putBoolean("completing_goals_dialog", false)
                }
            }
        }
    }

    /**
     * Connects the quiz LiveData and the app-wide bus events to reloads and status bar changes.
     */
    private fun observeEvents() {
        viewModel.smallClassroomDetail.observe(this) {
            if (it != null) {
                bindSmallClassroom(it)
            }
        }
        // An answer triggers a stage reload only once a stage other than the picker is known,
        // which refreshes the quiz and progress.
        viewModel.answerResult.observe(this) {
            if (!dietStage.isNullOrEmpty() && !dietStage.equals("target_not_started", ignoreCase = false)) {
                viewModel.loadDietStage(projectId)
            }
        }
        // Sticky, so an event posted before this fragment observed still arrives and sets
        // pendingAction before the stage reload.
        LiveEventBus.get("diet_classroom", String::class.java)
            .observeSticky(this){
                pendingAction = "today_task"
                viewModel.loadDietStage(projectId)
            }
        // Diary saves, profile changes and weight changes each reload the diary, which can change
        // the BMI banner as well as the calorie cards.
        LiveEventBus.get("common_project_diet_diary_today_save_suceess", String::class.java)
            .observe(this){
                viewModel.loadDietDiary(projectId)
            }
        LiveEventBus.get("mine_user_info_change", PersonalBean::class.java)
            .observe(this){
                viewModel.loadDietDiary(projectId)
            }
        LiveEventBus.get("common_weight_change", String::class.java).observe(this){
            viewModel.loadDietDiary(projectId)
        }
        // A goal change re-arms the completion dialog and reloads the stage.
        LiveEventBus.get("lifestyle_Modify_dietary_goals ", String::class.java).observe(this){
            SpHelper.getStore().putBoolean("completing_goals_dialog",
                true)
            viewModel.loadDietStage(projectId)
        }
        // Sticky, so the last switch state is replayed on subscription; the green status bar needs
        // state 1 and the picker stage, and any other combination clears it.
        LiveEventBus.get("health_switch_fragment", Int::class.java).observeSticky(this){
            switchState = it
            if (it == 1 && dietStage.equals("target_not_started", ignoreCase = false)) {
                window?.statusBarColor = resources.getColor(com.heytap.research.resource.R.color.lib_res_color_CFFFE8)
                LiveEventBus.get("lifestyle_Modify_background ", Boolean::class.java).post(true)
            } else {
                window?.statusBarColor = 0
                LiveEventBus.get("lifestyle_Modify_background ", Boolean::class.java).post(false)
            }

        }
        // Tints the bar only when both this event and the stored health switch state are 1 while
        // the picker is showing; otherwise it clears the tint.
        LiveEventBus.get("lifestyle_switch_fragment", Int::class.java).observe(this){
            if (switchState == 1 && dietStage.equals("target_not_started", ignoreCase = false)
                && it != null && it == 1) {
                window?.statusBarColor = resources.getColor(com.heytap.research.resource.R.color.lib_res_color_CFFFE8)
                LiveEventBus.get("lifestyle_Modify_background ", Boolean::class.java).post(true)
            } else {
                window?.statusBarColor = 0
                LiveEventBus.get("lifestyle_Modify_background ", Boolean::class.java).post(false)
            }

        }

    }

    override fun getLayoutId(): Int = R.layout.lifestyle_diet_fragment

    override fun getTitle(): String = ""
    /**
     * Binding variable id under which the base class sets the view model on the layout binding.
     */
    override fun getVariableId(): Int = BR.lifestyle_diet_id

    override fun getViewModelClass(): Class<LifestyleDietViewModel>? =
        LifestyleDietViewModel::class.java

    /**
     * The view model comes from a factory shared through the application instance.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory =
        LifestyleViewModelFactory.getInstance(requireActivity().application)

    /**
     * The list callback is detached before the view is torn down, so later list changes cannot
     * reach this fragment's state.
     */
    override fun onDestroyView() {
        removeDietListCallback?.invoke()
        removeDietListCallback = null
        super.onDestroyView()
        // Dismissing the reused BMI dialog keeps it from outliving the fragment's view.
        goalDialog?.dismiss()
    }
}
