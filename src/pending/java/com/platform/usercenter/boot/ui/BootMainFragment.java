/*
 * Decides which boot login page to open and navigates there as soon as the fragment is created. A
 * signed-in account goes straight to the success page. Otherwise an overseas build checks for a
 * Google account, then for SIM cards. Any other build goes to the verify login page. Before
 * navigating, the overseas path writes isCheck and the login type into the session ViewModel
 * shared with the activity.
 */
package com.platform.usercenter.boot.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.platform.usercenter.ac.components.HtClient;
import com.platform.usercenter.ac.components.provider.ComponentException;
import com.platform.usercenter.ac.storage.table.AccountAndSecondaryToken;
import com.platform.usercenter.account.R;
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider;
import com.platform.usercenter.boot.viewmodel.BootAccountSessionViewModel;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.ui.BaseInjectFragment;
import com.platform.usercenter.utils.PhoneNumberUtil;

public class BootMainFragment extends BaseInjectFragment {

    public static final String TAG = "BootMainFragment";
    /**
     * This is injected before onCreate, where it builds the activity-scoped ViewModel.
     */
    ViewModelProvider.Factory mFactory;

    boolean mIsExp;
    private BootAccountSessionViewModel mSessionViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the same activity scope as the other boot fragments, so the fields written
        // below are visible to them.
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(BootAccountSessionViewModel.class);
        AccountAndSecondaryToken token;
        try {
            // A ComponentException leaves token null, which counts as not signed in.
            token = (AccountAndSecondaryToken) HtClient.get().getComponentService()
                    .getProvider(IAccountCoreProvider.class).account();
        } catch (ComponentException e) {
            e.printStackTrace();
            token = null;
        }
        // The early return keeps each onCreate down to exactly one navigate call; every branch
        // below also navigates once.
        if (token != null && token.getAccountInfo() != null) {
            UCLogUtil.i(TAG, "account logged return");
            findNavController().navigate(R.id.action_to_fragment_boot_login_success);
            return;
        }
        // 首先判断是不是国际版
        if (mIsExp) {
            // Only the overseas path sets this; the domestic path leaves isCheck at whatever the
            // ViewModel already holds.
            mSessionViewModel.isCheck = true;
            // 判断有没有登录过google
            if (isLoggedInGoogle()) {
                UCLogUtil.i(TAG, "isExp isLoggedInGoogle return");
                findNavController().navigate(R.id.action_to_fragment_boot_oversea_main);
            } else {
                // 获取有效的卡的数量
                if (PhoneNumberUtil.getSimInfo(requireContext()).size() > 0) {
                    mSessionViewModel.mLoginType = "self_login";
                    UCLogUtil.i(TAG, "isExp enter action_to_fragment_boot_one_key");
                    findNavController().navigate(R.id.action_to_fragment_boot_one_key);
                } else {
                    mSessionViewModel.mLoginType = "verify";
                    UCLogUtil.i(TAG, "isExp enter action_to_fragment_boot_verify_main_login");
                    findNavController().navigate(R.id.action_to_fragment_boot_verify_main_login);
                }
            }
        } else {
            // 不是国际版，进入本机验证流程
            UCLogUtil.i(TAG, "china enter action_to_fragment_boot_verify_main_login");
            findNavController().navigate(R.id.action_to_fragment_boot_verify_main_login);
        }
    }

    /**
     * 是否已经登陆谷歌
     */
    private boolean isLoggedInGoogle() {
        // getAccounts() lists only accounts visible to this app, so a Google account the app
        // cannot see is treated as absent.
        AccountManager accountManager = AccountManager.get(getContext().getApplicationContext());
        Account[] accounts = accountManager.getAccounts();

        for (Account account : accounts) {
            // The type match ignores case and returns on the first hit; an empty account array
            // returns false.
            if ("com.google".equalsIgnoreCase(account.type)) {
                UCLogUtil.i(TAG, "com.google is logged");
                return true;
            }
        }
        return false;
    }

}
