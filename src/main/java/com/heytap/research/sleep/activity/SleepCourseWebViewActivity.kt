/*
 * Web view screen for sleep courses that reacts to "common_PageFinished" events from the page,
 * observed for this activity's lifecycle. "offAppCardCBTIDetail" stops the foreground notice and
 * exits. The two improvement-report names open the matching report page and leave this page open.
 * Any other value just exits.
 */
package com.heytap.research.sleep.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import sleep.util.openSleepImproveReportPage

/**
 * 睡眠课程--启动WebView
 */
@Route(path = "/Sleep/SleepCourseWebViewActivity")
class SleepCourseWebViewActivity : CommonWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveEventBus.get("common_PageFinished",
            String::class.java).observe(this, {
            when (it) {
                "offAppCardCBTIDetail", "middle_improvement_report", "final_improvement_report" -> {
                    if (it == "offAppCardCBTIDetail") {
                        AppUtils.stopForegroundNotice()
                        exitPage()
                    } else {
                        openSleepImproveReportPage(this, it)
                    }
                }
                else -> {
                    exitPage()
                }
            }
        })
    }

    companion object
}
