/*
 * Serves as a ViewModelProvider.Factory that builds ViewModels from a map of creators keyed by
 * class. It looks for an exact key first, then for the first registered class that is a subtype of
 * the one requested. No match throws IllegalArgumentException, and any exception raised by a
 * creator is rethrown wrapped in RuntimeException.
 */
package com.platform.usercenter.sdk.verifysystembasic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.platform.usercenter.sdk.verifysystembasic.di.scope.ActivityScope

import creator.ViewModelCreator

@ActivityScope
class VerifySysViewModelFactory(private val creators: MutableMap<Class<out ViewModel>, ViewModelCreator>) :
        ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: ViewModelCreator? = creators[modelClass]
        if (creator == null) {
            // This fallback runs in the map's iteration order. If several registered classes are
            // subtypes of modelClass, the first one encountered wins.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) throw IllegalArgumentException("Unknown model class: $modelClass")
        try {
            // The cast is unchecked. A creator registered under the wrong key fails only when the
            // caller uses the result.
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (error: Exception) {
            throw RuntimeException(error) // 包装多种异常类型
        }
    }
}
