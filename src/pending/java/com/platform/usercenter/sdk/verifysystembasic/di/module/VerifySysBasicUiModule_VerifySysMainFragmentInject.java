/*
 * Groups an injector subcomponent, a nested Factory that creates it from the target instance, and
 * an abstract binding method that returns that Factory as AndroidInjector.Factory. Only
 * declarations live here, behind a private constructor.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import dagger.android.AndroidInjector;

public abstract class VerifySysBasicUiModule_VerifySysMainFragmentInject {

    public interface VerifySysMainFragmentSubcomponent
            extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            AndroidInjector create(Object instance);
        }
    }

    abstract AndroidInjector.Factory bindAndroidInjectorFactory(
            VerifySysMainFragmentSubcomponent.Factory builder);

    private VerifySysBasicUiModule_VerifySysMainFragmentInject() {}
}
