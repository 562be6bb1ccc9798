package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Written by hand in the form arouter-compiler generates (the first commit has no Root tables):
 * maps the route group "Sollelor" to its group table. Registered by router.ServiceRouter.init.
 */
public class ARouter$$Root$$Sollelor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Sollelor", ARouter$$Group$$Sollelor.class);
  }
}
