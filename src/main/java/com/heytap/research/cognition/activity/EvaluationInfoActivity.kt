/*
 * Collects a participant's required personal details for a project, lets the user edit them in
 * bottom-sheet pickers, and submits them once every required item has a value. Items arrive from
 * the mine provider's update event in initData. They are filtered to required ones and put in the
 * view model's observable itemList, which the adapter shows. Each picker writes its result back by
 * reassigning the item's slot in that list, so the registered list callback refreshes the row. The
 * adapter's change callback recomputes requiredFilled, which the debounced submit button reads
 * before it shows a toast, asks about age, or checks the phone and saves. The save result comes
 * back through saveResultLiveData, and handleSaveFlow either joins the project or returns a result
 * to the caller.
 */
package com.heytap.research.cognition.activity

import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.picker.COUIDatePicker
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.cognition.adapter.EvaluationInfoAdapter
import com.heytap.research.cognition.databinding.CognitionActivityEvaluationInfoBinding
import com.heytap.research.cognition.mvvm.factory.CognitionViewModelFactory
import com.heytap.research.cognition.mvvm.viewmodel.EvaluationInfoViewModel
import com.heytap.research.common.R as CommonR
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.utils.ScrollAdjuster
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.NearStringPicker
import com.heytap.research.common.view.WeightScaleRulerView
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.common.view.dialog.BaseSelectPicker
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.mine.router.provider.IMineProvider
import com.heytap.research.resource.R
import com.support.control.R as ControlR
import com.support.panel.R as PanelR
import com.heytap.research.cognition.R as CognitionR
import router.ServiceRouter
import storage.SpHelper
import java.util.ArrayList
import java.util.Calendar

@Route(path = "/Cognition/EvaluationInfoActivity")
class EvaluationInfoActivity : BaseMvvmActivity<CognitionActivityEvaluationInfoBinding, EvaluationInfoViewModel>() {
    /**
     * Created in setupViews over viewModel.itemList; every adapter call below uses a safe call, so
     * listeners and lookups are skipped while it is still null.
     */
    private var adapter: EvaluationInfoAdapter? = null
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Read from the launching intent's "project" extra; its projectId keys both the update event
     * and the save request, and may be null if the extra is absent.
     */
    private var project: ProjectBean? = null
    /**
     * Snapshot of the birthday item taken the first time the birthday picker opens; the negative
     * button of the age dialog puts it back into the list.
     */
    private var currentItem: PersonalNewBean? = null
    /**
     * Lazy because the callback wraps the adapter with a non-null assertion, so it must not be
     * read before setupViews has created the adapter.
     */
    private val listChangedCallback = lazy { ObservableListUtil.createListChangedCallback(adapter!!) }
    /**
     * True only when updateSubmitButton found no required item with an empty value; the submit
     * button decides its path from this flag alone.
     */
    private var requiredFilled = false
    /**
     * Shared between the weight ruler's change listener and the weight dialog's save action, which
     * stores whatever value this holds.
     */
    private var weight = 0f
    /**
     * Parallel to the education level array: findEducationIndex gives a level's position, and the
     * entry at the same position here becomes the education years value.
     */
    private lateinit var mEducationYearsList: Array<String>

    override fun getViewModelClass(): Class<EvaluationInfoViewModel> = EvaluationInfoViewModel::class.java

    override fun getVariableId() = 0

    override fun isStartupEnabled() = true
    override fun getTitleText(): String = getString(CognitionR.string.cognition_basic_info)

