/*
 * Copies one Boolean from mIsExpProvider into the package-private
 * AccountAgreePolicyFragment.mIsExp each time injectMembers runs; create only wraps the
 * constructor.
 */
package com.platform.usercenter.ui.onkey.loginhalf;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class AccountAgreePolicyFragment_MembersInjector implements c12<AccountAgreePolicyFragment> {

  private final ws2<Boolean> mIsExpProvider;

  public AccountAgreePolicyFragment_MembersInjector(ws2<Boolean> mIsExpProvider) {
    this.mIsExpProvider = mIsExpProvider;
  }

  public static c12<AccountAgreePolicyFragment> create(ws2<Boolean> mIsExpProvider) {
    return new AccountAgreePolicyFragment_MembersInjector(mIsExpProvider);
  }

  @Override
  public void injectMembers(AccountAgreePolicyFragment instance) {
    // get() runs once per call, and a null result fails when unboxed to boolean.
    injectMIsExp(instance, mIsExpProvider.get());
  }

  public static void injectMIsExp(AccountAgreePolicyFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }
}
