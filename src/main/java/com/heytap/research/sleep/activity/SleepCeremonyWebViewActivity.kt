/*
 * Shows the sleep ceremony page in the shared web view screen, which is opened through ARouter.
 * The page closes when a page-finished event arrives on LiveEventBus. initListener subscribes with
 * this activity as lifecycle owner, so delivery follows the activity's lifecycle.
 */
package com.heytap.research.sleep.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @packageName：com.heytap.research.sleep.activity
 * @description：助眠仪式
 */
@Route(path = "/Sleep/SleepCeremonyWebViewActivity")
class SleepCeremonyWebViewActivity: CommonWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // BaseActivity.onCreate runs it, once the activity can act as lifecycle owner.
    override fun initListener() {
        LiveEventBus.get("common_PageFinished", String::class.java)
            .observe(this) {
                    // Both branches call exitPage, so any string posted on this channel closes the
                    // page.
                    if (it == "offCBTIDetail") {
                        exitPage()
                    } else {
                        exitPage()
                    }
            }
    }

}
