/*
 * Decides, from the in-use or bound device model and the current stage, whether a project stage
 * completes, whether the health profile is uploaded, and which personal-info dialog to show.
 * attach() must run first, because it supplies the fragment, lifecycle owner, project and callback
 * that almost every path dereferences; setStage() supplies the stage that gates most paths. Entry
 * points read the in-use device from SollelorCacheManager or the bound device from TalveTorUtils.
 * Models OWW251 and OWW242 route into observeProfileXinHe, which observes health-profile events
 * and uploads the profile, while OWW221 and Watch4 models complete the stage. Upload results flow
 * into checkPersonalInfo and checkWatch4Age, and changes are reported through ProfileCallback.
 */
package com.heytap.research.sollelor.manager

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import cache.CacheManager
import callback.BindDeviceCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.BottomSheetDialogHelper
import com.heytap.research.common.utils.PersonalInfoUtils
import com.heytap.research.common.utils.ToastHelper
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.fragment.SollelorHomeFragment
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.mine.router.provider.IMineProvider
import com.heytap.research.talvetor.TalveTorUtils
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import dialog.DialogManager
import helper.CufflessDialogHelper
import helper.DeviceModelUtils

/**
 * 项目建档逻辑管理器
 */
class ProjectProfileManager {

    /**
     * Only these two stage values let completeStage() notify the callback and let the lock-screen
     * sheet appear; the default stage of -1 matches neither.
     */
    companion object {
        // 项目阶段常量
        private const val STAGE_5D = 0
        private const val STAGE_BP = 2
    }

    /**
     * Only detach() clears this. Every dialog and context lookup goes through fragment?.let, so
     * after detach those steps are skipped, while observers tied to lifecycleOwner can still fire.
     */
    private var fragment: Fragment? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /** 当前阶段 Stage，通过 setStage() 传入 */
    private var stage: Int? = -1

    /**
     * Set from the bound device model by the bind-lookup callbacks. It is read by checkWatch4Age,
     * which resets it to null when it takes either model-specific branch.
     */
    private var currentModel: String? = null
    private var projectBean: ProjectBean? = null

    /** observeProfileXinHe() 已注册监听的 LifecycleOwner */
    private var xinHeObserverOwner: LifecycleOwner? = null

    // ─── Dialog 实例 ──────────────────────────────────────────────

    /** 年龄校验未通过时的弹窗 */
    private var profileDialog: BaseNearAlertDialog? = null
    /** 首页引导弹窗 */
    private var homeAlertDialog: BaseNearAlertDialog? = null
    /** Watch4 流程中的弹窗 */
    private var ageAlertDialog: BaseNearAlertDialog? = null
    /** 上传健康档案后的提示弹窗 */
    private var xinHeDialog: BaseNearAlertDialog? = null
    /** 锁屏时的底部 SheetDialog */
    private var bottomSheetDialog: BaseNearBottomSheetDialog? = null

    // ─── 状态标志 ─────────────────────────────────────────────────

    /**
     * 评估开关，默认为 true（允许评估）
     */
    var isProfileAllowed: Boolean = true
        private set

    /**
     * 为 true 时不弹出首页引导，默认为 false
     */
    var isHomeSuppressed: Boolean = false
        private set

    /**
     * 为 true 时不弹出首页引导，默认为 false
     */
    private var isHomeAlertDisabled: Boolean = false


    // ═══════════════════════════════════════════════════════════
    // 绑定 / 解绑
    // ═══════════════════════════════════════════════════════════

    /**
     * 绑定 Fragment、项目信息和回调
     */
    fun attach(fragment: Fragment, lifecycleOwner: LifecycleOwner, projectBean: ProjectBean?, callback: ProfileCallback) {
        // These four fields are kept until the next attach() replaces them; detach() clears only
        // the fragment.
        this.fragment = fragment
        this.lifecycleOwner = lifecycleOwner
        this.projectBean = projectBean
        this.profileCallback = callback
    }

