/*
 * Web view screen that exposes a "SleepJs" JavaScript bridge. When the page passes a URL through
 * it, the user is sent to the app market. While the stored preference allows it, a bottom dialog
 * first names this app and the market app and lists the lib_common_open_tripartite_app choices.
 * Picking item 0 turns the preference off, so later requests go straight to the market.
 */
package com.heytap.research.sleep.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.common.R
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import storage.SpHelper
import sleep.util.SleepJsInterface
import com.heytap.research.resource.R as ResourceR

@Route(path = "/Sleep/SleepEmotionalHealingWebViewActivity")
class SleepEmotionalHealingWebViewActivity : CommonWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mSleepJs = SleepJsInterface(mWebView) {
            showOpenAppDialog(it)
        }
        mWebView.addJavascriptInterface(mSleepJs, "SleepJs")
    }

    private fun showOpenAppDialog(url: String) {
        // "sleep__jump_to_app_store" defaults to true, so the dialog keeps appearing until item 0
        // has been chosen once.
        if (SpHelper.getPrefs().getBoolean("sleep__jump_to_app_store", true)) {
            val localAppName = AppUtils.getAppNameByPackage(activityContext, activityContext.packageName)
            // Name of the "com.heytap.market" package, or of "com.oppo.market" when the first
            // lookup returns null.
            val storeName = AppUtils.getAppNameByPackage(activityContext, "com.heytap.market")
                ?: AppUtils.getAppNameByPackage(activityContext, "com.oppo.market")

            // One colour per dialog item, and both items use the same colour.
            val mColorArr = intArrayOf(
                getColor(ResourceR.color.lib_res_color_2AD181),
                getColor(ResourceR.color.lib_res_color_2AD181)
            )
            val builder = COUIAlertDialogBuilder(activityContext).setWindowGravity(Gravity.BOTTOM)
                .setItems(R.array.lib_common_open_tripartite_app, {
                        dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // Every item dismisses the dialog and opens the market with the URL. Cancel
                    // only dismisses.
                    AppUtils.jumpToMarket(url)
                    if (which == 0) {
                        SpHelper.getPrefs().putBoolean("sleep__jump_to_app_store", false)
                    }
                }, mColorArr)
                .setNegativeButton(
                    ResourceR.string.lib_res_cancel
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setTitle(
                    getString(
                        R.string.lib_common_open_health_dialog_title,
                        localAppName,
                        storeName
                    )
                )
                .setCancelable(true)
            (builder as COUIAlertDialogBuilder).show()
        } else {
            AppUtils.jumpToMarket(url)
        }
    }

}
