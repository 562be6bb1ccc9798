/*
 * Builds a deep link into the health app's blood-pressure page and launches deep links as
 * ACTION_VIEW intents, optionally behind a bottom confirmation dialog. getBloodPressurePageUrl
 * produces a URL that callers can pass to jumpToHealthApp, jumpToHealthAppWithCallback or
 * jumpWithDialog, and the first two just delegate to jumpWithDialog without the extra flag.
 * jumpWithDialog reads a preference under COMMON_JUMP_TO_HEALTH_APP to decide whether to ask
 * first. Choosing the dialog's first item clears that preference, so later jumps launch directly.
 * Results go to an optional JumpCallback.
 */
package app.health

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.R
import com.heytap.research.common.utils.ToastUtils
import storage.SpHelper
import java.net.URLEncoder
import com.heytap.research.resource.R as ResourceR

/**
 * 健康应用相关跳转工具类
 */
object HealthJumpUtils {

    private const val PARAM_KEY_SOURCE = "source"
    private const val PARAM_VALUE_BLOOD_PRESSURE = "BLOOD_PRESSURE"
    private const val PARAM_KEY_EXTRA = "extra_launch_type"
    private const val PARAM_VALUE_TYPE = "7"
    private const val PARAM_KEY_USER_ID = "userId"
    /**
     * Preference key whose stored value is read with a default of true, meaning the confirmation
     * dialog is shown until it is set to false.
     */
    private const val COMMON_JUMP_TO_HEALTH_APP = "common_Jump_to_health_app"

    /**获取血压页面的url*/
    @JvmStatic
    fun getBloodPressurePageUrl(ssoid: String): String? {
        // Returns null, not an empty URL, for an empty id or a failed encryption, so callers must
        // check the result before jumping.
        if (ssoid.isEmpty()) {
            LogUtils.logErrorWithTag("HealthUtils", "getBloodPressurePageUrl: ssoid is empty")
            return null
        }
        val encryptedUid = RsaEncryptUtil.encrypt(ssoid)
        if (encryptedUid == null || encryptedUid.isEmpty()) {
            LogUtils.logErrorWithTag("HealthUtils", "getBloodPressurePageUrl: RSA encrypt failed")
            return null
        }
        val appendParamsStr =
            "?$PARAM_KEY_EXTRA=${PARAM_VALUE_TYPE}&$PARAM_KEY_SOURCE=${PARAM_VALUE_BLOOD_PRESSURE}&${PARAM_KEY_USER_ID}=" +
            URLEncoder.encode(encryptedUid, "UTF-8")

        return "healthap://app/path=2005" + appendParamsStr
    }

    /**
     * 通过deep link 跳转到健康应用相关页面
     */
    @JvmStatic
    fun jumpToHealthApp(applicationContext: Context?, url: String?) {
        jumpWithDialog(applicationContext, url, false)
    }

    /**
     * 通过deep link 跳转到健康应用相关页面
     */
    @JvmStatic
    fun jumpToHealthAppWithCallback(
        applicationContext: Context?, url: String?, callback: JumpCallback?
    ) {
        jumpWithDialog(applicationContext, url, false, callback)
    }

    /**
     * 通过deep link 跳转到健康应用相关页面，需要提示时先弹窗确认
     * @param applicationContext
     * @param url deeplink
     * @param startNewStack 是否附加 0x00200000 标志
     */
    @JvmStatic
    fun jumpWithDialog(
        applicationContext: Context?,
        url: String?,
        startNewStack: Boolean,
        jumpCallback: JumpCallback? = null
    ) {
        // A null context or a null or empty URL returns silently, and the callback is not invoked.
        if (applicationContext == null || TextUtils.isEmpty(url)) {
            return
        }
        //点击确定后执行的动作
        val action = {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // FLAG_ACTIVITY_NEW_TASK is always set because the context may be an application
                // context, and starting an activity from a non-activity context requires a new
                // task; startNewStack ORs 0x00200000 on top of it.
                val flag = (if (startNewStack) 0x00200000 else 0x00000000) or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.flags = flag
                applicationContext.startActivity(intent)
                jumpCallback?.let {
                    it.onResult(true)
                }
            } catch (e: Exception) {
                // On failure a toast is shown and the callback reports false.
                ToastUtils.showLongToast(applicationContext.getString(R.string.lib_jump_health_app_erro_tips))
                e.message
                jumpCallback?.onResult(false)
            }
        }
        // Defaults to true, so the dialog keeps appearing until the user picks the first dialog
        // item.
        val needTip = SpHelper.getDefault().getBoolean(COMMON_JUMP_TO_HEALTH_APP, true)
        val healthAppName = AppUtils.getAppNameByPackage(
            applicationContext,
            "com.heytap.health"
        )
        val appName = AppUtils.getAppNameByPackage(
            applicationContext,
            applicationContext.packageName
        )
        // If getAppNameByPackage returns null for the health package, the method returns without
        // launching and without calling back.
        if (healthAppName == null) {
            return
        }
        if (needTip) {
            val description = applicationContext.getString(
                R.string.lib_common_open_health_dialog_title, appName, healthAppName
            )
            val itemArrays: Int = R.array.lib_common_open_tripartite_app
            val itemTextColor = intArrayOf(
                applicationContext.getColor(ResourceR.color.lib_res_color_2AD181),
                applicationContext.getColor(ResourceR.color.lib_res_color_2AD181)
            )
            val builder = COUIAlertDialogBuilder(applicationContext)
                .setWindowGravity(Gravity.BOTTOM)
                .setItems(
                    itemArrays,
                    { dialog, which ->
                        dialog.dismiss()
                        action()
                        // action() reports the result through the callback: true if the start
                        // succeeded, false otherwise.
                        // 点击“不再提醒”
                        if (which == 0) {
                            val editor = SpHelper.getDefault()
                            editor.putBoolean(
                                COMMON_JUMP_TO_HEALTH_APP,
                                false
                            )
                        }
                    },
                    itemTextColor
                ).setNegativeButton(
                    ResourceR.string.lib_res_cancel,
                    DialogInterface.OnClickListener { dialog, which ->
                        jumpCallback?.onResult(false)
                        dialog.dismiss()
                    }
                ).setTitle(description)
                .setCancelable(true)
            builder.show()
        } else {
            action()
        }
    }

    /**
     * Receives true after startActivity returns, and false when the launch throws or the user
     * presses cancel.
     */
    interface JumpCallback {
        fun onResult(isSucess: Boolean)
    }
}
