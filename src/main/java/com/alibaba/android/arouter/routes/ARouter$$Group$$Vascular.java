/*
 * Registers the "vascular" group: VascularProvider, three Pwv fragments and one activity, each
 * keyed by a "/Vascular/..." path. The same VascularProvider class is also registered by interface
 * name in the measurement provider group, so it is reachable both ways.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.research.vascular.activity.VascularHealthExplainActivity;
import com.heytap.research.vascular.fragment.PwvHistoryFragment;
import com.heytap.research.vascular.fragment.PwvRecentFragment;
import com.heytap.research.vascular.fragment.PwvResearchHomeFragment;
import com.heytap.research.vascular.provider.VascularProvider;

import java.util.Map;

public class ARouter$$Group$$Vascular implements IRouteGroup {
  /**
   * Three of the five entries are fragments, so most routes here return fragment instances rather
   * than starting activities.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/Vascular/Provider" matches the path string the measurement provider group stores
    // for this class, while the path stored here is lowercase.
    atlas.put("/Vascular/Provider", RouteMeta.build(RouteType.PROVIDER, VascularProvider.class, "/vascular/provider", "vascular", null, -1, Integer.MIN_VALUE));
    atlas.put("/Vascular/PwvHistoryFragment", RouteMeta.build(RouteType.FRAGMENT, PwvHistoryFragment.class, "/vascular/pwvhistoryfragment", "vascular", null, -1, Integer.MIN_VALUE));
    atlas.put("/Vascular/PwvRecentFragment", RouteMeta.build(RouteType.FRAGMENT, PwvRecentFragment.class, "/vascular/pwvrecentfragment", "vascular", null, -1, Integer.MIN_VALUE));
    atlas.put("/Vascular/PwvResearchHomeFragment", RouteMeta.build(RouteType.FRAGMENT, PwvResearchHomeFragment.class, "/vascular/pwvresearchhomefragment", "vascular", null, -1, Integer.MIN_VALUE));
    atlas.put("/Vascular/VascularHealthExplainActivity", RouteMeta.build(RouteType.ACTIVITY, VascularHealthExplainActivity.class, "/vascular/vascularhealthexplainactivity", "vascular", null, -1, Integer.MIN_VALUE));
  }
}
