/*
 * Supplies the account UI's injection graph with service implementations looked up through the
 * component service, plus brand, area and flag values read from one BasicParams. mService is
 * obtained from HtClient when the module is created, and every provider lookup goes through it.
 * Lookups for the account, traffic and upward providers log a failure and fall back to an Empty
 * implementation. The diff provider lookup instead throws, and because BasicParams comes from that
 * diff provider, all the brand, area and flag bindings also fail when it cannot be found. Every
 * binding carries @AccountUiScope, so Dagger computes each at most once per scoped component.
 */
package com.platform.usercenter.core.di.module;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.ac.components.HtClient;
import com.platform.usercenter.ac.components.provider.IComponentService;
import com.platform.usercenter.ac.di.Local;
import com.platform.usercenter.ac.diff.api.IDiffProvider;
import com.platform.usercenter.ac.storage.AccountStorage;
import com.platform.usercenter.ac.ui.api.IHeytapProvider;
import com.platform.usercenter.account.third.EmptyTrafficProvider;
import com.platform.usercenter.account.third.api.ITrafficProvider;
import com.platform.usercenter.components.provider.IAccountProvider;
import com.platform.usercenter.components.provider.IUpwardProvider;
import com.platform.usercenter.core.di.scope.AccountUiScope;
import com.platform.usercenter.data.BasicParams;
import com.platform.usercenter.provider.EmptyAccountProvider;
import com.platform.usercenter.provider.EmptyUpwardProvider;
import com.platform.usercenter.tools.device.UCDeviceTypeFactory;
import com.platform.usercenter.tools.log.UCLogUtil;
import dagger.Module;
import dagger.Provides;

@Module
public class ProxyModule {
    private static final String TAG = "ProxyModule";
    /**
     * Resolved during field initialisation, which runs before the constructor body, so the HeyTap
     * lookup in the constructor can already use it.
     */
    private final IComponentService mService = HtClient.get().getComponentService();
    /**
     * Stays null when the constructor's lookup throws; provideIsFeedback depends on its own catch
     * to turn the resulting failure into false.
     */
    private IHeytapProvider mHeyTapProvider;

    public ProxyModule() {
        // The failure is logged and swallowed, so constructing the module never fails because of
        // the HeyTap lookup.
        try {
            mHeyTapProvider = mService.getProvider(IHeytapProvider.class);
        } catch (Exception e) {
            UCLogUtil.e(e);
        }
    }


    @AccountUiScope
    @Provides
    String getBrandOrange(BasicParams params) {
        return params.getBrandOrange();
    }

    @AccountUiScope
    @Provides
    String getBrandRedUppercase(BasicParams params) {
        return params.getBrandRedUppercase();
    }

    @AccountUiScope
    @Provides
    IAccountProvider provideAccountProvider() {
        // Only an exception triggers the fallback; if the lookup returns null without throwing,
        // the null is passed on and the factory's null check rejects it.
        try {
            return mService.getProvider(IAccountProvider.class);
        } catch (Exception e) {
            UCLogUtil.e(e);
            return new EmptyAccountProvider();
        }
    }


    @Local
    @AccountUiScope
    @Provides
    AccountStorage provideAccountStorage() {
        // Takes its context from the static BaseApp.mContext at request time instead of from an
        // injected parameter.
        return AccountStorage.getStorage(BaseApp.mContext);
    }

    @AccountUiScope
    @Provides
    BasicParams provideBasicParams(IDiffProvider provider) {
        // Single source for every param-derived binding below, so each of them depends on
        // provideDiffProvider succeeding.
        return provider.getBasicParams();
    }

    @AccountUiScope
    @Provides
    String provideBrand(BasicParams params) {
        return params.getBrand();
    }

    @AccountUiScope
    @Provides
    IDiffProvider provideDiffProvider() {
        try {
            // No fallback here: the original exception is only logged, not attached as the cause
            // of the RuntimeException, so the stack trace of the thrown error begins here.
            return mService.getProvider(IDiffProvider.class);
        } catch (Exception e) {
            UCLogUtil.e(e);
            throw new RuntimeException("please init Diff Module");
        }
    }

    @AccountUiScope
    @Provides
    boolean provideIsExp(BasicParams params) {
        return params.isExp();
    }

    @AccountUiScope
    @Provides
    boolean provideIsFeedback() {
        try {
            // True only when the HeyTap provider exists and returns a non-null feedback object; a
            // null mHeyTapProvider raises a NullPointerException that the catch turns into false.
            return null != mHeyTapProvider.getFeedback();
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace, unlike the other catch
            // blocks here.
            UCLogUtil.e(TAG, e.getMessage());
            return false;
        }
    }

    @AccountUiScope
    @Provides
    boolean provideIsOrange(BasicParams params) {
        return params.isOrange();
    }

    @AccountUiScope
    @Provides
    boolean provideIsRed(BasicParams params) {
        return params.isRed();
    }

    @AccountUiScope
    @Provides
    boolean provideShowOpLogin(BasicParams params) {
        return params.getShowOpLogin();
    }

    @AccountUiScope
    @Provides
    ITrafficProvider provideTrafficProvider() {
        try {
            return mService.getProvider(ITrafficProvider.class);
        } catch (Exception e) {
            UCLogUtil.e(e);
            return new EmptyTrafficProvider();
        }
    }

    @AccountUiScope
    @Provides
    IUpwardProvider provideUpwardProvider() {
        try {
            return mService.getProvider(IUpwardProvider.class);
        } catch (Exception e) {
            UCLogUtil.e(e);
            return new EmptyUpwardProvider();
        }
    }

    @AccountUiScope
    @Provides
    String provideUserArea(BasicParams params) {
        return params.getCurrentArea();
    }

    @AccountUiScope
    @Provides
    boolean provideWestEurope(BasicParams params) {
        return params.getWestEurope();
    }

    @AccountUiScope
    @Provides
    boolean providerIsPad() {
        // Device type is read from the static BaseApp.mContext rather than from BasicParams, so it
        // does not depend on the diff provider.
        return UCDeviceTypeFactory.isPad(BaseApp.mContext);
    }

}
