/*
 * Fills five fields of an AccountLoginPasswordFragment: factory, router and three boolean flags.
 * The constructor stores one ws2 holder per field, and injectMembers reads each holder with get()
 * and passes the value to a static inject method that writes the field. Each static method can
 * also set its single field on its own.
 */
package com.platform.usercenter.ui.login.primary;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.e_2;
import com.oplus.ocs.talvetor.core.ws2;

public final class AccountLoginPasswordFragment_MembersInjector implements c12<AccountLoginPasswordFragment> {
    private final ws2<ViewModelProvider.Factory> mFactoryProvider;
    private final ws2<Boolean> mHasWesternEuropeProvider;
    private final ws2<Boolean> mIsExpProvider;
    private final ws2<Boolean> mIsFeedbackProvider;
    private final ws2<e_2> mRouterProvider;

    /**
     * The parameter order here is factory, isExp, router, hasWesternEurope, isFeedback, which is
     * not the order used by the main-fragment injector. Three parameters are ws2<Boolean>, so
     * mixing up their order still compiles but stores the wrong flag in each field.
     */
    public AccountLoginPasswordFragment_MembersInjector(ws2<ViewModelProvider.Factory> factoryProvider, ws2<Boolean> isExpProvider, ws2<e_2> routerProvider, ws2<Boolean> hasWesternEuropeProvider, ws2<Boolean> isFeedbackProvider) {
        this.mFactoryProvider = factoryProvider;
        this.mIsExpProvider = isExpProvider;
        this.mRouterProvider = routerProvider;
        this.mHasWesternEuropeProvider = hasWesternEuropeProvider;
        this.mIsFeedbackProvider = isFeedbackProvider;
    }

    /**
     * Forwards the arguments to the constructor in the same order.
     */
    public static c12<AccountLoginPasswordFragment> create(ws2<ViewModelProvider.Factory> factoryProvider, ws2<Boolean> isExpProvider, ws2<e_2> routerProvider, ws2<Boolean> hasWesternEuropeProvider, ws2<Boolean> isFeedbackProvider) {
        return new AccountLoginPasswordFragment_MembersInjector(factoryProvider, isExpProvider, routerProvider, hasWesternEuropeProvider, isFeedbackProvider);
    }

    /**
     * Assigns straight to the fragment field, so that field must be visible from this package.
     */
    public static void injectMFactory(AccountLoginPasswordFragment accountLoginPasswordFragment, ViewModelProvider.Factory factory) {
        accountLoginPasswordFragment.mFactory = factory;
    }

    public static void injectMHasWesternEurope(AccountLoginPasswordFragment accountLoginPasswordFragment, boolean hasWesternEurope) {
        accountLoginPasswordFragment.mHasWesternEurope = hasWesternEurope;
    }

    public static void injectMIsExp(AccountLoginPasswordFragment accountLoginPasswordFragment, boolean isExp) {
        accountLoginPasswordFragment.mIsExp = isExp;
    }

    public static void injectMIsFeedback(AccountLoginPasswordFragment accountLoginPasswordFragment, boolean isFeedback) {
        accountLoginPasswordFragment.mIsFeedback = isFeedback;
    }

    public static void injectMRouter(AccountLoginPasswordFragment accountLoginPasswordFragment, e_2 router) {
        accountLoginPasswordFragment.mRouter = router;
    }

    @Override // com.oplus.ocs.talvetor.core.c12
    public void injectMembers(AccountLoginPasswordFragment accountLoginPasswordFragment) {
        injectMFactory(accountLoginPasswordFragment, this.mFactoryProvider.get());
        // A null Boolean from this holder makes the unboxing throw after mFactory is already set.
        // mRouter and the two flags below are then left unchanged.
        injectMIsExp(accountLoginPasswordFragment, this.mIsExpProvider.get().booleanValue());
        injectMRouter(accountLoginPasswordFragment, this.mRouterProvider.get());
        injectMHasWesternEurope(accountLoginPasswordFragment, this.mHasWesternEuropeProvider.get().booleanValue());
        injectMIsFeedback(accountLoginPasswordFragment, this.mIsFeedbackProvider.get().booleanValue());
    }
}
