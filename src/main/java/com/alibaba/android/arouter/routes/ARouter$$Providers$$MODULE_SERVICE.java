package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.service.provider.ServiceProvider;

import java.util.Map;

/**
 * Written by hand in the form arouter-compiler generates (the first commit has no provider table for
 * the Service module): lets getService(IServiceProvider.class) find ServiceProvider.
 */
public class ARouter$$Providers$$MODULE_SERVICE implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.heytap.research.service.router.provider.IServiceProvider", RouteMeta.build(RouteType.PROVIDER, ServiceProvider.class, "/Service/Provider", "Service", null, -1, Integer.MIN_VALUE));
  }
}
