/*
 * Sets up shared services at application start. It enables router logging for debug builds,
 * initialises the service router, registers the four LoadSir page-state callbacks, then sets the
 * LiveEventBus options. onInit runs these steps in that order and returns false. onPostInit does
 * nothing and also returns false.
 */
package com.heytap.research.common;

import moduleinit.ModuleInit;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.view.loadsir.EmptyCallback;
import com.heytap.research.common.view.loadsir.ErrorCallback;
import com.heytap.research.common.view.loadsir.LoadingCallback;
import com.heytap.research.common.view.loadsir.NetErrorCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.loadsir.LoadSir;
import router.ServiceRouter;

public class CommonModuleInit extends ModuleInit {
  @Override
  public boolean onInit(BaseApplication application) {
    // Router logging and debug mode are switched on only for debug builds, and before init is
    // called.
    if (application.isDebug()) {
      ServiceRouter.enableLog();
      ServiceRouter.enableDebug();
    }
    // If router init throws, the exception is logged and swallowed, so the LoadSir and
    // LiveEventBus setup below still runs.
    try {
      ServiceRouter.init(application);
    } catch (Exception e) {
      LogUtils.logError("Exception e:" + e);
    }
    // One callback is registered per LoadSirPlatform state key; the object returned by build() is
    // not stored here.
    LoadSir.newBuilder()
        .addCallback(LoadSirPlatform.ERROR, new ErrorCallback())
        .addCallback(LoadSirPlatform.LOADING, new LoadingCallback())
        .addCallback(LoadSirPlatform.EMPTY, new EmptyCallback())
        .addCallback(LoadSirPlatform.NETERROR, new NetErrorCallback())
        .build();
    // The bus logger is on only when logging is enabled and the app is also debuggable.
    LiveEventBus.config()
        .enableLogger(AppUtils.isLogEnabled() && AppUtils.isAppDebuggable());
    LiveEventBus.config().autoClear(true);
    LiveEventBus.config().lifecycleObserverAlwaysActive(false);
    return false;
  }

  @Override
  public boolean onPostInit(BaseApplication application) {
    return false;
  }
}
