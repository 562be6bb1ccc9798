/*
 * Declares one AndroidInjector subcomponent with a create-from-instance Factory and an abstract
 * method that exposes that Factory as AndroidInjector.Factory. The class has only a private
 * constructor and no concrete members.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import dagger.android.AndroidInjector;

public abstract class VerifySysBasicUiModule_TeenageFragment {

    public interface TeenageFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            AndroidInjector create(Object instance);
        }
    }

    abstract AndroidInjector.Factory bindAndroidInjectorFactory(
            TeenageFragmentSubcomponent.Factory builder);

    private VerifySysBasicUiModule_TeenageFragment() {}
}
