/*
 * Shows the user's personal profile as an editable list and saves it for a research project. Rows
 * come from PersonalInfoViewModel and pass through loadPersonalItems. PersonalInfoAdapter displays
 * them and stays in sync through an observable-list callback. Most pickers change a
 * PersonalNewBean in place and then assign it back to its own index, so the list sends a change
 * and the row redraws. Loading can first ask a blood-pressure-capable wearable for a health
 * profile, with a 1.5 s timeout. Saving checks required fields, age and phone number; a change
 * between high and non-high blood pressure status may wait for a connected watch, and that pending
 * edit lives in fields so it can resume in onResume.
 */
package com.heytap.research.mine.activity

import binding.BR
import app.bradedor.AccountProvider
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.panel.COUIListBottomSheetDialog
import com.coui.appcompat.picker.COUIDatePicker
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.R as CommonR
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.UploadPersonalResultBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.LifecycleAwareTimeout
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.utils.ScrollAdjuster
import com.heytap.research.common.utils.SexUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.NearStringPicker
import com.heytap.research.common.view.WeightScaleRulerView
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.common.view.dialog.BaseSelectPicker
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.db.helper.AvatarFetchRecordDBHelper
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.mine.R
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.heytap.research.mine.adapter.PersonalInfoAdapter
import com.heytap.research.mine.databinding.MineActivityPersonalInfoBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.PersonalInfoViewModel
import com.heytap.research.resource.R as ResR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.support.appcompat.R as AppcompatR
import com.support.control.R as ControlR
import com.support.panel.R as PanelR
import app.health.HealthJumpUtils
import router.ServiceRouter
import storage.SpHelper
import app.wear.TalveTorUtils
import java.util.Calendar

/**
 * A routed screen. It reads the intent extras "project", "from", "useJsInfo" and "operate_action".
 * It implements View.OnTouchListener so that onTouch can be attached to views.
 */
