/*
 * Holds an injector subcomponent, whose inject takes any Object, together with its Factory, and an
 * abstract method that binds that Factory as an AndroidInjector.Factory. The private constructor
 * stops the holder from being instantiated.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import dagger.android.AndroidInjector;

public abstract class VerifySysBasicUiModule_SelectCountryH5ContainerFragment {

    public interface SelectCountryH5ContainerFragmentSubcomponent
            extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            AndroidInjector create(Object instance);
        }
    }

    abstract AndroidInjector.Factory bindAndroidInjectorFactory(
            SelectCountryH5ContainerFragmentSubcomponent.Factory builder);

    private VerifySysBasicUiModule_SelectCountryH5ContainerFragment() {}
}
