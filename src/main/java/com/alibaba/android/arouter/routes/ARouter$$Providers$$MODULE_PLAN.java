package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.plan.provider.PlanProvider;

import java.util.Map;

/**
 * Written by hand in the form arouter-compiler generates (the first commit has no provider table for
 * the Plan module): lets getService(IPlanProvider.class) find PlanProvider.
 */
public class ARouter$$Providers$$MODULE_PLAN implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.heytap.research.plan.router.provider.IPlanProvider", RouteMeta.build(RouteType.PROVIDER, PlanProvider.class, "/Plan/Provider", "Plan", null, -1, Integer.MIN_VALUE));
  }
}
