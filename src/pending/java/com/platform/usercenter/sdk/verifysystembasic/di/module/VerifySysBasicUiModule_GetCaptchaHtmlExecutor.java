/*
 * Declares an injector subcomponent that takes an Object instance, its nested Factory, and an
 * abstract method that binds the Factory as AndroidInjector.Factory. A private constructor keeps
 * the holder from being instantiated.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import dagger.android.AndroidInjector;

public abstract class VerifySysBasicUiModule_GetCaptchaHtmlExecutor {

    public interface GetCaptchaExecutorSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            AndroidInjector create(Object instance);
        }
    }

    abstract AndroidInjector.Factory bindAndroidInjectorFactory(
            GetCaptchaExecutorSubcomponent.Factory builder);

    private VerifySysBasicUiModule_GetCaptchaHtmlExecutor() {}
}
