/*
 * Drives a form for creating or editing a medication plan: name, start date, number of days, day
 * interval, daily dose times, dosage with unit, remark, cover image and a calendar-sync switch.
 * Text watchers and picker dialogs write into editingPlan, while originalPlan keeps the loaded
 * copy so back navigation can detect edits. Saving runs as a chain: validateAndSubmit asks the
 * view model whether the drug can be added, onRepeatResult then calls savePlan, which picks a
 * plain save, a save with the cover unset or an image upload, and onSaveResult writes calendar
 * events on a worker thread before leaving. A non-zero plan id from the intent turns on edit mode,
 * the delete button and the detail load.
 */
package com.heytap.research.mine.activity

import binding.BR
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.picker.COUIDatePicker
import com.coui.appcompat.picker.COUITimeLimitPicker
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.EmptyCheckUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.CalendarBean
import com.heytap.research.common.utils.CalendarUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.MediaPickerUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialogFragment
import com.heytap.research.common.view.dialog.BaseSelectPicker
import com.heytap.research.common.view.image.CommonImagePreviewActivity
import com.heytap.research.mine.R
import com.heytap.research.mine.adapter.MedicationPlanTimeAdapter
import com.heytap.research.mine.adapter.MedicationTimeAdapter
import com.heytap.research.mine.bean.NewMedicationPlanBean
import com.heytap.research.mine.databinding.MineActivityDevelopMedicationPlanBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.NewMedicationPlanViewModel
import com.heytap.research.mine.widget.MedicationFrequencyDialog
import com.support.appcompat.R.style
import app.config.ConfigManager
import popup.DropdownItem
import popup.DropdownPopup
import app.activity.ThreadManager
import app.permission.PermissionRequest2
import app.image.RoundedCornersTransform
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import com.heytap.research.common.R as CommonR
import com.heytap.research.resource.R as ResR
import com.support.control.R as ControlR

/**
 * Screen state lives in the fields below and is shared by the listeners, dialogs and view-model
 * observers; a medicinePlanId of 0 marks a new plan throughout.
 */
class NewMedicationPlanActivity : BaseMvvmActivity<MineActivityDevelopMedicationPlanBinding, NewMedicationPlanViewModel>() {

    /**
     * Units shown in the dosage dropdown; their order defines the indices held in
     * selectedDosageIndex.
     */
    private val dosageUnits = mutableListOf<DropdownItem>()
    /**
     * Plan being edited; input handlers write into it, and for an existing plan bindPlan replaces
     * it with a field-by-field copy so edits never touch originalPlan.
     */
    private var editingPlan: NewMedicationPlanBean? = NewMedicationPlanBean()
    /**
     * Plan as loaded from the view model; isPlanEqual and isCoverUnchanged compare editingPlan
     * against it, and calendar cleanup uses its medicine name to find the old event titles.
     */
    private var originalPlan: NewMedicationPlanBean? = NewMedicationPlanBean()
    private lateinit var planTimeAdapter: MedicationPlanTimeAdapter
    private lateinit var timeAdapter: MedicationTimeAdapter
    private lateinit var dosagePopupWindow: DropdownPopup
    /**
     * Current cover: a local file path after a camera or gallery pick, or the stored cover value
     * after bindPlan; savePlan compares it with editingPlan.cover to choose how to save.
     */
    private var coverPath: String? = null
    /**
     * Dose times as "H:mm" strings without seconds, shared by reference with planTimeAdapter, so
     * it is changed in place and the adapter notified instead of being reassigned.
     */
    private var selectedTimes = ObservableArrayList<String>()
    /**
     * Reused holder for the single image handed to the preview screen.
     */
    private var imageList: ArrayList<String> = ArrayList()
    /**
     * Passed to the gallery picker together with a selection limit of one.
     */
    private var galleryPaths: ArrayList<String> = ArrayList()
    /**
     * Set when the calendar permission request is cancelled, so onResume can turn sync on if the
     * permission has been granted since.
     */
    private var permissionDenied = false
    /**
     * Index into dosageUnits of the checked unit; starts at 0, the first unit.
     */
    private var selectedDosageIndex = 0
    /**
     * Last index returned by the frequency dialog; the stored day interval is this value plus one.
     */
    private var frequencyIndex = 0
    /**
     * Plan id from the intent, read in initToolbar; 0 means a new plan, any other value an
     * existing one.
     */
    private var medicinePlanId: Int = 0

    /**
     * Checks the text an edit would produce, built as the old text followed by the inserted text,
     * so the cursor position is ignored; returning null accepts the edit and an empty string
     * rejects it. Traces: "12" then "3" gives 123, accepted; "999" then "9" gives 9999, rejected;
     * "0" then "." gives "0." with value 0, passing only the third check; "1.2" then "5" fails the
     * one-decimal pattern and is rejected.
     */
    private val dosageInputFilter = InputFilter { source, _, _, dest, _, _ ->
        val fullText = dest.toString() + source.toString()
        try {
            val value = fullText.toDouble()
            // 允许范围 0.1 - 999，最多一位小数
            if (value in 0.1..999.0 && fullText.matches("^\\d+(\\.\\d{0,1})?$".toRegex())) null
            // 输入框为空时放行
            else if (value in 0.0..999.0 && binding.etDosage.text.isNullOrEmpty()) null
            // 支持 0.x 输入
            else if (value.toInt() == 0 && source.toString() == "." && fullText.matches("^\\d+(\\.\\d{0,1})?$".toRegex())) null
            else ""
        } catch (e: NumberFormatException) {
            // A lone "." cannot be parsed as a number, so typing it into an empty field ends here
            // and is rejected.
            e.printStackTrace()
            ""
        }
    }

    override fun hasToolbar(): Boolean = true

    override fun showBackArrow(): Boolean = true

    /**
     * The toolbar right button opens the delete confirmation; initToolbar gives it an icon only
     * when editing an existing plan.
     */
    override fun getRightClickListener(): View.OnClickListener {
        return View.OnClickListener {
            showDeleteDialog()
        }
    }

    override fun getVariableId(): Int = BR.viewModel


    override fun getViewModelClass(): Class<NewMedicationPlanViewModel> =
        NewMedicationPlanViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory =
        MineViewModelFactory.getInstance(application)!!

    /**
     * Uses the plan name passed in the intent as the title and falls back to the new-plan string
     * when it is missing or empty.
     */
    override fun getTitleText(): String {
        var titleText = intent.getStringExtra("medicine_plan_name")
        if (titleText.isNullOrEmpty()) {
            titleText = getString(R.string.mine_new_medication_plan)
        }
        return titleText!!
    }

    override fun initViews() {
        super.initViews()
    }

