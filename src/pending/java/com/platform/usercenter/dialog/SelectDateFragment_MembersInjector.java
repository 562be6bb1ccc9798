/*
 * Assigns SelectDateFragment's package-private mFactory field, which its onCreateDialog uses to
 * build the view model. The value comes from calling get() on the object given to the constructor
 * or to create.
 */
package com.platform.usercenter.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class SelectDateFragment_MembersInjector implements c12<SelectDateFragment> {
    private final ws2<ViewModelProvider.Factory> mFactoryProvider;

    public SelectDateFragment_MembersInjector(ws2<ViewModelProvider.Factory> factoryProvider) {
        this.mFactoryProvider = factoryProvider;
    }

    public static c12<SelectDateFragment> create(ws2<ViewModelProvider.Factory> factoryProvider) {
        return new SelectDateFragment_MembersInjector(factoryProvider);
    }

    public static void injectMFactory(SelectDateFragment selectDateFragment, ViewModelProvider.Factory factory) {
        selectDateFragment.mFactory = factory;
    }

    public void injectMembers(SelectDateFragment selectDateFragment) {
        // get() runs on every injectMembers call rather than once at construction.
        injectMFactory(selectDateFragment, this.mFactoryProvider.get());
    }
}
