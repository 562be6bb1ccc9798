/* Stand-in for the wear-engine SDK's asynchronous result (its task type, missing from the tree, which imports it
 * from the packages async, task, result and uh: all pointed here). Settles once; listeners run on the main thread. */
package result

import android.os.Handler
import android.os.Looper

open class AsyncResult<out T> {
    private val lock = Any()
    private var done = false
    private var value: Any? = null
    private var error: Exception? = null
    private val successListeners = ArrayList<(Any?) -> Unit>()
    private val failureListeners = ArrayList<(Exception) -> Unit>()

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: (T) -> Unit): AsyncResult<T> {
        synchronized(lock) {
            if (!done) {
                successListeners.add(listener as (Any?) -> Unit)
                return this
            }
        }
        if (error == null) main.post { listener(value as T) }
        return this
    }

    fun addOnFailureListener(listener: (Exception) -> Unit): AsyncResult<T> {
        synchronized(lock) {
            if (!done) {
                failureListeners.add(listener)
                return this
            }
        }
        error?.let { e -> main.post { listener(e) } }
        return this
    }

    protected fun settle(result: Any?, exception: Exception?) {
        synchronized(lock) {
            if (done) return
            done = true
            value = result
            error = exception
        }
        main.post {
            if (exception == null) successListeners.forEach { it(result) } else failureListeners.forEach { it(exception) }
        }
    }

    private val main get() = Handler(Looper.getMainLooper())
}
