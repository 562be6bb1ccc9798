/*
 * Holds the outcome of resolving the service binding: either a success that carries an Intent or a
 * failure Status. The status-only constructor checks that the status is not success, and getIntent
 * checks for success before returning the intent.
 */
package com.oplus.ocs.wearengine.core

import android.content.Intent
import com.oplus.ocs.wearengine.common.Result
import com.oplus.ocs.wearengine.common.Status

class ConnectResult private constructor(private val intent: Intent?,private val status:Status) : Result {
    constructor(status: Status):this(null,status){
        StateChecker.check("status is success but no result", !status.isSuccess)
    }
    constructor(intent: Intent?):this(intent, Status.SUCCESS)

    fun getIntent(): Any {
        val success = status.isSuccess
        StateChecker.check("status is " + status.statusMessage, success)
        return intent!!
    }


    override fun getStatus(): Status {
        return status
    }
}
