/*
 * Produces the Retrofit instance from a builder. get() asks builderProvider for a
 * NetworkModule.Builder, casts it, and passes it with the stored module to provideNormalRetrofit,
 * which returns the module's Retrofit after a cast.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import com.platform.usercenter.network.NetworkModule;

import dagger.internal.Preconditions;

import provider.InstanceProvider;

import retrofit2.Retrofit;

public final class VerifySysNetworkModule_ProvideNormalRetrofitFactory implements InstanceProvider {
    private final VerifySysNetworkModule module;
    private final InstanceProvider builderProvider;

    @Override
    public Retrofit get() {
        // The builder is fetched from its provider on each call, so the order is always builder
        // provider first, then the module's provideNormalRetrofit with that builder.
        return provideNormalRetrofit(this.module, (NetworkModule.Builder) this.builderProvider.get());
    }

    public VerifySysNetworkModule_ProvideNormalRetrofitFactory(VerifySysNetworkModule module, InstanceProvider builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    public static VerifySysNetworkModule_ProvideNormalRetrofitFactory create(VerifySysNetworkModule module, InstanceProvider builderProvider) {
        return new VerifySysNetworkModule_ProvideNormalRetrofitFactory(module, builderProvider);
    }

    public static Retrofit provideNormalRetrofit(VerifySysNetworkModule instance, NetworkModule.Builder builder) {
        return (Retrofit) Preconditions.d(instance.provideNormalRetrofit(builder));
    }
}
