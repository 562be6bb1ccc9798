/*
 * Declares a subcomponent for LogoutDialogActivity and an abstract method that takes its Factory;
 * the private constructor keeps the class from being instantiated or subclassed from outside it.
 */
package com.platform.usercenter.diff.di.module;

import dagger.android.a_2;

public abstract class ApkModule_ContributesLogoutDialogActivity {
  private ApkModule_ContributesLogoutDialogActivity() {
  }

  abstract a_2.a_3<?> bindAndroidInjectorFactory(
      LogoutDialogActivitySubcomponent.Factory builder);

  public interface LogoutDialogActivitySubcomponent extends a_2 {
    @Override
    void inject(Object instance);

    interface Factory extends a_2.a_3 {
      @Override
      a_2 create(Object instance);
    }
  }
}
