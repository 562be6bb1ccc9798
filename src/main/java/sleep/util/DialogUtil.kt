/*
 * Builds the sleep module's watch and questionnaire dialogs and hands them to the shared home
 * dialog queue instead of showing them directly. requestWearPermissions checks the watch data
 * permissions and saves the missing ones for a later request. It then picks an error dialog, a
 * not-connected sheet or an authorization sheet. Only one wear sheet is tracked at a time, through
 * a weak reference, which dismissDialog uses either to close that sheet or to pull it from the
 * queue before it appears. showEvaluationRemindDialog separately offers the sleep questionnaire at
 * most once per calendar day.
 */
package sleep.util

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.DialogManager
import app.health.HealthJumpUtils
import app.sleep.route.openSleepEstimateWebForResult
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.resource.R.drawable
import com.heytap.research.resource.R.string
import com.heytap.research.sleep.R.color
import com.heytap.research.sleep.R.id
import com.heytap.research.sleep.R.layout
import com.support.panel.R.style
import storage.SpHelper
import java.lang.ref.WeakReference

object DialogUtil {

    private const val TAG        = "DialogUtils"
    /**
     * Both keys are taken once, when the object is first used, so every check and query registers
     * under the same key and clearPendingRequests removes exactly those callbacks.
     */
    private val requestDevicesTag = TAG + TalveTorClient.getInstance().nextDeviceKey()
    private val checkPermissionTag = TAG + TalveTorClient.getInstance().nextCheckPermissionKey()

    @JvmStatic
    fun requestWearPermissions(activity: Activity, fragmentManager: FragmentManager) {

        val WEAR_PERMISSION =
            arrayOf("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE", "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO")

        // A non-zero code shows the generic error dialog. Code 0 with permissions missing shows
        // the authorization sheet (type 2). All granted leads on to a bound-device query.
        TalveTorClient.getInstance().checkPermissionsWithKey(WEAR_PERMISSION, checkPermissionTag)
        { code, isAllGranted, needRequestPermissions ->
            toAuthList = needRequestPermissions
            if (isAllGranted) {
                TalveTorClient.getInstance()
                    .queryBoundDevicesWithKey(requestDevicesTag) { result ->
                        if (result.isNullOrEmpty()) {
                            //未连接弹窗
                            showWearDialog(activity, 1, fragmentManager)
                        }
                    }
            } else if (code != 0) {
                //通用错误码弹窗
                TalveTorUtils.showErrorDialog(activity, code)
            } else {
                //授权弹窗
                showWearDialog(activity, 2, fragmentManager)
            }
        }
    }

    // 移除设备查询和权限检查的回调
    @JvmStatic
    fun clearPendingRequests() {
        TalveTorClient.getInstance().removeDeviceCallback(requestDevicesTag)
        TalveTorClient.getInstance().removeCheckPermissionCallback(checkPermissionTag)
    }

