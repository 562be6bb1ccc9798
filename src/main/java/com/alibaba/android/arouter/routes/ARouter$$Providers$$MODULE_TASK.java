package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.research.task.provider.TaskProvider;

import java.util.Map;

/**
 * Written by hand in the form arouter-compiler generates (the first commit has no provider table for
 * the Task module): lets getService(ITaskProvider.class) find TaskProvider.
 */
public class ARouter$$Providers$$MODULE_TASK implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.heytap.research.task.router.provider.ITaskProvider", RouteMeta.build(RouteType.PROVIDER, TaskProvider.class, "/Task/TaskProvider", "Task", null, -1, Integer.MIN_VALUE));
  }
}
