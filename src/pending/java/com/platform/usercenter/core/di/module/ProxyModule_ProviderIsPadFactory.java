/*
 * Wraps ProxyModule.providerIsPad as a Factory<Boolean>. It has no provider inputs because the
 * module reads the device type from the static application context.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;

public final class ProxyModule_ProviderIsPadFactory implements Factory<Boolean> {
  private final ProxyModule module;

  public ProxyModule_ProviderIsPadFactory(ProxyModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return providerIsPad(module);
  }

  public static ProxyModule_ProviderIsPadFactory create(ProxyModule module) {
    return new ProxyModule_ProviderIsPadFactory(module);
  }

  /**
   * The primitive result needs no null check; get() boxes it into Boolean.
   */
  public static boolean providerIsPad(ProxyModule instance) {
    boolean preResult = instance.providerIsPad();
    return preResult;
  }
}
