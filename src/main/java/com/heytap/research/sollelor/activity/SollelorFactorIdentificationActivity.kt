package com.heytap.research.sollelor.activity

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.base.utils.EmptyCheckUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.adapter.SollelorAnalysisAdapter
import com.heytap.research.sollelor.bean.HealthAnalysisBean
import com.heytap.research.sollelor.databinding.SollelorActivityFactorIdentificationBinding
import com.heytap.research.sollelor.databinding.SollelorHealthAnalysisDialogBinding
import com.heytap.research.sollelor.databinding.SollelorHeightWeightDialogBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAnalysisViewModel
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.mine.router.provider.IMineProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import app.sollelor.dialogs.SollelorNavigator
import app.router.MineRouter
import app.wear.TalveTorUtils
import sollelor.SollelorManager
import router.ServiceRouter
import storage.SpHelper
import java.text.NumberFormat
import java.util.Locale
import com.coui.responsiveui.config.UIConfig

class SollelorFactorIdentificationActivity : BaseActivity() {

    private var binding: SollelorActivityFactorIdentificationBinding? = null
    private var projectBean: ProjectBean? = null
    private var healthAnalysis: HealthAnalysisBean? = null
    /**
     * Lets onResume tell the first resume from later ones.
     */
    private var firstResume = true // 是否首次显示
    private var adapter: SollelorAnalysisAdapter? = null
    /**
     * Backs the adapter; the list callback forwards changes to it.
     */
    private val analysisItems = ObservableArrayList<SollelorAnalysisAdapter.TypeItemTagData>()

    override fun getLayoutId(): Int {
        return R.layout.sollelor_activity_factor_identification
    }

    override fun initToolbar(view: View?) {
        super.initToolbar(view)
        rightButton.setImageResource(com.heytap.research.resource.R.drawable.lib_res_info)
    }

