package com.heytap.research.mainhome.fragment

import com.heytap.research.common.view.x5webview.CommonWebViewFragment
import health.ui.shell.AgreementJsInterface

/**
 * 协议获取页面（H5）
 */
class AgreementWebViewFragment : CommonWebViewFragment() {

    override fun initData() {
        super.initData()

        webView2.apply {
            val appFragmentCallback: AgreementJsInterface =
                AgreementJsInterface(webView2)

            // Pages loaded in this web view reach AgreementJsInterface under the script name
            // "AgreementFragmentApp", after the base setup has run.
            addJavascriptInterface(appFragmentCallback, "AgreementFragmentApp")
        }
    }

}
