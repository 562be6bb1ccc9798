/*
 * Reports both SSL errors and general load errors only by logging them under the
 * DefaultErrorHandler tag; neither method returns a value or acts on the fragment.
 */
package webview.handlers

import android.net.http.SslError
import com.heytap.webpro.jsapi.WebFragment
import log.LogUtil

class DefaultErrorHandler : WebErrorHandler {
    override fun onReceivedSslError(fragment: WebFragment, error: SslError) {
        LogUtil.log(TAG, error.toString())
    }

    override fun onReceivedError(fragment: WebFragment, code: Int, description: String) {
        LogUtil.log(TAG, "error-code: $code, description: $description")
    }

    companion object {
        private const val TAG = "DefaultErrorHandler"
    }
}