    /**
     * 解绑 Fragment（避免内存泄漏）
     */
    fun detach() {
        fragment = null
    }

    // ═══════════════════════════════════════════════════════════
    // 对外 API
    // ═══════════════════════════════════════════════════════════

    /**
     * 无使用中设备时，根据绑定设备的型号查询建档需求。
     */
    fun getProjectProfileByCheckConnectDevice(isBpRiskNotPassed: Boolean = false) {
        LogUtils.log("ProjectProfileManager", "obtain profile getProjectProfileByCheckConnectDevice")

        // Bind lookup runs only when no device is in use. Otherwise the stage completes only if
        // the BP risk check failed and "sollelor_continue_evaluate" is on. The preference counts
        // as true when it is absent.
        if (SollelorCacheManager.get().usingDevice == null && SollelorManager.getInstance().isStageAllowed(stage)) {
            LogUtils.log("ProjectProfileManager", "obtain profile getProjectProfileByCheckConnectDevice enter")

            // The model branch runs later in the callback, and in each branch currentModel is
            // assigned after the call. A null info or any other model does nothing.
            TalveTorUtils.getBindDeviceInfo(
                context = fragment?.context,
                callback = object : BindDeviceCallback {
                    override fun onResult(bindDeviceInfo: BindDeviceInfo?) {
                        bindDeviceInfo?.let {
                            when (it.model) {
                                "OWW251", "OWW242" -> {
                                    observeProfileXinHe()
                                    currentModel = it.model
                                }
                                "OWW221" -> {
                                    completeStage()
                                    currentModel = it.model
                                }
                            }
                        }
                    }
                }
            )
        } else if (isBpRiskNotPassed && CacheManager.getPreferences().getBoolean("sollelor_continue_evaluate", true)) {
            LogUtils.log("ProjectProfileManager", "obtain profile getProjectProfileByCheckConnectDevice complete stage")
            completeStage()
        }
    }

    /**
     * 根据使用中设备的型号查询建档需求。
     */
    fun getProjectProfileByUsingDevice() {
        LogUtils.log("ProjectProfileManager", "obtain profile getProjectProfileByUsingDevice")
        val usingDevice = SollelorCacheManager.get().usingDevice
        // Does nothing without an in-use device. There is no stage check here: completeStage()
        // filters by stage itself, and for OWW251/OWW242 the observers are registered regardless
        // of stage. Unlike the bind lookup, currentModel is not set, so checkWatch4Age relies on
        // the in-use device model.
        usingDevice?.let {
            val deviceModel = it.sollelorEvaluateState.deviceModel
            if (DeviceModelUtils.isWatch4(deviceModel)) {
                completeStage()
            } else if (listOf("OWW251", "OWW242").contains(deviceModel)) {
                observeProfileXinHe()
            }
        }
    }

    /**
     * 无设备缓存时查询建档需求。
     */
    fun getProjectProfileWhenNoCache(usingDevice: DevicesStatusBean?, is3860Ready: Boolean) {
        LogUtils.log("ProjectProfileManager", "obtain profile getProjectProfileWhenNoCache")
        // Uses the passed device rather than the cache. When is3860Ready is false, the upload runs
        // with a null profile, which passes uploadHealthProfile's gate because a null projectCode
        // counts as empty.
        if (usingDevice == null && SollelorManager.getInstance().isStageAllowed(stage)) {
            if (is3860Ready) {
                LogUtils.log("ProjectProfileManager", "obtain profile getProjectProfileWhenNoCache watch4")
                completeStage()
            } else {
                LogUtils.log("ProjectProfileManager", "obtain profile getProjectProfileWhenNoCache xin he")
                val iHomeProvider = ARouter.getInstance().navigation(IHomeProvider::class.java)
                uploadHealthProfile(null, iHomeProvider)
            }
        }
    }

