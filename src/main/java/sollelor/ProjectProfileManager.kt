/*
 * Fetches the user's health profile for the sollelor home screen and checks their personal info,
 * picking a path by whether the connected or in-use device supports "function_bp". attach must run
 * first: it stores the fragment, lifecycle owner, project and callback that later calls use, and
 * observers force lifecycleOwner non-null. loadProfileByConnectedDevice, loadProfileByUsingDevice
 * and onTalveTorStatusChanged lead either to notifyProfileReady or to loadProfileXinHe.
 * loadProfileXinHe's health-profile observer uploads the profile, and the upload result is passed
 * back into checkUserAge. checkUserAge sends adults to the blood-pressure device checks and others
 * to an age dialog, while deviceModel, the dialog fields and the skip flags carry state between
 * these asynchronous callbacks.
 */
package sollelor

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import wear.callback.DeviceBindListener
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.ProjectProfileBean
import com.heytap.research.common.bean.UploadPersonalResultBean
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.utils.WearDialogHelper
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.fragment.SollelorHomeFragment
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.mine.router.provider.IMineProvider
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import app.dialog.DialogManager
import app.sollelor.dialogs.SollelorDialogUtils
import router.ServiceRouter
import storage.SpHelper
import app.wear.TalveTorUtils

/**
 * Loads the project profile and checks the user's personal info for the sollelor home page.
 */
class ProjectProfileManager {
    /**
     * Set only by attach and read with !! whenever an observer is registered, so observing before
     * attach throws.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * detach clears it, after which the ?.let guards skip dialogs and device queries; dialog
     * helpers receive it cast to SollelorHomeFragment, so attaching any other fragment type fails
     * at that cast.
     */
    private var fragment: Fragment? = null
    /**
     * uploadHealthProfile reads projectId through !!, so an upload requires attach to have
     * supplied a non-null project.
     */
    private var projectBean: ProjectBean? = null
    private var callback: ProfileCallback? = null

    /**
     * Model of the last bound device reported by a connected-device query. handleWatch4Age tests
     * it and resets it to null on either update path, after which only the in-use device decides.
     */
    private var deviceModel: String? = null
    /**
     * Built on the first minor-age check; later checks re-enqueue this same instance instead of
     * building a new one.
     */
    private var alertDialog: BaseNearAlertDialog? = null
    /**
     * Handed back to showBpStatusErrorDialog so the helper receives the existing dialog on repeat
     * calls.
     */
    private var watch4Dialog: BaseNearAlertDialog? = null
    private var tipsDialog: BaseNearAlertDialog? = null
    /**
     * Passed into WearDialogHelper on each lock-screen profile, so the helper receives the
     * previous sheet.
     */
    var bottomSheetDialog: BaseNearBottomSheetDialog? = null

    /**
     * Starts true and is cleared, never reset, when a health profile with projectCode "hbp"
     * arrives.
     */
    var hbpPending: Boolean = true
        private set
    /**
     * If either skip flag is true, showMainDialog builds no age dialog; neither flag stops
     * re-enqueueing one that already exists.
     */
    var profileSkip: Boolean = false
    var cacheSkip: Boolean = false
    /**
     * Sent as the state to sendStartOrStopDefault when a device without "function_bp" binds after
     * a status change.
     */
    var currentState: Int? = -1

    /**
     * Host-screen hooks: onLockScreen fires both for a locked profile and for any non-"hbp"
     * profile, and onProfileUpdated follows a tips dialog or a blood type change.
     */
    interface ProfileCallback {
        fun onRefresh()
        fun onLockScreen()
        fun onHbpProfile(bean: HealthProfileBean?, provider: IHomeProvider)
        fun onProfileUpdated()
    }

    /**
     * With no dialog yet, builds one unless a skip flag is set or the fragment is detached. With
     * an existing dialog that is not showing, tags it with a dialog id and enqueues it on the home
     * dialog queue instead of showing it directly.
     */
    private fun showMainDialog() {
        if (alertDialog == null) {
            if (!profileSkip && !cacheSkip) {
                fragment?.let {
                    alertDialog = SollelorDialogUtils.showAgeInvalidDialog(
                        it.requireContext(),
                        it as SollelorHomeFragment,
                        projectBean
                    )
                }
            }
        } else {
            if (!alertDialog!!.isShowing) {
                alertDialog!!.setDialogId(95)
                DialogManager.getInstance().getHomeQueue().enqueue(alertDialog)
            }
        }
    }

