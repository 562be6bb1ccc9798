package com.heytap.research.sollelor.mvvm.viewmodel

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to an Observer and forwards every change unchanged.
 */
internal class FunctionDelegateObserver(
    private val function: (data: Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is FunctionDelegateObserver && function == other.function

    /**
     * Hashes the wrapped function so the hash agrees with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
