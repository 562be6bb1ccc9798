/* Stand-in for the wear-engine SDK's settable result (the completion side of AsyncResult, missing from the tree). */
package result

class ResultHolder<T> : AsyncResult<T>() {
    fun post(result: T) = settle(result, null)

    fun fail(exception: Exception) = settle(null, exception)
}