    /**
     * Sends a copy of the bean with bloodType set to "2" for the current project. The caller's
     * bean stays unchanged, and the result is observed on lifecycleOwner and passed to
     * onUpdateResult.
     */
    private fun updatePersonalBean(bean: PersonalBean) {
        val mineProvider = ServiceRouter.getInstance()
            .navigation(IMineProvider::class.java) as IMineProvider
        mineProvider.updatePersonalInfo(
            projectBean?.projectId,
            bean.copy(bloodType = "2")
        )?.observe(lifecycleOwner!!, Observer<Any?> { result -> onUpdateResult(result as String?) })
    }

    /**
     * Uploads only when projectCode is empty or projectCurrentState is not 0. A null bean meets
     * both, so the null upload from loadProfileWhenNoCache goes through. The cached personal bean
     * is read first so onHealthProfileUploaded can compare blood types from before and after.
     */
    private fun uploadHealthProfile(bean: HealthProfileBean?, provider: IHomeProvider) {
        if (TextUtils.isEmpty(bean?.projectCode) || bean?.projectCurrentState != 0) {
            val cachePersonalBean = SpHelper.get(
                "personal_bean",
                PersonalBean::class.java
            ) as PersonalBean?
            provider.uploadPersonalInfo(projectBean!!.projectId, bean)
                ?.observe(
                    lifecycleOwner!!,
                    Observer<Any?> { bean -> onHealthProfileUploaded(cachePersonalBean, bean as UploadPersonalResultBean?) })
        }
    }

    /**
     * Decides what to do about blood type from two capability checks: one for the model stored in
     * deviceModel and one for the cached in-use device.
     */
    private fun handleWatch4Age(bean: PersonalBean) {
        val stageCorrect = SollelorManager.instance.showAssessmentStageUI() == true
        LogUtils.logInfoWithTag(
            TAG,
            "checkUserAge: check watch4 bp = " + bean.bloodType + " stageCorrect=" + stageCorrect
        )
        val provider = ServiceRouter.getInstance().navigation(
            IHomeProvider::class.java
        )
        val devicesStatusBean = SollelorCacheManager.getInstance().getUsingDevice()
        // Null when no connected model was stored, so only the in-use device can then satisfy
        // either branch below.
        val connectedEnabled = deviceModel?.let {
            provider.isFunctionEnabledForDevice(
                "function_bp",
                it
            )
        }
        val usingEnabled = provider.isFunctionEnabledForDevice(
            "function_bp",
            devicesStatusBean?.sollelorEvaluateState?.deviceModel
        )
        // Entered when the stage UI shows and the connected model lacks "function_bp", or a cached
        // in-use device lacks it. For example, connectedEnabled false with usingEnabled true still
        // lands here, because this branch is tested first.
        if ((connectedEnabled == false || (devicesStatusBean != null && usingEnabled == false)) && stageCorrect) {
            deviceModel = null
            LogUtils.logInfoWithTag(TAG, "checkUserAge enter watch4")
            // A missing blood type is written via updatePersonalBean; an existing one opens the
            // error dialog only when convertBloodType returns true.
            if (bean.bloodType == null) {
                updatePersonalBean(bean)
            } else {
                val bpBean = PersonalUtils.convertBloodType(bean.bloodType)
                if (bpBean == true) {
                    fragment?.let {
                        watch4Dialog = SollelorDialogUtils.showBpStatusErrorDialog(
                            it.requireContext(),
                            it as SollelorHomeFragment,
                            projectBean,
                            watch4Dialog
                        )
                    }
                }
            }
        } else if ((connectedEnabled == true || usingEnabled == true) && stageCorrect && bean.bloodType == null) {
            // Either device supports "function_bp", the stage UI shows and no blood type is
            // recorded yet, so one is written.
            deviceModel = null
            LogUtils.logInfoWithTag(TAG, "checkUserAge enter xin he")
            updatePersonalBean(bean)
        } else {
            // Every other case, including a hidden stage UI, closes a showing error dialog.
            if (watch4Dialog != null && watch4Dialog!!.isShowing) {
                watch4Dialog!!.dismiss()
            }
        }
    }

