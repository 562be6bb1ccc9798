/*
 * Supplies a ProtocolHelper on demand. get() passes the stored HelperModule to the static
 * provideProtocolHelper, which calls the module's own provideProtocolHelper and casts the result.
 * create() and the constructor only store the module, so each get() calls into the module again.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module;

import com.platform.usercenter.basic.core.mvvm.ProtocolHelper;

import dagger.internal.Preconditions;

import provider.InstanceProvider;

public final class HelperModule_ProvideProtocolHelperFactory implements InstanceProvider {
    private final HelperModule module;

    @Override
    public ProtocolHelper get() {
        return provideProtocolHelper(this.module);
    }

    public HelperModule_ProvideProtocolHelperFactory(HelperModule module) {
        this.module = module;
    }

    public static HelperModule_ProvideProtocolHelperFactory create(HelperModule module) {
        return new HelperModule_ProvideProtocolHelperFactory(module);
    }

    public static ProtocolHelper provideProtocolHelper(HelperModule instance) {
        return (ProtocolHelper) Preconditions.d(instance.provideProtocolHelper());
    }
}
