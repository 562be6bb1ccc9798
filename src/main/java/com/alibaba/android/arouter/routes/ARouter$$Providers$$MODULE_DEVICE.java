/*
 * Registers DeviceProvider as the implementation for lookups by the IDeviceProvider interface
 * name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.device.provider.DeviceProvider;

import java.util.Map;

public class ARouter$$Providers$$MODULE_DEVICE implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Besides the interface key, the entry records path "/Device/Provider" in group "Device", with
    // priority -1 and extra Integer.MIN_VALUE.
    providers.put("com.heytap.research.device.router.provider.IDeviceProvider", RouteMeta.build(RouteType.PROVIDER, DeviceProvider.class, "/Device/Provider", "Device", null, -1, Integer.MIN_VALUE));
  }
}
