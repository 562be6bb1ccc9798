/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers of the same function compare equal.
 */
package com.heytap.research.sleep.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
