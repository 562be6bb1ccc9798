/*
 * Fills eight fields of an AccountLoginMainFragment from ws2 holders. The constructor, or create,
 * keeps one holder per field, and each later injectMembers call asks every holder for a value with
 * get() and passes it to the matching static inject method, which assigns the fragment field
 * directly. The static methods can also be called on their own to set one field without any
 * holders.
 */
package com.platform.usercenter.ui.login.primary;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.e_2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.components.provider.IAccountProvider;

/**
 * Holds no state beyond the eight final holders, so one instance can fill any number of fragments.
 */
public final class AccountLoginMainFragment_MembersInjector implements c12<AccountLoginMainFragment> {
    private final ws2<IAccountProvider> mAccountProvider;
    private final ws2<ViewModelProvider.Factory> mFactoryProvider;
    private final ws2<Boolean> mHasWesternEuropeProvider;
    private final ws2<Boolean> mIsExpProvider;
    private final ws2<Boolean> mIsFeedbackProvider;
    private final ws2<Boolean> mIsOpenProvider;
    private final ws2<e_2> mRouterProvider;
    private final ws2<Boolean> mShowOpLoginProvider;

    /**
     * Arguments are taken by position, and five of them share the type ws2<Boolean>. Swapping, for
     * example, isExpProvider and isOpenProvider still compiles but puts each flag into the other
     * field.
     */
    public AccountLoginMainFragment_MembersInjector(ws2<ViewModelProvider.Factory> factoryProvider, ws2<e_2> routerProvider, ws2<Boolean> showOpLoginProvider, ws2<Boolean> isExpProvider, ws2<Boolean> isOpenProvider, ws2<Boolean> hasWesternEuropeProvider, ws2<Boolean> isFeedbackProvider, ws2<IAccountProvider> accountProvider) {
        this.mFactoryProvider = factoryProvider;
        this.mRouterProvider = routerProvider;
        this.mShowOpLoginProvider = showOpLoginProvider;
        this.mIsExpProvider = isExpProvider;
        this.mIsOpenProvider = isOpenProvider;
        this.mHasWesternEuropeProvider = hasWesternEuropeProvider;
        this.mIsFeedbackProvider = isFeedbackProvider;
        this.mAccountProvider = accountProvider;
    }

    /**
     * Gives the same result as the constructor, but typed as c12 so callers see only
     * injectMembers.
     */
    public static c12<AccountLoginMainFragment> create(ws2<ViewModelProvider.Factory> factoryProvider, ws2<e_2> routerProvider, ws2<Boolean> showOpLoginProvider, ws2<Boolean> isExpProvider, ws2<Boolean> isOpenProvider, ws2<Boolean> hasWesternEuropeProvider, ws2<Boolean> isFeedbackProvider, ws2<IAccountProvider> accountProvider) {
        return new AccountLoginMainFragment_MembersInjector(factoryProvider, routerProvider, showOpLoginProvider, isExpProvider, isOpenProvider, hasWesternEuropeProvider, isFeedbackProvider, accountProvider);
    }

    /**
     * Each static inject method assigns the fragment field directly, so that field must not be
     * private. A null argument is stored as given.
     */
    public static void injectMAccountProvider(AccountLoginMainFragment accountLoginMainFragment, IAccountProvider iAccountProvider) {
        accountLoginMainFragment.mAccountProvider = iAccountProvider;
    }

    public static void injectMFactory(AccountLoginMainFragment accountLoginMainFragment, ViewModelProvider.Factory factory) {
        accountLoginMainFragment.mFactory = factory;
    }

    /**
     * The parameter is a primitive boolean, so a Boolean coming from a holder is unboxed by the
     * caller before this point.
     */
    public static void injectMHasWesternEurope(AccountLoginMainFragment accountLoginMainFragment, boolean hasWesternEurope) {
        accountLoginMainFragment.mHasWesternEurope = hasWesternEurope;
    }

    public static void injectMIsExp(AccountLoginMainFragment accountLoginMainFragment, boolean isExp) {
        accountLoginMainFragment.mIsExp = isExp;
    }

    public static void injectMIsFeedback(AccountLoginMainFragment accountLoginMainFragment, boolean isFeedback) {
        accountLoginMainFragment.mIsFeedback = isFeedback;
    }

    public static void injectMIsOpen(AccountLoginMainFragment accountLoginMainFragment, boolean isOpen) {
        accountLoginMainFragment.mIsOpen = isOpen;
    }

    public static void injectMRouter(AccountLoginMainFragment accountLoginMainFragment, e_2 router) {
        accountLoginMainFragment.mRouter = router;
    }

    public static void injectMShowOpLogin(AccountLoginMainFragment accountLoginMainFragment, boolean showOpLogin) {
        accountLoginMainFragment.mShowOpLogin = showOpLogin;
    }

    @Override // com.oplus.ocs.talvetor.core.c12
    public void injectMembers(AccountLoginMainFragment accountLoginMainFragment) {
        injectMFactory(accountLoginMainFragment, this.mFactoryProvider.get());
        injectMRouter(accountLoginMainFragment, this.mRouterProvider.get());
        // Calling booleanValue() on a null Boolean throws NullPointerException. In that case
        // mFactory and mRouter are already set from the lines above, and the remaining six fields
        // keep their earlier values.
        injectMShowOpLogin(accountLoginMainFragment, this.mShowOpLoginProvider.get().booleanValue());
        injectMIsExp(accountLoginMainFragment, this.mIsExpProvider.get().booleanValue());
        injectMIsOpen(accountLoginMainFragment, this.mIsOpenProvider.get().booleanValue());
        injectMHasWesternEurope(accountLoginMainFragment, this.mHasWesternEuropeProvider.get().booleanValue());
        injectMIsFeedback(accountLoginMainFragment, this.mIsFeedbackProvider.get().booleanValue());
        injectMAccountProvider(accountLoginMainFragment, this.mAccountProvider.get());
    }
}
