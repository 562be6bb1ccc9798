/*
 * Displays a web page whose URL arrives in the "web_url" extra inside a WebView, under a toolbar
 * with a back arrow. ProgressChromeClient mirrors loading progress on a progress bar.
 */
package com.heytap.research.mine.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.mine.R
import com.heytap.research.resource.R as ResourceR

@Route(path = "/Mine/UserAgreementActivity")
class UserAgreementActivity : BaseActivity() {

    override fun showBackArrow(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String {
        return resources.getString(ResourceR.string.lib_res_user_agreement)
    }

    override fun setupViews() {
        val url = intent.getStringExtra("web_url")

        val webView = findViewById<WebView>(R.id.mine_user_agreement_view)
        val progressBar = findViewById<ProgressBar>(R.id.mine_user_progress)
        // A null or empty extra loads nothing and leaves the view blank.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }

        webView.webChromeClient = ProgressChromeClient(progressBar)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_user_agreement
    }

    override fun initData() {

    }

    private class ProgressChromeClient(private val bar: ProgressBar) : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // For example, progress 40 shows the bar at 40, and 100 hides it. A later reload below
            // 100 makes the bar visible again.
            if (newProgress == 100) {
                bar.visibility = View.GONE
            } else {
                bar.visibility = View.VISIBLE
                bar.progress = newProgress
            }
        }
    }
}
