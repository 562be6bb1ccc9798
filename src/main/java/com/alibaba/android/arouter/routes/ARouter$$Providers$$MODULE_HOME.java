/*
 * Registers two services for the home module, each keyed by the full name of the interface it
 * answers to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.mainhome.provider.ClearCacheProvider;
import com.heytap.research.mainhome.provider.HomeProvider;

import java.util.Map;

public class ARouter$$Providers$$MODULE_HOME implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The interface name sits under an account package while ClearCacheProvider sits in mainhome,
    // so lookups for IClearCacheProvider land in this module's class.
    providers.put("com.heytap.research.account.base.IClearCacheProvider", RouteMeta.build(RouteType.PROVIDER, ClearCacheProvider.class, "/MainHome/ClearCacheProvider", "MainHome", null, -1, Integer.MIN_VALUE));
    providers.put("com.heytap.research.mainhome.router.provider.IHomeProvider", RouteMeta.build(RouteType.PROVIDER, HomeProvider.class, "/MainHome/Provider", "MainHome", null, -1, Integer.MIN_VALUE));
  }
}