    /**
     * A null on either side counts as unchanged; for example, "1" against null gives false, and
     * "1" against "2" gives true.
     */
    private fun isBloodTypeChanged(cacheBean: PersonalBean?, bean: PersonalBean?): Boolean {
        return cacheBean?.bloodType != null && bean?.bloodType != null && cacheBean.bloodType != bean.bloodType
    }

    /**
     * Refresh is requested only while the assessment stage UI is showing.
     */
    private fun notifyProfileReady() {
        if (SollelorManager.instance.showAssessmentStageUI() == true) {
            callback?.onRefresh()
        }
    }

    /**
     * Null input is ignored. Otherwise the fields are masked for the log, and
     * PersonalUtils.isAdult picks the device checks or the age dialog.
     */
    fun checkUserAge(bean: PersonalBean?) {
        if (bean == null) {
            LogUtils.logInfoWithTag(TAG, "checkUserAge: no need to handle")
            return
        }
        // Each null field is masked as an empty string, so the log line never prints raw values.
        val birthday: String = StringUtils.maskHalf(bean.birthday ?: "")
        val height: String = StringUtils.maskHalf(bean.height ?: "")
        val weight: String = StringUtils.maskHalf(bean.weight ?: "")
        val nationality: String = StringUtils.maskHalf(bean.nationality ?: "")
        val ethnicity: String = StringUtils.maskHalf(bean.ethnicity ?: "")
        val handedness = bean.handedness
        val education: String = StringUtils.maskHalf(bean.education ?: "")
        val educationalYears: String = StringUtils.maskHalf(bean.educationalYears)
        LogUtils.logInfoWithTag(
            TAG,
            "checkUserAge: birthday=" + birthday + ", height=" + height +
                    ", weight=" + weight + ", nationality=" + nationality +
                    ", ethnicity=" + ethnicity + ", handedness=" + handedness +
                    ", education=" + education + ", educationalYears=" + educationalYears +
                    ", bloodType=" + bean.bloodType
        )
        val isAdult = PersonalUtils.isAdult(bean)
        if (isAdult) {
            handleWatch4Age(bean)
        } else {
            showMainDialog()
        }
    }

    /**
     * Stops the home provider's live events for the health profile LiveData and closes the error
     * and tips dialogs. The age dialog and the lock-screen sheet are left as they are.
     */
    fun clearOtherStageInfo() {
        LogUtils.logInfoWithTag(TAG, "obtain profile clearOtherStageInfo")
        ServiceRouter.getInstance().navigation(
            IHomeProvider::class.java
        )
            .unregisterLiveEvent(SollelorManager.instance.healthProfileLiveData)
        if (watch4Dialog != null && watch4Dialog!!.isShowing) {
            watch4Dialog!!.dismiss()
        }
        if (tipsDialog != null && tipsDialog!!.isShowing) {
            tipsDialog!!.dismiss()
        }
    }

    fun loadProfileByConnectedDevice() {
        LogUtils.logInfoWithTag(TAG, "obtain profile getProjectProfileByCheckConnectDevice")
        // Runs only when no in-use device is cached and the stage UI is showing; otherwise the
        // in-use device path applies.
        if (SollelorCacheManager.getInstance().getUsingDevice() == null && SollelorManager.instance.showAssessmentStageUI() == true) {
            LogUtils.logInfoWithTag(TAG, "obtain profile getProjectProfileByCheckConnectDevice enter")
            TalveTorUtils.queryConnectedDevice(fragment?.context,
                listener = object : DeviceBindListener {
                    override fun onDeviceBound(bindDevInfo: BindDeviceInfo?) {
                        if (bindDevInfo != null) {
                            val provider = ServiceRouter.getInstance().navigation(
                                IHomeProvider::class.java
                            )
                            val isEnabled = provider.isFunctionEnabledForDevice(
                                "function_bp",
                                bindDevInfo.model
                            )
                            // isEnabled is nullable, so a null result changes nothing and
                            // deviceModel keeps its previous value.
                            when (isEnabled) {
                                false -> {
                                    notifyProfileReady()
                                    // Stored in both known cases so a later handleWatch4Age can
                                    // test the connected model.
                                    deviceModel = bindDevInfo.model
                                }

                                true -> {
                                    loadProfileXinHe()
                                    deviceModel = bindDevInfo.model
                                }

                                else -> {
                                    "getProjectProfileByCheckConnectDevice deviceModel ${bindDevInfo.model}"
                                }
                            }
                        }
                    }
                })
        }
    }

