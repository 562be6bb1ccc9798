package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.mine.provider.MineProvider;

import java.util.Map;

/**
 * Written by hand in the form arouter-compiler generates (the first commit has no provider table
 * for the mine module): finds MineProvider by its interface. Registered by router.ServiceRouter.init.
 */
public class ARouter$$Providers$$MODULE_MINE implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.heytap.research.mine.router.provider.IMineProvider", RouteMeta.build(RouteType.PROVIDER, MineProvider.class, "/Mine/Provider", "Mine", null, -1, Integer.MIN_VALUE));
  }
}
