/*
 * Builds a NetworkModule.Builder on request. get() pulls an object from the logging-interceptor
 * provider, casts it to an okhttp Interceptor, and hands it with the stored VerifySysNetworkModule
 * to provideNetworkModule, which delegates to the module and casts the result.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import com.platform.usercenter.network.NetworkModule;

import dagger.internal.Preconditions;

import provider.InstanceProvider;

import okhttp3.Interceptor;

public final class VerifySysNetworkModule_ProvideNetworkModuleFactory implements InstanceProvider {
    private final VerifySysNetworkModule module;
    private final InstanceProvider loggingInterceptorProvider;

    @Override
    public NetworkModule.Builder get() {
        // The interceptor provider is queried on every get(), so the builder receives whatever
        // that provider returns at call time. A provider that yields a non-Interceptor fails here
        // with ClassCastException.
        return provideNetworkModule(this.module, (Interceptor) this.loggingInterceptorProvider.get());
    }

    public VerifySysNetworkModule_ProvideNetworkModuleFactory(VerifySysNetworkModule module, InstanceProvider loggingInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    public static VerifySysNetworkModule_ProvideNetworkModuleFactory create(VerifySysNetworkModule module, InstanceProvider loggingInterceptorProvider) {
        return new VerifySysNetworkModule_ProvideNetworkModuleFactory(module, loggingInterceptorProvider);
    }

    public static NetworkModule.Builder provideNetworkModule(VerifySysNetworkModule instance, Interceptor loggingInterceptor) {
        return (NetworkModule.Builder) Preconditions.d(instance.provideNetworkModule(loggingInterceptor));
    }
}
