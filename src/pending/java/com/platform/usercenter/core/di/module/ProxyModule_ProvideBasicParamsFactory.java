/*
 * Turns ProxyModule.provideBasicParams into a Factory<BasicParams>. Each get() first resolves the
 * IDiffProvider through providerProvider, then asks the module to read BasicParams from it.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.ac.diff.api.IDiffProvider;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_ProvideBasicParamsFactory implements Factory<BasicParams> {
  private final ProxyModule module;

  private final Provider<IDiffProvider> providerProvider;

  public ProxyModule_ProvideBasicParamsFactory(ProxyModule module,
      Provider<IDiffProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasicParams get() {
    // providerProvider.get() runs first, so a missing diff module surfaces as the module's
    // RuntimeException before provideBasicParams is ever reached.
    return provideBasicParams(module, providerProvider.get());
  }

  public static ProxyModule_ProvideBasicParamsFactory create(ProxyModule module,
      Provider<IDiffProvider> providerProvider) {
    return new ProxyModule_ProvideBasicParamsFactory(module, providerProvider);
  }

  public static BasicParams provideBasicParams(ProxyModule instance, IDiffProvider provider) {
    // A null BasicParams from the diff provider is rejected here, which keeps every
    // BasicParams-based binding from receiving null.
    return Preconditions.checkNotNull(instance.provideBasicParams(provider));
  }
}
