/*
 * Supplies a LocalServiceListDataSource through ws2. It gathers four flags from separate Boolean
 * providers, unboxes each, and passes them in a fixed order to
 * UserInfoRepositoryModule.provideLocalServiceListDataSource. The result goes through bp2.f. All
 * five dependencies are fixed at construction, and the flags are re-read on every get().
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.repository.local.LocalServiceListDataSource;

public final class UserInfoRepositoryModule_ProvideLocalServiceListDataSourceFactory implements ws2<LocalServiceListDataSource> {
  private final UserInfoRepositoryModule module;

  private final ws2<Boolean> isExpProvider;

  private final ws2<Boolean> isOpenProvider;

  private final ws2<Boolean> hasNeedScreenPassProvider;

  private final ws2<Boolean> isEuropeProvider;

  /**
   * The providers are stored by position. All four share the type ws2<Boolean>, so passing them in
   * the wrong order compiles but feeds the wrong flag to each parameter.
   */
  public UserInfoRepositoryModule_ProvideLocalServiceListDataSourceFactory(
      UserInfoRepositoryModule module, ws2<Boolean> isExpProvider, ws2<Boolean> isOpenProvider,
      ws2<Boolean> hasNeedScreenPassProvider, ws2<Boolean> isEuropeProvider) {
    this.module = module;
    this.isExpProvider = isExpProvider;
    this.isOpenProvider = isOpenProvider;
    this.hasNeedScreenPassProvider = hasNeedScreenPassProvider;
    this.isEuropeProvider = isEuropeProvider;
  }

  @Override
  public LocalServiceListDataSource get() {
    // The providers are read once each per call, in the order isExp, isOpen, hasNeedScreenPass,
    // isEurope. For example, if isExp is true and the rest are false, the module receives (true,
    // false, false, false). A null from any provider throws NullPointerException at its unboxing.
    return provideLocalServiceListDataSource(module, isExpProvider.get().booleanValue(), isOpenProvider.get().booleanValue(), hasNeedScreenPassProvider.get().booleanValue(), isEuropeProvider.get().booleanValue());
  }

  public static UserInfoRepositoryModule_ProvideLocalServiceListDataSourceFactory create(
      UserInfoRepositoryModule module, ws2<Boolean> isExpProvider, ws2<Boolean> isOpenProvider,
      ws2<Boolean> hasNeedScreenPassProvider, ws2<Boolean> isEuropeProvider) {
    return new UserInfoRepositoryModule_ProvideLocalServiceListDataSourceFactory(module, isExpProvider, isOpenProvider, hasNeedScreenPassProvider, isEuropeProvider);
  }

  public static LocalServiceListDataSource provideLocalServiceListDataSource(
      UserInfoRepositoryModule instance, boolean isExp, boolean isOpen, boolean hasNeedScreenPass,
      boolean isEurope) {
    return bp2.f(instance.provideLocalServiceListDataSource(isExp, isOpen, hasNeedScreenPass, isEurope));
  }
}
