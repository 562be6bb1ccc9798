/*
 * Supplies VerifySysBasicViewModel instances from two providers, one for the repository and one
 * for ProtocolHelper. The constructor and create only store the providers. Each get call pulls a
 * value from both and hands them to newInstance, which can also be called on its own when the
 * dependencies are already at hand.
 */
package com.platform.usercenter.sdk.verifysystembasic.viewmodel;

import com.platform.usercenter.basic.core.mvvm.ProtocolHelper;
import com.platform.usercenter.sdk.verifysystembasic.repository.IVerifySysBasicRepository;

import provider.Provider;

public final class VerifySysBasicViewModel_Factory implements Provider<VerifySysBasicViewModel> {
  private final Provider<IVerifySysBasicRepository> mRepositoryProvider;

  private final Provider<ProtocolHelper> mProtocolHelperProvider;

  public VerifySysBasicViewModel_Factory(
      Provider<IVerifySysBasicRepository> mRepositoryProvider,
      Provider<ProtocolHelper> mProtocolHelperProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mProtocolHelperProvider = mProtocolHelperProvider;
  }

  @Override
  public VerifySysBasicViewModel get() {
    // Both providers are queried on every call, so whether the repository or helper is shared
    // depends on how those providers are scoped.
    return newInstance(mRepositoryProvider.get(), mProtocolHelperProvider.get());
  }

  public static VerifySysBasicViewModel_Factory create(
      Provider<IVerifySysBasicRepository> repositoryProvider, Provider<ProtocolHelper> protocolHelperProvider) {
    return new VerifySysBasicViewModel_Factory(repositoryProvider, protocolHelperProvider);
  }

  public static VerifySysBasicViewModel newInstance(IVerifySysBasicRepository repository, ProtocolHelper protocolHelper) {
    return new VerifySysBasicViewModel(repository, protocolHelper);
  }
}