    /**
     * 清除其他STAGE残留信息。
     */
    fun clearOtherStageInfo() {
        LogUtils.log("ProjectProfileManager", "obtain profile clearOtherStageInfo")
        // Clears the health-profile event held for the home model, then closes the blood-type and
        // tips dialogs if they are showing.
        val iHomeProvider = ARouter.getInstance().navigation(IHomeProvider::class.java)
        iHomeProvider.clearHealthProfileEvent(SollelorManager.getInstance().getHomeModelEvent())

        if (ageAlertDialog != null && ageAlertDialog!!.isShowing) {
            ageAlertDialog?.dismiss()
        }

        if (xinHeDialog != null && xinHeDialog!!.isShowing) {
            xinHeDialog?.dismiss()
        }
    }

    /**
     * attach() 传入的回调，本类不直接刷新 UI
     */
    private var profileCallback: ProfileCallback? = null

    /**
     * Implemented by the caller of attach(), where all UI refresh happens. onStageComplete fires
     * only through completeStage(), and each observed non-lock-screen event yields exactly one of
     * onHealthProfile or onProfileMissing.
     */
    interface ProfileCallback {
        /** 建档信息更新 */
        fun onProfileUpdated()
        /** 处于 STAGE_5D 或 STAGE_BP 时阶段完成 */
        fun onStageComplete()
        /** 健康档案不是 hbp 项目 */
        fun onProfileMissing()
        /** 健康档案属于 hbp 项目 */
        fun onHealthProfile(healthProfileBean: HealthProfileBean, iHomeProvider: IHomeProvider)
    }

    // ═══════════════════════════════════════════════════════════
    // 核心逻辑（内部方法）
    // ═══════════════════════════════════════════════════════════

    /**
     * 上传健康档案，并根据返回的用户信息检查是否需要弹窗
     */
    private fun uploadHealthProfile(healthProfileBean: HealthProfileBean?, iHomeProvider: IHomeProvider) {
        // Proceeds when projectCode is null or empty, or when projectCurrentState is anything but
        // 0; a null bean gives null there, so it also passes. Example: code "hbp" with state 0
        // skips the upload, while code "hbp" with state 1 uploads.
        if (TextUtils.isEmpty(healthProfileBean?.projectCode) || healthProfileBean?.projectCurrentState != 0) {
            // The cached personal info is read before the upload so the result can be compared
            // against the earlier blood type. projectId and lifecycleOwner are force-unwrapped
            // below, so a missing project or a missing attach() throws here.
            val oldUserBean = CacheManager.getObject("personal_bean", PersonalBean::class.java) as PersonalBean?
            iHomeProvider.uploadHealthProfile(projectBean?.projectId!!, healthProfileBean)
                .observe(lifecycleOwner!!) { uploadPersonalResultBean ->
                    val isCorrect = SollelorManager.getInstance().isStageAllowed(stage)
                    // The stage is re-read when the result arrives, so a stage change during the
                    // upload takes effect here.
                    LogUtils.log("ProjectProfileManager", "uploadHealthProfile $uploadPersonalResultBean stageCorrect=$isCorrect")

                    val userInfoList = uploadPersonalResultBean?.projectRelatedUserInfoList
                    // Handling needs a non-null result, a non-empty user info list and an allowed
                    // stage; otherwise only an open tips dialog is closed.
                    if (uploadPersonalResultBean != null && userInfoList != null && userInfoList.isNotEmpty() && isCorrect) {
                        val newUserBean = PersonalInfoUtils.toPersonalBean(userInfoList as ArrayList<PersonalNewBean>?)
                        // Runs before the tips or blood-type handling, so the completeness, age
                        // and model checks may show their own dialog alongside the tips dialog.
                        checkPersonalInfo(newUserBean)

                        if (uploadPersonalResultBean.tipsFlag) {
                            fragment?.let {
                                // The attached fragment must be a SollelorHomeFragment, or this
                                // cast throws. The same holds for every dialog helper call in this
                                // class.
                                xinHeDialog = CufflessDialogHelper.showTipsDialog(it.requireContext(), it as SollelorHomeFragment, xinHeDialog)
                                profileCallback?.onProfileUpdated()
                            }
                        } else if (isBloodTypeDifferent(newUserBean, oldUserBean)) {
                            // Reached only when tipsFlag is false; a blood-type change refreshes
                            // the profile without showing a tips dialog.
                            profileCallback?.onProfileUpdated()
                        }
                    } else if (xinHeDialog != null && xinHeDialog!!.isShowing) {
                        xinHeDialog?.dismiss()
                    }
                }
        }
    }

