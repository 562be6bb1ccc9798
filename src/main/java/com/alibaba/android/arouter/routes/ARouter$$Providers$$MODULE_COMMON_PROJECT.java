/*
 * Links the ICommonProjectProvider interface name to CommonProjectProvider, so a type-based
 * service lookup resolves to that class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.compro.provider.CommonProjectProvider;

import java.util.Map;

public class ARouter$$Providers$$MODULE_COMMON_PROJECT implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key names a router.provider package while the class sits in provider, so the key must
    // follow the interface, not the class.
    providers.put("com.heytap.research.compro.router.provider.ICommonProjectProvider", RouteMeta.build(RouteType.PROVIDER, CommonProjectProvider.class, "/CommonProject/Provider", "CommonProject", null, -1, Integer.MIN_VALUE));
  }
}
