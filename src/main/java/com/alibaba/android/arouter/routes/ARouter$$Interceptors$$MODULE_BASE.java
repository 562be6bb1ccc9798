/*
 * Registers one router interceptor, TouristRouterInterceptor, under integer key 1 in the
 * interceptor map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.heytap.research.base.tourist.TouristRouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$MODULE_BASE implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key acts as its priority, and putting another interceptor under 1 in this map would
    // replace it.
    interceptors.put(1, TouristRouterInterceptor.class);
  }
}
