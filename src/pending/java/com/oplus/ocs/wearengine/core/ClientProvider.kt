package com.oplus.ocs.wearengine.core

import android.content.Context
import com.oplus.ocs.wearengine.common.Status
import result.AsyncResult

public typealias ResultSuccess<R> = (context: Context, requestId: Int) -> R
public typealias ResultFailed<R> = (requestId: Int, status: Status) -> R

public interface ClientProvider {

    public fun getClient(): BinderClient

    /**
     * Unless overridden, the request is not retryable and times out after 15000 ms. A null
     * executor is passed to sendRequest.
     */
    public fun <R : Any> requestWithDefaults(
        execute: ResultSuccess<R>,
        fail: ResultFailed<R>,
        isRetryable: Boolean = false,
        timeout: Long = 15000L
    ): AsyncResult {
        return getClient().sendRequest(
            WearableRequest(execute, fail, isRetryable, timeout), null
        )
    }
}
