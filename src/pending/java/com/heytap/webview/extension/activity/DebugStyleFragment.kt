/*
 * Builds the "debug" style page: a web view with a URL input field and a confirm button that loads
 * the address typed in. onCreateView inflates the layout and keeps references to the input and the
 * button. It then hands the root, web view and status layer to the ViewReceiver, and only after
 * that wires the click handler in init.
 */
package com.heytap.webview.extension.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.webview.extension.R
import com.heytap.webview.extension.fragment.ViewReceiver

@Style("debug")
class DebugStyleFragment : BaseStyleFragment() {

    private var confirmBtn: NearButton? = null
    private var editText: EditText? = null

    override fun onCreateView(container: ViewGroup?, savedInstanceState: Bundle?, receiver: ViewReceiver) {
        val content = LayoutInflater.from(activity).inflate(R.layout.fragment_debug_style_layout, null)
        val webview = content.findViewById<WebView>(R.id.webext_webview)
        val statusLayout = content.findViewById<ViewGroup>(R.id.debug_status_Layer)
        editText = content.findViewById(R.id.debug_style_url_input)
        confirmBtn = content.findViewById(R.id.debug_style_confirm)
        receiver.receiveRoot(content)
                .receiveWebView(webview)
                .receiveStatusLayer(statusLayout)
        setStatusBarModel(true)
        init()
    }

    private fun init() {
        confirmBtn?.setOnClickListener {

            val text = editText?.text.toString()
            // An empty input is ignored, so no load is attempted.
            if(TextUtils.isEmpty(text)) {
                return@setOnClickListener
            }
            // The typed text goes to loadUrl as it is, with no scheme or trimming added.
            getWebView(WebView::class.java)?.loadUrl(text)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
