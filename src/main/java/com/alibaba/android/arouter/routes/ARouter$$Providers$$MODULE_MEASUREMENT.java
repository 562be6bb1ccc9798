/*
 * Registers VascularProvider as the implementation for lookups by the IVascularProvider interface
 * name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.vascular.provider.VascularProvider;

import java.util.Map;

public class ARouter$$Providers$$MODULE_MEASUREMENT implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The same class is also the "/Vascular/Provider" route in the vascular group, so both path
    // and interface lookups reach VascularProvider.
    providers.put("com.heytap.research.vascular.router.provider.IVascularProvider", RouteMeta.build(RouteType.PROVIDER, VascularProvider.class, "/Vascular/Provider", "Vascular", null, -1, Integer.MIN_VALUE));
  }
}
