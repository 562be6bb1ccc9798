/*
 * Adapts an Android WebView to WebViewController by forwarding dark-mode permission, background
 * color, context lookup, JavaScript interface registration and script evaluation straight to the
 * view.
 */
package app.webview

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView
import app.web.WebViewController

class WebViewWrapper(private val webView: WebView) : WebViewController {

    override fun setForceDarkAllowed(allow: Boolean) {
        webView.isForceDarkAllowed = allow
    }

    override fun setBackgroundColor(color: Int) {
        webView.setBackgroundColor(color)
    }

    override val context: Context
        get() = webView.context

    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        webView.addJavascriptInterface(obj, interfaceName)
    }

    private object EmptyResultCallback : ValueCallback<String> {
        fun onResult(value: String?) {}

        override fun onReceiveValue(value: String?) {
            onResult(value)
        }
    }

    // The result of the script is ignored; resultCallback is invoked once evaluation completes.
    override fun evaluateScript(script: String?, resultCallback: () -> Unit) {
        // A null script is skipped entirely, so resultCallback is never called in that case.
        script?.let {
            // evaluateJavascript must be called on the view's UI thread, and its callback runs on
            // that thread too.
            webView.evaluateJavascript(it, ValueCallback<String> { value ->
                EmptyResultCallback.onReceiveValue(value)
                resultCallback()
            })
        }
    }
}
