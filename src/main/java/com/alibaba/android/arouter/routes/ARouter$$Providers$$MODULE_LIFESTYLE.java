/*
 * Maps the ILifestyleProvider interface name to LifestyleProvider for type-based service lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.lifestyle.provider.LifestyleProvider;

import java.util.Map;

public class ARouter$$Providers$$MODULE_LIFESTYLE implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group use "BpLifestyle", not "Lifestyle", and it is the key, not the path, that
    // an interface lookup matches.
    providers.put("com.heytap.research.lifestyle.router.provider.ILifestyleProvider", RouteMeta.build(RouteType.PROVIDER, LifestyleProvider.class, "/BpLifestyle/Provider", "BpLifestyle", null, -1, Integer.MIN_VALUE));
  }
}
