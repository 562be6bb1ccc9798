/*
 * Unless UriFilter.isExcluded reports newUri, hands it to DeepLinkRouter on the fragment's
 * activity, returning true only when that start did not throw.
 */
package webview.handlers

import android.net.Uri
import com.heytap.webpro.core.DeepLinkRouter
import com.heytap.webpro.jsapi.WebFragment
import log.LogUtil
import uri.UriFilter

class DeepLinkInterceptor : UrlInterceptor {
    override fun shouldIntercept(fragment: WebFragment, oldUri: Uri, newUri: Uri): Boolean {
        if (UriFilter.isExcluded(newUri)) {
            return false
        }
        // A throwing start is logged together with the URL and turned into a false result, so the
        // exception does not reach the caller.
        try {
            DeepLinkRouter()
                .uri(newUri)
                .start(fragment.activity)
        } catch (t: Exception) {
            LogUtil.logError(DeepLinkInterceptor::class.java.simpleName, "intercept startDeepLink failed! url=$newUri", t)
            return false
        }
        return true
    }
}
