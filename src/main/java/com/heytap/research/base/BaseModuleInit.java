package com.heytap.research.base;

import com.heytap.research.base.utils.ForegroundUtil;
import com.heytap.research.base.utils.LogUtils;

import app.logging.CrashHandler;
import app.track2.NearxTrackHelper;
import app.track2.TrackApiBackend;
import moduleinit.ModuleInit;

/**
 * The base module's stage (second in ModuleInitClasses): the log SDK, the crash handler, the foreground
 * tracker and the tracking backend, which the rest of the app uses without starting them. Tracking
 * itself starts only once all statements are agreed.
 */
public class BaseModuleInit extends ModuleInit {
    @Override
    public boolean onInit(BaseApplication app) {
        LogUtils.initLog(app);
        CrashHandler.getInstance().init(app);
        ForegroundUtil.getInstance().register(app);
        NearxTrackHelper.setBackend(new TrackApiBackend());
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication app) {
        NearxTrackHelper.init();
        return false;
    }
}
