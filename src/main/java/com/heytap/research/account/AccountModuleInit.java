/*
 * Module start-up hook for the account feature: onInit only prepares the BradeDor helper with the
 * application, while onPostInit starts the account SDK through AccountProvider and gives the
 * global server-error handler an account callback and an error-code provider. onLazyInit does
 * nothing, and all three hooks return false.
 */
package com.heytap.research.account;

import moduleinit.ModuleInit;

import app.account.GlobalServerErrorHandler;
import app.account3.AccountErrorCallback;
import app.account3.PrivacyListener;
import app.bradedor.AccountProvider;
import app.bradedor.BradeDorUtils;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;

public class AccountModuleInit extends ModuleInit {

    @Override
    public boolean onInit(BaseApplication application) {
        LogUtils.logInfo("AccountModuleInit");
        BradeDorUtils.getInstance().init(application);
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication application) {
        LogUtils.logInfo("AccountModuleInitAllPrivacyAgreed");
        AccountProvider.getAccount().initSdk();
        GlobalServerErrorHandler.getInstance().setAccountCallback(new AccountErrorCallback());
        GlobalServerErrorHandler.getInstance().setErrorCodeProvider(new PrivacyListener());
        return false;
    }

    @Override
    public boolean onLazyInit(BaseApplication application) {
        return false;
    }
}
