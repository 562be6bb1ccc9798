/*
 * Sets GetCaptchaExecutor's factory provider field from the provider captured at creation. The
 * static injectMFactoryProvider does the assignment, so it can also be called without an injector
 * instance.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor;

import androidx.lifecycle.ViewModelProvider;

import injector.MembersInjector;

import provider.Provider;

public final class GetCaptchaExecutor_MembersInjector implements MembersInjector<GetCaptchaExecutor> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public GetCaptchaExecutor_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<GetCaptchaExecutor> create(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new GetCaptchaExecutor_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(GetCaptchaExecutor instance) {
    injectMFactoryProvider(instance, mFactoryProvider);
  }

  public static void injectMFactoryProvider(GetCaptchaExecutor instance, Provider<ViewModelProvider.Factory> mFactoryProvider) {
    // Writes the package-visible field directly, replacing any earlier value; the executor reads
    // it in handleJsApi.
    instance.mFactoryProvider = mFactoryProvider;
  }
}
