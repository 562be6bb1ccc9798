/*
 * Asks a content provider to clear a stored file through ContentProviderClient.call and reports
 * whether it succeeded. Because the class is a function from client to Boolean, it can be handed
 * over directly wherever such a callback is expected.
 */
package com.calnotec

import android.content.ContentProviderClient
import android.os.Bundle
import com.platform.usercenter.common.util.AcLogUtil

class ClearCacheAction(
    val fileName: String?,
    val key: String?,
    val mustEncrypted: Boolean
) : (ContentProviderClient?) -> Boolean {

    override fun invoke(client: ContentProviderClient?): Boolean {
        if (client == null) {
            AcLogUtil.e(
                "AcRequestHelper", "clear file $fileName failed: provider is null"
            )
            return false
        }
        val args = Bundle()
        if (key != null) {
            args.putString("EXTRA_SP_KEY", key)
        }
        args.putBoolean("EXTRA_SP_MUST_ENCRYPTED", mustEncrypted)
        // A null reply bundle or an absent EXTRA_RESULT both give false, so only an explicit true
        // counts as success.
        val result = client.call("CLEAR_CACHE", fileName, args)?.getBoolean(
                "EXTRA_RESULT"
            ) ?: false
        AcLogUtil.i("AcRequestHelper", "clear file $fileName $result")
        return result
    }

}
