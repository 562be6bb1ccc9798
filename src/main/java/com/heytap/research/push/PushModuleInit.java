/*
 * Module initializer for push. The early init step does nothing, and the post-init step logs, then
 * starts the push provider that the shared push manager hands out.
 */
package com.heytap.research.push;

import app.push2.PushManager;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;

import moduleinit.ModuleInit;

public class PushModuleInit extends ModuleInit {

    @Override
    public boolean onInit(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication application) {
        LogUtils.logInfo("PushModuleInitAfterPrivacyAgreed");

        PushManager.Companion.getInstance().getPushProvider().initPush();

        return false;
    }
}
