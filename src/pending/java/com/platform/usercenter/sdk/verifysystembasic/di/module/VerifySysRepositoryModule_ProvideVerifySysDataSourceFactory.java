/*
 * Turns a Retrofit into a RemoteVerifySysBasicDataSource. get() takes an object from
 * retrofitProvider, casts it to Retrofit, and passes it with the stored VerifySysRepositoryModule
 * to provideVerifySysDataSource, which delegates to the module and casts the result.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import com.platform.usercenter.sdk.verifysystembasic.repository.remote.RemoteVerifySysBasicDataSource;

import dagger.internal.Preconditions;

import provider.InstanceProvider;

import retrofit2.Retrofit;

public final class VerifySysRepositoryModule_ProvideVerifySysDataSourceFactory implements InstanceProvider {
    private final VerifySysRepositoryModule module;
    private final InstanceProvider retrofitProvider;

    @Override
    public RemoteVerifySysBasicDataSource get() {
        // The Retrofit is requested from its provider on each get(), so a provider that returns
        // something other than a Retrofit fails here with ClassCastException before the module is
        // reached.
        return provideVerifySysDataSource(this.module, (Retrofit) this.retrofitProvider.get());
    }

    public VerifySysRepositoryModule_ProvideVerifySysDataSourceFactory(VerifySysRepositoryModule module, InstanceProvider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static VerifySysRepositoryModule_ProvideVerifySysDataSourceFactory create(VerifySysRepositoryModule module, InstanceProvider retrofitProvider) {
        return new VerifySysRepositoryModule_ProvideVerifySysDataSourceFactory(module, retrofitProvider);
    }

    public static RemoteVerifySysBasicDataSource provideVerifySysDataSource(VerifySysRepositoryModule instance, Retrofit retrofit) {
        return (RemoteVerifySysBasicDataSource) Preconditions.d(instance.provideVerifySysDataSource(retrofit));
    }
}
