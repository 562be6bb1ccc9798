/*
 * Wraps ProxyModule.provideIsFeedback as a Factory<Boolean>. It takes no inputs and relies on the
 * HeyTap provider the module looked up at construction.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;

public final class ProxyModule_ProvideIsFeedbackFactory implements Factory<Boolean> {
  private final ProxyModule module;

  public ProxyModule_ProvideIsFeedbackFactory(ProxyModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsFeedback(module);
  }

  public static ProxyModule_ProvideIsFeedbackFactory create(ProxyModule module) {
    return new ProxyModule_ProvideIsFeedbackFactory(module);
  }

  /**
   * Never throws for a missing HeyTap provider, because the module catches that case and returns
   * false.
   */
  public static boolean provideIsFeedback(ProxyModule instance) {
    boolean preResult = instance.provideIsFeedback();
    return preResult;
  }
}
