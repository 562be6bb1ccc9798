package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.sleep.provider.SleepProvider;

import java.util.Map;

/**
 * Written by hand in the form arouter-compiler generates (the first commit has no provider table
 * for the sleep module): lets ISleepProvider be looked up by type. Registered by
 * router.ServiceRouter.init.
 */
public class ARouter$$Providers$$MODULE_SLEEP implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.heytap.research.sleep.router.provider.ISleepProvider", RouteMeta.build(RouteType.PROVIDER, SleepProvider.class, "/Sleep/Provider", "Sleep", null, -1, Integer.MIN_VALUE));
  }
}