@Route(path = "/Mine/PersonalInfoActivity")
class PersonalInfoActivity : BaseMvvmActivity<MineActivityPersonalInfoBinding, PersonalInfoViewModel>(),
    View.OnTouchListener {
    /**
     * Project whose id is passed to load, save, upload and join calls. A null id is passed through
     * unchanged.
     */
    private var projectBean: ProjectBean? = null
    /**
     * Last saved profile from SpHelper key "personal_bean". saveInfo and saveBloodType reload it
     * before comparing blood pressure status. When it is null, isBloodTypeChanged treats any
     * non-null edited status as changed.
     */
    private var personalBean: PersonalBean? = null
    /**
     * True when the screen was started with "useJsInfo". Together with fromSource 0 it forces the
     * health-profile sync path in loadPersonalInfo.
     */
    private var useJsInfo = false

    /**
     * Blood pressure status and birthday that the H5 page left in SpHelper. When non-null they
     * overwrite the loaded rows, and handleItemClick then refuses to open pickers for those two
     * rows.
     */
    private var cachedBloodPressureType: String? = null
    private var cachedBirthday: String? = null
    /**
     * The one connect-watch sheet. While it is showing, showConnectDialog will not open another,
     * and checkDeviceOnResume re-queries devices.
     */
    private var bottomSheetDialog: BaseNearBottomSheetDialog? = null
    /**
     * Flag for a blood pressure edit that still needs a device check. saveBloodType sets it
     * together with pendingBloodType and editItemBean; showBloodChangeDialog consumes it and
     * clears it.
     */
    private var pendingBloodTypeEdit: Boolean = false
    private var pendingBloodType: String? = null
    private var editItemBean: PersonalNewBean? = null
    /**
     * Unique id of the device used for evaluation, read in initData. fetchDevices marks the
     * queried device with this id as usingDevice.
     */
    private var sollelorDeviceId: String? = null
    /**
     * Copy of the birthday row taken the first time the birthday picker opens. showExitDialog puts
     * it back when the user declines an under-age birthday.
     */
    private var backupItemBean: PersonalNewBean? = null
    /**
     * Non-null only while a timer waits for a health profile event, so startTimeout never arms two
     * timers.
     */
    private var timeout: LifecycleAwareTimeout? = null
    /**
     * Recomputed by updateSubmitButton. A submit tap goes past the "not complete" toast only when
     * every required row has a value.
     */
    private var isRequiredFilled: Boolean = false
    /**
     * Latest weight-ruler value. It is written to the row only when Save is tapped, so Cancel
     * discards it.
     */
    private var weightValue: Float = 0.0f
    /**
     * Set when the nickname row starts account registration, so that onResume reloads the account
     * name once on return.
     */
    private var needRefreshAccount: Boolean = false
    /**
     * Education-year labels loaded in setupViews. They are index-aligned with the education level
     * array so that showEducationDialog can fill the years row.
     */
    private lateinit var mEducationYearsList: Array<String>
    /**
     * Set from PersonalUtils.isNeedCompleted when rows load. True saves directly; false first asks
     * for confirmation through showSaveConfirm.
     */
    private var isEmptyList: Boolean = true
    /**
     * Value of the "from" extra, -1 when absent. A value of 0 makes submitInfo join the project
     * after saving, and it takes part in the sync decision.
     */
    private var fromSource: Int = -1

    /**
     * Event into which the home provider posts a HealthProfileBean during sync. It is registered
     * in loadPersonalInfo and unregistered on the first event or in onDestroy.
     */
    private val mHealthProfileEvent = SingleLiveEvent<HealthProfileBean>()

    private var adapter: PersonalInfoAdapter? = null
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Ethnicity row taken out of the list while nationality is non-China, together with its former
     * index, so it can be reinserted at the same place.
     */
    private var ethnicityItem: PersonalNewBean? = null

    private var ethnicityPosition: Int? = null

    /**
     * Index of the first non-required row, where the optional-hint placeholder is inserted. It is
     * a field that is only set while null, so a later load reuses the first index found.
     */
    private var optionalOptionPosition: Int? = null

    /**
     * 注册数据观察
     */
    override fun initViews2() {
        binding.setLifecycleOwner(this)
        // Each load result from the view model is adjusted and appended to the observable list by
        // loadPersonalItems.
        viewModel.getLiveEvent().observe(this) { items ->
            loadPersonalItems(items)
        }
    }

    override fun setupViews() {
        // FLAG_SECURE keeps this window, which shows personal data, out of screenshots and
        // non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        mEducationYearsList = this.resources.getStringArray(ResR.array.lib_res_education_year_array)
        // The adapter reads the view model's observable list directly. The callback added below
        // turns every list change, including assigning an item back to its own index, into an
        // adapter notification.
        adapter = PersonalInfoAdapter(this, viewModel.getPersonalList())
        mLayoutManager = LinearLayoutManager(this).apply { isSmoothScrollbarEnabled = true }
        binding.recyclerView.layoutManager = mLayoutManager
        // Nested scrolling is off so the list moves with the outer NestedScrollView.
        // ScrollAdjuster is given both views and the adapter's focused position.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        viewModel.getPersonalList().addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter!!))

        ScrollAdjuster().attach(
            this,
            object : ScrollAdjuster.ScrollTarget {
                override val recyclerView: RecyclerView get() = binding.recyclerView
                override val itemPosition: Int? get() = adapter?.getFocusedPosition()
                override val scrollView: NestedScrollView get() = binding.scrollView
            }
        )
    }

    /**
     * 初始化控件监听器
     */
    override fun afterInit() {
        // Row taps are sent by key to a picker through handleItemSelect. The position is passed
        // along but not used.
        adapter?.setItemClickListener { o: Any, pos: Int ->
            handleItemSelect(o as PersonalNewBean, pos)
        }
        // Each change the adapter reports re-evaluates whether all required rows are filled, which
        // also restyles the submit button.
        adapter?.setCallBack(object : PersonalInfoAdapter.Callback2 {
            override fun onChanged() = updateSubmitButton()
        })
        binding.btnSubmit.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                // 1秒内重复点击同一控件时忽略
                val now = System.currentTimeMillis()
                // A second tap on the same view within 1000 ms of the last accepted tap is
                // dropped. A lastClickTime of 0 means no tap has been accepted yet.
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView == v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/mine/activity/PersonalInfoActivity\$initListener\$3"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                // When required rows are filled but the birthday is missing or gives an age under
                // 18, the age dialog opens instead. That dialog can still continue to save.
                if (isRequiredFilled && !isAdult()) {
                    showExitDialog()
                } else if (isRequiredFilled) {
                    // The phone check runs before any save path and shows its own toast on
                    // failure.
                    if (!checkPhoneNumber()) {
                        return
                    }
                    // When isEmptyList is true the save runs at once; otherwise the user confirms
                    // in showSaveConfirm first.
                    if (isEmptyList) {
                        saveInfo()
                    } else {
                        showSaveConfirm()
                    }
                } else {
                    ToastUtils.showShortToast(R.string.mine_info_modify_toast_not_complete)
                }
            }
        })
    }

    /**
     * 请求个人信息所需要的数据
     */
    override fun initData() {
        projectBean = intent.getParcelableExtra("project")
        // 数据来源
        fromSource = intent.getIntExtra("from", -1)
        useJsInfo = intent.getBooleanExtra("useJsInfo", false)
        // With useJsInfo, the H5 status and birthday are read before loading so loadPersonalItems
        // can apply them. The adapter call is null-safe and is skipped if no adapter exists yet.
        if (useJsInfo) {
            cachedBloodPressureType = SpHelper.getDefault().getString("common_h5_bp_status", null)
            cachedBirthday = SpHelper.getDefault().getString("common_h5_birthday", null)
            adapter?.setH5Params(cachedBloodPressureType, cachedBirthday)
        }
        viewModel.setLifecycleOwner(this)
        // The PWV tip is shown only when the "pwv_project_join" preference is true.
        if (SpHelper.getDefault().getBoolean("pwv_project_join", false)) {
            binding.layoutPwvTip.visibility = View.VISIBLE
        } else {
            binding.layoutPwvTip.visibility = View.GONE
        }

        // The id is needed before loadPersonalInfo, because fetchDevices compares every device
        // against it.
        sollelorDeviceId =
            (ServiceRouter.getInstance().navigation(ISollelorProvider::class.java) as ISollelorProvider).getEvaluateDeviceId()

        // This must run after the extras, the H5 caches and sollelorDeviceId are set, since device
        // selection and row overrides read them.
        loadPersonalInfo()
    }

    private fun loadPersonalInfo() {
        // Sync is skipped unless needSyncHealthProfile is true; in that case the rows load
        // straight from the view model.
        if (!needSyncHealthProfile()) {
            viewModel.loadPersonalInfo(projectBean?.projectId)
            return
        }
        // The device lookup shows loading and picks one device. Its model string decides whether a
        // health profile is requested.
        fetchDevices(true) { model, _, _ ->
            val provider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
            // Only blood-pressure-capable models sync. Loading stays on, a 1.5 s timer guards the
            // wait, and onTimeout falls back to a plain load if no event arrives.
            if (provider.isDeviceFunctionSupported("function_bp", model) == true) {
                viewModel.setLoadingDelayed(true)
                startTimeout()
                provider.registerLiveEvent(mHealthProfileEvent)
                provider.recordFunctionUsage(null, "function_bp")
                // On the first profile event the timer stops and the event is unregistered. A null
                // profile loads the rows normally. Otherwise the profile is uploaded and
                // updateList receives the returned projectRelatedUserInfoList.
                mHealthProfileEvent.observe(this) { profile ->
                    StringBuilder().append("mHealthProfileLiveData\uff1a")
                        .append(if (profile != null) "not null" else "null")
                    cancelTimeout()
                    provider.unregisterLiveEvent(mHealthProfileEvent)
                    if (profile == null) {
                        viewModel.loadPersonalInfo(projectBean?.projectId)
                        viewModel.setLoadingDelayed(false)
                    } else {
                        provider.uploadPersonalInfo(projectBean?.projectId, profile)?.observe(this) { result ->
                            viewModel.updateList(
                                (result as? UploadPersonalResultBean)?.projectRelatedUserInfoList as ArrayList<PersonalNewBean>?
                            )
                            viewModel.setLoadingDelayed(false)
                        }
                    }
                }
            } else {
                viewModel.loadPersonalInfo(projectBean?.projectId)
            }
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean = true

    /**
     * 控制沉浸式状态栏中字体颜色样式，true黑色图标和字体样式，false白色图标和字体
     */
    fun isDarkStatusBarFont(): Boolean {
        return true
    }

    /**
     * 主题title展示
     * @return String
     */
    override fun getTitleText(): String {
        return resources.getString(ResR.string.lib_res_personal_info)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_personal_info
    }

    override fun getViewModelClass(): Class<PersonalInfoViewModel> {
        return PersonalInfoViewModel::class.java
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return MineViewModelFactory.getInstance(application)!!
    }

    /**
     * Makes the touched view focusable in touch mode so a later tap can give it focus. Returning
     * false lets the view still handle the event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.isFocusableInTouchMode = true
        return false
    }

    override fun onBackPressed() {
        // A back press reports person_info_success = false before the screen closes.
        setSuccessResult(false)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The H5 caches are removed only when the screen was not opened with useJsInfo; otherwise
        // they stay in SpHelper.
        if (!intent.getBooleanExtra("useJsInfo", false)) {
            SpHelper.getDefault().remove("common_h5_bp_status")
            SpHelper.getDefault().remove("common_h5_birthday")
        }

        // This stops a pending timer and releases the provider event and subscriptions, so nothing
        // calls back into the destroyed activity.
        cancelTimeout()

        val provider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
        provider.unregisterLiveEvent(mHealthProfileEvent)
        provider.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshAccount) {
            // The flag is cleared before observing, so one return from registration adds one
            // observer. The observer updates the account preferences and the avatar fetch record,
            // rewrites the nickname row and posts "account_info".
            needRefreshAccount = false
            AccountProvider.getInstance().getAccountInfoLiveData().observe(this) { info: AcAccountInfo? ->
                if (info != null) {
                    SpHelper.getDefault().putString("account_user_name", info.userName)
                    SpHelper.getDefault().putString("account_user_avatar", info.avatarUrl)
                    AvatarFetchRecordDBHelper.instance.recordFetch(info.ssoid)
                    val nickItem = adapter?.findItemByKey("nickName")
                    nickItem?.value = info.userName
                    val idx = adapter?.findItemIndexByKey("nickName")
                    if (idx != null) {
                        // Assigning the row back to its index makes the list notify the adapter.
                        // Nothing happens when there is no nickname row.
                        viewModel.getPersonalList()[idx] = nickItem
                    }
                    LiveEventBus.get("account_info", Boolean::class.java).post(true)
                }
            }
        }
        checkDeviceOnResume()
    }

    /**
     * 校验手机号码
     * @return Boolean
     */
    private fun checkPhoneNumber(): Boolean {
        // A missing or empty phone row passes. Otherwise the trimmed text must have 11 characters
        // and match the pattern.
        adapter?.findItemByKey("phoneNumber")?.let {
            if (!it.value.isNullOrEmpty()) {
                val number = it.value.toString().trim()
                if (number.length != 11) {
                    ToastUtils.showShortToast(ResR.string.lib_res_phone_number_count_error)

                    // On a length error, focus also moves to the row's EditText, found through the
                    // layout manager at that row's position.
                    adapter?.findItemIndexByKey("phoneNumber")?.let { pos ->
                        val selectedView = mLayoutManager.findViewByPosition(pos)
                        (selectedView as ConstraintLayout).findViewById<EditText>(R.id.edittext)
                            .requestFocus()
                    }
                    return false
                }

                // The pattern requires a leading 1, a second digit from 3 to 9, then nine more
                // digits, so 11 digits in all. A number whose second digit is 2 passes the length
                // test but fails here.
                val pattern = "^1[3-9][0-9]{9}$"
                if (!number.matches(pattern.toRegex())) {
                    ToastUtils.showShortToast(ResR.string.lib_res_need_correct_phone_number)
                    return false
                }
            }
        }
        return true
    }

    /**
     * True when the home provider reports the project for the vascular module code as joined. This
     * gates the birthday-change warning.
     */
    private fun isDeviceReady(): Boolean {
        val provider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
        return provider.isProjectJoined((ServiceRouter.getInstance().getService(IVascularProvider::class.java) as IVascularProvider).getModuleCode())
    }

    private fun canUseProvider(): Boolean = isProviderReady()

    /**
     * True when the project for the Sollelor project id is joined. This gates profile sync and the
     * blood pressure device flow.
     */
    private fun isProviderReady(): Boolean {
        val provider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
        return provider.isProjectJoined((ServiceRouter.getInstance().getService(ISollelorProvider::class.java) as ISollelorProvider).getProjectId())
    }

    /**
     * && binds tighter than ||, so this reads isProviderReady() || (fromSource == 0 && useJsInfo).
     */
    private fun needSyncHealthProfile(): Boolean = isProviderReady() || fromSource == 0 && useJsInfo

    /**
     * 保存个人信息
     */
    private fun saveInfo() {
        // The rows are flattened first. The cached bean is then reloaded so isBloodTypeChanged
        // compares against the last saved profile.
        val editedBean = buildPersonalBean()
        personalBean = SpHelper.getObject("personal_bean", PersonalBean::class.java) as PersonalBean?
        StringBuilder().append("cache personal info: ")
            .append(if (personalBean != null) "not null" else "null")
        StringBuilder().append("edit personal info: ")
            .append(if (editedBean != null) "not null" else "null")

        // A device is needed only when the provider is ready and the edited status crosses the "4"
        // boundary. With a connected device the info is submitted, then showBloodChangeDialog
        // runs; it does nothing unless a picker edit left pendingBloodTypeEdit set. Without one,
        // nothing is submitted and the connect sheet opens.
        if (canUseProvider() && isBloodTypeChanged(editedBean.bloodType)) {
            fetchDevices(true, object : DeviceCheckCallback {
                override fun onDeviceChecked(
                    connectedModel: String,
                    isWatchConnected: Boolean,
                    uniqueDevice: BindDeviceInfo?
                ) {
                    if (isWatchConnected) {
                        if (bottomSheetDialog?.isShowing == true) {
                            bottomSheetDialog?.dismiss()
                        }
                        submitInfo()
                        showBloodChangeDialog(connectedModel)
                    } else {
                        showConnectDialog(uniqueDevice)
                    }
                }
            })
        } else {
            submitInfo()
        }
    }

    private fun showBloodChangeDialog(connectedModel: String) {
        // Returns unless saveBloodType left a pending change.
        if (!pendingBloodTypeEdit) {
            return
        }
        val provider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
        val isBloodPressureModel = provider.isDeviceFunctionSupported(
            "function_bp",
            connectedModel
        ) == true
        // A blood-pressure-capable model gets the change alert. For other models, a status that
        // PersonalUtils.convertBloodType maps to true needs the second alert, and any other status
        // is written straight to the row.
        if (isBloodPressureModel) {
            LogUtils.info(
                TAG_LOG,
                """isShowBloodChangeDialog $connectedModel mEditItemBean=${if (editItemBean != null) "not null" else "null"}"""
            )
            editItemBean?.let {
                showBloodChangeAlert(it, pendingBloodType)
            }
        } else {
            LogUtils.info(
                TAG_LOG,
                "isShowBloodChangeDialog watch4 mEditItemBean=${if (editItemBean != null) "not null" else "null"}"
            )
            editItemBean?.let {
                if (PersonalUtils.convertBloodType(pendingBloodType) == true) {
                    showBloodAlert(it, pendingBloodType)
                } else {
                    it.value = pendingBloodType
                    adapter?.findItemIndexByKey(it.key!!)
                        ?.let { index -> viewModel.getPersonalList()[index] = it }
                }
            }
        }
        // The flag is cleared right after a dialog is shown, not when the user answers. The
        // dialogs receive the row and status as parameters, so they do not depend on it.
        pendingBloodTypeEdit = false
    }

    private fun showBloodChangeAlert(editItem: PersonalNewBean, editBloodType: String?) {
        val listener =
            DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss()
                    return@OnClickListener
                }
                editItem.value = editBloodType
                adapter?.findItemIndexByKey(editItem.key!!)
                    ?.let { viewModel.getPersonalList()[it] = editItem }
            }
        val dialog = COUIAlertDialogBuilder(this, AppcompatR.style.COUIAlertDialog_Center)
            .setTitle(getString(ResR.string.lib_res_check_title))
            .setMessage(getString(R.string.mine_bp_change))
            .setNegativeButton(getString(ResR.string.lib_res_cancel), listener)
            .setPositiveButton(getString(ResR.string.lib_res_verify), listener)
            .show()
        // Button colours are set after show(), because AlertDialog only returns its buttons once
        // the dialog is shown.
        dialog?.let {
            dialog
                .getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(getColor(ResR.color.lib_res_color_2AD181))
            dialog
                .getButton(AlertDialog.BUTTON_NEGATIVE)
                ?.setTextColor(getColor(ResR.color.lib_res_color_2AD181))
        }
    }

    private fun submitInfo() {
        // The bean is rebuilt here from the current rows, so edits made in a dialog after saveInfo
        // began are included.
        viewModel
            .savePersonalInfo(projectBean?.projectId, buildPersonalBean())
            .observe(this) { type ->
                if (type.isNullOrEmpty() || type != "success") {
                    ToastUtils.showShortToast(R.string.mine_info_update_failed)
                } else {
                    // Marks the profile as completed in preferences before leaving.
                    SpHelper.getDefault().putBoolean("is_personal_info_completed", true)
                    ToastUtils.showShortToast(R.string.mine_info_update_success)

                    val operateAction = intent.getBooleanExtra("operate_action", false)
                    // For source 0, the project from the intent extra is joined after saving. A
                    // missing extra returns and leaves the screen open. Loading shows during the
                    // join, and the screen closes only when the join emits true.
                    if (fromSource == 0) {
                        // 直接加入项目
                        val project = intent.getParcelableExtra<ProjectBean>("project")
                            ?: return@observe
                        val provider =
                            ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
                        showTransLoading(true)
                        provider.joinProject(project, operateAction)
                            ?.observe(this) { succ ->
                                showTransLoading(false)
                                if (succ as? Boolean == true) {
                                    finish()
                                }
                            }
                    } else {
                        // For other sources, the caller gets a success result and the screen
                        // closes.
                        setSuccessResult(true)
                        finish()
                    }
                }
            }
    }

    private fun setSuccessResult(success: Boolean) {
        val intent = Intent()
        intent.putExtra("person_info_success", success)
        // Result code 0x3EA with a boolean extra. Back press sends false and a successful save
        // sends true.
        setResult(0x3EA, intent)
    }

    /**
     * Walks the adapter's items in order and copies each known key into the matching field. A
     * later duplicate key overwrites an earlier one, and "bloodPressureType" fills bloodType. Null
     * items, null keys and other keys are skipped, and with no adapter an empty bean is returned.
     */
    private fun buildPersonalBean(): PersonalBean {
        val bean = PersonalBean()
        adapter?.let { personalAdapter ->
            (0 until personalAdapter.itemCount).forEach { i ->
                val item: PersonalNewBean? = adapter!!.getItem(i)
                item?.let { personInfo ->
                    personInfo.key?.let { key ->
                        when (key) {
                            "nickName" -> {
                                bean.nickName = personInfo.value
                            }
                            "userName" -> {
                                bean.userName = personInfo.value
                            }
                            "sex" -> {
                                bean.sex = personInfo.value
                            }
                            "birthday" -> {
                                bean.birthday = personInfo.value
                            }
                            "nationality" -> {
                                bean.nationality = personInfo.value
                            }
                            "height" -> {
                                bean.height = personInfo.value
                            }
                            "ethnicity" -> {
                                bean.ethnicity = personInfo.value
                            }
                            "weight" -> {
                                bean.weight = personInfo.value
                            }
                            "educationalYears" -> {
                                bean.educationalYears = personInfo.value
                            }
                            "education" -> {
                                bean.education = personInfo.value
                            }
                            "phoneNumber" -> {
                                bean.phoneNumber = personInfo.value
                            }
                            "handedness" -> {
                                bean.handedness = personInfo.value
                            }
                            "bloodPressureType" -> {
                                bean.bloodType = personInfo.value
                            }
                            else -> {
                                // not handle
                            }
                        }
                    }
                }
            }
        }
        return bean
    }

    private fun showSexDialog(personalNewBean: PersonalNewBean) {
        val dialogBuilder = COUIListBottomSheetDialog.Builder(this)
        val items = arrayOf<CharSequence>(
            resources.getString(ResR.string.lib_res_men),
            resources.getString(ResR.string.lib_res_women)
        )
        // The row stores the display label. Index 1 (women) is preselected when SexUtils maps the
        // current value to "F"; otherwise index 0, which includes an empty value.
        val which = "F" == SexUtils.getValueByKey(personalNewBean.value)
        dialogBuilder
            .setTitle(ResR.string.lib_res_sex)
            .setSingleChoiceItems(
                items,
                if (which) 1 else 0
            ) { dialog, w ->
                dialog.dismiss()
                // The label is written into the bean, then the bean is assigned back to its index
                // so the adapter redraws the row.
                personalNewBean.value = items[w].toString()
                adapter?.findItemIndexByKey(personalNewBean.key!!)
                    ?.let { viewModel.getPersonalList()[it] = personalNewBean }
            }.create()
            .show()
    }

    private fun showHandednessDialog(personalNewBean: PersonalNewBean) {
        val dialogBuilder = COUIListBottomSheetDialog.Builder(this)
        val items = arrayOf<CharSequence>(
            resources.getString(ResR.string.lib_res_common_left_hand),
            resources.getString(ResR.string.lib_res_common_right_hand)
        )
        // Index 1 (right hand) is preselected unless the value equals the left-hand label, so an
        // empty value preselects right.
        val which = getString(ResR.string.lib_res_common_left_hand) != personalNewBean.value
        dialogBuilder
            .setTitle(ResR.string.lib_res_common_hand)
            .setSingleChoiceItems(
                items,
                if (which) 1 else 0
            ) { dialog, w ->
                dialog.dismiss()
                personalNewBean.value = items[w].toString()
                adapter?.findItemIndexByKey(personalNewBean.key!!)
                    ?.let { viewModel.getPersonalList()[it] = personalNewBean }
            }.create()
            .show()
    }

    /**
     * 显示身高选择器
     * @param personalNewBean
     */
    private fun showHeightDialog(personalNewBean: PersonalNewBean) {
        // The picker starts at 170. Digit-only text is parsed as an int; decimal text is
        // truncated, so "172.6" gives 172; other text keeps 170.
        var selectedHeight = 170 // 默认身高170cm
        if (!personalNewBean.value.isNullOrEmpty()) {
            if (StringUtils.isDigitsOnly(personalNewBean.value)) {
                selectedHeight = Integer.parseInt(personalNewBean.value!!)
            } else if (StringUtils.isDecimal(personalNewBean.value)) {
                selectedHeight =
                    java.lang.Float.parseFloat(personalNewBean.value!!).toInt()
            }
        }

        val contentView =
            LayoutInflater.from(this)
                .inflate(CommonR.layout.lib_common_list_select_dialog_view, null)
        val wheelLayout = contentView.findViewById<BaseSelectPicker>(CommonR.id.picker)
        // The picker choices come from an integer array resource, shown with the height unit
        // label.
        wheelLayout.initBasicDataInfo(
            resources.getIntArray(CommonR.array.lib_common_height_info_selector),
            getString(ResR.string.lib_res_height_unit)
        )
        wheelLayout.setSelectedData(selectedHeight)

        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(ResR.string.lib_res_height)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel),
            { v: View? ->
                dialog.dismiss()
            },
            getString(ResR.string.lib_res_save),
            { v: View? ->
                val selectedData = wheelLayout.getSelectedData()
                // outString is formatted, but the row stores only the plain number, for example
                // "172".
                val outString = String.format(getString(ResR.string.lib_res_height_unit_format), selectedData)
                personalNewBean.value = selectedData.toString()
                adapter?.findItemIndexByKey(personalNewBean.key!!)
                    ?.let { viewModel.getPersonalList()[it] = personalNewBean }
                dialog.dismiss()
            },
            null, null
        )
        dialog.getLeftButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getCenterButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        // The drag handle is hidden, as in the other bottom sheets on this screen.
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * 民族
     */
    private fun showEthnicDialog(personalNewBean: PersonalNewBean) {
        val contentView =
            LayoutInflater.from(this).inflate(CommonR.layout.lib_common_string_list_choose_dialog_view, null)
        val wheelPicker = contentView.findViewById<NearStringPicker>(CommonR.id.picker)
        val ethnic =
            resources.getStringArray(ResR.array.lib_res_ethnic_array)
        wheelPicker.setDisplayedData(ethnic)
        // An existing value is preselected. An empty value leaves the picker's default selection,
        // and five rows stay visible.
        if (!TextUtils.isEmpty(personalNewBean.value)) {
            wheelPicker.setSelectedData(personalNewBean.value.toString())
        }
        wheelPicker.setPickerRowNumber(5)

        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(ResR.string.lib_res_ethnic)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel),
            { v: View? ->
                dialog.dismiss()
            },
            getString(ResR.string.lib_res_save),
            { v: View? ->
                personalNewBean.value = wheelPicker.getSelectedData()
                adapter?.findItemIndexByKey(personalNewBean.key!!)
                    ?.let { viewModel.getPersonalList()[it] = personalNewBean }
                dialog.dismiss()
            },
            null, null
        )
        dialog.getLeftButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getCenterButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * 血压状态选择器
     */
    private fun showBloodPressureDialog(personalNewBean: PersonalNewBean) {
        val contentView =
            LayoutInflater.from(this).inflate(CommonR.layout.lib_common_dialog_bottom_bp_picker, null)
        val tvInterpretation = contentView.findViewById<TextView>(CommonR.id.tv_interpretation)
        val sb = SpannableStringBuilder(this@PersonalInfoActivity.getString(ResR.string.lib_res_have_high_bp))
        // The bold and colour spans cover index 5 up to, but not including, the last character;
        // for a 20-character string that is indices 5 to 18. The string must be longer than five
        // characters, or setSpan throws.
        sb.setSpan(StyleSpan(Typeface.BOLD), 5, sb.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(getColor(ResR.color.lib_res_color_D9000000)),
            5,
            sb.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvInterpretation.text = sb

        val rgBloodType = contentView.findViewById<RadioGroup>(CommonR.id.rg_blood_type)
        val rbBloodTypeHigh = contentView.findViewById<RadioButton>(CommonR.id.rb_blood_type_high)
        val rbBloodTypeNormal = contentView.findViewById<RadioButton>(CommonR.id.rb_blood_type_normal)

        // The start value comes from PersonalUtils.getBloodStatusByOldValue. Checking "high" sets
        // "4" and checking "normal" sets "2". Only Confirm passes the result to saveBloodType.
        var editBloodType: String? = PersonalUtils.getBloodStatusByOldValue(personalNewBean.value)
        rgBloodType.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                CommonR.id.rb_blood_type_high -> {
                    editBloodType = "4"
                }
                CommonR.id.rb_blood_type_normal -> {
                    editBloodType = "2"
                }
                else -> {
                    // do nothing
                }
            }
        }

        // The listener is already attached, so checking a button here also sets editBloodType to
        // "4" or "2". When convertBloodType returns null, clearCheck reports -1, which hits the
        // else branch and keeps the converted start value.
        val isHighBP = PersonalUtils.convertBloodType(personalNewBean.value)
        if (isHighBP != null) {
            rbBloodTypeHigh.isChecked = isHighBP
            rbBloodTypeNormal.isChecked = !isHighBP
        } else {
            rgBloodType.clearCheck()
        }

        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(ResR.string.lib_res_bp_status)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_back),
            { v: View? ->
                dialog.dismiss()
            },
            getString(ResR.string.lib_res_confirm),
            { v: View? ->
                saveBloodType(editBloodType, personalNewBean)
                dialog.dismiss()
            },
            null, null
        )
        dialog.getLeftButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getCenterButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    private fun showWeightPicker(personalNewBean: PersonalNewBean) {
        val contentView =
            LayoutInflater.from(this).inflate(CommonR.layout.lib_common_dialog_bottom_weight_picker, null)
        val textView = contentView.findViewById<AppCompatTextView>(CommonR.id.mine_dialog_weight_content)
        // An empty value starts at "50.0" and 50.0f. A non-empty value is shown as is and parsed
        // with toFloat.
        val weightCurrent = if (personalNewBean.value.isNullOrEmpty()) "50.0" else personalNewBean.value!!
        textView.text = buildValueWithUnit(weightCurrent, getString(ResR.string.lib_res_weight_unit_metric))
        val weightScaleRulerView = contentView.findViewById<WeightScaleRulerView>(CommonR.id.mine_dialog_weight_picker)
        weightValue = if (personalNewBean.value.isNullOrEmpty()) 50.0f else personalNewBean.value!!.toFloat()
        weightScaleRulerView.setRulerValues(weightValue, 30f, 239.9f, 1)
        // Each ruler move updates weightValue and the label; the row itself is untouched until
        // Save.
        weightScaleRulerView.setScaleRulerValueChangeListener { newValue ->
            weightValue = newValue
            textView.text = buildValueWithUnit(newValue.toString(), getString(ResR.string.lib_res_weight_unit_metric))
        }
        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel),
            { v: View? ->
                dialog.dismiss()
            },
            getString(ResR.string.lib_res_save),
            { v: View? ->
                personalNewBean.value = weightValue.toString()
                adapter?.findItemIndexByKey(personalNewBean.key!!)
                    ?.let { viewModel.getPersonalList()[it] = personalNewBean }
                dialog.dismiss()
            },
            null,
            null
        )
        // On this sheet Cancel is grey and Save is green, unlike the other pickers.
        dialog.getLeftButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_4D000000,
                null
            )
        )
        dialog.getCenterButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * The value keeps the default style. A space plus the unit is appended at 16 dp (the true flag
     * means dip) in a grey colour, for example "50.0" followed by a smaller " " + unit.
     */
    private fun buildValueWithUnit(value: String, unit: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(value)
        val sb = SpannableString(" $unit")
        sb.setSpan(AbsoluteSizeSpan(16, true), 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(getColor(ResR.color.lib_res_color_8C000000)), 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(sb)
        return builder
    }

    /**
     * 教育水平选择器
     */
    private fun showEducationDialog(personalNewBean: PersonalNewBean) {
        val contentView =
            LayoutInflater.from(this).inflate(CommonR.layout.lib_common_string_list_choose_dialog_view, null)
        val wheelPicker = contentView.findViewById<NearStringPicker>(CommonR.id.picker)
        val educationLevel =
            resources.getStringArray(ResR.array.lib_res_education_level_array)
        wheelPicker.setDisplayedData(educationLevel)
        // An existing level is preselected; an empty value leaves the picker's default.
        if (!TextUtils.isEmpty(personalNewBean.value)) {
            wheelPicker.setSelectedData(personalNewBean.value.toString())
        }
        wheelPicker.setPickerRowNumber(5)

        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(ResR.string.lib_res_education_level)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel),
            { v: View? ->
                dialog.dismiss()
            },
            getString(ResR.string.lib_res_save),
            { v: View? ->
                personalNewBean.value = wheelPicker.getSelectedData()
                adapter?.findItemIndexByKey(personalNewBean.key!!)
                    ?.let { viewModel.getPersonalList()[it] = personalNewBean }
                // 联动
                adapter?.findItemByKey("educationalYears")?.let {
                    it.value =
                        mEducationYearsList[getEducationIndex(wheelPicker.getSelectedData())]
                    adapter?.findItemIndexByKey("educationalYears")?.let { idx ->
                        viewModel.getPersonalList()[idx] = it
                    }
                }
                dialog.dismiss()
            },
            null,
            null
        )
        dialog.getLeftButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getCenterButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * A linear search for the level. It returns the matching index, 0 when the value or the array
     * is empty, and the array size when nothing matches.
     */
    private fun getEducationIndex(educationLevel: String?): Int {
        val educationLevelArray =
            resources.getStringArray(ResR.array.lib_res_education_level_array)
        var index = 0
        if (educationLevelArray.isNotEmpty() && !TextUtils.isEmpty(educationLevel)) {
            for (str in educationLevelArray) {
                if (str == educationLevel) {
                    break
                }
                index++
            }
        }
        return index
    }

    /**
     * 受教育年限选择器
     */
    private fun showEducationYearDialog(personalNewBean: PersonalNewBean) {
        val contentView =
            LayoutInflater.from(this).inflate(CommonR.layout.lib_common_list_select_dialog_view, null)
        val wheelLayout = contentView.findViewById<BaseSelectPicker>(CommonR.id.picker)
        // No unit label is shown for years.
        wheelLayout.initBasicDataInfo(
            resources.getIntArray(CommonR.array.lib_common_education_year_selector),
            ""
        )
        // A non-empty value must be an integer string for parseInt.
        if (!TextUtils.isEmpty(personalNewBean.value)) {
            wheelLayout.setSelectedData(Integer.parseInt(personalNewBean.value!!))
        }

        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(ResR.string.lib_res_education_year)
        dialog.setContentView(contentView)
        dialog.setCancelable(true)
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel),
            { v: View? ->
                dialog.dismiss()
            },
            getString(ResR.string.lib_res_save),
            { v: View? ->
                personalNewBean.value = wheelLayout.getSelectedData().toString()
                adapter?.findItemIndexByKey(personalNewBean.key!!)
                    ?.let { viewModel.getPersonalList()[it] = personalNewBean }
                dialog.dismiss()
            },
            null,
            null
        )
        dialog.getLeftButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getCenterButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
    }

    /**
     * 生日选择器
     * @param personalNewBean
     */
    private fun showBirthdayPicker(personalNewBean: PersonalNewBean) {
        // The backup is taken once per screen instance, so later edits do not replace it. Undo
        // restores the value from before the first birthday edit.
        if (backupItemBean == null) {
            backupItemBean = personalNewBean.copy()
        }

        val datePickerView =
            this.layoutInflater.inflate(CommonR.layout.lib_common_dialog_bottom_date_picker, null)
        val datePicker = datePickerView.findViewById<COUIDatePicker>(CommonR.id.normal_bottom_date_picker)
        // Dates are limited to at most now; the lower bound is built from Calendar fields with
        // year 1900.
        datePicker.setMaxDate(System.currentTimeMillis())

        val mMinDate = Calendar.getInstance()
        mMinDate.set(Calendar.YEAR, 1900)
        mMinDate.set(Calendar.MONTH, 1)
        mMinDate.set(Calendar.DAY_OF_MONTH, 1)
        mMinDate[Calendar.HOUR] = 0
        mMinDate[Calendar.MINUTE] = 0
        mMinDate[Calendar.SECOND] = 0
        datePicker.setMinDate(mMinDate.timeInMillis)

        // A fixed default date is shown first. After show(), an existing row value replaces it.
        datePicker.updateDate(2000, 0, 1)

        datePicker.findViewById<View>(ControlR.id.pickers).setBackgroundColor(Color.TRANSPARENT)

        val dialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog)
        dialog.setTitle(ResR.string.lib_res_birthday)
        dialog.setContentView(datePickerView)
        dialog.setCancelable(true)
        dialog.setButtons(
            false,
            getString(ResR.string.lib_res_cancel),
            { v: View? ->
                dialog.dismiss()
            },
            getString(ResR.string.lib_res_save),
            { v: View? ->
                val year = datePicker.year
                val month = datePicker.month
                val day = datePicker.dayOfMonth
                StringBuilder().append("date: ").append(year).append(", ").append(month).append(", ").append(day)
                // The picker's month is zero-based, so 1 is added. The text "y-m-d 00:00:00" is
                // reformatted by DateUtil to the yyyy-MM-dd pattern; month index 4 with day 7
                // gives "-5-7" before reformatting.
                val birthdayTime =
                    DateUtil.reformatDateString(
                        "${datePicker.year}-" + "${datePicker.month + 1}-" + "${datePicker.dayOfMonth}" +
                            " 00:00:00",
                        "yyyy-MM-dd"
                    )
                // A warning is shown only when an old birthday exists, the vascular project is
                // joined and PersonalUtils.isDateOutOfLimit returns true for the old and new
                // times. Otherwise the date is written directly.
                if (!personalNewBean.value.isNullOrEmpty() && isDeviceReady() &&
                    PersonalUtils.isDateOutOfLimit(
                        DateUtil.parseTimeMillis(
                            personalNewBean.value,
                            "yyyy-MM-dd"
                        ),
                        DateUtil.parseTimeMillis(
                            birthdayTime,
                            "yyyy-MM-dd"
                        )
                    )
                ) {
                    showAgeChangeDialog(personalNewBean, birthdayTime)
                } else {
                    personalNewBean.value = birthdayTime
                    adapter?.findItemIndexByKey(personalNewBean.key!!)
                        ?.let { viewModel.getPersonalList()[it] = personalNewBean }
                }
                dialog.dismiss()
            },
            null,
            null
        )
        dialog.getLeftButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getCenterButton().setTextColor(
            this.resources.getColor(
                ResR.color.lib_res_color_2AD181,
                null
            )
        )
        dialog.getDragableLinearLayout().dragView.visibility = View.INVISIBLE
        dialog.show()
        // init runs after show() and sets the picker from an existing "yyyy-MM-dd" value, with the
        // month reduced by 1. The value must split into three numeric parts.
        personalNewBean.value?.let {
            if (!it.isEmpty()) {
                val firstDate = it.split("-")
                datePicker.init(
                    Integer.parseInt(firstDate[0]),
                    Integer.parseInt(firstDate[1]) - 1,
                    Integer.parseInt(firstDate[2])
                ) { _, year, month, day ->
                    StringBuilder().append("onDateChanged: ").append(year).append(";").append(month)
                        .append(";").append(day)
                }
            }
        }
    }

    /**
     * 是否为成年人
     */
    private fun isAdult(): Boolean {
        // A missing or empty birthday returns false, which sends submit to the age dialog. The
        // date is parsed with the format from the lib_res_date_format_person_birth resource.
        adapter?.findItemByKey("birthday")?.let {
            if (!it.value.isNullOrEmpty()) {
                val today = System.currentTimeMillis()
                val birthday = DateUtil.parseTimeMillis(
                    it.value,
                    BaseApplication.getInstance().getString(ResR.string.lib_res_date_format_person_birth)
                )
                val yearNow: Int = DateUtil.getYear(today)
                val monthNow: Int = DateUtil.getMonth(today)
                val dayOfMonthNow: Int = DateUtil.getDayOfMonth(today)
                val yearBirth: Int =
                    DateUtil.getYear(birthday)
                val monthBirth: Int = DateUtil.getMonth(birthday)
                val dayOfMonthBirth: Int =
                    DateUtil.getDayOfMonth(birthday)
                // Age is the year difference, minus one if this year's birthday has not come yet.
                // A difference of 18 with current month 3 and birth month 7 gives 17, so false.
                // The same month with day 10 against birth day 9 gives 18, so true.
                var age: Int = yearNow - yearBirth
                if (monthNow <= monthBirth) {
                    if (monthNow == monthBirth) {
                        if (dayOfMonthNow < dayOfMonthBirth) {
                            age--
                        }
                    } else {
                        age--
                    }
                }
                return age >= 18
            }
        }

        return false
    }

    /**
     * 改变生日影响测量弹窗
     */
    private fun showAgeChangeDialog(newItem: PersonalNewBean, editDateTime: String?) {
        val alertDialog = COUIAlertDialogBuilder(
            this, AppcompatR.style.COUIAlertDialog_Center
        )
            .setTitle(getString(ResR.string.lib_res_check_title))
            .setMessage(getString(R.string.mine_age_change_impact_pwv_measure))
            .setNegativeButton(getString(R.string.mine_update_confirm)) { dialog: DialogInterface, which: Int ->
                newItem.value = editDateTime
                adapter?.findItemIndexByKey(newItem.key!!)
                    ?.let { viewModel.getPersonalList()[it] = newItem }
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.mine_update_cancel)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }.show()
        if (alertDialog != null) {
            // 调整点击按钮时按钮字体颜色
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(getColor(ResR.color.lib_res_color_2AD181))
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                ?.setTextColor(getColor(ResR.color.lib_res_color_2AD181))
        }
    }

    /**
     * 血压类型确认弹窗
     */
    private fun showBloodAlert(editItem: PersonalNewBean, editBloodType: String?) {
        // Cancel closes and leaves the row unchanged. Verify writes the new status and assigns the
        // row back to its index.
        val listener =
            DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss()
                    return@OnClickListener
                }
                dialog.dismiss()
                editItem.value = editBloodType
                adapter?.findItemIndexByKey(editItem.key!!)?.let { viewModel.getPersonalList()[it] = editItem }
            }
        val dialog = COUIAlertDialogBuilder(this, AppcompatR.style.COUIAlertDialog_Center)
            .setTitle(getString(ResR.string.lib_res_check_title))
            .setMessage(
                getString(
                    R.string.mine_huixing_blood_error,
                    PersonalUtils.getBloodStatusText(this@PersonalInfoActivity, editBloodType)
                )
            )
            .setNegativeButton(getString(ResR.string.lib_res_cancel), listener)
            .setPositiveButton(getString(ResR.string.lib_res_verify), listener)
            .show()

        if (dialog != null) {
            // 调整点击按钮时按钮字体颜色
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(getColor(ResR.color.lib_res_color_2AD181))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                ?.setTextColor(getColor(ResR.color.lib_res_color_2AD181))
        }
    }

    private fun handleItemClick(personalNewBean: PersonalNewBean) {
        // Keys not listed here, such as userName and phoneNumber, open nothing from a tap.
        when (personalNewBean.key) {
            "nickName" -> {
                // Registration runs outside this screen; the flag makes onResume refresh the
                // nickname row afterwards.
                AccountProvider.getInstance().startRegister()
                needRefreshAccount = true
            }
            "sex" -> {
                showSexDialog(personalNewBean)
            }
            "nationality" -> {
                showNationalityDialog(personalNewBean)
            }
            "handedness" -> {
                showHandednessDialog(personalNewBean)
            }
            "height" -> {
                showHeightDialog(personalNewBean)
            }
            "birthday" -> {
                // 表示已经在Js改过生日
                if (cachedBirthday == null) {
                    showBirthdayPicker(personalNewBean)
                }
            }
            "weight" -> {
                showWeightPicker(personalNewBean)
            }
            "ethnicity" -> {
                showEthnicDialog(personalNewBean)
            }
            "education" -> {
                showEducationDialog(personalNewBean)
            }
            "educationalYears" -> {
                showEducationYearDialog(personalNewBean)
            }
            "bloodPressureType" -> {
                // The blood pressure picker opens only when the H5 page did not supply a status.
                if (cachedBloodPressureType == null) {
                    showBloodPressureDialog(personalNewBean)
                }
            }
        }
    }

    private fun showNationalityDialog(personalNewBean: PersonalNewBean) {
        val dialogBuilder = COUIListBottomSheetDialog.Builder(this)
        val items = arrayOf<CharSequence>(
            resources.getString(ResR.string.lib_res_nationality_china),
            resources.getString(ResR.string.lib_res_nationality_no_china)
        )
        // Index 1 (non-China) is preselected unless the value equals the China label, so an empty
        // value preselects non-China.
        val which = getString(ResR.string.lib_res_nationality_china) != personalNewBean.value
        dialogBuilder
            .setTitle(ResR.string.lib_res_nationality)
            .setSingleChoiceItems(
                items,
                if (which) 1 else 0
            ) { dialog, w ->
                dialog.dismiss()
                personalNewBean.value = items[w].toString()
                adapter?.findItemIndexByKey(personalNewBean.key!!)
                    ?.let { viewModel.getPersonalList()[it] = personalNewBean }
                // 联动
                if (getString(ResR.string.lib_res_nationality_no_china) == personalNewBean.value) {
                    if (ethnicityItem != null && ethnicityPosition != null) {
                        ethnicityItem?.value = null
                        adapter?.findItemIndexByKey("ethnicity")?.let { idx ->
                            viewModel.getPersonalList().removeAt(idx)
                        }
                    } else {
                        ethnicityItem = adapter?.findItemByKey("ethnicity")
                        ethnicityItem?.value = null
                        ethnicityPosition = adapter?.findItemIndexByKey("ethnicity")
                        ethnicityPosition?.let { idx ->
                            viewModel.getPersonalList().removeAt(idx)
                        }
                    }
                } else if (ethnicityItem != null && ethnicityPosition != null) {
                    viewModel.getPersonalList().add(ethnicityPosition!!, ethnicityItem!!)
                    ethnicityItem = null
                    ethnicityPosition = null
                }
            }.create()
            .show()
    }

    private fun updateSubmitButton() {
        // Any required row with an empty value makes this false. return@let only ends the check of
        // the current item; the loop continues.
        var isAllFilled = true
        adapter?.let { a ->
            (0 until a.itemCount).forEach { index: Int ->
                val item: PersonalNewBean? = a.getItem(index)
                item?.let {
                    if (it.required && TextUtils.isEmpty(it.value)) {
                        isAllFilled = false
                        return@let
                    }
                }
            }
        }
        // The stored flag gates the submit click; the green or dark background and text colour
        // show the same state.
        isRequiredFilled = isAllFilled
        if (isRequiredFilled) {
            binding.btnSubmit.setBackgroundResource(ResR.drawable.lib_res_shape_radius_36_solid_2ad181)
            binding.btnSubmit.setTextColor(this.getColor(ResR.color.lib_res_color_FFFFFF))
        } else {
            binding.btnSubmit.setBackgroundResource(ResR.drawable.lib_res_shape_radius_36_solid_000000)
            binding.btnSubmit.setTextColor(this.getColor(ResR.color.lib_res_color_4D000000))
        }
    }

    private fun handleItemSelect(personalNewBean: PersonalNewBean, position: Int) {
        handleItemClick(personalNewBean)
    }

    private fun loadPersonalItems(items: ArrayList<PersonalNewBean>?) {
        var isNotAccountTypeChina = false
        var curIdx: Int? = null
        var curItem: PersonalNewBean? = null
        val optionalOptions = StringBuilder()
        var isHaveOptionalOptions = false
        items?.forEachIndexed { index, item ->
            if (item.key == "nickName") {
                // The nickname always comes from the cached account name, or "" when none is
                // stored, not from the server value.
                item.value = SpHelper.getDefault()
                    .getString("account_user_name", "")
            }
            // A non-China nationality in the loaded data means the ethnicity row must be hidden
            // below.
            if (item.key == "nationality" && getString(ResR.string.lib_res_nationality_no_china) == item.value) {
                isNotAccountTypeChina = true
            }
            if (item.key == "ethnicity") {
                curIdx = index
                curItem = item
            }
            // H5-supplied status and birthday overwrite the loaded values for those keys.
            if (cachedBloodPressureType != null) {
                if (item.key == "bloodPressureType") {
                    item.value = cachedBloodPressureType
                }
            }
            // javascript bridge refresh birthday
            if (cachedBirthday != null) {
                if (item.key == "birthday") {
                    item.value = cachedBirthday
                }
            }

            // Only the first non-required index is remembered. Optional rows with key userName or
            // phoneNumber add their names to the hint, joined with "、".
            if (!item.required) {
                if (optionalOptionPosition == null) {
                    optionalOptionPosition = index
                }
                when {
                    item.key == "userName" || item.key == "phoneNumber" -> {
                        // 可选项提示语拼接
                        if (optionalOptions.isEmpty()) {
                            optionalOptions.append(item.name)
                        } else {
                            optionalOptions.append(String.format("、%s", item.name))
                        }
                    }
                }
                isHaveOptionalOptions = true
            }
        }
        // 插入一个TextView
        optionalOptionPosition?.let { it ->
            items?.add(it, PersonalNewBean(viewSet = "optional_option_textview"))
            curIdx?.let { idx ->
                if (it <= idx) {
                    curIdx = idx + 1
                }
            }
        }
        // 处理民族
        if (isNotAccountTypeChina) {
            ethnicityPosition = curIdx
            curItem?.value = null
            ethnicityItem = curItem
        }
        // Removal uses the field, which can also hold an index set earlier by
        // showNationalityDialog.
        ethnicityPosition?.let { index ->
            items?.removeAt(index)
        }

        if (items != null) {
            // Items are appended; the list is not cleared first.
            viewModel.getPersonalList().addAll(items)
        }
        isEmptyList = PersonalUtils.isNeedCompleted(items)
        // The hint text is shown only when optional userName or phoneNumber names were collected.
        if (!isHaveOptionalOptions || optionalOptions.isEmpty()) {
            return
        }

        binding.tvOptionalTips.text = getString(
            ResR.string.lib_res_hospital_project_details,
            optionalOptions.toString()
        )
        binding.tvOptionalTips.visibility = View.VISIBLE
    }

    private val TAG_LOG = "PersonalInfoActivity"
    private fun showConnectDialog(bindDeviceInfo: BindDeviceInfo?) {
        // Returns while a sheet is already showing, so only one is open at a time.
        if (bottomSheetDialog?.isShowing == true) {
            return
        }

        var typeResult = 1
        var iconDrawableId: Int
        var title: String
        var tip: String
        var buttonTitle: String
        // A device in binding state gets the Bluetooth tip (type 1). A connected or paired device
        // gets no sheet. Null or any other state gets the not-connected sheet (type 2).
        when {
            bindDeviceInfo != null && TalveTorUtils.isBindingState(bindDeviceInfo) -> {
                typeResult = 1
            }
            bindDeviceInfo != null && TalveTorUtils.isConnectedOrPaired(bindDeviceInfo) -> {
                StringBuilder().append("showConnectDevicesDialog bindDeviceInfo = ").append("not null")
                return
            }
            else -> {
                typeResult = 2
            }
        }
        when (typeResult) {
            1 -> {
                title = this@PersonalInfoActivity.getString(ResR.string.lib_res_watch_ble_connect)
                tip = this@PersonalInfoActivity.getString(R.string.mine_measure_dialog_tip_ble)
                buttonTitle = this@PersonalInfoActivity.getString(ResR.string.lib_res_ok)
                iconDrawableId = ResR.drawable.lib_res_wear_watch_ble
            }
            2 -> {
                title = this@PersonalInfoActivity.getString(ResR.string.lib_res_watch_not_connect_title)
                tip = this@PersonalInfoActivity.getString(ResR.string.lib_res_watch_not_connect_tip)
                buttonTitle = this@PersonalInfoActivity.getString(ResR.string.lib_res_watch_reconnect_confirm)
                iconDrawableId = ResR.drawable.lib_res_wear_watch_no_connect
            }
            else -> return
        }
        val view = LayoutInflater.from(this@PersonalInfoActivity)
            .inflate(R.layout.mine_device_dialog_wear, null, false)
        val deviceDialogImg =
            view.findViewById<ImageView>(R.id.device_wear_dialog_img)
        val deviceDialogTip = view.findViewById<TextView>(R.id.device_wear_dialog_tip)
        val btnConfirm = view.findViewById<Button>(R.id.device_wear_dialog_button)
        val tvDeviceNotStart = view.findViewById<TextView>(R.id.device_wear_dialog_not_start)
        tvDeviceNotStart.visibility = View.GONE
        deviceDialogTip?.text = tip
        btnConfirm?.text = buttonTitle
        deviceDialogImg?.setImageResource(iconDrawableId)
        bottomSheetDialog =
            BaseNearBottomSheetDialog(this@PersonalInfoActivity, PanelR.style.DefaultBottomSheetDialog)
        bottomSheetDialog?.setTitle(title)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.setCancelable(true)
        // Peek height is 47 px.
        bottomSheetDialog?.behavior?.peekHeight = 47
        val finalButtonTitle = buttonTitle
        // The action follows the button label: the reconnect label opens the health app with a
        // fixed deep link, and the OK label closes the sheet.
        btnConfirm?.setOnClickListener {
            if (finalButtonTitle == this@PersonalInfoActivity.getString(ResR.string.lib_res_watch_reconnect_confirm)) {
                HealthJumpUtils.jumpToHealthApp(
                    this@PersonalInfoActivity,
                    "healthap://app/path=100?tab=3&extra_launch_type=7"
                )
            } else if (finalButtonTitle == this@PersonalInfoActivity.getString(ResR.string.lib_res_ok)) {
                bottomSheetDialog?.dismiss()
            }
        }
        tvDeviceNotStart.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        bottomSheetDialog?.show()
    }

    /**
     * A null edit never counts as a change, and a missing saved status always does. Otherwise only
     * crossing "4" counts: "2" to "4" is true, and "1" to "2" is false.
     */
    private fun isBloodTypeChanged(editBloodType: String?): Boolean {
        if (editBloodType == null) {
            return false
        }

        if (personalBean == null || personalBean!!.bloodType == null) {
            return true
        }

        return (personalBean!!.bloodType == "4") != (editBloodType == "4")
    }

    /**
     * A fun interface, so callers can pass a lambda as loadPersonalInfo and checkDeviceOnResume
     * do.
     */
    fun interface DeviceCheckCallback {
        fun onDeviceChecked(device: String, hasDevice: Boolean, deviceInfo: BindDeviceInfo?)
    }

    /**
     * Optionally shows loading, queries bound devices for the models the home provider lists for
     * "function_bp", sorts them into roles, and hands off to dispatchDeviceCallback.
     */
    private fun fetchDevices(isLoading: Boolean, callback: DeviceCheckCallback) {
        if (isLoading) {
            viewModel.setLoadingDelayed(true)
        }

        val provider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
        TalveTorUtils.queryDevicesByModels(
            this,
            null,
            { devices ->
                var usingDevice: BindDeviceInfo? = null
                var connectDevice: BindDeviceInfo? = null
                var lightIntelligenceDevice: BindDeviceInfo? = null

                // One device can fill several roles. Within each role the last matching device
                // wins. Ids are logged half-masked.
                devices?.forEach { device ->
                    if (device.deviceUniqueId == sollelorDeviceId) {
                        usingDevice = device
                        val model = device.model
                        val deviceUniqueId = device.deviceUniqueId ?: ""
                        LogUtils.info(TAG_LOG, "checkDevice usingDevice model=${model}, deviceUniqueId=${StringUtils.maskHalf(deviceUniqueId)}")
                    }
                    if (TalveTorUtils.isConnectedOrPaired(device)) {
                        connectDevice = device
                        val model = device.model
                        val deviceUniqueId = device.deviceUniqueId ?: ""
                        LogUtils.info(TAG_LOG, "checkDevice connectDevice model=${model}, deviceUniqueId=${StringUtils.maskHalf(deviceUniqueId)}")
                    }
                    if (TalveTorUtils.isBindingState(device)) {
                        lightIntelligenceDevice = device
                        val model = device.model
                        val deviceUniqueId = device.deviceUniqueId ?: ""
                        LogUtils.info(TAG_LOG, "checkDevice lightIntelligenceDevice model=${model}, deviceUniqueId=${StringUtils.maskHalf(deviceUniqueId)}")
                    }
                }

                dispatchDeviceCallback(
                    devices,
                    connectDevice,
                    lightIntelligenceDevice,
                    isLoading,
                    usingDevice,
                    callback
                )
            },
            provider.getFunctionMenus("function_bp") as List<String>
        )
    }

    private fun dispatchDeviceCallback(
        devices: List<BindDeviceInfo?>?,
        connectDevice: BindDeviceInfo?,
        lightIntelligenceDevice: BindDeviceInfo?,
        isLoading: Boolean,
        usingDevice: BindDeviceInfo?,
        callback: DeviceCheckCallback
    ) {
        // The first list entry is the last fallback when no role matched.
        var firstDevice: BindDeviceInfo? = null
        if (!devices.isNullOrEmpty()) {
            firstDevice = devices[0]
            val model = firstDevice?.model
            val deviceUniqueId = firstDevice?.deviceUniqueId ?: ""
            LogUtils.info(TAG_LOG, "checkDevice firstDevice model=${model}, deviceUniqueId=${StringUtils.maskHalf(deviceUniqueId)}")
        }

        // Device priority is a fully connected device, then a BLE-only one, then the device
        // matching sollelorDeviceId, then the first in the list. Within each role the last
        // matching device in the loop wins.
        val device = if (connectDevice != null) connectDevice else (lightIntelligenceDevice ?: (usingDevice ?: firstDevice))
        // Loading is switched off before the callback, which may start its own loading or dialogs.
        if (isLoading) {
            viewModel.setLoadingDelayed(false)
        }

        val deviceName = device?.model
        val deviceId = device?.deviceUniqueId ?: ""
        LogUtils.info(TAG_LOG, "checkDevice device model=${deviceName}, deviceUniqueId=${StringUtils.maskHalf(deviceId)}")

        // Only a connected or paired device counts as connected, so a binding-state or id-matched
        // device still reports false.
        val deviceConnected = if (connectDevice != null) true else false
        val provider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
        // With no device, a fixed model string is passed. A blood-pressure-capable device passes
        // its own model, and any other device passes a different fixed model string. Callers use
        // that string for their own function_bp check.
        if (device == null) {
            LogUtils.info(TAG_LOG, "checkDevice xin he $deviceConnected")
            callback.onDeviceChecked("OWW251", deviceConnected, device)
        } else if (provider.isDeviceFunctionSupported("function_bp", device.model) == true) {
            LogUtils.info(TAG_LOG, "checkDevice model ${device.model} $deviceConnected")
            callback.onDeviceChecked(device.model!!, deviceConnected, device)
        } else {
            LogUtils.info(TAG_LOG, "checkDevice watch4 $deviceConnected")
            callback.onDeviceChecked("OWW221", deviceConnected, device)
        }
    }

    private fun saveBloodType(editBloodType: String?, item: PersonalNewBean) {
        // The saved profile is reloaded and all pending state is reset, so an earlier unfinished
        // edit is dropped.
        personalBean = SpHelper.getObject("personal_bean", PersonalBean::class.java) as PersonalBean?
        pendingBloodTypeEdit = false
        this.pendingBloodType = null
        editItemBean = null
        // A status that does not cross "4" is written straight to the row without any device
        // check.
        if (!isBloodTypeChanged(editBloodType)) {
            StringBuilder().append("checkBloodType editBloodType=").append(editBloodType)
            item.value = editBloodType
            adapter?.findItemIndexByKey(item.key!!)
                ?.let { position ->
                    viewModel.getPersonalList()[position] = item
                }
            return
        }
        // The change is kept pending so that showBloodChangeDialog, now or after reconnecting, can
        // apply it.
        this.pendingBloodTypeEdit = true
        this.pendingBloodType = editBloodType
        editItemBean = item
        fetchDevices(true, object : DeviceCheckCallback {
            override fun onDeviceChecked(device: String, hasDevice: Boolean, deviceInfo: BindDeviceInfo?) {
                // With no connected device, the connect sheet opens and the pending state stays
                // set for checkDeviceOnResume.
                if (!hasDevice) {
                    showConnectDialog(deviceInfo)
                    return
                }

                if (bottomSheetDialog?.isShowing == true) {
                    bottomSheetDialog?.dismiss()
                }
                showBloodChangeDialog(device)
            }
        })
    }

    private fun showExitDialog() {
        PersonalUtils.showAgeInvalidDialog(this) { dialog: DialogInterface, which: Int ->
            when (which) {
                // Confirming a non-adult birthday still runs the phone check and then the normal
                // save path.
                DialogInterface.BUTTON_POSITIVE -> {
                    if (!checkPhoneNumber()) {
                        dialog.dismiss()
                        return@showAgeInvalidDialog
                    }
                    if (isEmptyList) {
                        saveInfo()
                    } else {
                        showSaveConfirm()
                    }
                }
                // Declining restores the backed-up birthday row at its index and drops the backup.
                DialogInterface.BUTTON_NEGATIVE -> {
                    backupItemBean?.let { item ->
                        item.key?.let { key ->
                            adapter?.findItemIndexByKey(key)?.let { position ->
                                viewModel.getPersonalList()[position] = backupItemBean!!
                            }
                        }
                    }
                    backupItemBean = null
                }
            }
            // The dialog is dismissed after either button.
            dialog.dismiss()
        }
    }

    private fun startTimeout() {
        // Only one timer at a time; a second call while armed does nothing.
        if (timeout != null) {
            return
        }

        // The timer is tied to this activity's lifecycle and fires onTimeout after 1500 ms.
        timeout = LifecycleAwareTimeout(this, 1500L) {
            onTimeout()
        }.apply {
            start()
        }
    }

    private fun onTimeout() {
        // Fallback when no profile event arrived in time: the rows load without the device profile
        // and loading ends.
        LogUtils.error(TAG_LOG, "receive message time out")
        viewModel.loadPersonalInfo(projectBean?.projectId)
        viewModel.setLoadingDelayed(false)
    }

    private fun cancelTimeout() {
        // The timer is cancelled and set to null so startTimeout can arm a new one later.
        timeout?.cancel()
        timeout = null
    }

    private fun showSaveConfirm() {
        // Cancel only closes; Save closes and runs saveInfo, which may still start the device
        // check.
        val listener =
            DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss()
                    return@OnClickListener
                }
                dialog.dismiss()
                saveInfo()
            }
        val dialog = COUIAlertDialogBuilder(this, AppcompatR.style.COUIAlertDialog_Center)
            .setTitle(getString(ResR.string.lib_res_check_title))
            .setMessage(getString(R.string.mine_person_info_tip))
            .setNegativeButton(getString(ResR.string.lib_res_cancel), listener)
            .setPositiveButton(getString(ResR.string.lib_res_save), listener)
            .show()

        if (dialog != null) {
            // 调整点击按钮时按钮字体颜色
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(ResR.color.lib_res_color_2AD181))
            }

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(ResR.color.lib_res_color_4D000000))
            }
        }
    }

    private fun checkDeviceOnResume() {
        // Runs only while the connect sheet is open, without the loading indicator.
        if (bottomSheetDialog?.isShowing == true) {
            fetchDevices(false) { device, hasDevice, deviceInfo ->
                if (hasDevice) {
                    if (bottomSheetDialog?.isShowing == true) {
                        bottomSheetDialog?.dismiss()
                    }
                    showBloodChangeDialog(device)
                } else {
                    showConnectDialog(deviceInfo)
                }
            }
        }
    }
}
