/*
 * Shrinks a WebView so that its bottom meets the top of the soft keyboard, and restores the saved
 * height once the keyboard goes away. attachTo stores the view and its layout params and registers
 * a global layout listener. Each layout pass with a new visible height then decides again whether
 * the keyboard is shown.
 */
package com.heytap.research.common.utils

import android.graphics.Rect
import android.view.ViewGroup
import android.webkit.WebView

class WebViewKeyboardHelper {

    /**
     * This Rect is reused across calls. applyKeyboardHeight reads the frame that onLayoutChanged
     * has just filled.
     */
    private val visibleFrame = Rect()

    private var webView: WebView? = null
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var lastVisibleHeight = 0
    private var originalHeight = 0
    private var keyboardVisible = false

    fun attachTo(webView: WebView, showToast: Boolean = false) {
        this.webView = webView
        this.layoutParams = webView.layoutParams as ViewGroup.LayoutParams?
        this.originalHeight = layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT

        webView.viewTreeObserver?.addOnGlobalLayoutListener { onLayoutChanged() }
    }

    private fun WebView.getViewScreenY(): Int {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location[1]
    }

    private fun onLayoutChanged() {
        val wv = webView ?: return

        wv.getWindowVisibleDisplayFrame(visibleFrame)
        val currentVisibleHeight = visibleFrame.bottom - visibleFrame.top
        if (currentVisibleHeight == lastVisibleHeight) return

        val rootHeight = wv.rootView?.height ?: 0
        val heightDiff = rootHeight - currentVisibleHeight
        val keyboardShown = heightDiff > rootHeight / 4

        if (keyboardShown) {
            applyKeyboardHeight()
        } else if (keyboardVisible) {
            restoreWebViewHeight()
        }

        wv.requestLayout()
        lastVisibleHeight = currentVisibleHeight
    }

    private fun applyKeyboardHeight() {
        val wv = webView ?: return
        val webViewTop = wv.getViewScreenY()
        // For example, a visible bottom of 1500 and a WebView top at 300 set the height to 1200. A
        // result of zero or less changes nothing.
        val keyboardHeight = visibleFrame.bottom - webViewTop

        if (keyboardHeight > 0) {
            layoutParams?.height = keyboardHeight
            keyboardVisible = true
        }
    }

    private fun restoreWebViewHeight() {
        layoutParams?.height = originalHeight
        keyboardVisible = false
    }
}