    fun loadProfileByUsingDevice() {
        LogUtils.logInfoWithTag(TAG, "obtain profile getProjectProfileByUsingDevice")
        // Nothing happens without a cached in-use device; its evaluate-state model chooses between
        // refresh and loading the profile.
        SollelorCacheManager.getInstance().getUsingDevice()?.let {
            val isEnabled = ServiceRouter.getInstance().navigation(
                IHomeProvider::class.java
            ).isFunctionEnabledForDevice(
                "function_bp",
                it.sollelorEvaluateState.deviceModel
            )
            when (isEnabled) {
                false -> {
                    notifyProfileReady()
                }

                true -> {
                    loadProfileXinHe()
                }

                else -> {
                }
            }
        }
    }

    fun loadProfileWhenNoCache(devicesStatusBean: DevicesStatusBean?, isBpDevice: Boolean) {
        LogUtils.logInfoWithTag(TAG, "obtain profile getProjectProfileWhenNoCache")
        // Acts only when no device status exists and the stage UI is showing. A bp device just
        // refreshes; otherwise a null profile is uploaded, which passes uploadHealthProfile's
        // check.
        if (devicesStatusBean == null && SollelorManager.instance.showAssessmentStageUI() == true) {
            if (isBpDevice) {
                LogUtils.logInfoWithTag(TAG, "obtain profile getProjectProfileWhenNoCache watch4")
                notifyProfileReady()
            } else {
                LogUtils.logInfoWithTag(TAG, "obtain profile getProjectProfileWhenNoCache xin he")
                uploadHealthProfile(
                    null,
                    ServiceRouter.getInstance().navigation(
                        IHomeProvider::class.java
                    )
                )
            }
        }
    }

    /**
     * Registers two observers on lifecycleOwner: health profiles go to onHealthProfileLoaded with
     * the provider captured here, and project profile events go to onProjectProfileLoaded.
     */
    fun loadProfileXinHe() {
        LogUtils.logInfoWithTag(TAG, "obtain profile getProjectProfileXinHe")
        val provider: IHomeProvider = ServiceRouter.getInstance().navigation(
            IHomeProvider::class.java
        )
        SollelorManager.instance.healthProfileLiveData.observe(
            lifecycleOwner!!,
            Observer { bean -> onHealthProfileLoaded(provider, bean) })
        provider.getLiveEvent()?.observe(
            lifecycleOwner!!,
            Observer { bean -> onProjectProfileLoaded(bean as ProjectProfileBean?) })
    }

    /**
     * Must precede every method that observes, uploads or shows dialogs.
     */
    fun attach(fragment: Fragment, lifecycleOwner: LifecycleOwner, projectBean: ProjectBean?, callback: ProfileCallback) {
        this.fragment = fragment
        this.lifecycleOwner = lifecycleOwner
        this.projectBean = projectBean
        this.callback = callback
    }

    /**
     * Clears only the fragment; the lifecycle owner, project and callback stay set, so observers
     * can still fire.
     */
    fun detach() {
        this.fragment = null
    }

