/*
 * Supplies a VerifyClientConfig with no input beyond the stored VerifySysNetworkModule. get()
 * calls the static provideVerifyClientConfig, which asks the module for the config and casts it.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import com.platform.usercenter.sdk.verifysystembasic.data.VerifyClientConfig;

import dagger.internal.Preconditions;

import provider.InstanceProvider;

public final class VerifySysNetworkModule_ProvideVerifyClientConfigFactory implements InstanceProvider {
    private final VerifySysNetworkModule module;

    @Override
    public VerifyClientConfig get() {
        return provideVerifyClientConfig(this.module);
    }

    public VerifySysNetworkModule_ProvideVerifyClientConfigFactory(VerifySysNetworkModule module) {
        this.module = module;
    }

    public static VerifySysNetworkModule_ProvideVerifyClientConfigFactory create(VerifySysNetworkModule module) {
        return new VerifySysNetworkModule_ProvideVerifyClientConfigFactory(module);
    }

    public static VerifyClientConfig provideVerifyClientConfig(VerifySysNetworkModule instance) {
        // The module is consulted on every call, so whether callers share one config depends on
        // the module's implementation.
        return (VerifyClientConfig) Preconditions.d(instance.provideVerifyClientConfig());
    }
}
