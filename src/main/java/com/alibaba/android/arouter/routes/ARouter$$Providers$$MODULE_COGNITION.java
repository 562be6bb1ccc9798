/*
 * Maps the interface name ICognitionProvider to CognitionProvider, so a lookup by service
 * interface type finds its implementation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.cognition.provider.CognitionProvider;

import java.util.Map;

public class ARouter$$Providers$$MODULE_COGNITION implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path "/Cognition/Provider" and group "Cognition" keep their capital letters here, unlike
    // the lowercase paths in the group maps.
    providers.put("com.heytap.research.cognition.router.provider.ICognitionProvider", RouteMeta.build(RouteType.PROVIDER, CognitionProvider.class, "/Cognition/Provider", "Cognition", null, -1, Integer.MIN_VALUE));
  }
}
