/*
 * Registers the "service" group, one provider and one fragment, keyed by "/Service/..." paths into
 * the route table passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.research.service.fragment.MainServiceFragment;
import com.heytap.research.service.provider.ServiceProvider;

import java.util.Map;

public class ARouter$$Group$$Service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries use group "service", priority -1 and no parameter-type map; only the type and
    // target class differ.
    atlas.put("/Service/Provider", RouteMeta.build(RouteType.PROVIDER, ServiceProvider.class, "/service/provider", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/Service/Servicefragment", RouteMeta.build(RouteType.FRAGMENT, MainServiceFragment.class, "/service/servicefragment", "service", null, -1, Integer.MIN_VALUE));
  }
}
