/*
 * Assigns an ILogoutRepository from a ws2 provider to LogoutDialogActivity.mILogoutRepository.
 * injectMembers calls get once per call. The static injectMILogoutRepository sets the field
 * directly, and DaggerOpenComponent calls it with a newly built LogoutRepository.
 */
package com.platform.usercenter.diff.logout;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.diff.repository.ILogoutRepository;

public final class LogoutDialogActivity_MembersInjector implements c12<LogoutDialogActivity> {
  private final ws2<ILogoutRepository> mILogoutRepositoryProvider;

  public LogoutDialogActivity_MembersInjector(
      ws2<ILogoutRepository> mILogoutRepositoryProvider) {
    this.mILogoutRepositoryProvider = mILogoutRepositoryProvider;
  }

  public static c12<LogoutDialogActivity> create(
      ws2<ILogoutRepository> mILogoutRepositoryProvider) {
    return new LogoutDialogActivity_MembersInjector(mILogoutRepositoryProvider);
  }

  @Override
  public void injectMembers(LogoutDialogActivity instance) {
    injectMILogoutRepository(instance, mILogoutRepositoryProvider.get());
  }

  /**
   * Writes the value as given, overwriting any repository already in the field.
   */
  public static void injectMILogoutRepository(LogoutDialogActivity instance,
      ILogoutRepository mILogoutRepository) {
    instance.mILogoutRepository = mILogoutRepository;
  }
}
