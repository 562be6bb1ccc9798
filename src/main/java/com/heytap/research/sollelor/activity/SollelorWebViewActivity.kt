/*
 * Web page screen with a grey background that exposes a script bridge named "SollelorApp". The
 * bridge is built from the assessment record passed in the intent, and back presses close the
 * screen.
 */
package com.heytap.research.sollelor.activity

import android.os.Bundle
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.resource.R
import app.sollelor.dialogs.SollelorAppJsInterface

class SollelorWebViewActivity : CommonWebViewActivity() {
    private var assessmentRecordData: String? = null

    override fun setupViews() {
        super.setupViews()
        // The web view and its container get the same color so the page area matches its
        // surroundings.
        mWebView.setBackgroundColor(
            getColor(R.color.lib_res_color_F0F1F2)
        )
        contentLayout.setBackgroundColor(
            getColor(R.color.lib_res_color_F0F1F2)
        )

    }

    override fun onBackPressed() {
        // Finishes directly instead of calling the superclass back handler.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The record string may be null. It is handed to the bridge that page scripts reach as
        // "SollelorApp".
        assessmentRecordData = intent.getStringExtra("ASSESSMENT_RECORD_DATA")
        mWebView.addJavascriptInterface(SollelorAppJsInterface(mWebView, assessmentRecordData), "SollelorApp")
    }
}
