/*
 * Wraps one wear service call as an execute function plus a failure factory, both given this
 * request's id. execute keeps the call's result, or Status(8) from fail if it throws;
 * dispatchStatus later posts that result or a failure to responseHolder. Requests compare equal by
 * id.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import com.oplus.ocs.wearengine.common.Result
import com.oplus.ocs.wearengine.common.Status
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates
import result.ResultHolder

class WearableRequest(
    private val  execute:(Context, Int) -> Result ,
    private val fail:(Int, Status) -> Result ,
    val retryable: Boolean,
    val timeout:Long
) {
    /**
     * Read by dispatchStatus on success; execute must have run first, or notNull throws.
     */
    private var resultReal: Result by Delegates.notNull()

    /**
     * Taken from the shared counter on first access, so ids start at 1 and follow the order of
     * first use.
     */
    val requestId: Int by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
        requestCounter.incrementAndGet()
    }

    companion object {
        private val requestCounter: AtomicInteger = AtomicInteger(0)
    }


    val responseHolder = ResultHolder<Result>()

    fun execute(context: Context): Result {
        var result: Result
        try {
            result = execute(context,requestId)
        } catch (e: Exception) {
            Logger2.e("WearableRequest", "execute, Exception $e")
            result = fail(requestId,Status(8, e.message))
        }
        resultReal = result
        return resultReal
    }

    fun setResult(result: Result){
        responseHolder.post(result)
    }

    fun dispatchStatus(status: Status) {
        if (status.isSuccess) {
            responseHolder.post(resultReal)
        } else {
            failWith(status)
        }
    }

    fun failWith(status:Status) {
        responseHolder.post(fail(requestId,status))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WearableRequest

        if (requestId != other.requestId) return false

        return true
    }

    override fun hashCode(): Int {
        return requestId.hashCode()
    }
}
