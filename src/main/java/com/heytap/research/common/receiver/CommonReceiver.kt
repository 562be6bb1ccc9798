/*
 * Relays broadcasts to in-app observers: the string extra "method" is posted on the LiveEventBus
 * channel "common_alarm", while a missing or empty value is only logged.
 */
package com.heytap.research.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.heytap.research.base.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class CommonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is ignored without logging.
        if (intent != null) {
            val method = intent.getStringExtra("method")
            // The safe call makes a null extra compare unequal to true, so null takes the logging
            // branch.
            if (method?.isNotEmpty() == true) {
                LiveEventBus.get("common_alarm", String::class.java).post(method)
            } else {
                LogUtils.logInfoWithTag("CommonReceiver", "method is null or empty")
            }
        }
    }

    companion object
}
