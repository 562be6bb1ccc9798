/*
 * Injects LogoutDialogActivity with a LogoutRepository built from the storageRepository of a
 * HtClientComponent, which the Builder must receive before build. inject goes straight to the
 * activity's static setter rather than through a members injector object. Every call constructs a
 * fresh LogoutRepository, so no repository instance is shared between injected activities.
 */
package com.platform.usercenter.diff.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.platform.usercenter.core.di.component.HtClientComponent;
import com.platform.usercenter.diff.di.module.ApkRepositoryModule;
import com.platform.usercenter.diff.logout.LogoutDialogActivity;
import com.platform.usercenter.diff.logout.LogoutDialogActivity_MembersInjector;
import com.platform.usercenter.diff.repository.LogoutRepository;

public final class DaggerOpenComponent implements OpenComponent {
  private final HtClientComponent htClientComponent;

  private DaggerOpenComponent(HtClientComponent htClientComponentParam) {
    this.htClientComponent = htClientComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LogoutDialogActivity activity) {
    injectLogoutDialogActivity(activity);
  }

  private LogoutDialogActivity injectLogoutDialogActivity(LogoutDialogActivity instance) {
    LogoutDialogActivity_MembersInjector.injectMILogoutRepository(instance, logoutRepository());
    return instance;
  }

  private LogoutRepository logoutRepository() {
    return new LogoutRepository(bp2.e(htClientComponent.storageRepository()));
  }

  public static final class Builder {
    private HtClientComponent htClientComponent;

    private Builder() {
    }

    @Deprecated
    public Builder apkRepositoryModule(ApkRepositoryModule apkRepositoryModule) {
      // The module is passed to bp2.b but never stored, and nothing in this component reads it.
      bp2.b(apkRepositoryModule);
      return this;
    }

    public Builder htClientComponent(HtClientComponent htClientComponent) {
      this.htClientComponent = bp2.b(htClientComponent);
      return this;
    }

    public OpenComponent build() {
      // htClientComponent stays null unless htClientComponent(...) was called first; it is handed
      // to bp2.a together with its class before the component is constructed.
      bp2.a(htClientComponent, HtClientComponent.class);
      return new DaggerOpenComponent(htClientComponent);
    }
  }
}
