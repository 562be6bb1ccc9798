/*
 * Web page screen that closes whenever a "common_PageFinished" event arrives, and first broadcasts
 * a questionnaire-finished event if the payload is "closeQuestionnaire".
 */
package com.heytap.research.sollelor.activity

import android.os.Bundle
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class LifeStyleQuestionnaireActivity : CommonWebViewActivity() {
    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveEventBus.get("common_PageFinished", String::class.java)
            .observe(this) {
                handlePageFinished(it)
            }
    }


    private fun handlePageFinished(it: String?) {
        // Both branches close the screen; only this one tells other observers the questionnaire
        // was completed.
        if ("closeQuestionnaire" == it) {
            LiveEventBus.get("common_project_questionnaire_finish", String::class.java)
                .post("")
            finish()
        } else {
            finish()
        }

    }

}
