/*
 * Connects the vascular module to startup. onInit loads the native library ecglib, onPostInit only
 * logs, and both stages return false.
 */
package com.heytap.research.vascular;

import moduleinit.ModuleInit;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;

public class VascularModuleInit extends ModuleInit {
    @Override
    public boolean onInit(BaseApplication app) {
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError, which is not
        // caught here.
        System.loadLibrary("ecglib");
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication app) {
        LogUtils.logInfo("VascularModuleInitAfterPrivacyAgreed");
        return false;
    }
}
