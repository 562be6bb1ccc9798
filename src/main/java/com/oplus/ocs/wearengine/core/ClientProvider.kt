/*
 * Lets a client implementation send requests with a single call. requestWithDefaults wraps the
 * execute and fail lambdas in a WearableRequest, which is not retryable by default and has a
 * timeout of 15000. It submits the request through the provider's BinderClient and returns the
 * holder typed to the caller's result.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import com.oplus.ocs.wearengine.common.Result
import com.oplus.ocs.wearengine.common.Status
import result.AsyncResult

public typealias ResultSuccess<R> = (context: Context, requestId: Int) -> R
public typealias ResultFailed<R> = (requestId: Int, status: Status) -> R

public interface ClientProvider {

    public fun getClient(): BinderClient

    public fun <R : Result> requestWithDefaults(
        execute: ResultSuccess<R>,
        fail: ResultFailed<R>,
        isRetryable: Boolean = false,
        timeout: Long = 15000L
    ): AsyncResult<R> {
        // Generic types are erased, so only AsyncResult itself is checked by this cast at runtime,
        // not R.
        @Suppress("UNCHECKED_CAST")
        return getClient().sendRequest(
            WearableRequest(execute, fail, isRetryable, timeout), null
        ) as AsyncResult<R>
    }
}

/**
 * The form the capability client calls: findTarget requests stay pending until the service answers through its
 * listener.
 */
public fun <R : Result> requestFunc(
    provider: ClientProvider, request: ResultSuccess<R>, createFailedResult: ResultFailed<R>, findTarget: Boolean
): AsyncResult<R> = provider.requestWithDefaults(request, createFailedResult, findTarget)
