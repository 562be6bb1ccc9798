package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.sollelor.provider.SollelorProvider;

import java.util.Map;

public class ARouter$$Providers$$MODULE_SOLLELOR implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Resolves ISollelorProvider by its full class name. Moving or renaming that interface changes
    // the key that lookups must hit.
    providers.put("com.heytap.research.sollelor.router.provider.ISollelorProvider", RouteMeta.build(RouteType.PROVIDER, SollelorProvider.class, "/Sollelor/Provider", "Sollelor", null, -1, Integer.MIN_VALUE));
  }
}
