/*
 * Sets the mFactory and mIsExp fields of an AccountLoginThirdPartyFragment from two ws2 holders.
 * It follows the same pattern as the other injectors: the holders are stored once, and each
 * injectMembers call reads both of them and writes the fields through static setters.
 */
package com.platform.usercenter.ui.login.primary;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class AccountLoginThirdPartyFragment_MembersInjector implements c12<AccountLoginThirdPartyFragment> {
    private final ws2<ViewModelProvider.Factory> mFactoryProvider;
    private final ws2<Boolean> mIsExpProvider;

    /**
     * The two holders have different type arguments, so passing them in the wrong order does not
     * compile.
     */
    public AccountLoginThirdPartyFragment_MembersInjector(ws2<ViewModelProvider.Factory> factoryProvider, ws2<Boolean> isExpProvider) {
        this.mFactoryProvider = factoryProvider;
        this.mIsExpProvider = isExpProvider;
    }

    public static c12<AccountLoginThirdPartyFragment> create(ws2<ViewModelProvider.Factory> factoryProvider, ws2<Boolean> isExpProvider) {
        return new AccountLoginThirdPartyFragment_MembersInjector(factoryProvider, isExpProvider);
    }

    public static void injectMFactory(AccountLoginThirdPartyFragment accountLoginThirdPartyFragment, ViewModelProvider.Factory factory) {
        accountLoginThirdPartyFragment.mFactory = factory;
    }

    public static void injectMIsExp(AccountLoginThirdPartyFragment accountLoginThirdPartyFragment, boolean isExp) {
        accountLoginThirdPartyFragment.mIsExp = isExp;
    }

    @Override // com.oplus.ocs.talvetor.core.c12
    public void injectMembers(AccountLoginThirdPartyFragment accountLoginThirdPartyFragment) {
        injectMFactory(accountLoginThirdPartyFragment, this.mFactoryProvider.get());
        // The flag is unboxed, so a null Boolean here throws NullPointerException after mFactory
        // has already been assigned.
        injectMIsExp(accountLoginThirdPartyFragment, this.mIsExpProvider.get().booleanValue());
    }
}
