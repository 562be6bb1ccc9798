/*
 * Registers CollectProvider as the implementation found when a caller looks up a service by the
 * ICollectProvider interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.collect.provider.CollectProvider;

import java.util.Map;

public class ARouter$$Providers$$MODULE_COLLECT implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // There is only one entry, so each call to loadInto adds or replaces exactly this key.
    providers.put("com.heytap.research.collect.router.provider.ICollectProvider", RouteMeta.build(RouteType.PROVIDER, CollectProvider.class, "/Collect/Provider", "Collect", null, -1, Integer.MIN_VALUE));
  }
}
