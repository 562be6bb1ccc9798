/*
 * A view model tied to BaseViewModel2 that holds only a lazily created observable list and defines
 * no methods of its own.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.mine.request.BaseViewModel2
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel

class NotJoinProjectViewModel(application: Application, model: BaseViewModel2):
        BaseViewModel<BaseViewModel2>(application, model) {

    private val items by lazy { ObservableArrayList<Any>() }

}
