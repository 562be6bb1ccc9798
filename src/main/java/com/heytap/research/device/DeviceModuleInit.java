/*
 * Hooks the device module into application start-up: onInit does nothing, while onPostInit logs
 * and hands the EcgDeviceManager BLE setup to ThreadManager instead of running it inline.
 */
package com.heytap.research.device;

import app.bp.verify.EcgDeviceManager;

import moduleinit.ModuleInit;

import app.activity.ThreadManager;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;

/**
 * @desc :设备模块初始化
 */

public class DeviceModuleInit extends ModuleInit {
    @Override
    public boolean onInit(BaseApplication base) {
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication base) {
        LogUtils.logInfo("DeviceModuleInitAfterPrivacyAgreed");
        ThreadManager.getInstance().execute(() -> initDeviceModule(base));

        return false;
    }

    /**
     * Static, so the queued lambda captures only base, not this instance.
     */
    private static void initDeviceModule(BaseApplication app) {
        EcgDeviceManager.getInstance().initBle(app);
    }

}
