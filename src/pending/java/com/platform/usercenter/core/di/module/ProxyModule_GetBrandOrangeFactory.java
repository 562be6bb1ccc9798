/*
 * Adapts ProxyModule.getBrandOrange to a Factory<String>. Each get() fetches a BasicParams from
 * paramsProvider and passes it, together with the module, to the static helper, which rejects a
 * null brand value.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_GetBrandOrangeFactory implements Factory<String> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_GetBrandOrangeFactory(ProxyModule module, Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public String get() {
    return getBrandOrange(module, paramsProvider.get());
  }

  public static ProxyModule_GetBrandOrangeFactory create(ProxyModule module, Provider<BasicParams> paramsProvider) {
    return new ProxyModule_GetBrandOrangeFactory(module, paramsProvider);
  }

  /**
   * A null brand from the module makes Preconditions.checkNotNull throw a NullPointerException
   * here, before the value can reach an injection site.
   */
  public static String getBrandOrange(ProxyModule instance, BasicParams params) {
    return Preconditions.checkNotNull(instance.getBrandOrange(params));
  }
}
