/*
 * Builds the "default" style page: an inflated layout with a web view, a status layer and a
 * toolbar. onCreateView passes the root, web view and status layer to the ViewReceiver, then sets
 * up the toolbar. The toolbar's title comes from the "DefaultStyle.title" argument, and its
 * navigation button pops this fragment from its host.
 */
package com.heytap.webview.extension.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.heytap.nearx.uikit.widget.NearToolbar
import com.heytap.webview.extension.R
import com.heytap.webview.extension.fragment.ViewReceiver

@Style("default")
class DefaultStyleFragment : BaseStyleFragment() {

    override fun onCreateView(container: ViewGroup?, savedInstanceState: Bundle?, receiver: ViewReceiver) {
        val content = LayoutInflater.from(activity).inflate(R.layout.fragment_default_style_layout, null)
        val webview = content.findViewById<WebView>(R.id.webext_webview)
        val statusLayout = content.findViewById<ViewGroup>(R.id.default_status_Layer)
        receiver.receiveRoot(content)
                .receiveWebView(webview)
                .receiveStatusLayer(statusLayout)
        initView(content)
        setStatusBarModel(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Set again after a configuration change so that the up indicator stays shown.
        showHomeAsUpIndicator(true)
    }

    private fun initView(content: View) {
        val toolbar = content.findViewById<NearToolbar>(R.id.default_style_toolbar)
        toolbar.setNavigationOnClickListener {
            getFragmentHost().pop(this@DefaultStyleFragment)
        }
        // If there are no arguments or the key is absent, the title is set to null.
        toolbar.title = arguments?.getString("DefaultStyle.title")

        setToolbar(toolbar)
        showHomeAsUpIndicator(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