    /**
     * 处于 STAGE_5D 或 STAGE_BP 时通知阶段完成
     */
    private fun completeStage() {
        // A stage of -1, null or any other value leaves the callback silent. Example: after
        // setStage(2) this calls onStageComplete, while after setStage(1) it does not.
        if (listOf(STAGE_5D, STAGE_BP).contains(stage)) {
            profileCallback?.onStageComplete()
        }
    }

    /**
     * Returns false whenever either side is null, so a first value (null before, "A" after) does
     * not count as a change, while "A" before and "B" after does.
     */
    private fun isBloodTypeDifferent(userBean: PersonalBean?, oldUserBean: PersonalBean?): Boolean {
        return userBean?.bloodType != null &&
                oldUserBean?.bloodType != null &&
                userBean.bloodType != oldUserBean.bloodType
    }

    /**
     * 监听健康档案事件和加入项目状态，获取新和项目建档需求
     */
    private fun observeProfileXinHe() {
        LogUtils.log("ProjectProfileManager", "obtain profile getProjectProfileXinHe")
        // Observers are added once per lifecycle owner instance. A repeat call with the same owner
        // returns here, and before attach() both values are null, so it returns too. Attaching a
        // new owner registers a fresh pair of observers on it.
        if (xinHeObserverOwner === lifecycleOwner) {
            return
        }
        xinHeObserverOwner = lifecycleOwner
        val iHomeProvider = ARouter.getInstance().navigation(IHomeProvider::class.java)

        // Each emitted event goes through the lock-screen check, then the upload, then the hbp
        // branch, in that order.
        SollelorManager.getInstance().getHomeModelEvent()
            .observe(lifecycleOwner!!) { healthProfileBean ->
                LogUtils.log("ProjectProfileManager", "getProjectProfileXinHe == $healthProfileBean")

                // A lock-screen event stops here, with no upload and no callback. The sheet is
                // shown only in STAGE_5D or STAGE_BP, and the previous sheet is passed to the
                // helper.
                if (healthProfileBean?.lockScreen == true) {
                    // 锁屏情况，弹出底部 SheetDialog
                    if (listOf(STAGE_5D, STAGE_BP).contains(stage)) {
                        fragment?.let { frag ->
                            frag.context?.let { context ->
                                bottomSheetDialog = BottomSheetDialogHelper.showLockScreenDialog(context, bottomSheetDialog)
                            }
                        }
                    }
                    return@observe
                }

                uploadHealthProfile(healthProfileBean, iHomeProvider)

                // String?.equals handles null, so a null projectCode goes to onProfileMissing.
                if (healthProfileBean != null && healthProfileBean.projectCode.equals("hbp")) {
                    // 该分支关闭评估开关
                    isProfileAllowed = false
                    val sollelorManager = SollelorManager.getInstance()
                    // If a home-model send was recorded, its BP measure timeout is cancelled and
                    // the flag is reset before the callback runs.
                    if (sollelorManager.isHomeModelSent()) {
                        sollelorManager.cancelBpMeasureTimeout()
                        sollelorManager.setHomeModelSent(false)
                    }
                    profileCallback?.onHealthProfile(healthProfileBean, iHomeProvider)
                } else {
                    profileCallback?.onProfileMissing()
                }
            }

        // A second observer on the same owner. A requestProject of 3 requests the BP risk result;
        // other values are ignored.
        iHomeProvider.getJoinUpdateStatus().observe(lifecycleOwner!!) { joinProjectShellActiveResultBean ->
            LogUtils.log("ProjectProfileManager", "getJoinUpdateStatus() = $joinProjectShellActiveResultBean")
            if (joinProjectShellActiveResultBean?.requestProject == 3) {
                SollelorManager.getInstance().getBpRiskResult()
            }
        }
    }

