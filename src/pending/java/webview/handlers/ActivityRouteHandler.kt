/*
 * Starts router.activity with the route's uri, fragment and extra bundle under the $webext_* extra
 * keys and with router.flag added, then returns true; an exception from startActivity propagates
 * instead of producing false.
 */
package webview.handlers

import android.content.Context
import android.content.Intent
import com.heytap.webpro.core.RouterData

class ActivityRouteHandler : RouterHandler {
    override fun handle(context: Context, router: RouterData): Boolean {
        context.startActivity(
            Intent(context, router.activity)
                .putExtra("\$webext_uri", router.uri)
                .putExtra("\$webext_fragment", router.fragment)
                .putExtra("\$webext_ext_bundle", router.extBundle)
                .addFlags(router.flag)
        )
        return true
    }
}
