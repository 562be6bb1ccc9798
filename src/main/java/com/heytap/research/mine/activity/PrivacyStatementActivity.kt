/*
 * Shows a web page whose address comes from the "web_url" extra, with a progress bar that
 * ProgressChromeClient updates while the page loads.
 */
package com.heytap.research.mine.activity

import android.webkit.WebView
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.mine.R
import com.heytap.research.resource.R as ResR

@Route(path = "/Mine/PrivacyStatementActivity")
class PrivacyStatementActivity : BaseActivity() {

    override fun showBackArrow(): Boolean = true

    override fun initData() {

    }

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String = resources.getString(ResR.string.lib_res_privacy)

    override fun setupViews() {
        val contentResId = intent.getStringExtra("web_url")
        val webView = findViewById<WebView>(R.id.mine_privacy_agreement_view)
        val progressBar = findViewById<ProgressBar>(R.id.mine_privacy_progress)
        // With a null or empty address nothing is loaded, but the progress client is still
        // attached.
        if (!contentResId.isNullOrEmpty()) {
            webView.loadUrl(contentResId)
        }
        webView.webChromeClient = ProgressChromeClient(progressBar)

    }

    override fun getLayoutId(): Int = R.layout.mine_activity_privacy_statement

}
