/*
 * Binds VerifyViewModelFactory as the ViewModelProvider.Factory and adds the session and verify
 * view models to a multibound map keyed by their classes. Dagger gathers every @IntoMap entry in
 * the graph into that map for whatever requests it.
 */
package com.platform.usercenter.verify.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.platform.usercenter.verify.viewmodel.SessionViewModel
import com.platform.usercenter.verify.viewmodel.VerifyViewModel
import com.platform.usercenter.verify.viewmodel.VerifyViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class BaseVerifyViewModelModel {

    @Binds
    abstract fun buildViewModelFactory(factory: VerifyViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(value = SessionViewModel::class)
    abstract fun provideSessionViewModel(viewModel: SessionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(value = VerifyViewModel::class)
    abstract fun provideVerifyViewModel(viewModel: VerifyViewModel): ViewModel
}
