/*
 * Drives a ProgressBar from WebView load progress: it hides the bar at 100 and otherwise shows it
 * with the current value.
 */
package com.heytap.research.mine.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class ProgressChromeClient(private val progressBar: ProgressBar) : WebChromeClient() {
    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        // Only exactly 100 hides the bar, and any later lower value shows it again.
        if (newProgress == 100) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.VISIBLE
            progressBar.progress = newProgress
        }
    }
}
