/*
 * Implements permission checks and requests by forwarding them to a PermissionManagerProxy
 * obtained from the given context, which also serves as the binder client. Both calls go through
 * requestWithDefaults, whose execute block receives a context and a request id and builds a
 * PermissionResultParcelable from the proxy's status. A failure hook wraps the failing Status the
 * same way. When a request call succeeds, it also starts a VIEW activity carrying the caller's
 * package, the request id, the permissions and the tip.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.oplus.ocs.wearengine.bean.PermissionResultParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.permissionclient.PermissionClient
import result.AsyncResult
import wear.permission.PermissionManagerProxy

class PermissionClientImpl(context: Context) : PermissionClient(), ClientProvider {

    private val proxy = PermissionManagerProxy.obtain(context)

    override fun getClient(): BinderClient = proxy

    override fun checkPermission(permissions: Array<String>): AsyncResult<PermissionResultParcelable> {
        return requestWithDefaults(
            execute = { ctx, _ -> proxy.checkPermission(ctx.packageName, permissions) },
            fail = CheckPermissionFailure
        )
    }

    /**
     * Marked retryable with timeout -1. In RequestManager.processRequest, a retryable request with
     * timeout -1 stays pending with no timeout message after a successful call, until notifyResult
     * or notifyStatus arrives for its id.
     */
    override fun requestPermission(permissionTip: String, permissions: Array<String>): AsyncResult<PermissionResultParcelable> {
        return requestWithDefaults(
            execute = { ctx, requestId ->
                val result = proxy.requestPermission(ctx.packageName, requestId, permissions, permissionTip)
                if (result.isSuccess) {
                    // The activity is started only after the proxy accepts the request. The
                    // permissions are joined with commas into one query parameter, so ["a","b"]
                    // becomes "a,b".
                    val intent = Intent("android.intent.action.VIEW").apply {
                        data = Uri.parse("healthap://app/path=150").buildUpon()
                            .appendQueryParameter("extra_launch_type", "7")
                            .appendQueryParameter("request_package", ctx.packageName)
                            .appendQueryParameter("request_id", requestId.toString())
                            .appendQueryParameter("permission_array", permissions.joinToString(","))
                            .appendQueryParameter("permission_tip", permissionTip)
                            .build()
                        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called
                        // from a context that is not an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    ctx.startActivity(intent)
                }
                PermissionResultParcelable(result)
            },
            isRetryable = true,
            timeout = -1L,
            fail = RequestPermissionFailure
        )
    }

    companion object {
        /**
         * Both failure hooks ignore their Int argument and keep only the Status.
         */
        private val CheckPermissionFailure = { _: Int, status: Status ->
            Logger2.info("PermissionClientImpl", "checkPermission() createFailedResult, status=${status.statusMessage}")
            PermissionResultParcelable(status)
        }
        private val RequestPermissionFailure = { _: Int, status: Status ->
            Logger2.info("PermissionClientImpl", "requestPermission() createFailedResult, status=${status.statusMessage}")
            PermissionResultParcelable(status)
        }
    }
}
