/*
 * Connects the update module to three application startup stages. onInit does nothing, onPostInit
 * only logs, and onLazyInit initializes UpgradeManager with the application. Every stage returns
 * false.
 */
package com.heytap.research.update;

import moduleinit.ModuleInit;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;

import app.upgrade.UpgradeManager;

public class UpdateModuleInit extends ModuleInit {
    @Override
    public boolean onInit(BaseApplication app) {
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication app) {
        LogUtils.logInfo("UpdateModuleInitAfterPrivacyAgreed");
        return false;
    }

    @Override
    public boolean onLazyInit(BaseApplication app) {
        LogUtils.logInfo("UpdateModuleInitInternetAgreed");
        UpgradeManager.getInstance().init(app);
        return false;
    }
}
