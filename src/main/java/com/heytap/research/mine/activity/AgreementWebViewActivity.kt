/*
 * Web view screen for the agreement pages. It registers a JavaScript object under the name
 * AgreementApp and replaces the base class's load-state handling with its own toolbar, error and
 * empty-view logic.
 */
package com.heytap.research.mine.activity

import android.os.Bundle
import android.view.View
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import app.jsbridge2.AgreementJsInterface

class AgreementWebViewActivity : CommonWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val jsInterface = AgreementJsInterface(mWebView)
        mWebView.addJavascriptInterface(jsInterface, "AgreementApp")
    }

    /**
     * mErrorShown is set to true first and cleared only for states 1002 and 1003. A hidden toolbar
     * is shown again while the page is not yet ready.
     */
    override fun onLoadStateChanged(state: Int) {
        mErrorShown = true
        if (hasToolbar() && !isPageReady && toolbar.visibility == View.GONE) {
            toolbar.visibility = View.VISIBLE
        }
        when (state) {
            1001, 1005 -> {
                showNetError()
                showWebContent()
            }
            1002, 1003 -> {
                mErrorShown = false
            }
            else -> {
                showEmpty()
                showWebContent()
            }
        }
    }
}