    /**
     * 检查用户信息
     */
    fun checkPersonalInfo(userBean: PersonalBean?) {
        if (userBean == null) {
            LogUtils.log("ProjectProfileManager", "checkUserAge: no need to handle")
            return
        }

        LogUtils.log("ProjectProfileManager", "checkUserAge: $userBean")

        // The checks are ordered and exclusive. Incomplete info shows the home guide; otherwise an
        // unqualified age shows the age dialog; only valid info reaches the model and blood-type
        // check.
        if (!PersonalInfoUtils.isInfoComplete(userBean)) {
            showHomeAlert()
        } else if (!PersonalInfoUtils.isAgeQualified(userBean)) {
            fragment?.let { frag ->
                profileDialog = CufflessDialogHelper.showAgeDialog(frag.requireContext(), frag as SollelorHomeFragment, projectBean, profileDialog)
            }
        } else {
            checkWatch4Age(userBean)
        }
    }

    /**
     * 根据设备型号和血型检查 Watch4 / 新和流程
     */
    private fun checkWatch4Age(userBean: PersonalBean) {
        val stageCorrect = SollelorManager.getInstance().isStageAllowed(stage)
        LogUtils.log("ProjectProfileManager", "checkUserAge: check watch4 bp = ${userBean.bloodType} stageCorrect=$stageCorrect")

        val usingDevice = SollelorCacheManager.get().usingDevice
        // Either the bound model from a lookup or the in-use device model can select a flow. Both
        // flags can be true at once, and in that case the OWW221/Watch4 branch below wins.
        val modelXinHe = listOf("OWW251", "OWW242")
            .contains(currentModel) || listOf("OWW251", "OWW242")
            .contains(usingDevice?.sollelorEvaluateState?.deviceModel)
        val model3860 = currentModel == "OWW221" || (usingDevice != null && DeviceModelUtils.isWatch4(usingDevice.sollelorEvaluateState.deviceModel))

        // Clearing currentModel makes the bound-model route one-shot, so later calls rely on the
        // in-use device. When a blood type is present, the dialog appears only if checkBloodType
        // returns true, and this branch never closes an open one.
        if (model3860 && stageCorrect) {
            currentModel = null
            LogUtils.log("ProjectProfileManager", "checkUserAge enter watch4")
            if (userBean.bloodType == null) {
                updatePersonalInfo(userBean)
            } else {
                if (PersonalInfoUtils.checkBloodType(userBean.bloodType) == true) {
                    fragment?.let { frag ->
                        ageAlertDialog = CufflessDialogHelper.showBloodTypeDialog(frag.requireContext(), frag as SollelorHomeFragment, projectBean, ageAlertDialog)
                    }
                }
            }
        } else if (modelXinHe && stageCorrect && userBean.bloodType == null) {
            // Unlike the branch above, this one needs a null blood type; when a blood type is set,
            // control falls through to the dismissal below.
            currentModel = null
            LogUtils.log("ProjectProfileManager", "checkUserAge enter xin he")
            updatePersonalInfo(userBean)
        } else if (ageAlertDialog != null && ageAlertDialog!!.isShowing) {
            ageAlertDialog?.dismiss()
        }
    }

