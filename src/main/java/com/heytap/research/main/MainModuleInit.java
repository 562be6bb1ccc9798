/*
 * Module init hook: onInit only logs, and onPostInit initializes WESdk with the application. Both
 * return false.
 */
package com.heytap.research.main;

import moduleinit.ModuleInit;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;
import com.oplus.ocs.wearengine.WESdk;

public class MainModuleInit extends ModuleInit {

    @Override
    public boolean onInit(BaseApplication app) {
        LogUtils.logInfo("main组件初始化完成 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication app) {

        WESdk.init(app);
        return false;
    }

}
