/*
 * Adds the "plan" group's six routes to the router's path table: four activities, the
 * PlanMainFragment fragment and the PlanProvider service, each under a "/Plan/..." key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.research.plan.activity.PlanFoodDetailActivity;
import com.heytap.research.plan.activity.PlanHistoryActivity;
import com.heytap.research.plan.activity.PlanPsychicDetailActivity;
import com.heytap.research.plan.activity.PlanSportDetailActivity;
import com.heytap.research.plan.fragment.PlanMainFragment;
import com.heytap.research.plan.provider.PlanProvider;

import java.util.Map;

public class ARouter$$Group$$Plan implements IRouteGroup {
  /**
   * Writes into the caller's map and keeps no state. Keys are case-sensitive, so
   * "/Plan/Planfragment" finds the fragment even though the RouteMeta's own path is
   * "/plan/planfragment".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Plan/PlanFoodDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PlanFoodDetailActivity.class, "/plan/planfooddetailactivity", "plan", null, -1, Integer.MIN_VALUE));
    atlas.put("/Plan/PlanHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, PlanHistoryActivity.class, "/plan/planhistoryactivity", "plan", null, -1, Integer.MIN_VALUE));
    atlas.put("/Plan/PlanPsychicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PlanPsychicDetailActivity.class, "/plan/planpsychicdetailactivity", "plan", null, -1, Integer.MIN_VALUE));
    atlas.put("/Plan/PlanSportDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PlanSportDetailActivity.class, "/plan/plansportdetailactivity", "plan", null, -1, Integer.MIN_VALUE));
    // The key says "Planfragment" though the class is PlanMainFragment; renaming the class leaves
    // this string unchanged, but changing the key breaks every caller that uses it.
    atlas.put("/Plan/Planfragment", RouteMeta.build(RouteType.FRAGMENT, PlanMainFragment.class, "/plan/planfragment", "plan", null, -1, Integer.MIN_VALUE));
    atlas.put("/Plan/Provider", RouteMeta.build(RouteType.PROVIDER, PlanProvider.class, "/plan/provider", "plan", null, -1, Integer.MIN_VALUE));
  }
}