    /**
     * 血型为空时更新用户信息，失败时提示
     */
    private fun updatePersonalInfo(userBean: PersonalBean) {
        val iMineProvider = ARouter.getInstance().navigation(IMineProvider::class.java)
        // Passes the current values back positionally, with the literal "2" as the thirteenth
        // argument.
        val personal = userBean.copy(
            userBean.userId, userBean.name, userBean.gender, userBean.height,
            userBean.weight, userBean.birthday, userBean.ocs, userBean.ph,
            userBean.ihl, userBean.disease, userBean.disease_different,
            userBean.disease_suffix, "2"
        )
        // Any result other than exactly "success", including null, shows the failure toast;
        // success is silent.
        iMineProvider.updatePersonalInfo(projectBean?.projectId, personal)
            .observe(lifecycleOwner!!) { str ->
                if (str.isNullOrEmpty() || str != "success") {
                    ToastHelper.show(R.string.sollelor_home_user_info_update_fail)
                }
            }
    }

    /**
     * 显示监测首页引导弹窗
     */
    private fun showHomeAlert() {
        // The first call creates the guide unless either suppress flag is set. Later calls
        // re-queue the same instance with priority 95 whenever it is not showing, without
        // re-checking the flags. While the flags block creation, homeAlertDialog stays null and
        // each call checks them again.
        if (homeAlertDialog == null) {
            if (!isHomeSuppressed && !isHomeAlertDisabled) {
                fragment?.let { frag ->
                    homeAlertDialog = CufflessDialogHelper.showHomeGuideDialog(frag.requireContext(), frag as SollelorHomeFragment, projectBean)
                }
            }
        } else if (!homeAlertDialog!!.isShowing) {
            homeAlertDialog?.setPriority(95)
            DialogManager.getInstance().getDialogQueue().enqueue(homeAlertDialog)
        }
    }

    // ═══════════════════════════════════════════════════════════
    // TalveTor 状态变更
    // ═══════════════════════════════════════════════════════════

    /**
     * TalveTor 连接状态变更回调
     *
     * @param status 连接状态码，为 8 时根据绑定设备型号处理
     */
    fun onTalveTorStatusChanged(status: Int) {
        LogUtils.log("ProjectProfileManager", "obtain profile talvetorStatusChanged")
        // Acts only on status 8 with an allowed stage. Unlike
        // getProjectProfileByCheckConnectDevice, there is no in-use-device check, and OWW221 sends
        // a start/stop command for the stage instead of completing it.
        if (status == 8 &&
            SollelorManager.getInstance().isStageAllowed(stage)
        ) {
            TalveTorUtils.getBindDeviceInfo(
                fragment?.context,
                callback = object : BindDeviceCallback {
                    override fun onResult(bindDeviceInfo: BindDeviceInfo?) {
                        bindDeviceInfo?.let {
                            when (it.model) {
                                "OWW251", "OWW242" -> {
                                    observeProfileXinHe()
                                    currentModel = it.model
                                }
                                "OWW221" -> {
                                    SollelorManager.getInstance().sendStartOrStopToWatch4(stage = stage)
                                    currentModel = it.model
                                }
                            }
                        }
                    }
                }
            )
        }
    }


    // ═══════════════════════════════════════════════════════════
    // 状态设置
    // ═══════════════════════════════════════════════════════════

    /**
     * 设置当前阶段
     */
    fun setStage(stage: Int?) {
        // Read at each check, including when a pending upload result arrives, so a change applies
        // to results still in flight.
        this.stage = stage
    }

    /**
     * 设置 isProfileAllowed
     */
    fun setProfileAllowed(allowed: Boolean) {
        // This flag is written only here and in the hbp branch of observeProfileXinHe; nothing in
        // this class reads it.
        this.isProfileAllowed = allowed
    }

    /**
     * 设置 isHomeSuppressed
     */
    fun setSuppressHome(suppress: Boolean) {
        this.isHomeSuppressed = suppress
    }

    /**
     * 设置 isHomeAlertDisabled
     */
    fun setHomeAlertDisabled(disabled: Boolean) {
        // Checked, together with isHomeSuppressed, only when showHomeAlert() would create the
        // guide dialog.
        this.isHomeAlertDisabled = disabled
    }
}