    /**
     * Wires the form controls; the text watchers and the picker confirm handlers write into
     * editingPlan, and those for required fields also recolour the save button.
     */
    override fun afterInit() {
        binding.itemStartTime.layoutItem.setOnClickListener { showStartDatePicker() }
        binding.itemDays.layoutItem.setOnClickListener { showDaysPicker() }
        binding.itemFrequency.layoutItem.setOnClickListener {
            // Frequency depends on the number of days, because its picker is capped at dayRequire,
            // so it stays closed with a toast while days are still unset (-1).
            if (editingPlan?.dayRequire == -1) {
                ToastUtils.showLongToast(getString(R.string.mine_days_not_selected))
            } else {
                editingPlan?.dayRequire?.let { showFrequencyPicker(it) }
            }
        }
        binding.itemMedicationTime.layoutItem.setOnClickListener { showTimePicker() }
        // The unit label toggles the dropdown anchored to itself.
        binding.tvDosageUnit.setOnClickListener {
            if (dosagePopupWindow.isShowing) {
                dosagePopupWindow.dismiss()
            } else {
                dosagePopupWindow.show(it)
            }
        }
        binding.ivCover.setOnClickListener { openCoverPreview() }

        binding.etMedicineName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Removes every space from the name, e.g. "ab c" becomes "abc"; setText fires this
            // watcher again, which then finds no space and stops.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val split = s.toString().split(" ").toTypedArray()
                    val sb = StringBuffer()
                    split.forEach { sb.append(it) }
                    binding.etMedicineName.setText(sb.toString())
                    binding.etMedicineName.setSelection(start)
                }
            }

            // Runs after the space stripping, so editingPlan receives the cleaned name.
            override fun afterTextChanged(s: Editable) {
                editingPlan?.medicineName = binding.etMedicineName.text.toString()
                updateSaveButtonState()
            }
        })
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                editingPlan?.remark = binding.etRemark.text.toString()
            }
        })
        binding.etDosage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Stores the dosage as the raw number text followed by the unit label; savePlan later
            // normalises it through saveDosageInput.
            override fun afterTextChanged(s: Editable) {
                editingPlan?.dosage = "${binding.etDosage.text}${binding.tvDosageUnit.text}"
            }
        })
        // The click listener reads the switch state after it has toggled and hands it to
        // toggleCalendarSync.
        binding.switchCalendar.setOnClickListener { toggleCalendarSync((it as CompoundButton).isChecked) }
        // Save is debounced: a second click on the same view within 1000 ms is dropped, which
        // keeps a double tap from sending two add requests.
        binding.btnSave.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/mine/activity/NewMedicationPlanActivity\$initListener\$11")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                validateAndSubmit()
            }
        })
    }

    override fun initToolbar(rootView: View) {
        super.initToolbar(rootView)
        // The plan id read here is later used by initData, onRetry, savePlan, back handling and
        // the delete flow.
        medicinePlanId = intent.getIntExtra("medicine_plan_id", 0)
        if (medicinePlanId != 0) {
            rightButton.setImageResource(CommonR.drawable.lib_common_ic_plan_deletion)
        } else {
            rightButton.setImageResource(0)
        }
    }

    /**
     * Fills the row titles, builds the unit dropdown and installs the dosage filter.
     */
    override fun setupViews() {
        binding.itemStartTime.tvTitle.text = getString(R.string.mine_start_time)
        binding.itemDays.tvTitle.text = getString(R.string.mine_medication_days)
        binding.itemFrequency.tvTitle.text = getString(R.string.mine_medication_frequency)
        binding.itemMedicationTime.tvTitle.text = getString(R.string.mine_medication_time)
        binding.itemMedicationTime.tvContent.text = getString(R.string.mine_medication_go_setting)
        // The first unit is added with an extra true argument; bindPlan clears item 0's check
        // before marking a loaded unit, matching selectedDosageIndex starting at 0.
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_individual), true, true, true))
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_flat), true, true))
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_grain), true, true))
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_order), true, true))
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_drip), true, true))
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_pipe), true, true))
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_g), true, true))
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_mg), true, true))
        dosageUnits.add(DropdownItem(null, getString(R.string.mine_medication_unit_ml), true, true))
        // The popup and its click listener share the dosageUnits list, so check marks changed by
        // the listener or by selectDosageUnit appear in the popup.
        val popupWindow = DropdownPopup(this)
        popupWindow.setOnItemClickListener(DosageItemClickListener(dosageUnits, popupWindow))
        dosagePopupWindow = popupWindow
        popupWindow.setItemList(dosageUnits)
        dosagePopupWindow.setOutsideTouchable(true)
        binding.etDosage.filters = arrayOf(dosageInputFilter)
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_develop_medication_plan

    /**
     * On retry, shows the content again and repeats the detail request for an existing plan.
     */
    override fun onRetry(loadSirPlatform: LoadSirPlatform) {
        showSuccess()
        if (medicinePlanId != 0) {
            viewModel.loadPlanDetail(medicinePlanId)
            binding.layoutEditMode.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the horizontal list of chosen times to selectedTimes, then either requests the plan
     * detail (edit mode) or hides the edit-only section and paints the save button for an empty
     * new plan.
     */
    override fun initData() {
        planTimeAdapter = MedicationPlanTimeAdapter(this, selectedTimes)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvMedicationTime.layoutManager = layoutManager
        binding.rvMedicationTime.isNestedScrollingEnabled = false
        binding.rvMedicationTime.adapter = planTimeAdapter
        if (medicinePlanId != 0) {
            viewModel.loadPlanDetail(medicinePlanId)
            binding.layoutEditMode.visibility = View.VISIBLE
        } else {
            binding.layoutEditMode.visibility = View.GONE
            updateSaveButtonState()
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
    }

    /**
     * Handles results from the gallery, the camera and the image preview; the rounded-corner
     * transform (12 dp, all four corners) is shared by both image loads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val transformation = RoundedCornersTransform(getActivityContext(), DisplayUtils.dp2px(12f).toFloat())
        transformation.setCornerFlags(true, true, true, true)
        // 0x2711 is the gallery request issued in onPhotoSourceSelected, and the first returned
        // path becomes the cover.
        if (requestCode == 0x2711 && resultCode == RESULT_OK && data != null) {
            try {
                MediaPickerUtils.handlePickResult(data, this) {
                    if (it != null) {
                        val imagePath = EmptyCheckUtils.nullIfEmptyList(it)
                        if (imagePath != null) {
                            // Only the first returned path is used, since the gallery is opened
                            // with a limit of one.
                            coverPath = imagePath[0] as String?
                            Glide.with(getActivityContext())
                                .load(coverPath)
                                .apply(RequestOptions().transform(CenterCrop(), transformation))
                                .into(binding.ivCover)
                        }
                    }
                }
            } catch (e: Exception) {
                // If handling the pick result throws, the cover view falls back to the placeholder
                // image.
                binding.ivCover.setImageResource(ResR.drawable.lib_res_ic_photograp)
            }
        } else if (requestCode == 0x2712 && resultCode == RESULT_OK && !TextUtils.isEmpty(coverPath)) {
            Glide.with(getActivityContext())
                .load(coverPath)
                .apply(RequestOptions().transform(CenterCrop(), transformation))
                .into(binding.ivCover)
        } else if (requestCode == 0x4b1) {
            if (resultCode == 0x4b1) {
                coverPath = null
                editingPlan?.cover = ""
                editingPlan?.thumbnail = ""
                binding.ivCover.setImageResource(ResR.drawable.lib_res_ic_photograp)
            } else {
                StringBuilder().append("onActivityResult requestCode:").append(requestCode).append(" resultCode:")
                    .append(resultCode)
            }
        } else {
            // Every other combination, including a cancelled camera or gallery result, resets
            // coverPath, so a camera path whose file was never written is dropped.
            coverPath = null
        }
    }

    /**
     * Leaves at once when nothing was entered, or when an existing plan matches originalPlan in
     * every compared field and in its cover; otherwise asks for confirmation before discarding.
     */
    override fun onBackPressed() {
        if (!hasUnsavedChanges()) {
            super.onBackPressed()
        } else if (medicinePlanId != 0 && isCoverUnchanged()) {
            super.onBackPressed()
        } else {
            val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                onBackConfirm(dialog, which)
            }
            COUIAlertDialogBuilder(this, style.COUIAlertDialog_Center).setTitle(ResR.string.lib_res_check_title)
                .setMessage(SpannableString(getString(R.string.mine_new_medication_back)))
                .setPositiveButton(ResR.string.lib_res_confirm, listener)
                .setNegativeButton(ResR.string.lib_res_cancel, listener).show()?.let { dialog ->
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                        it.setTextColor(it.context.getColor(ResR.color.lib_res_color_2AD181))
                    }
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                        it.setTextColor(it.context.getColor(ResR.color.lib_res_color_4D000000))
                    }
                }
        }
    }

    /**
     * Only the positive button leaves the screen; either button closes the dialog.
     */
    private fun onBackConfirm(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            superOnBackPressed()
        }
        dialog.dismiss()
    }

    /**
     * Lets the dialog listener reach the base back behaviour without passing through the
     * unsaved-changes check in onBackPressed.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Completes the permission flow: if a request was cancelled earlier and both calendar
     * permissions are now held, sync is turned on in the switch and in the plan.
     */
    override fun onResume() {
        super.onResume()
        if (permissionDenied && hasCalendarPermissions(this)) {
            binding.switchCalendar.isChecked = true
            editingPlan?.calendarSwitch = true
            permissionDenied = false
        }
    }

    override fun initViews2() {
        // The plan, save and add payloads are asserted non-null, so a null on those events throws;
        // the delete event accepts null and treats it as failure.
        viewModel.planDetailEvent.observe(this) { onPlanLoaded(it!!) }
        viewModel.deleteResultEvent.observe(this) { onDeleteResult(it) }
        viewModel.saveResultEvent.observe(this) { onSaveResult(it!!) }
        viewModel.addResultEvent.observe(this) { onRepeatResult(it!!) }
    }

    /**
     * Keeps the loaded bean as the reference copy and fills the form from it.
     */
    private fun onPlanLoaded(it: NewMedicationPlanBean) {
        originalPlan = it
        bindPlan(it)
    }

    private fun onDeleteResult(isDeleted: Boolean?) {
        if (isDeleted == true) {
            exitPage()
        }
    }

    /**
     * On success, calendar events are written on a worker thread only when sync is on, and the
     * screen exits without waiting for them.
     */
    private fun onSaveResult(isSaved: Boolean) {
        if (isSaved) {
            if (editingPlan?.calendarSwitch == true) {
                ThreadManager.getInstance().execute {
                    addCalendarEvents(this)
                }
            }
            exitPage()
        }
    }

    /**
     * Answer to the add check started by validateAndSubmit: false shows the repeat-reminder toast
     * and stops; true continues with savePlan.
     */
    private fun onRepeatResult(isRepeating: Boolean) {
        if (!isRepeating) {
            ToastUtils.showLongToast(R.string.mine_repeat_reminder)
        } else {
            savePlan()
        }
    }

    /**
     * Fills the form from a loaded plan. Text fields are set with setText, which also fires the
     * watchers above and writes the same values back into editingPlan.
     */
    private fun bindPlan(it: NewMedicationPlanBean) {
        // Copies the bean field by field so later edits change only editingPlan and isPlanEqual
        // can still compare against originalPlan.
        editingPlan = NewMedicationPlanBean(
            it.activeFlag, it.calendarSwitch,
            it.cover, it.thumbnail, it.dayInterval,
            it.dayRequire, it.dosage, it.medicineName,
            it.medicinePlanId, it.medicineTime, it.remark, it.startDate
        )
        if (!it.cover.isNullOrEmpty()) {
            val transformation = RoundedCornersTransform(getActivityContext(), DisplayUtils.dp2px(12f).toFloat())
            transformation.setCornerFlags(true, true, true, true)
            Glide.with(getActivityContext())
                .load(it.cover)
                .apply(RequestOptions().transform(CenterCrop(), transformation))
                .placeholder(R.drawable.mine_medaction_ic)
                .error(R.drawable.mine_medaction_ic)
                .into(binding.ivCover)
            coverPath = it.cover
        }
        binding.etMedicineName.setText(it.medicineName)
        binding.etMedicineName.setTextColor(resources.getColor(ResR.color.lib_res_color_8C000000, null))
        binding.itemStartTime.tvContent.text = it.startDate?.let { date -> DateUtil.convertDateFormat(date, "yyyy-MM-dd", "yyyy-MM-dd") }
        binding.itemStartTime.tvContent.setTextColor(resources.getColor(ResR.color.lib_res_color_8C000000, null))
        // The day count is shown through a format string that receives it as text.
        binding.itemDays.tvContent.text = String.format(getString(R.string.mine_day_dialog), it.dayRequire.toString())
        binding.itemDays.tvContent.setTextColor(resources.getColor(ResR.color.lib_res_color_8C000000, null))
        // dayInterval is stored as the frequency index plus one, so the label is read at
        // dayInterval - 1; a value of 0 leaves the row untouched.
        if (it.dayInterval != 0) {
            binding.itemFrequency.tvContent.text = resources.getStringArray(R.array.mine_medication_interval)[it.dayInterval!! - 1]
            binding.itemFrequency.tvContent.setTextColor(resources.getColor(ResR.color.lib_res_color_8C000000, null))
        }
        // Stored times carry seconds; dropping the last three characters turns "08:30:00" into
        // "08:30", the form used by selectedTimes and the time dialog.
        val tempTimes = ObservableArrayList<String>()
        it.medicineTime?.forEach { time ->
            val hourMin = time.substring(0, time.length - 3)
            tempTimes.add(hourMin)
        }
        // Appends to selectedTimes in place so planTimeAdapter, which holds the same list, sees
        // the change.
        selectedTimes.addAll(tempTimes)
        planTimeAdapter.notifyDataSetChanged()
        // Splits the stored dosage into number and unit by length: when it contains the mg or ml
        // unit string, the last two characters are the unit, otherwise only the last one. A stored
        // "2.5" followed by a one-character unit puts "2.5" in the field and that character in the
        // label.
        if (!it.dosage.isNullOrEmpty()) {
            // Clears item 0's check before selectDosageUnit marks the loaded unit.
            dosagePopupWindow.itemList?.get(0)?.isChecked = false
            if (it.dosage!!.contains(getString(R.string.mine_medication_unit_mg))
                || it.dosage!!.contains(getString(R.string.mine_medication_unit_ml))
            ) {
                binding.etDosage.setText(it.dosage!!.substring(0, it.dosage!!.length - 2))
                val dosage = it.dosage!!.substring(it.dosage!!.length - 2, it.dosage!!.length)
                binding.tvDosageUnit.text = dosage
                editingPlan?.dosage = "${binding.etDosage.text}${binding.tvDosageUnit.text}"
                selectDosageUnit(dosage)
            } else {
                binding.etDosage.setText(it.dosage!!.substring(0, it.dosage!!.length - 1))
                val dosage = it.dosage!!.substring(it.dosage!!.length - 1, it.dosage!!.length)
                binding.tvDosageUnit.text = dosage
                editingPlan?.dosage = "${binding.etDosage.text}${binding.tvDosageUnit.text}"
                selectDosageUnit(dosage)
            }
            binding.etDosage.setTextColor(resources.getColor(ResR.color.lib_res_color_8C000000, null))
        }
        // A saved "on" state is kept only while calendar permission is still held; otherwise the
        // switch and editingPlan are both turned off, which also makes the plan differ from
        // originalPlan.
        it.calendarSwitch?.let { isSwitchOpen ->
            val hasCalendarPermissions = CalendarUtils.hasCalendarPermissions(this)
            if (isSwitchOpen) {
                if (hasCalendarPermissions) {
                    binding.switchCalendar.isChecked = isSwitchOpen
                } else {
                    binding.switchCalendar.isChecked = false
                    editingPlan?.calendarSwitch = false
                }
            } else {
                binding.switchCalendar.isChecked = isSwitchOpen
            }
        }
        if (!it.remark.isNullOrEmpty()) {
            binding.etRemark.setText(it.remark)
            binding.etRemark.setTextColor(resources.getColor(ResR.color.lib_res_color_8C000000, null))
        }
        // Paints the save button in its enabled colours directly instead of going through
        // updateSaveButtonState.
        binding.btnSave.setDrawableColor(getActivityContext().getColor(ResR.color.lib_res_color_2AD181))
        binding.btnSave.setTextColor(getActivityContext().getColor(ResR.color.lib_res_color_FFFFFF))
    }

    /**
     * Marks the unit whose title equals the given text and records its index; other check marks
     * are left as they are.
     */
    private fun selectDosageUnit(unit: String) {
        val length = dosageUnits.size
        for (i in 0 until length) {
            if (dosageUnits[i].title == unit) {
                dosageUnits[i].isChecked = true
                selectedDosageIndex = i
            }
        }
    }

    /**
     * Normalises the dosage text into editingPlan.dosage as number plus unit, and shows a toast
     * and returns false when it falls outside 0.1 to 999 or has more than one decimal. Traces:
     * "05" stores "5"; "2." stores "2"; ".5" stores "0.5"; "1.5" stores "1.5"; "1.25", "0.0", "0"
     * and "1000" are rejected.
     */
    private fun saveDosageInput(): Boolean {
        var isValue = true
        var dosage = binding.etDosage.text.toString()
        if (dosage.contains(".")) {
            val split = dosage.split(".").toTypedArray()
            // An empty fraction counts as 0, so a trailing point such as "2." is stored as "2".
            if (split[1].isEmpty()) split[1] = "0"
            if (split[0].isEmpty()) {
                dosage = "0$dosage"
                split[0] = "0"
            }
            // Strips only one leading zero from the whole part.
            if (split[0].length > 1 && split[0].startsWith("0")) {
                split[0] = split[0].substring(1)
            }
            if (split[0].toInt() <= 999 && split[1].length <= 1 && !(split[0].toInt() == 0 && split[1].toInt() == 0)) {
                if (split[1].isNotEmpty() && split[1].toInt() == 0 && split[0].isNotEmpty()) {
                    editingPlan?.dosage = "${split[0]}${binding.tvDosageUnit.text}"
                } else if (split[1].isEmpty() && split[0].isNotEmpty()) {
                    editingPlan?.dosage = "${split[0]}${binding.tvDosageUnit.text}"
                } else {
                    editingPlan?.dosage = "$dosage${binding.tvDosageUnit.text}"
                }
            } else {
                isValue = false
                ToastUtils.showLongToast(getString(R.string.mine_input_validation))
            }
        } else {
            // Whole numbers land here; savePlan calls this only with non-empty text, and toInt
            // throws on text that is not a number.
            if (dosage.toInt() <= 999 && dosage.toInt() != 0) {
                if (dosage.length > 1 && dosage.startsWith("0")) {
                    editingPlan?.dosage = "${dosage.substring(1)}${binding.tvDosageUnit.text}"
                } else {
                    editingPlan?.dosage = "$dosage${binding.tvDosageUnit.text}"
                }
            } else {
                isValue = false
                ToastUtils.showLongToast(getString(R.string.mine_input_validation))
            }
        }
        return isValue
    }

    /**
     * Deletes the old calendar events on a worker thread, but only when the loaded plan had sync
     * on and calendar permission is held.
     */
    private fun removeCalendarEventsIfEnabled() {
        if (originalPlan?.calendarSwitch == true && hasCalendarPermissions(this)) {
            ThreadManager.getInstance().execute {
                removeOriginalCalendarEvents(this)
            }
        }
    }

    /**
     * Builds the event title from the reminder format and the medicine name, and a daily
     * recurrence rule repeating every dayInterval days for calcRepeatCount occurrences; 30 days at
     * an interval of 7 gives "FREQ=DAILY;INTERVAL=7;COUNT=5". Called on a worker thread.
     */
    private fun addCalendarEvents(activity: NewMedicationPlanActivity) {
        val text = activity.getString(R.string.mine_new_medication_remind_content)
        val title = String.format(text, activity.editingPlan?.medicineName)
        val bean = CalendarBean().apply {
            dayInterval = activity.editingPlan?.dayInterval
            dayRequire = activity.editingPlan?.dayRequire
            startDate = activity.editingPlan?.startDate
        }
        val dayInterval = bean.dayInterval
        // dayRequire, dayInterval and medicineTime are asserted non-null here; validation before
        // saving rejects the unset value -1 for the first two.
        val repeat = activity.calcRepeatCount(bean.dayRequire!!, bean.dayInterval!!)
        if (repeat != 0) {
            val repeatingRules = "FREQ=DAILY;INTERVAL=${dayInterval};COUNT=${repeat}"
            LogUtils.log("BaseActivity", "addCalendarEvents  repeatingRules == $repeatingRules")
            CalendarUtils.addCalendarEvents(activity, title, title, activity.editingPlan?.medicineTime!!, bean, repeatingRules)
        } else {
            StringBuilder().append("addCalendarEvents repeat = ").append(repeat)
        }
    }

    /**
     * Counts dose days in the span, rounding up: 30 days every 3 gives 10, 30 days every 7 gives
     * ceil(4.29) = 5. Zero or negative input gives 0, for which addCalendarEvents creates no
     * events.
     */
    private fun calcRepeatCount(totalDays: Int, interval: Int): Int {
        if (totalDays <= 0 || interval <= 0) {
            return 0
        }
        return if (totalDays % interval == 0) {
            totalDays / interval
        } else {
            Math.ceil(totalDays.toDouble() / interval).toInt()
        }
    }

    /**
     * Any text in the name or start date counts as a change. The remaining fields are examined
     * only while days and frequency are both still -1; once either has been chosen the answer is
     * true.
     */
    private fun hasUnsavedChanges(): Boolean {
        if (!editingPlan?.medicineName.isNullOrEmpty()) {
            return true
        }
        if (!editingPlan?.startDate.isNullOrEmpty()) {
            return true
        }
        if (editingPlan?.dayRequire == -1 && editingPlan?.dayInterval == -1) {
            if (!editingPlan?.medicineTime.isNullOrEmpty()) {
                return true
            }
            if (!editingPlan?.remark.isNullOrEmpty()) {
                return true
            }
            if (!editingPlan?.dosage.isNullOrEmpty()) {
                return true
            }
            if (editingPlan?.calendarSwitch == true) {
                return true
            }
            return !coverPath.isNullOrEmpty()
        }
        return true
    }

    /**
     * True only when every compared field matches originalPlan and the cover matches coverPath,
     * with null and empty treated alike.
     */
    private fun isCoverUnchanged(): Boolean = if (isPlanEqual()) {
        (originalPlan?.cover.isNullOrEmpty() && coverPath.isNullOrEmpty()) || originalPlan?.cover == coverPath
    } else false

    /**
     * Compares fields one by one; cover and thumbnail are left out here, the cover being checked
     * by isCoverUnchanged through coverPath. medicineTime is compared by list contents.
     */
    private fun isPlanEqual(): Boolean {
        if (this.editingPlan?.activeFlag != this.originalPlan?.activeFlag) {
            return false
        }
        if (this.editingPlan?.calendarSwitch != this.originalPlan?.calendarSwitch) {
            return false
        }
        if (this.editingPlan?.dayInterval != this.originalPlan?.dayInterval) {
            return false
        }
        if (this.editingPlan?.dayRequire != this.originalPlan?.dayRequire) {
            return false
        }
        if (this.editingPlan?.dosage != this.originalPlan?.dosage) {
            return false
        }
        if (this.editingPlan?.medicineName != this.originalPlan?.medicineName) {
            return false
        }
        if (this.editingPlan?.medicinePlanId != this.originalPlan?.medicinePlanId) {
            return false
        }
        if (this.editingPlan?.medicineTime != this.originalPlan?.medicineTime) {
            return false
        }
        if (this.editingPlan?.remark != this.originalPlan?.remark) {
            return false
        }
        if (this.editingPlan?.startDate != this.originalPlan?.startDate) {
            return false
        }
        return true
    }

    /**
     * Runs only after the add check succeeds. A typed dosage is normalised first, then the cover
     * decides the route: no cover saves the bean directly, an existing plan whose cover is
     * unchanged saves a copy with the cover unset, and a new image is uploaded with the plan by
     * the view model.
     */
    private fun savePlan() {
        val dosage = binding.etDosage.text.toString()
        if (dosage.isNotEmpty() && !saveDosageInput()) {
            return
        }
        // A path whose file does not exist is dropped, together with the cover and thumbnail,
        // unless it equals the stored cover value, which need not be a local file.
        val path = coverPath
        if (path != null && !File(path).exists() && (path != editingPlan?.cover)) {
            coverPath = null
            editingPlan?.cover = null
            editingPlan?.thumbnail = null
        }
        // When editing, the old calendar events are removed here regardless of the original sync
        // state; onSaveResult writes new ones when sync is on.
        if (coverPath.isNullOrEmpty()) {
            if (medicinePlanId != 0) {
                ThreadManager.getInstance().execute {
                    removeOriginalCalendarEvents(this)
                }
            }
            editingPlan?.let { viewModel.savePlan(it) }
        } else if (medicinePlanId != 0
            && coverPath == editingPlan?.cover) {
            // Existing plan with unchanged cover: a fresh bean carrying every other field of
            // editingPlan is sent, with cover set to null and thumbnail not copied.
            val newBean = NewMedicationPlanBean()
            newBean.cover = null // 设置 cover 为 null
            newBean.activeFlag = editingPlan?.activeFlag
            newBean.calendarSwitch = editingPlan?.calendarSwitch
            newBean.dayInterval = editingPlan?.dayInterval
            newBean.dayRequire = editingPlan?.dayRequire
            newBean.dosage = editingPlan?.dosage
            newBean.medicineName = editingPlan?.medicineName
            newBean.medicinePlanId = editingPlan?.medicinePlanId
            newBean.medicineTime = editingPlan?.medicineTime
            newBean.remark = editingPlan?.remark
            newBean.startDate = editingPlan?.startDate
            viewModel.savePlan(newBean)
            removeCalendarEventsIfEnabled()
        }
        else {
            // Both branches upload the same way; only an existing plan also clears its old
            // calendar events.
            if (medicinePlanId != 0) {
                editingPlan?.let { viewModel.uploadImageAndSave(medicinePlanId, it, coverPath) }
                removeCalendarEventsIfEnabled()
            } else {
                editingPlan?.let { viewModel.uploadImageAndSave(medicinePlanId, it, coverPath) }
            }
        }
    }

    /**
     * Event titles are built from the original name, so events created before a rename are still
     * matched.
     */
    private fun removeOriginalCalendarEvents(activity: NewMedicationPlanActivity) {
        val text = activity.getString(R.string.mine_new_medication_remind_content)
        val title = String.format(text, activity.originalPlan?.medicineName)
        CalendarUtils.deleteCalendarEvents(activity, title)
    }

    /**
     * Checks required fields in form order and shows a toast for the first missing one; only a
     * complete form triggers the add check, whose answer arrives in onRepeatResult.
     */
    private fun validateAndSubmit() {
        if (editingPlan?.medicineName.isNullOrEmpty()) {
            ToastUtils.showLongToast(R.string.mine_medication_plan_prompt_name)
        } else if (editingPlan?.startDate.isNullOrEmpty()) {
            ToastUtils.showLongToast(R.string.mine_medication_plan_prompt_start)
        } else if (editingPlan?.dayRequire == -1) {
            ToastUtils.showLongToast(R.string.mine_medication_plan_prompt_day)
        } else if (editingPlan?.dayInterval == -1) {
            ToastUtils.showLongToast(R.string.mine_medication_plan_prompt_frequency)
        } else if (editingPlan?.medicineTime.isNullOrEmpty()) {
            ToastUtils.showLongToast(R.string.mine_medication_plan_prompt_time)
        } else {
            viewModel.addDrugToPlan(editingPlan?.medicineName.toString(), medicinePlanId)
        }
    }

    /**
     * Opens the source chooser when there is nothing to show, and otherwise previews the current
     * cover.
     */
    private fun openCoverPreview() {
        // The chooser opens when coverPath is missing or not an existing file and, in addition,
        // there is no stored cover or the plan is new; an existing plan with a stored cover goes
        // on to preview coverPath even when it is not a local file.
        if (coverPath.isNullOrEmpty() || !File(coverPath!!).exists()) {
            if (editingPlan?.cover.isNullOrEmpty() || medicinePlanId == 0) {
                showPhotoSourceDialog()
                return
            }
        }
        imageList.clear()
        coverPath?.let { imageList.add(it) }
        if (imageList.size > 0) {
            val intent = Intent(getActivityContext(), CommonImagePreviewActivity::class.java)
            intent.putStringArrayListExtra("image_list", imageList)
            intent.putExtra("initial_image_index", 0)
            intent.putExtra("from", "medication_plan")
            // Request code 0x4b1 is answered in onActivityResult, where a result code of the same
            // value clears the cover.
            startActivityForResult(intent, 0x4b1)
        }
    }

    private fun showPhotoSourceDialog() {
        // The item list depends on a config flag; onPhotoSourceSelected treats index 0 as camera
        // and 1 as gallery.
        val photoSource = if (ConfigManager.getInstance().isPicSelectionEnabled()) {
            CommonR.array.lib_common_camera_photos
        } else {
            CommonR.array.lib_common_photos
        }
        val colors = intArrayOf(
            getColor(ResR.color.lib_res_color_D9000000),
            getColor(ResR.color.lib_res_color_D9000000)
        )
        COUIAlertDialogBuilder(this)
            .setWindowGravity(Gravity.BOTTOM)
            .setItems(photoSource, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                onPhotoSourceSelected(dialog, which)
            }, colors)
            .setNegativeButton(ResR.string.lib_res_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true).show()
    }

    /**
     * For the camera, the target path goes into coverPath before launching, since the 0x2712
     * branch of onActivityResult loads from coverPath rather than from the returned intent.
     */
    private fun onPhotoSourceSelected(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        when (which) {
            0 -> {
                val path = MediaPickerUtils.createImagePath(this)
                coverPath = path
                MediaPickerUtils.takePhotoFromActivity(this, path!!, 0x2712)
            }
            1 -> MediaPickerUtils.openGalleryFromActivity(this, 1, 0x2711, galleryPaths)
        }
    }

    // 保存按钮是否禁用
    private fun isSaveDisabled(): Boolean {
        // 检查必填字段是否为空
        if (editingPlan?.medicineName.isNullOrEmpty()) {
            // Same checks and order as validateAndSubmit; -1 is the unset marker for days and
            // frequency.
            return true
        }
        if (editingPlan?.startDate.isNullOrEmpty()) {
            return true
        }
        if (editingPlan?.dayRequire == -1) {
            return true
        }
        if (editingPlan?.dayInterval == -1) {
            return true
        }
        if (editingPlan?.medicineTime.isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * Colours the save button grey when isSaveDisabled finds a missing field and green otherwise;
     * the button stays clickable, and validateAndSubmit repeats the checks with a toast.
     */
    fun updateSaveButtonState() {
        if (isSaveDisabled()) {
            binding.btnSave.setDrawableColor(getActivityContext().getColor(ResR.color.lib_res_color_0F000000))
            binding.btnSave.setTextColor(getActivityContext().getColor(ResR.color.lib_res_color_4D000000))
        } else {
            binding.btnSave.setDrawableColor(getActivityContext().getColor(ResR.color.lib_res_color_2AD181))
            binding.btnSave.setTextColor(getActivityContext().getColor(ResR.color.lib_res_color_FFFFFF))
        }
    }

    /**
     * Receives the switch state after the click. When it reports checked, the switch and the plan
     * flag are both set off; otherwise read and write calendar permission is requested, a grant
     * turns both on, and a cancel shows a toast and sets permissionDenied for onResume.
     */
    private fun toggleCalendarSync(isEnabled: Boolean) {
        if (isEnabled) {
            binding.switchCalendar.isChecked = false
            editingPlan?.calendarSwitch = false
        } else {
            PermissionRequest2.Builder(this, 0)
                .withPerms(arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR))
                .withCallback(object : PermissionRequest2.Callback2 {
                    override fun onGranted() {
                        binding.switchCalendar.isChecked = true
                        editingPlan?.calendarSwitch = true
                    }

                    override fun onCancel() {
                        ToastUtils.showLongToast(getString(R.string.mine_no_calendar_permissions))
                        permissionDenied = true
                    }
                })
                .build()
        }
    }

    /**
     * Opens a bottom-sheet date picker limited to one month before through three months after
     * today and, when a date is already shown, starts on that date.
     */
    private fun showStartDatePicker() {
        val contentView = layoutInflater.inflate(CommonR.layout.lib_common_dialog_bottom_date_picker, null)
        val datePicker = contentView.findViewById<COUIDatePicker>(CommonR.id.normal_bottom_date_picker)
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, 3)
        datePicker.maxDate = calendar.timeInMillis
        val minCalendar = Calendar.getInstance()
        minCalendar.time = Date()
        minCalendar.add(Calendar.MONTH, -1)
        datePicker.minDate = minCalendar.timeInMillis
        datePicker.findViewById<View>(ControlR.id.pickers).setBackgroundColor(Color.TRANSPARENT)
        val dialog = BaseNearBottomSheetDialog(
            this,
            com.support.panel.R.style.DefaultBottomSheetDialog
        )
        dialog.setTitle(R.string.mine_start_time)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel), object : View.OnClickListener{
                override fun onClick(v: View) {
                    dismissDialog(dialog, v)
                }
            },
            getString(ResR.string.lib_res_save), object : View.OnClickListener{
                override fun onClick(v: View) {
                    onStartDateConfirm(datePicker, dialog)
                }
            },
            null,
            null
        )
        dialog.getLeftButton().setTextColor(resources.getColor(ResR.color.lib_res_color_2AD181, null))
        dialog.getCenterButton().setTextColor(resources.getColor(ResR.color.lib_res_color_2AD181, null))
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
        // The shown text is parsed as year-month-day, the format onStartDateConfirm writes, and
        // the month is reduced by one because the picker counts months from zero like Calendar.
        if (!binding.itemStartTime.tvContent.text.equals(getString(R.string.mine_select))) {
            val parts = binding.itemStartTime.tvContent.text.split("-").toTypedArray()
            datePicker.init(
                parts[0].toInt(),
                parts[1].toInt() - 1,
                parts[2].toInt()
            ) { picker, year, month, day ->
                onDateChanged(picker as COUIDatePicker, year, month, day)
            }
        }
    }

    private fun onDateChanged(picker: COUIDatePicker, year: Int, month: Int, day: Int) {
        StringBuilder().append("onDateChanged: ").append(year).append(";").append(month).append(";").append(day)
    }

    /**
     * The picker month is zero-based, so one is added before the string is reformatted to
     * yyyy-MM-dd; the result feeds both the label and editingPlan.startDate.
     */
    private fun onStartDateConfirm(datePicker: COUIDatePicker, dialog: BaseNearBottomSheetDialog) {
        StringBuilder().append("date: ").append(datePicker.year).append(", ").append(datePicker.month).append(", ")
            .append(datePicker.dayOfMonth)
        val selectedDate = DateUtil.reformatDateString(
            "${datePicker.year}-${datePicker.month + 1}-${datePicker.dayOfMonth} 00:00:00",
            "yyyy-MM-dd"
        )
        binding.itemStartTime.tvContent.text = selectedDate
        binding.itemStartTime.tvContent.setTextColor(resources.getColor(ResR.color.lib_res_color_8C000000, null))
        editingPlan?.startDate = selectedDate
        updateSaveButtonState()
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: BaseNearBottomSheetDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Offers day counts from the resource array; the selected index is dayRequire - 1, and index
     * 29 is preselected while days are unset.
     */
    private fun showDaysPicker() {
        val contentView = layoutInflater.inflate(R.layout.mine_medication_days_dialog, null)
        val picker = contentView.findViewById<BaseSelectPicker>(R.id.medication_days_picker)
        picker.initBasicDataInfo(
            resources.getIntArray(R.array.mine_medication_days_selector),
            getString(R.string.mine_day)
        )
        if (editingPlan?.dayRequire == -1) {
            picker.setSelectedIndex(29)
        } else {
            picker.setSelectedIndex(editingPlan?.dayRequire!! - 1)
        }
        val dialog = BaseNearBottomSheetDialog(
            this,
            com.support.panel.R.style.DefaultBottomSheetDialog
        )
        dialog.setTitle(R.string.mine_medication_days)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel), object : View.OnClickListener{
                override fun onClick(v: View) {
                    dismissDialog(dialog, v)
                }
            },
            getString(ResR.string.lib_res_save), object : View.OnClickListener{
                override fun onClick(v: View) {
                    onDaysConfirm(picker, dialog)
                }
            },
            null,
            null
        )
        dialog.getLeftButton().setTextColor(getColor(ResR.color.lib_res_color_2AD181))
        dialog.getRightButton().setTextColor(getColor(ResR.color.lib_res_color_2AD181))
        dialog.show()
    }

    /**
     * Stores the chosen day count; if a frequency is already shown and its interval now exceeds
     * the days, e.g. 3 days with an interval of 7, the frequency is reset to -1 and its label to
     * the prompt.
     */
    private fun onDaysConfirm(picker: BaseSelectPicker, dialog: BaseNearBottomSheetDialog) {
        val selectedData = picker.selectedData
        binding.itemDays.tvContent.text = String.format(getString(R.string.mine_day_dialog), selectedData)
        binding.itemDays.tvContent.setTextColor(getColor(ResR.color.lib_res_color_8C000000))
        editingPlan?.dayRequire = selectedData
        if (!binding.itemFrequency.tvContent.text.equals(getString(R.string.mine_select))) {
            if (editingPlan?.dayRequire!! < editingPlan!!.dayInterval!!) {
                binding.itemFrequency.tvContent.text = getString(R.string.mine_select)
                binding.itemFrequency.tvContent.setTextColor(getColor(ResR.color.lib_res_color_4D000000))
                editingPlan?.dayInterval = -1
            }
        }
        updateSaveButtonState()
        dialog.dismiss()
    }

    /**
     * Shows the frequency dialog inside a bottom-sheet fragment, capped by setMaxView at the
     * chosen day count and starting from the current interval.
     */
    private fun showFrequencyPicker(totalDays: Int) {
        val frequencies = resources.getStringArray(R.array.mine_medication_interval)
        val dialog = MedicationFrequencyDialog(editingPlan?.dayInterval)
        dialog.setMaxView(totalDays)
        val fragment = BaseNearBottomSheetDialogFragment()
        fragment.setPanelFragment(dialog)
        fragment.setDraggable(false)
        fragment.show(supportFragmentManager, "")
        dialog.setOnDialogClickListener(object : MedicationFrequencyDialog.DialogClickListener {
            override fun onConfirm(data: Bundle) {
                // A missing result key yields -1, which leaves the frequency unchanged; index i is
                // stored as interval i + 1 and shown as frequencies[i].
                data?.let { frequencyIndex = it.getInt("RPE_RESULT", -1) }
                if (frequencyIndex >= 0) {
                    binding.itemFrequency.tvContent.text = frequencies[frequencyIndex]
                    binding.itemFrequency.tvContent.setTextColor(getColor(ResR.color.lib_res_color_8C000000))
                    editingPlan?.dayInterval = frequencyIndex + 1
                    updateSaveButtonState()
                }
                fragment.dismiss()
            }

            override fun onCancel(data: Bundle) {
                fragment.dismiss()
            }
        })
    }

    /**
     * Edits dose times in a bottom sheet that works on copies: arrayTime is the displayed list
     * with an add cell at position 0 followed by times, timeSorting is the chronological list that
     * gets committed, and selectedTimes and editingPlan change only on the final confirm.
     */
    private fun showTimePicker() {
        val contentView = layoutInflater.inflate(R.layout.mine_time_picker_dialog_view, null)
        val dialog = BaseNearBottomSheetDialog(
            this,
            com.support.panel.R.style.DefaultBottomSheetDialog
        )
        val timePicker = contentView.findViewById<COUITimeLimitPicker>(R.id.medicine_time_picker)
        val timeList = contentView.findViewById<RecyclerView>(R.id.rv_dialog_time_list)
        val arrayTime = ObservableArrayList<String>()
        val arrayTempTime = ObservableArrayList<String>()
        val timeSorting = ObservableArrayList<String>()
        val calendar = Calendar.getInstance()
        arrayTime.add(0, getString(R.string.mine_add_time))
        if (selectedTimes.size != 0) {
            arrayTime.addAll(1, selectedTimes)
            timeSorting.addAll(selectedTimes)
        }
        timeAdapter = MedicationTimeAdapter(this, arrayTime)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        timeList.layoutManager = layoutManager
        timeList.isNestedScrollingEnabled = false
        timeList.adapter = timeAdapter
        timePicker.setIs24HourView(true)
        timePicker.setTextVisibility(false)
        // Default picker time is 8:00; HOUR and MINUTE are set and read back, so hour is 8 and
        // minute 0 whatever the current time.
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR] = 8
        calendar[Calendar.MINUTE] = 0
        val hour = calendar[Calendar.HOUR]
        val minute = calendar[Calendar.MINUTE]
        timePicker.currentHour = hour
        timePicker.currentMinute = minute
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.getLeftButton().setTextColor(getColor(ResR.color.lib_res_color_2AD181))
        dialog.getRightButton().setTextColor(getColor(ResR.color.lib_res_color_2AD181))
        // The right button doubles as a mode marker: while labelled with the increase string the
        // picker is open and a press adds the time; otherwise a press commits. The left button
        // hides an open picker first and dismisses the dialog only when the picker is already
        // hidden.
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel), { _ ->
                if (timePicker.visibility == View.VISIBLE) {
                    timePicker.visibility = View.GONE
                    dialog.getRightButton().setText(ResR.string.lib_res_confirm)
                } else {
                    dialog.dismiss()
                }
            },
            null,
            null,
            getString(ResR.string.lib_res_confirm), { _ ->
                if (dialog.getRightButton().text.equals(getString(R.string.mine_increase))) {
                    addTimeToList(timePicker, arrayTime, timeSorting)
                    timePicker.visibility = View.GONE
                    dialog.getRightButton().setText(ResR.string.lib_res_confirm)
                    // Rebuilds the same H:mm text, used only for the log line.
                    val timeStr: String = if (timePicker.currentMinute < 10) {
                        "${timePicker.currentHour}:0${timePicker.currentMinute}"
                    } else {
                        "${timePicker.currentHour}:${timePicker.currentMinute}"
                    }
                    LogUtils.log("BaseActivity", "TimePicker: $timeStr")
                } else {
                    // Commit: selectedTimes becomes the ordered list without seconds for display,
                    // while editingPlan.medicineTime gets a separate list with ":00" appended,
                    // e.g. "8:05" becomes "8:05:00".
                    selectedTimes.clear()
                    arrayTempTime.clear()
                    arrayTempTime.addAll(timeSorting)
                    selectedTimes.addAll(timeSorting)
                    for (i in 0 until arrayTempTime.size) {
                        arrayTempTime[i] = arrayTempTime[i] + ":00"
                    }
                    editingPlan?.medicineTime = arrayTempTime
                    planTimeAdapter.notifyDataSetChanged()
                    updateSaveButtonState()
                    dialog.dismiss()
                }
            }
        )
        // Tapping position 0 opens the picker at 8:00; tapping a time removes it from both working
        // lists.
        timeAdapter.setItemClickListener { _, position ->
            onTimeItemClick(dialog, timePicker, hour, minute, arrayTime, timeSorting, position)
        }
        dialog.show()
    }

    private fun onTimeItemClick(
        dialog: BaseNearBottomSheetDialog,
        timePicker: COUITimeLimitPicker,
        hour: Int,
        minute: Int,
        arrayTime: ArrayList<String>,
        timeSorting: ArrayList<String>,
        position: Int
    ) {
        if (position == 0) {
            dialog.getRightButton().setText(R.string.mine_increase)
            timePicker.visibility = View.VISIBLE
            timePicker.currentHour = hour
            timePicker.currentMinute = minute
        } else {
            // Removed by position from the displayed list but by value from the ordered list,
            // since their orders differ.
            val removed = arrayTime.removeAt(position)
            timeSorting.remove(removed)
            timeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds the picked time to both working lists, allowing at most 10 times and no duplicates.
     */
    private fun addTimeToList(
        timePicker: COUITimeLimitPicker,
        arrayTime: ArrayList<String>,
        timeSorting: ArrayList<String>
    ) {
        // Minutes are zero-padded and hours are not: 8 h 5 min gives "8:05".
        val timeStr: String = if (timePicker.currentMinute < 10) {
            "${timePicker.currentHour}:0${timePicker.currentMinute}"
        } else {
            "${timePicker.currentHour}:${timePicker.currentMinute}"
        }
        if (timeSorting.size < 10) {
            // Duplicates are found by numeric hour and minute, so a loaded "08:05" matches a
            // picked 8:05.
            if (timeSorting.none { it.split(":")[0].toInt() == timePicker.currentHour && it.split(":")[1].toInt() == timePicker.currentMinute }) {
                if (timeSorting.isNotEmpty()) {
                    // 按时间先后插入，晚于所有已有时间时追加到末尾
                    var inserted = false
                    // Inserts before the first entry later than the new time. With ["8:00",
                    // "12:30"] and a pick of 10:15, index 0 is skipped because 10 > 8, and the
                    // time goes in at index 1 because 10 < 12.
                    for (i in timeSorting.indices) {
                        val listTime = timeSorting[i].split(":")
                        if ((timePicker.currentHour >= listTime[0].toInt()
                                    && timePicker.currentHour != listTime[0].toInt())
                            || (timePicker.currentHour == listTime[0].toInt()
                                    && timePicker.currentMinute >= listTime[1].toInt())
                        ) {
                            StringBuilder().append("medicationTimeDialog").append(listTime)
                            continue
                        }
                        timeSorting.add(i, timeStr)
                        inserted = true
                        break
                    }
                    // No later entry was found, so the new time is the latest and goes to the end.
                    if (!inserted) {
                        timeSorting.add(timeStr)
                    }
                } else {
                    timeSorting.add(timeStr)
                }
                // The displayed list receives the new time right after the add cell, newest first,
                // unlike the ordered list.
                arrayTime.add(1, timeStr)
                timeAdapter.notifyDataSetChanged()
            } else {
                ToastUtils.showLongToast(getString(R.string.mine_medication_time_repeat_toast))
            }
        } else {
            ToastUtils.showLongToast(getString(R.string.mine_medication_time_number_toast))
        }
    }

    /**
     * Asks before deleting; the pressed button is handled by onDeleteConfirm.
     */
    private fun showDeleteDialog() {
        val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            onDeleteConfirm(dialog, which)
        }
        val message = SpannableString(getString(R.string.mine_plan_deletion))
        val dialog = COUIAlertDialogBuilder(this, style.COUIAlertDialog_Center)
            .setTitle(ResR.string.lib_res_check_title)
            .setMessage(message)
            .setPositiveButton(ResR.string.lib_res_shop_delete, listener)
            .setNegativeButton(ResR.string.lib_res_cancel, listener)
            .show()
        dialog?.let {
            val button1 = it.getButton(DialogInterface.BUTTON_POSITIVE)
            button1?.let { positive ->
                positive.setTextColor(positive.context.getColor(ResR.color.lib_res_color_2AD181))
            }
            val button2 = it.getButton(DialogInterface.BUTTON_NEGATIVE)
            button2?.let { negative ->
                negative.setTextColor(negative.context.getColor(ResR.color.lib_res_color_4D000000))
            }
        }
    }

    /**
     * On delete, the calendar cleanup starts on a worker thread alongside the view-model delete;
     * the screen exits in onDeleteResult once the delete reports success.
     */
    private fun onDeleteConfirm(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ThreadManager.getInstance().execute {
                notifyAfterDelete(this)
            }
            viewModel.deletePlan(medicinePlanId)
        }
        dialog.dismiss()
    }

    /**
     * Deletes calendar events titled with the original medicine name, and only when editingPlan
     * exists and has a non-null name.
     */
    private fun notifyAfterDelete(activity: NewMedicationPlanActivity) {
        if (activity.editingPlan != null && activity.editingPlan?.medicineName != null) {
            val text = activity.getString(R.string.mine_new_medication_remind_content)
            val title = String.format(text, activity.originalPlan?.medicineName)
            CalendarUtils.deleteCalendarEvents(activity, title)
        }
    }

    /**
     * Handles picks in the unit dropdown: updates the label and the dosage string, moves the check
     * mark to the picked unit and closes the popup.
     */
    inner class DosageItemClickListener(
        private val itemList: List<DropdownItem>,
        private val popupWindow: DropdownPopup
    ) : AdapterView.OnItemClickListener {

        override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val item = itemList[position]
            binding.tvDosageUnit.text = item.title
            editingPlan?.dosage = "${binding.etDosage.text}${binding.tvDosageUnit.text}"
            // Picking the unit that is already selected and checked changes no marks. Otherwise
            // the picked item's mark is toggled and, for a different unit, the previous one is
            // unchecked and the index moved; with 0 selected, picking 3 checks 3, unchecks 0 and
            // stores 3.
            if (selectedDosageIndex != position || !item.isChecked) {
                item.isChecked = !item.isChecked
                if (selectedDosageIndex != position) {
                    val size = itemList.size
                    if (selectedDosageIndex in 0..size) {
                        itemList[selectedDosageIndex].isChecked = false
                        selectedDosageIndex = position
                    }
                }
            }
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Returns false at the first permission reported as PackageManager.PERMISSION_DENIED (-1); by
     * default write and read calendar permission are checked.
     */
    private fun hasCalendarPermissions(mContexts: Context, mPermissions: Array<String> = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)): Boolean {
        val size = mPermissions.size
        var flag = true
        var i = 0
        while (i < size) {
            val permission = mPermissions[i]
            flag = flag && !(ContextCompat.checkSelfPermission(mContexts, permission) == -1)
            i++
            if (!flag) {
                return false
            }
        }
        return flag
    }

    companion object
}