    @JvmStatic
    fun dismissDialog(){
        // A showing sheet is dismissed, while one still waiting in the home queue is removed so it
        // never appears. The reference is cleared either way, so later calls do nothing until a
        // new sheet is built.
        dialogWeakReference?.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            } else {
                DialogManager.getInstance().homeQueue.remove(dialog)
            }
            dialogWeakReference?.clear()
        }

    }
    /**
     * Weak so this object does not keep a closed sheet, or the activity behind it, alive.
     */
    private var dialogWeakReference: WeakReference<BaseNearBottomSheetDialog>? = null

    /**
     * Filled by the most recent permission check and empty until the first check returns.
     */
    private var toAuthList = emptyArray<String>()
    /**
     * Activity of the last sheet, read only when its button is tapped.
     */
    private var mActivityWeakReference: WeakReference<Activity>? = null
    private fun showWearDialog(activity: Activity, type: Int, fragmentManager: FragmentManager) {
        var titleText = ""
        var tip = ""
        var buttonText = ""
        var imgResId = 0
        // Type 1 is the not-connected sheet and type 2 the authorization sheet; any other value
        // returns before anything is built. Type 1 also stores false under the wear-dialog
        // preference.
        when (type) {
            1 -> {
                titleText = StringUtils.getStringResource(string.lib_res_watch_not_connect_title)
                tip = StringUtils.getStringResource(string.lib_res_watch_not_connect_tip)
                buttonText = StringUtils.getStringResource(string.lib_res_watch_reconnect_confirm)
                imgResId = drawable.lib_res_wear_watch_no_connect
                SpHelper.getInstance().putBoolean("sleep_is_show_wear_device_dialog", false)
            }
            2 -> {
                titleText = StringUtils.getStringResource(string.lib_res_watch_no_auth_title)
                tip = StringUtils.getStringResource(string.lib_res_watch_go_auth_tip)
                buttonText = StringUtils.getStringResource(string.lib_res_watch_go_auth)
                imgResId = drawable.lib_res_wear_watch_no_auth
            }
            else -> return
        }
        // The previous sheet is closed or dequeued first because the tracked reference is
        // overwritten below.
        dismissDialog()

        // 使用 LayoutInflater 加载自定义布局
        val inflater = LayoutInflater.from(activity)
        val customView = inflater.inflate(layout.sleep_device_dialog_wear, null, false)
        val imageView = customView.findViewById<ImageView>(id.iv_device_wear_dialog_img)
        val textView =
            customView.findViewById<TextView>(id.atv_device_wear_dialog_tip)
        val button =
            customView.findViewById<Button>(id.nb_device_wear_dialog_button)
        val notNow = customView.findViewById<TextView>(id.atv_device_wear_dialog_not_start)
        // The secondary button is hidden, so the sheet closes through the main button or by
        // cancelling.
        notNow.visibility = View.GONE
        textView?.text = tip
        button?.text = buttonText
        imageView?.setImageResource(imgResId)
        mActivityWeakReference = WeakReference(activity)
        val customDialog = BaseNearBottomSheetDialog(activity, style.DefaultBottomSheetDialog)
        customDialog.setTitle(titleText)
        customDialog.setContentView(customView)
        customDialog.setCancelable(true)
        customDialog.setDialogId(41)
        // Any dismissal, including a cancel, runs dismissDialog so the tracked reference is
        // cleared.
        customDialog.setOnDismissListener { _ ->
            dismissDialog()
        }

        dialogWeakReference = WeakReference(customDialog)
        button?.setOnClickListener { v: View? ->
            if (buttonText == StringUtils.getStringResource(string.lib_res_watch_reconnect_confirm)) {
                HealthJumpUtils.jumpToHealthApp(
                    mActivityWeakReference?.get(),
                    "healthap://app/path=100?tab=3&extra_launch_type=7"
                )
            } else if (buttonText == StringUtils.getStringResource(string.lib_res_watch_go_auth)) {
                toAuth(mActivityWeakReference?.get())
            }
            dismissDialog()
        }
        notNow.setOnClickListener {
            dismissDialog()
        }
        // With a destroyed fragment manager the sheet is still built and tracked but never queued.
        if (!fragmentManager.isDestroyed()) {
            DialogManager.getInstance().homeQueue.enqueue(customDialog)
        }
    }


    @JvmStatic
    fun showEvaluationRemindDialog(
        fragment: Fragment?,
        score: Int?
    ): BaseNearAlertDialog? {
        val remindTime =
            SpHelper.getInstance().getLong("sleep_evaluate_remind_time", 0)
        // Shows at most once per calendar day. The stored time defaults to 0, so the first call
        // passes, and a later call on the same day returns null. A negative stored value blocks
        // the dialog.
        if (remindTime >= 0 &&
            !DateUtil.isSameDay(remindTime, System.currentTimeMillis())
        ) {
            val activity = fragment?.activity
            if (!isActivityAlive(activity)) {
                return null
            }
            // The time is recorded only after the activity check passes, so a call with a dead
            // activity does not use up the day's reminder.
            SpHelper.getInstance()
                .putLong("sleep_evaluate_remind_time", System.currentTimeMillis())
            val view = LayoutInflater.from(activity)
                .inflate(layout.sleep_evaluation_remind_dialog_layout, null)
            val tvRemindNumber = view.findViewById<AppCompatTextView>(id.tv_remind_number)
            val btNotEvaluatedYet = view.findViewById<AppCompatTextView>(id.bt_not_evaluated_yet)
            val btEvaluateNow = view.findViewById<AppCompatTextView>(id.bt_evaluate_now)
            val baseAlertDialog =
                BaseNearAlertDialog(activity)
            baseAlertDialog.setView(view)
            fragment?.let { fragment ->
                val number = (score ?: 14599).toString()
                val d = SpannableStringBuilder(
                    fragment.getString(
                        com.heytap.research.sleep.R.string.sleep_complete_number, number
                    )
                )
                val foregroundColorSpan =
                    ForegroundColorSpan(fragment.resources.getColor(color.sleep_color_34049E))
                d.setSpan(
                    foregroundColorSpan,
                    d.indexOf(number),
                    d.indexOf(number) + number.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvRemindNumber.text = d
            }
            // 1 秒内重复点击同一个 View 时忽略
            btNotEvaluatedYet.setOnClickListener(object : View.OnClickListener {
                // Each listener keeps its own state, and a second click on the same view within
                // 1000 ms of the last accepted click is ignored. With clicks at 5000, 5600 and
                // 6100 ms, only 5600 is dropped, because the time moves only when a click goes
                // through.
                private var lastClickTime = 0L
                private var lastClickView: View? = null

                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/utils/DialogUtil\$showEvaluationRemindDialog\$2"
                        )
                        return
                    }
                    lastClickTime = currentTimeMillis
                    lastClickView = v
                    baseAlertDialog.dismiss()
                }
            })
            btEvaluateNow.setOnClickListener(object : View.OnClickListener {
                // Same one-second debounce as the other button, with separate state.
                private var lastClickTime = 0L
                private var lastClickView: View? = null

                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/utils/DialogUtil\$showEvaluationRemindDialog\$3"
                        )
                        return
                    }
                    lastClickTime = currentTimeMillis
                    lastClickView = v
                    fragment?.apply {
                        // The questionnaire is opened from the fragment so its result returns to
                        // that fragment.
                        openSleepEstimateWebForResult(
                            this,
                            "https://survey.example/sleepQuestionnaire",
                            237,
                            1001
                        )
                    }
                    baseAlertDialog.dismiss()
                }
            })
            // Touches outside the dialog do not close it.
            baseAlertDialog.setCanceledOnTouchOutside(false)
            baseAlertDialog.setDialogId(42)
            DialogManager.getInstance().homeQueue.enqueue(baseAlertDialog)
            return baseAlertDialog
        }
        return null
    }


    /*** 授权 */
    private fun toAuth(activity: Activity?) {
        // Requests the permissions saved by the last check. The callback acts only on a non-zero
        // code, showing the error dialog if the activity is still available and logging otherwise.
        TalveTorClient.getInstance().requestPermissions(
            toAuthList
        ) { code, isAllpermissionGranted, needRequestPermissions ->
            if (code != 0) {
                if (activity == null) {
                    LogUtils.logErrorWithTag("toAuth", "activity is null")
                    return@requestPermissions
                }
                TalveTorUtils.showErrorDialog(activity, code)
            }
        }
    }
}
