/*
 * Registers the main module's two services, MainProvider for IMainProvider and TouristProviderImpl
 * for ITouristProvider, each keyed by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.main.provider.MainProvider;
import com.heytap.research.main.provider.TouristProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$MODULE_MAIN implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.heytap.research.main.router.provider.IMainProvider", RouteMeta.build(RouteType.PROVIDER, MainProvider.class, "/Main/Provider", "Main", null, -1, Integer.MIN_VALUE));
    // The interface name comes from a base package while the class sits here; both entries share
    // group "Main" but use distinct paths.
    providers.put("com.heytap.research.base.tourist.ITouristProvider", RouteMeta.build(RouteType.PROVIDER, TouristProviderImpl.class, "/Main/TouristProvider", "Main", null, -1, Integer.MIN_VALUE));
  }
}