    fun onTalveTorStatusChanged(type: Int) {
        LogUtils.logInfoWithTag(TAG, "obtain profile talvetorStatusChanged")

        // Only type 8 triggers a device query; any other type just logs.
        when (type) {
            8 -> {
                TalveTorUtils.queryConnectedDevice(fragment?.context,
                    listener = object : DeviceBindListener {
                        override fun onDeviceBound(bindDevInfo: BindDeviceInfo?) {
                            if (bindDevInfo != null) {
                                val provider = ServiceRouter.getInstance().navigation(
                                    IHomeProvider::class.java
                                )
                                val boolean =
                                    provider.isFunctionEnabledForDevice(
                                        "function_bp",
                                        bindDevInfo.model
                                    )
                                when (boolean) {
                                    false -> {
                                        // For a device without "function_bp", a start/stop message
                                        // carrying currentState is sent only when the manager says
                                        // the watch should be contacted.
                                        if (SollelorManager.instance.shouldCommunicateWithWatch() == true) {
                                            SollelorManager.instance.sendStartOrStopDefault(
                                                state = currentState
                                            )
                                        }
                                        deviceModel = bindDevInfo.model
                                    }

                                    true -> {
                                        loadProfileXinHe()
                                        deviceModel = bindDevInfo.model
                                    }
                                    else -> {
                                        "talvetorStatusChanged deviceModel ${bindDevInfo.model}"
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Acts only on a non-null result with a non-empty user info list while the stage UI shows. The
     * list is merged into one bean, and the age and blood type checks run again on it.
     */
    private fun onHealthProfileUploaded(cacheBean: PersonalBean?, bean: UploadPersonalResultBean?) {
        val stageCorrect = SollelorManager.instance.showAssessmentStageUI() == true
        "uploadHealthProfile $bean stageCorrect=$stageCorrect"
        val newPersonBean = bean?.projectRelatedUserInfoList
        if (bean != null && !newPersonBean.isNullOrEmpty() && stageCorrect) {
            val personalNewBean = PersonalUtils
                .populateBean(newPersonBean as ArrayList<PersonalNewBean>)
            checkUserAge(personalNewBean)
            // With tipsFlag, the change dialog is shown and onProfileUpdated fires, but only while
            // a fragment is attached. Without it, onProfileUpdated fires only if the new blood
            // type differs from the cached one.
            if (bean.tipsFlag) {
                fragment?.let {
                    tipsDialog = SollelorDialogUtils.showBpStatusChangeDialog(
                        it.requireContext(),
                        it as SollelorHomeFragment,
                        tipsDialog
                    )
                    callback?.onProfileUpdated()
                }
            } else isBloodTypeChanged(personalNewBean, cacheBean).let {
                if (it) {
                    callback?.onProfileUpdated()
                }
            }
        } else {
            // Any rejected result closes a showing tips dialog.
            tipsDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    private fun onHealthProfileLoaded(provider: IHomeProvider, bean: HealthProfileBean?) {
        LogUtils.logInfoWithTag(
            TAG, "getProjectProfileXinHe: " +
                    "version=${bean?.version}, withProject=${bean?.withProject}, " +
                    "projectCode=${bean?.projectCode}, projectCurrentState=${bean?.projectCurrentState}, " +
                    "lockScreen=${bean?.lockScreen}"
        )

        // The pending profile timeout is cancelled before any branch, so even a null profile ends
        // the wait.
        SollelorManager.instance.cancelProfileTimeout()
        if (bean != null && bean.lockScreen == true) { //一旦有锁屏状态，直接返回
            fragment?.context?.let {
                bottomSheetDialog = WearDialogHelper.showWearDialog(it, bottomSheetDialog)
            }
            callback?.onLockScreen()
            return
        }
        // Every unlocked profile is uploaded, including a null one, before the project code is
        // checked.
        uploadHealthProfile(bean, provider)
        // Kotlin's equals on a nullable string returns false for null, so a missing projectCode
        // takes the onLockScreen branch.
        if (bean != null && bean.projectCode.equals("hbp")) {
            hbpPending = false
            // A pending join is settled here: its timeout dialog is cancelled and the flag
            // cleared, so a later hbp profile skips this step.
            if (SollelorManager.instance.projectJoined) {
                SollelorManager.instance.cancelTimeoutDialog()
                SollelorManager.instance.projectJoined = false
            }
            callback?.onHbpProfile(bean, provider)
        } else {
            callback?.onLockScreen()
        }
    }

    companion object {

        private const val TAG = "ProjectProfileManager"

        /**
         * Anything other than exactly "success", including null, shows the failure toast.
         */
        private fun onUpdateResult(result: String?) {
            if (result.isNullOrEmpty() || result != "success") {
                ToastUtils.showLongToast(R.string.sollelor_home_user_info_update_fail)
            }
        }

        private fun onProjectProfileLoaded(projectProfileBean: ProjectProfileBean?) {
            LogUtils.logInfoWithTag(TAG, "getJoinUpdateStatus() = $projectProfileBean")
            // Only requestProject 3 triggers riskResult; a null profile or any other value just
            // logs.
            if (projectProfileBean?.requestProject == 3) {
                SollelorManager.instance.riskResult()
            }
        }
    }
}
