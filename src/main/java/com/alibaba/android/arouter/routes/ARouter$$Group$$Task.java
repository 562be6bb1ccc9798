/*
 * Registers the "task" group's four routes (a fragment, a provider and two activities) into the
 * router's path map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.research.task.activity.TodayTaskActivity;
import com.heytap.research.task.activity.WeekReportActivity;
import com.heytap.research.task.fragment.TaskFragment;
import com.heytap.research.task.provider.TaskProvider;

import java.util.Map;

public class ARouter$$Group$$Task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The FRAGMENT type means navigating here yields a TaskFragment object for the caller to
    // place, not a started screen.
    atlas.put("/Task/TaskFragment", RouteMeta.build(RouteType.FRAGMENT, TaskFragment.class, "/task/taskfragment", "task", null, -1, Integer.MIN_VALUE));
    // Unlike the other groups, the provider key here is "/Task/TaskProvider" rather than ending in
    // "/Provider", so lookups must use this exact string.
    atlas.put("/Task/TaskProvider", RouteMeta.build(RouteType.PROVIDER, TaskProvider.class, "/task/taskprovider", "task", null, -1, Integer.MIN_VALUE));
    atlas.put("/Task/TodayTaskActivity", RouteMeta.build(RouteType.ACTIVITY, TodayTaskActivity.class, "/task/todaytaskactivity", "task", null, -1, Integer.MIN_VALUE));
    atlas.put("/Task/WeekReportActivity", RouteMeta.build(RouteType.ACTIVITY, WeekReportActivity.class, "/task/weekreportactivity", "task", null, -1, Integer.MIN_VALUE));
  }
}
