/*
 * Opens a deep link URL in a separate health app, first asking the user in a bottom sheet unless
 * an earlier choice turned that off. jumpToHealthAppPage does all the work and the two
 * startHealthApp overloads forward to it without a task reset. The launch is kept in a local
 * lambda so that it runs either at once or only after the user picks a sheet item. A boolean in
 * SpHelper, which defaults to true, decides whether the sheet is shown, and picking the first item
 * stores false.
 */
package com.heytap.research.common.health

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.common.R
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.resource.R as ResR
import storage.SpHelper

/**
 * Description:健康跳转工具类
 *
 */
object HealthUtils {
    /**
     * Gets true when the user picks item 0 or 1 in the sheet and false when the cancel button is
     * pressed.
     */
    interface HealthJumpCallback {
        fun onResult(status: Boolean)
    }

    @JvmStatic
    fun startHealthApp(context: Context?, url: String?) {
        jumpToHealthAppPage(context, url, false)
    }

    @JvmStatic
    fun startHealthApp(context: Context?, url: String?, callback: HealthJumpCallback?) {
        jumpToHealthAppPage(context, url, false, callback)
    }

    /**
     * Does nothing if the context is null or the URL is null or empty. The default arguments let
     * Kotlin callers leave out the reset flag and the callback.
     */
    @JvmStatic
    fun jumpToHealthAppPage(

        context: Context?, url: String?, isNeedResetTask: Boolean = false, callback: HealthJumpCallback? = null) {
        context ?: return
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Deferred so the dialog path can start the activity only after a choice. Any exception
        // from startActivity, for example when no activity handles the URL, is turned into a short
        // toast.
        val startHealthApp: () -> Unit = {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    var flag = 0
                    // FLAG_ACTIVITY_NEW_TASK = 0001 0000 0000 0000 0000 0000 0000 0000
                    //（即 268435456 或 0x10000000）。
                    flag = flag or Intent.FLAG_ACTIVITY_NEW_TASK
                    if (isNeedResetTask) {
                        // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED = 0000 0000 0010 0000 0000 0000 0000 0000
                        flag = flag or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    }
                    this.flags = flag
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShortToast(context.getString(R.string.lib_jump_health_app_erro_tips))
            }
        }

        // Defaults to true, so the first call always shows the sheet.
        val jump = SpHelper.getInstance().getBoolean("common_Jump_to_health_app", true)

        val realHealthAppLabel = AppUtils.getAppNameByPackage(context, "com.heytap.health")
        val realLabel = AppUtils.getAppNameByPackage(context, context.packageName)

        // When no label comes back for the fixed package name, the method returns without
        // launching and without calling the callback.
        realHealthAppLabel ?: return

        // On this direct path the callback is never called.
        if (!jump) {
            startHealthApp()
        } else {
            // Both entries use the same color resource.
            val itemColors = intArrayOf(
                context.getColor(ResR.color.lib_res_color_2AD181),
                context.getColor(ResR.color.lib_res_color_2AD181))

            val builder = COUIAlertDialogBuilder(context)
                .setWindowGravity(Gravity.BOTTOM)
                .setItems(R.array.lib_common_open_tripartite_app, { dialog, which ->
                    dialog.dismiss()
                    startHealthApp()
                    // Any index from 0 to 1 counts as success, for example which = 1 gives true.
                    callback?.onResult(which in 0..1)
                    // 选择第一项后不再弹出询问
                    if (which == 0) {
                        // Later calls read false at the SpHelper lookup above and launch at once
                        // without the sheet.
                        SpHelper.getInstance().putBoolean("common_Jump_to_health_app", false)
                    }
                }, itemColors)
                .setNegativeButton(ResR.string.lib_res_cancel) { dialog, _ ->
                    callback?.onResult(false)
                    dialog.dismiss()
                }
                .setTitle(context.getString(R.string.lib_common_open_health_dialog_title, realLabel, realHealthAppLabel))
                .setCancelable(true)
            builder.show()
        }
    }
}