    override fun getTitleText(): String {
        return getString(R.string.sollelor_factor_identification)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getRightClickListener(): View.OnClickListener {
        return View.OnClickListener { SollelorNavigator.openPressureAnalysisNote(this) }
    }


    override fun setContent() {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    override fun afterInit() {
        LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java)
            .observe(this) { status ->
                LogUtils.logInfoWithTag(
                    "SollelorFactorIdentificationActivity",
                    "wear engine status changed status = $status"
                )
                when (status) {
                    // Only status 8 marks the device as bound; every other value clears the flag.
                    8 -> SollelorManager.getInstance().setDeviceBound(true)
                    else -> SollelorManager.getInstance().setDeviceBound(false)
                }
            }
        // Attaches only if the adapter already exists; with a null adapter this does nothing.
        adapter?.setItemClickListener { baseData, _ ->
            showHealthAnalysisDialog(baseData as SollelorAnalysisAdapter.TypeItemTagData)
        }
        binding?.aiButton?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                val currentTime = System.currentTimeMillis()
                // ignore repeated clicks on the same view within one second
                if (lastClickTime != 0L &&
                    (currentTime - lastClickTime) < 1000 &&
                    lastClickView == view) {
                    Log.d("ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/activity/SollelorFactorIdentificationActivity\$initListener\$3")
                    return
                }
                lastClickTime = currentTime
                lastClickView = view
                handleAiSwitch()
            }
        })
    }

    override fun setupViews() {
        projectBean = SpHelper.getObject(
            "common_selectedProject",
            ProjectBean::class.java
        )
        healthAnalysis = intent.getParcelableExtra("factor_identification_data")
        binding?.analysisStatusView?.setHost(null, null, this)
        healthAnalysis?.baseTagDataList?.let {
            if (EmptyCheckUtils.nullIfEmptyList(it) != null) {
                // The adapter is still null here, so the height and weight steps are skipped; the
                // pass from bindAnalysisResult below runs with the adapter in place.
                updateAnalysisItems(healthAnalysis)
            }
        }
        adapter = SollelorAnalysisAdapter(this, analysisItems)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.addItemDecoration(
            LinearRecyclerViewDivider(
                this, 0,
                DisplayUtils.dp2px(16f), 0
            )
        )
        binding?.recyclerView?.adapter = adapter
        // Registered after the early pass above, so later changes to analysisItems reach the
        // adapter through this callback.
        analysisItems.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter!!))

        bindAnalysisResult(healthAnalysis)

        // Marks the device bound only when the active model supports "function_bp"; this path
        // never clears the flag.
        TalveTorUtils.getActiveDevice()?.let {
            val model = it.model
            if (model != null &&
                ServiceRouter.getInstance().navigation(IHomeProvider::class.java).isFunctionAvailable(
                    "function_bp",
                    model
                ) == true
            ) {
                SollelorManager.getInstance().setDeviceBound(true)
            }
        }
    }

    private fun handleAiSwitch() {
        if (SpHelper.getDefault().getBoolean("common_ai_switch", false)) {
            checkAuthAndPrivacy()
        } else {
            showAiConfirmDialog()
        }
    }

    private fun showAiConfirmDialog() {
        val context = activityContext ?: return
        val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_ai_conform_title)
            .setMessage(com.heytap.research.resource.R.string.lib_res_ai_conform_content)
            .setCancelable(false)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_agree_and_continue) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The switch is stored before the checks, so a later tap skips this dialog even if
                // the checks send the user elsewhere.
                SpHelper.getDefault().putBoolean("common_ai_switch", true)
                checkAuthAndPrivacy()
            }
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_not_agree) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
        // Buttons exist only after show(), hence the recolouring here.
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
        dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
    }

    private fun checkAuthAndPrivacy() {
        val authBean = ProjectAuthUpdateManager.getInstance().getAuthLiveData()?.value as ProjectAuthBean?
        if (authBean == null || !authBean.isAuthorized) {
            MineRouter.toDataPermission()
            return
        }
        if (!authBean.privacySyncStatus) {
            binding?.analysisStatusView?.requestPermissions()
        } else {
            SollelorNavigator.openAiHealthConversation(this)
        }
    }

    private fun updateAiButtonText() {
        if (SpHelper.getDefault().getBoolean("common_ai_switch", false)) {
            binding?.aiAnalysisText?.text = getString(R.string.sollelor_analysis_obtain_ai)
        } else {
            binding?.aiAnalysisText?.text = getString(R.string.sollelor_analysis_open_ai)
        }
    }

    private fun applyNormalBackground() {
        binding?.aiButton?.setBackgroundResource(R.drawable.sollelor_bg_ai_analysis)
    }

    private fun applyBigBackground() {
        binding?.aiButton?.setBackgroundResource(R.drawable.sollelor_bg_ai_analysis_big)
    }

    override fun onScreenStatusChanged(status: UIConfig.Status?) {
        super.onScreenStatusChanged(status)
        when (status) {
            UIConfig.Status.FOLD -> applyNormalBackground()
            UIConfig.Status.UNFOLD -> applyBigBackground()
            else -> {}
        }
    }

    private fun bindAnalysisResult(healthAnalysis: HealthAnalysisBean?) {
        updateAnalysisItems(healthAnalysis)
        binding?.analysisChartView?.setData(healthAnalysis?.baseTagTotalData)
        // The chart counts and isAllNormal are read only inside this posted block, which runs
        // after setData.
        binding?.analysisChartView?.post {
            bindDateTitle(healthAnalysis)
            bindFocusSummary()
            // Tip 2 when the chart reports everything normal, otherwise tip 0.
            if (binding?.analysisChartView?.isAllNormal() == true) {
                binding?.analysisStatusView?.refreshTopTip(2)
            } else {
                binding?.analysisStatusView?.refreshTopTip(0)
            }
            updateAiButtonText()
            updateBottomViewVisibility()
        }
    }

    private fun updateBottomViewVisibility() {
        // The mask shows only when deviceStatusCode is 1.
        binding?.maskView?.visibility =
            if (binding?.analysisStatusView?.deviceStatusCode == 1) View.VISIBLE else View.GONE
    }


    private fun bindDateTitle(healthAnalysis: HealthAnalysisBean?) {
        val dateText = if (healthAnalysis?.todayTimestamp == null || healthAnalysis.tagDate.isNullOrEmpty()) {
            getString(R.string.sollelor_no_data_symbol)
        } else {
            val tagTime = DateUtil.parseTimeMillis(healthAnalysis.tagDate, "yyyyMMdd")
            // One day earlier in milliseconds (24 * 60 * 60 * 1000 = 86,400,000); if tagDate falls
            // on that day the fixed seven-day title is shown.
            val lastDayTime = healthAnalysis.todayTimestamp!! - 24 * 60 * 60 * 1000
            if (DateUtil.isSameDay(tagTime, lastDayTime)) {
                getString(R.string.sollelor_analysis_card_title_seven_days)
            } else {
                // Otherwise the title is a range of seven days ending on tagDate, both ends in the
                // same month-day pattern.
                var minSevenDayTime = DateUtil.minusDays(tagTime, 6)
                String.format(
                    Locale.getDefault(), "%s-%s",
                    DateUtil.formatTime(minSevenDayTime, "MM\u6708dd\u65e5"),
                    DateUtil.formatTime(tagTime, "MM\u6708dd\u65e5")
                )
            }
        }
        binding?.updateTimeText?.text = dateText
    }

    private fun bindFocusSummary() {
        val context = activityContext ?: return
        val spannableStringBuilder = SpannableStringBuilder()
        var foregroundColorSpanStart = 0
        var foregroundColorSpanEnd = 0
        // A null focus count is treated as 0 and falls through to the other texts.
        if ((binding?.analysisChartView?.focusNum ?: 0) > 0) {
            val focusStr = binding?.analysisChartView?.focusNum.toString()
            spannableStringBuilder.append(
                getString(
                    R.string.sollelor_analysis_card_title_have_focus,
                    focusStr
                )
            )
            // Finds where the count landed in the formatted text so only those characters get the
            // colour; the last occurrence is used.
            foregroundColorSpanStart = spannableStringBuilder.lastIndexOf(focusStr)
            foregroundColorSpanEnd = foregroundColorSpanStart + focusStr.length
        } else if ((binding?.analysisChartView?.normalNum ?: 0) > 0) {
            spannableStringBuilder.append(getString(R.string.sollelor_analysis_card_title_no_focus))
        } else {
            spannableStringBuilder.append(getString(R.string.sollelor_analysis_card_title_no_data))
        }
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                context.getColor(com.heytap.research.resource.R.color.lib_res_color_EF6359)
            ), foregroundColorSpanStart, foregroundColorSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.analysisCardTitle?.text = spannableStringBuilder
    }

    private fun loadHealthAnalysis() {
        val viewModel = SollelorViewModelFactory
            .getInstance(BaseApplication.getInstance())
            .create(SollelorAnalysisViewModel::class.java)
        viewModel.loadAnalysis().observe(this) { healthAnalysis ->
            this.healthAnalysis = healthAnalysis
            bindAnalysisResult(healthAnalysis)
        }
    }

    private fun updateAnalysisItems(healthAnalysis: HealthAnalysisBean?) {
        // A missing analysis or an empty tag list clears every card.
        if (healthAnalysis == null || healthAnalysis.baseTagDataList.isNullOrEmpty()) {
            analysisItems.clear()
            return
        }
        var categoryTags: Map<String?, List<HealthAnalysisBean.BaseTagData>>? = null
        val baseTagDataList = healthAnalysis.baseTagDataList
        if (baseTagDataList != null) {
            // mutableMapOf keeps insertion order, so cards follow the first appearance of each
            // category; a null category is its own group and becomes an empty string below.
            categoryTags = mutableMapOf<String?, MutableList<HealthAnalysisBean.BaseTagData>>().apply {
                baseTagDataList.forEach { item ->
                    val group = getOrPut(item.category) { mutableListOf() }
                    group.add(item)
                }
            }
        }

        var heightWeightFlag = false
        // Compared with the adapter's current values; while the adapter is null its height and
        // weight read as null, so the flag is set unless both incoming values are null too.
        if(healthAnalysis.height != adapter?.height || healthAnalysis.weight != adapter?.weight) {
            heightWeightFlag = true
        }
        healthAnalysis.baseTagDataList?.forEach { item ->
            when (item.category) {
                "weight" -> {
                    // Runs once per weight tag, always with the same two values.
                    adapter?.setHeightAndWeight(healthAnalysis.height, healthAnalysis.weight)
                }
            }
        }

        val updatedItems = mutableListOf<SollelorAnalysisAdapter.TypeItemTagData>()
        categoryTags?.forEach { (category, tags) ->
            val representativeTag = tags.firstOrNull() ?: return@forEach
            val focusType = healthAnalysis.baseTagTotalData
                ?.firstOrNull { it.category == category }
                ?.focusItemFlag ?: 2

            val typeItemTagData = SollelorAnalysisAdapter.TypeItemTagData(
                category = category.orEmpty(),
                cardTitle = representativeTag.cardTitle.orEmpty(),
                last7DaysFocusFlag = focusType,
                explanationCopy = representativeTag.explanationCopy,
                list = ObservableArrayList<HealthAnalysisBean.BaseTagData>().apply { addAll(tags) }
            )
            updatedItems.add(typeItemTagData)
        }

        // Updates in place by index: append past the end, replace a differing card, or keep an
        // equal one. isSameItem ignores height and weight, so a kept weight card gets its tags
        // refilled and is redrawn when those changed.
        updatedItems.forEachIndexed { index, newItem ->
            when {
                index > analysisItems.lastIndex -> analysisItems.add(newItem)
                !isSameItem(analysisItems[index], newItem) -> analysisItems[index] = newItem
                else -> {
                    if (newItem.category == "weight" && heightWeightFlag) {
                        val oldList = analysisItems[index].list
                        val newList = newItem.list
                        if (oldList != null && newList != null) {
                            oldList.clear()
                            oldList.addAll(newList)
                        }
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }

        // Drops the old tail, e.g. 5 shown and 3 new removes indices 3 and 4.
        if (updatedItems.size < analysisItems.size) {
            analysisItems.subList(updatedItems.size, analysisItems.size).clear()
        }
    }

    private fun isSameItem(
        oldItem: SollelorAnalysisAdapter.TypeItemTagData,
        newItem: SollelorAnalysisAdapter.TypeItemTagData
    ): Boolean {
        return oldItem.category == newItem.category &&
                oldItem.cardTitle == newItem.cardTitle &&
                oldItem.last7DaysFocusFlag == newItem.last7DaysFocusFlag &&
                oldItem.explanationCopy == newItem.explanationCopy &&
                areTagListsEqual(
                    oldItem.list ?: ObservableArrayList(),
                    newItem.list ?: ObservableArrayList()
                )
    }

    private fun areTagListsEqual(
        oldList: List<HealthAnalysisBean.BaseTagData>,
        newList: List<HealthAnalysisBean.BaseTagData>
    ): Boolean {
        if (oldList.size != newList.size) return false
        // Equal only when both lists hold equal tags in the same order.
        return oldList.zip(newList).all { (oldItem, newItem) -> oldItem == newItem }
    }

    private fun showHealthAnalysisDialog(typeItemData: SollelorAnalysisAdapter.TypeItemTagData) {
        val dialogBinding = DataBindingUtil.inflate<SollelorHealthAnalysisDialogBinding>(
            LayoutInflater.from(this),
            R.layout.sollelor_health_analysis_dialog,
            null,
            true
        )
        val explanation = typeItemData.explanationCopy
        dialogBinding.firstParagraphText.text = explanation?.firstParagraph
        dialogBinding.bodyTitleText.text = explanation?.bodyTitle
        dialogBinding.copyText.text = explanation?.copyText
        dialogBinding.endingTitleText.text = explanation?.endingTitle
        dialogBinding.endOfCopyText.text = explanation?.endOfCopy
        // The edit button is shown only for the weight card; others keep the layout default.
        if(typeItemData.category == "weight") {
            dialogBinding.editHeightWeightButton.visibility = View.VISIBLE
        }

        val healthAnalysisDialog = BaseNearBottomSheetDialog(
            this, com.support.panel.R.style.DefaultBottomSheetDialog
        )
        healthAnalysisDialog.setTitle(explanation?.copyTitle)
        healthAnalysisDialog.setContentView(dialogBinding.root)
        healthAnalysisDialog.setCanceledOnTouchOutside(true)
        healthAnalysisDialog.setCancelable(true)
        healthAnalysisDialog.hideDragView()

        dialogBinding.closeButton.setOnClickListener(DebouncedDismissClickListener(healthAnalysisDialog))
        dialogBinding.editHeightWeightButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                val currentTime = System.currentTimeMillis()
                if (lastClickTime != 0L &&
                    (currentTime - lastClickTime) < 1000 &&
                    lastClickView == view) {
                    Log.d("ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/activity/SollelorFactorIdentificationActivity\$showHealthAnalysisDialog\$3")
                    return
                }
                lastClickTime = currentTime
                lastClickView = view
                // Opens the edit dialog before this one is dismissed.
                showHeightWeightDialog()
                healthAnalysisDialog.dismiss()
            }
        })

        healthAnalysisDialog.show()
    }

    private fun showHeightWeightDialog() {
        val dialogBinding = DataBindingUtil.inflate<SollelorHeightWeightDialogBinding>(
            LayoutInflater.from(this),
            R.layout.sollelor_height_weight_dialog,
            null,
            true
        )

        // Falls back to 50 when the stored weight is missing or not a number.
        var weight = healthAnalysis?.weight?.toFloatOrNull() ?: 50f
        dialogBinding.tvWeight.text = String.format(Locale.getDefault(), "%.1f", weight)
        dialogBinding.pickerWeight.setDisplayedData(buildWeightOptions(), false)
        // Selects by string, so the label must be formatted exactly like the options, with the
        // same locale and one decimal, e.g. "62.5".
        dialogBinding.pickerWeight.setSelectedData(dialogBinding.tvWeight.text.toString())
        dialogBinding.pickerWeight.setOnValueChangedListener { _, _, _ ->
            weight = NumberFormat.getInstance(Locale.getDefault())
                .parse(dialogBinding.pickerWeight.getSelectedData()).toFloat()
            dialogBinding.tvWeight.text = dialogBinding.pickerWeight.getSelectedData()
        }

        // Falls back to 170 when the stored height is missing or not a whole number.
        var height = healthAnalysis?.height?.toIntOrNull() ?: 170
        dialogBinding.tvHeight.text = String.format(Locale.getDefault(), "%d", height)
        dialogBinding.pickerHeight.setDisplayedData(buildAgeOptions(), false)
        dialogBinding.pickerHeight.setSelectedData(dialogBinding.tvHeight.text.toString())
        dialogBinding.pickerHeight.setOnValueChangedListener { _, _, _ ->
            height = dialogBinding.pickerHeight.getSelectedData().toInt()
            dialogBinding.tvHeight.text = dialogBinding.pickerHeight.getSelectedData()
        }

        val dialog = BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog)
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.hideDragView()

        dialog.setDraggable(false)
        dialog.setButtons(
            false,
            getString(com.heytap.research.resource.R.string.lib_res_cancel) , { dialog.dismiss() },
            getString(com.heytap.research.resource.R.string.lib_res_confirm), { saveHeightWeight(dialog, height, weight) }, null, null
        )
        dialog.getLeftButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000) )
        dialog.getCenterButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181) )
        dialog.show()
    }

    private fun buildAgeOptions(): Array<String> {
        // 181 strings from 60 to 240, one per whole number, matching the "%d" height label.
        return Array((180)+1) { String.format(Locale.getDefault(), "%d", 60 + it) }
    }

    private fun buildWeightOptions(): Array<String> {
        // 2101 strings from 30.0 to 240.0 in 0.1 steps, formatted like the weight label so a
        // stored weight can be selected.
        return Array((210 / 0.1).toInt() + 1) { String.format(Locale.getDefault(), "%.1f", 30 + it * 0.1) }
    }

    private fun saveHeightWeight(dialog: BaseNearBottomSheetDialog, height: Int, weight: Float) {
        val personalBean = SpHelper.getObject("personal_bean", PersonalBean::class.java) ?: return
        // 值没有变化，不需要请求
        if(!personalBean.height.isNullOrEmpty() && !personalBean.weight.isNullOrEmpty()) {
            // Stored height is parsed as a float and truncated, so "170.0" equals 170; nothing is
            // sent when both values match.
            if (personalBean.height!!.toFloat().toInt() == height && personalBean.weight!!.toFloat() == weight) {
                dialog.dismiss()
                return
            }
        }
        ServiceRouter.getInstance().navigation(IMineProvider::class.java).updatePersonalInfo(
            projectBean?.projectId, personalBean.copy(
                height = height.toString(), weight = weight.toString()
            )
        )?.observe(this) { res ->
            if (res != "success") {
                ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_modification_failed)
            } else {
                // Reloads the analysis so the cards reflect the saved values, then closes.
                loadHealthAnalysis()
                dialog.dismiss()
            }
        }
    }
    /**
     * Dismisses the dialog, ignoring repeat clicks on the same view within one second.
     */
    private class DebouncedDismissClickListener(
        private val dialog: BaseNearBottomSheetDialog
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        private var lastClickView: View? = null

        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()

            if (lastClickTime != 0L &&
                (currentTime - lastClickTime) < 1000 &&
                lastClickView == view) {
                Log.d("ClickDebounce",
                    "重复点击被拦截[onClick]: com/heytap/research/sollelor/activity/SollelorFactorIdentificationActivity\$showHealthAnalysisDialog\$2")
                return
            }

            lastClickTime = currentTime
            lastClickView = view

            dialog.dismiss()
        }
    }
    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        showSuccess()
        // The first resume skips this because setupViews already bound the data from the intent;
        // later resumes reload it.
        if (!firstResume) {
            loadHealthAnalysis()
            showTransLoading(true)
            ServiceRouter.getInstance().navigation(IHomeProvider::class.java).getJoinEvent(projectBean!!.projectId)
                ?.observe(this) {
                    showTransLoading(false)
                }
        }
        // Cleared after every resume, so only the first one is skipped.
        firstResume = false
    }
}