    /**
     * Wires the adapter's listeners and the submit button; it relies on setupViews having already
     * built the adapter.
     */
    override fun afterInit() {
        super.afterInit()
        adapter?.setItemClickListener { item, _ ->
            val bean = item as PersonalNewBean?
            if (bean != null) {
                // Each picker is chosen by the bean's key; keys not listed here, such as
                // text-entry rows, get no dialog from a row click.
                when (bean.key) {
                    "height" -> showHeightPicker(bean)
                    "ethnicity" -> showEthnicityPicker(bean)
                    "weight" -> showWeightPicker(bean)
                    "educationalYears" -> showEducationYearPicker(bean)
                    "education" -> showEducationPicker(bean)
                    "birthday" -> showBirthdayPicker(bean)
                    else -> {}
                }
            }
        }
        // The adapter calls back whenever an item changes, so the submit button's look and
        // requiredFilled stay in step with the list.
        adapter?.setCallBack(object : EvaluationInfoAdapter.ChangeCallback {
            override fun onChanged() {
                updateSubmitButton()
            }
        })
        // The listener holds its own debounce state, so the window applies only to this button.
        binding.tvSure.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                // Ignore a repeated click on the same view within one second
                if (last != 0L && now - last < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/cognition/activity/EvaluationInfoActivity\$initListener\$3"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = view
                // A complete profile with an age under 18 must be confirmed in the age dialog
                // first; the dialog's positive button then runs the same phone check and submit as
                // the else branch.
                if (requiredFilled && !isAdult()) {
                    showExitDialog()
                } else {
                    if (requiredFilled) {
                        if (!validatePhone()) {
                            return
                        }
                        submitInfo()
                    } else {
                        ToastUtils.showShortToast(CognitionR.string.cognition__info_modify_toast_not_complete)
                    }
                }
            }
        })
    }

    /**
     * Height defaults to 170 when the item is empty or not numeric. A plain digit string such as
     * "172" is used as is, and a signed decimal such as "172.6" is truncated to 172.
     */
    private fun showHeightPicker(item: PersonalNewBean) {
        var height = 170
        if (!item.value.isNullOrEmpty()) {
            if (StringUtils.isDigitsOnly(item.value)) {
                height = item.value!!.toInt()
            } else if (StringUtils.isSignedDecimal(item.value)) {
                height = item.value!!.toFloat().toInt()
            }
        }
        val view = LayoutInflater.from(this).inflate(CommonR.layout.lib_common_list_select_dialog_view, null)
        val picker = view.findViewById<BaseSelectPicker>(CommonR.id.picker)
        picker.initBasicDataInfo(resources.getIntArray(CommonR.array.lib_common_height_info_selector), getString(R.string.lib_res_height_unit))
        picker.setSelectedData(height)
        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(R.string.lib_res_height)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setButtons(false, getString(R.string.lib_res_cancel), {
            dialog.dismiss()
        }, getString(R.string.lib_res_save), {
            val selectedHeight = picker.selectedData
            String.format(getString(R.string.lib_res_height_unit_format), selectedHeight)
            item.value = selectedHeight.toString()
            // Reassigning the slot, even with the same mutated object, fires the list's change
            // notification so the row redraws; a key the adapter cannot find leaves the list
            // untouched.
            adapter?.indexOfKey(item.key!!)?.let { viewModel.itemList[it] = item }
            dialog.dismiss()
        }, null, null)
        dialog.getLeftButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getCenterButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * Offers the ethnic group array in a five-row string picker and preselects the stored text
     * when there is one.
     */
    private fun showEthnicityPicker(item: PersonalNewBean) {
        val view = LayoutInflater.from(this).inflate(CommonR.layout.lib_common_string_list_choose_dialog_view, null)
        val picker = view.findViewById<NearStringPicker>(CommonR.id.picker)
        val educationInfoList = resources.getStringArray(R.array.lib_res_ethnic_array)
        picker.setDisplayedData(educationInfoList)
        if (!TextUtils.isEmpty(item.value)) {
            picker.setSelectedData(item.value.toString())
        }
        picker.setPickerRowNumber(5)
        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(R.string.lib_res_ethnic)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setButtons(false, getString(R.string.lib_res_cancel), {
            dialog.dismiss()
        }, getString(R.string.lib_res_save), {
            item.value = picker.getSelectedData()
            adapter?.indexOfKey(item.key!!)?.let { viewModel.itemList[it] = item }
            dialog.dismiss()
        }, null, null)
        dialog.getLeftButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getCenterButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * Shows a ruler from 30 to 239.9 with a live label. An empty item starts at 50, shown as
     * "50.0"; otherwise the stored value must parse as a float.
     */
    private fun showWeightPicker(item: PersonalNewBean) {
        val view = LayoutInflater.from(this).inflate(CommonR.layout.lib_common_dialog_bottom_weight_picker, null)
        val tvContent = view.findViewById<AppCompatTextView>(CommonR.id.mine_dialog_weight_content)
        val defaultWeight = if (item.value.isNullOrEmpty()) "50.0" else item.value!!
        tvContent.text = buildWeightText(defaultWeight, getString(R.string.lib_res_weight_unit_metric))
        view.findViewById<WeightScaleRulerView>(CommonR.id.mine_dialog_weight_picker).apply {
            weight = if (item.value.isNullOrEmpty()) 50f else item.value!!.toFloat()
            setRulerValues(weight, 30f, 239.9f, 1)
            // Each ruler change updates both the shared weight field and the label, so saving
            // stores the last value shown, such as 65.5 becoming "65.5".
            setScaleRulerValueChangeListener { value ->
                weight = value
                tvContent.text =
                    buildWeightText(value.toString(), getString(R.string.lib_res_weight_unit_metric))
            }
        }
        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.setButtons(false, getString(R.string.lib_res_cancel), {
            dialog.dismiss()
        }, getString(R.string.lib_res_save), {
            item.value = weight.toString()
            adapter?.indexOfKey(item.key!!)?.let { viewModel.itemList[it] = item }
            dialog.dismiss()
        }, null, null)
        dialog.getLeftButton().setTextColor(resources.getColor(R.color.lib_res_color_4D000000, null))
        dialog.getCenterButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * The picker allows dates from the calendar bound built below up to the current moment, and
     * opens on its default date unless the item already holds one.
     */
    private fun showBirthdayPicker(item: PersonalNewBean) {
        // Keep the original birthday so it can be restored from the age dialog
        if (currentItem == null) {
            currentItem = item.copy()
        }
        val view = layoutInflater.inflate(CommonR.layout.lib_common_dialog_bottom_date_picker, null)
        val datePicker = view.findViewById<COUIDatePicker>(CommonR.id.normal_bottom_date_picker)
        datePicker.maxDate = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1900)
            set(Calendar.MONTH, Calendar.FEBRUARY)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        datePicker.minDate = calendar.timeInMillis
        datePicker.updateDate(2000, 0, 1)
        datePicker.findViewById<View>(ControlR.id.pickers).setBackgroundColor(0)
        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(R.string.lib_res_birthday)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setButtons(false, getString(R.string.lib_res_cancel), {
            dialog.dismiss()
        }, getString(R.string.lib_res_save), {
            val year = datePicker.year
            val month = datePicker.month
            val day = datePicker.dayOfMonth
            "date: $year, $month, $day"
            // The picker's month is zero-based, so one is added before the date is reformatted to
            // yyyy-MM-dd; the stored value is read back in that form by this method, isAdult and
            // buildPersonalBean.
            val value = "${datePicker.year}-${datePicker.month + 1}-${datePicker.dayOfMonth} 00:00:00"
            item.value = DateUtil.reformatDateString(value, "yyyy-MM-dd")
            adapter?.indexOfKey(item.key!!)?.let { viewModel.itemList[it] = item }
            dialog.dismiss()
        }, null, null)
        dialog.getLeftButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getCenterButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
        // Runs after show, so a stored yyyy-MM-dd value overrides the default date; the middle
        // part has one subtracted because the picker expects zero-based months.
        if (!item.value.isNullOrEmpty()) {
            val splitIndex = item.value!!.split("-").toTypedArray()
            datePicker.init(splitIndex[0].toInt(), splitIndex[1].toInt() - 1, splitIndex[2].toInt()) { _, year, monthOfYear, dayOfMonth ->
                "onDateChanged: $year;$monthOfYear;$dayOfMonth"
            }
        }
    }

    /**
     * The year list comes from an integer array with no unit; a stored value must be a whole
     * number, since it is parsed with toInt before preselecting.
     */
    private fun showEducationYearPicker(item: PersonalNewBean) {
        val view = LayoutInflater.from(this).inflate(CommonR.layout.lib_common_list_select_dialog_view, null)
        val picker = view.findViewById<BaseSelectPicker>(CommonR.id.picker)
        picker.initBasicDataInfo(resources.getIntArray(CommonR.array.lib_common_education_year_selector), "")
        if (!TextUtils.isEmpty(item.value)) {
            picker.setSelectedData(item.value!!.toInt())
        }
        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(R.string.lib_res_education_year)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setButtons(false, getString(R.string.lib_res_cancel), {
            dialog.dismiss()
        }, getString(R.string.lib_res_save), {
            item.value = "${picker.selectedData}"
            adapter?.indexOfKey(item.key!!)?.let { viewModel.itemList[it] = item }
            dialog.dismiss()
        }, null, null)
        dialog.getLeftButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getCenterButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * Saving a level also rewrites the education years item, so the two rows always change
     * together from this dialog.
     */
    private fun showEducationPicker(item: PersonalNewBean) {
        val view = LayoutInflater.from(this).inflate(CommonR.layout.lib_common_string_list_choose_dialog_view, null)
        val picker = view.findViewById<NearStringPicker>(CommonR.id.picker)
        val educationInfoList = resources.getStringArray(R.array.lib_res_education_level_array)
        picker.setDisplayedData(educationInfoList)
        if (!TextUtils.isEmpty(item.value)) {
            picker.setSelectedData(item.value.toString())
        }
        picker.setPickerRowNumber(5)
        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(R.string.lib_res_education_level)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setButtons(false, getString(R.string.lib_res_cancel), {
            dialog.dismiss()
        }, getString(R.string.lib_res_save), {
            item.value = picker.getSelectedData()
            adapter?.indexOfKey(item.key!!)?.let { viewModel.itemList[it] = item }
            // The education level also decides the education years
            val yearItem = adapter?.findByKey("educationalYears")
            // The level's position picks the years entry at the same position: for example, the
            // third level selects the third entry of mEducationYearsList.
            yearItem?.value = mEducationYearsList[findEducationIndex(picker.getSelectedData())]
            adapter?.indexOfKey("educationalYears")?.let { index ->
                yearItem?.let { viewModel.itemList[index] = it }
            }
            dialog.dismiss()
        }, null, null)
        dialog.getLeftButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getCenterButton().setTextColor(resources.getColor(R.color.lib_res_color_2AD181, null))
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * Scans the education level array and returns the position of the entry equal to data,
     * counting from zero; an empty array or empty data gives 0.
     */
    private fun findEducationIndex(data: String?): Int {
        var index = 0
        val educationInfo = resources.getStringArray(R.array.lib_res_education_level_array)
        if (educationInfo.isNullOrEmpty()) {
            return index
        }
        if (TextUtils.isEmpty(data)) {
            return index
        }
        educationInfo.forEach {
            if (it == data) {
                return index
            }
            index++
        }
        return index
    }

    /**
     * Observes the provider's update event for this project and rebuilds itemList from each
     * emission, keeping only required beans.
     */
    override fun initData() {
        super.initData()
        val mineProvider = ServiceRouter.getInstance().navigation(IMineProvider::class.java)
        val updateEvent = mineProvider.getUpdateEvent(project?.projectId)
        updateEvent.observe(this) { source ->
            viewModel.itemList.clear()
            val list: ArrayList<PersonalNewBean>? = source?.let { beans ->
                ArrayList<PersonalNewBean>().apply {
                    beans.forEach {
                        if (it.required) {
                            add(it)
                        }
                    }
                }
            }
            var ethnicItem: PersonalNewBean? = null
            var ethnicPosition: Int? = null
            var nationalityIsNoChina = false
            // One pass fills the nick name from the stored account name, notes whether the
            // nationality is the non-China option, and remembers the ethnicity row and its
            // position.
            list?.forEachIndexed { index, it ->
                if (it.key == "nickName") {
                    it.value = SpHelper.getDefault().getString("account_user_name", "")
                }
                if (it.key == "nationality" && getString(R.string.lib_res_nationality_no_china) == it.value) {
                    nationalityIsNoChina = true
                }
                if (it.key == "ethnicity") {
                    ethnicPosition = index
                    ethnicItem = it
                }
            }
            // Without Chinese nationality the ethnicity item is taken out of the list
            if (nationalityIsNoChina) {
                adapter?.index = ethnicPosition
                ethnicItem?.value = null
                adapter?.setPendingBean(ethnicItem)
            }
            // Removal goes by adapter.index, so any index already stored on the adapter also
            // removes that position from this rebuild.
            adapter?.index?.let {
                list?.removeAt(it)
            }
            list?.let { viewModel.itemList.addAll(it) }
        }
    }

    override fun getViewModelFactory(): CognitionViewModelFactory =
        CognitionViewModelFactory.obtain(application)!!

    /**
     * Only the exact text "success" continues to handleSaveFlow; any other result, or null, shows
     * the save-error toast and keeps the page open.
     */
    override fun initViews2() {
        viewModel.saveResultLiveData.observe(this) { result ->
            if (!result.isNullOrEmpty() && result == "success") {
                handleSaveFlow()
            } else {
                ToastUtils.showShortToast(CognitionR.string.cognition_save_person_erro_tips)
            }
        }
    }

    /**
     * Must run before the lazy callback is first read, because the adapter has to exist when
     * listChangedCallback.value is built here.
     */
    override fun setupViews() {
        super.setupViews()
        project = intent.getParcelableExtra("project")
        mEducationYearsList = resources.getStringArray(R.array.lib_res_education_year_array)
        adapter = EvaluationInfoAdapter(this, viewModel.itemList)
        mLayoutManager = LinearLayoutManager(this).apply {
            setSmoothScrollbarEnabled(true)
        }
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        viewModel.itemList.addOnListChangedCallback(listChangedCallback.value)
        // The scroll adjuster is given the outer scroll view, the list and the adapter's focused
        // row position as getters, so it always reads their current values.
        ScrollAdjuster().attach(this, object : ScrollAdjuster.ScrollTarget {
            override val scrollView: NestedScrollView get() {
                return binding.scrollView
            }

            override val recyclerView: RecyclerView get() {
                return binding.recyclerView
            }

            override val itemPosition: Int? get() {
                return adapter?.getFocusedPosition()
            }
        })
    }

    /**
     * The callback is removed only if it was built; checking isInitialized keeps onDestroy from
     * creating it, and with it the adapter assertion, just to remove it.
     */
    override fun onDestroy() {
        if (listChangedCallback.isInitialized()) {
            viewModel.itemList.removeOnListChangedCallback(listChangedCallback.value)
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int = CognitionR.layout.cognition_activity_evaluation_info
    /**
     * Clears the error state and subscribes to the update event again.
     */
    override fun onRetry(loadSirPlatform: LoadSirPlatform?) {
        showSuccess()
        initData()
    }

    /**
     * Age is the year difference, lowered by one when this year's birthday has not yet come. For
     * example, a year difference of 18 in the birth month with today one day before the birth day
     * gives 17, so the result is false. A missing or empty birthday also gives false.
     */
    private fun isAdult(): Boolean {
        var result = false
        val item = adapter?.findByKey("birthday")
        if (item != null && !item.value.isNullOrEmpty()) {
            val now = System.currentTimeMillis()
            val birthday =
                DateUtil.parseTimeMillis(item.value, BaseApplication.getInstance().getString(R.string.lib_res_date_format_person_birth))
            val disY = DateUtil.getYear(now) - DateUtil.getYear(birthday)
            val disM = DateUtil.getMonth(now) - DateUtil.getMonth(birthday)
            val disD = DateUtil.getDayOfMonth(now) - DateUtil.getDayOfMonth(birthday)
            var age = disY
            if (disM < 0 || disM == 0 && disD < 0) {
                --age
            }
            if (age >= 18) {
                result = true
            }
        }
        return result
    }

    /**
     * The positive button still runs the phone check and stops on failure; the negative button
     * restores the birthday saved in currentItem, and the dialog is dismissed on either path.
     */
    private fun showExitDialog() {
        PersonalUtils.showAgeInvalidDialog(this) { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    if (!validatePhone()) {
                        dialog.dismiss()
                        return@showAgeInvalidDialog
                    }
                    submitInfo()
                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    currentItem?.let { original ->
                        adapter?.indexOfKey(original.key!!)?.let {
                            viewModel.itemList[it] = original
                        }
                    }
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * An empty or missing phone item passes. Otherwise the trimmed value must be 11 characters
     * long and match a leading 1, a second digit from 3 to 9 and nine more digits; an 11-digit
     * value starting with 12 fails the second check.
     */
    private fun validatePhone(): Boolean {
        var result = true
        val item = adapter?.findByKey("phoneNumber")
        if (item != null && !item.value.isNullOrEmpty()) {
            if (item.value.toString().trim().length != 11) {
                ToastUtils.showShortToast(R.string.lib_res_phone_number_count_error)
                // Only the length failure moves focus to that row's edit field, which requires the
                // row's view to be laid out at that position.
                val index = adapter?.indexOfKey("phoneNumber")
                if (index != null) {
                    (mLayoutManager.findViewByPosition(index) as ConstraintLayout).findViewById<EditText>(CognitionR.id.et_value).requestFocus()
                }
                result = false
            } else {
                val phone = item.value.toString().trim()
                if (!phone.matches("^1[3-9][0-9]{9}$".toRegex())) {
                    ToastUtils.showShortToast(R.string.lib_res_need_correct_phone_number)
                    result = false
                }
            }
        }
        return result
    }

    /**
     * Sends the project id with a bean built from the current list; the reply comes back through
     * saveResultLiveData, observed in initViews2.
     */
    private fun submitInfo() {
        viewModel.saveEvaluationInfo(project?.projectId, buildPersonalBean())
    }

    /**
     * A "from" extra of 0 joins the project and leaves only when the join reports true; a missing
     * extra defaults to -1 and takes the else branch.
     */
    private fun handleSaveFlow() {
        val from = intent.getIntExtra("from", -1)
        val operation = intent.getBooleanExtra("operate_action", false)
        if (from == 0) {
            val project = intent.getParcelableExtra<ProjectBean>("project")
            if (project != null) {
                val homeProvider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java)
                // The loading overlay stays up until the join event emits, and is hidden whatever
                // the result.
                showTransLoading(true)
                val enterEvent = homeProvider.joinProject(project, operation)
                enterEvent?.observe(this) {
                    showTransLoading(false)
                    if (it == true) exitPage()
                }
            }
        } else {
            // Result code 1002 with person_info_success set to true tells the caller that the
            // details were saved.
            setSaveResult(true)
            finish()
        }
    }

    /**
     * Walks the rows up to the adapter's item count and stops at the first required item with an
     * empty value; the flag is stored before the button is restyled, green when complete and dark
     * when not.
     */
    private fun updateSubmitButton() {
        var profileCompleted = true
        adapter?.let { adapter ->
            for (i in 0 until adapter.itemCount) {
                val item = viewModel.itemList[i]
                if (item != null && item.required && TextUtils.isEmpty(item.value)) {
                    profileCompleted = false
                    break
                }
            }
        }
        requiredFilled = profileCompleted
        if (profileCompleted) {
            binding.tvSure.setBackgroundResource(R.drawable.lib_res_shape_radius_36_solid_2ad181)
            binding.tvSure.setTextColor(getColor(R.color.lib_res_color_FFFFFF))
        } else {
            binding.tvSure.setBackgroundResource(R.drawable.lib_res_shape_radius_36_solid_000000)
            binding.tvSure.setTextColor(getColor(R.color.lib_res_color_4D000000))
        }
    }

    private fun setSaveResult(value: Boolean) {
        val intent = Intent()
        intent.putExtra("person_info_success", value)
        setResult(1002, intent)
    }

    /**
     * Appends the unit after a space to the number and styles only that part at 16 dp in a muted
     * colour, leaving the number in the view's own style.
     */
    private fun buildWeightText(value: String, unit: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(value)
        val spannableString = SpannableString(" $unit")
        spannableString.setSpan(AbsoluteSizeSpan(16, true), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.lib_res_color_8C000000)), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString)
        return spannableStringBuilder
    }

    /**
     * Copies each known key onto the matching PersonalBean field. Unknown keys are ignored, and
     * fields whose keys are not in the list keep the bean's defaults.
     */
    private fun buildPersonalBean(): PersonalBean {
        val mBean = PersonalBean()
        adapter?.let { adapter ->
            for (i in 0 until adapter.itemCount) {
                val item = viewModel.itemList[i]
                if (item != null) {
                    when (item.key) {
                        "birthday" -> {
                            // The list keeps birthdays as yyyy-MM-dd, and the saved bean takes
                            // them as yyyyMMdd.
                            mBean.birthday = DateUtil.convertDateFormat(item.value, "yyyy-MM-dd", "yyyyMMdd")
                        }

                        "ethnicity" -> {
                            mBean.ethnicity = item.value
                        }

                        "handedness" -> {
                            mBean.handedness = item.value
                        }

                        "height" -> {
                            mBean.height = item.value
                        }

                        "weight" -> {
                            mBean.weight = item.value
                        }

                        "nationality" -> {
                            mBean.nationality = item.value
                        }

                        "nickName" -> {
                            mBean.nickName = item.value
                        }

                        "userName" -> {
                            mBean.userName = item.value
                        }

                        "phoneNumber" -> {
                            mBean.phoneNumber = item.value
                        }

                        "education" -> {
                            mBean.education = item.value
                        }

                        "educationalYears" -> {
                            mBean.educationalYears = item.value
                        }

                        "sex" -> {
                            mBean.sex = item.value
                        }

                        else -> {}
                    }
                }
            }
        }
        return mBean
    }
}
