/*
 * Fills the router's route table with the "sleep" group: a provider, the SleepHomeFragment
 * fragment and eleven activities. Each key is the "/Sleep/..." string callers navigate with, while
 * the RouteMeta carries the lowercase path, group "sleep", priority -1 and no parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.research.sleep.activity.SleepCeremonyWebViewActivity;
import com.heytap.research.sleep.activity.SleepConventionActivity;
import com.heytap.research.sleep.activity.SleepCourseWebViewActivity;
import com.heytap.research.sleep.activity.SleepDiaryActivity;
import com.heytap.research.sleep.activity.SleepDiaryEditActivity;
import com.heytap.research.sleep.activity.SleepEmotionalHealingWebViewActivity;
import com.heytap.research.sleep.activity.SleepEstimateWebViewActivity;
import com.heytap.research.sleep.activity.SleepEvaluationListActivity;
import com.heytap.research.sleep.activity.SleepEvaluationReportActivity;
import com.heytap.research.sleep.activity.SleepImproveReportActivity;
import com.heytap.research.sleep.activity.SleepSchemeIntroductionActivity;
import com.heytap.research.sleep.fragment.SleepHomeFragment;
import com.heytap.research.sleep.provider.SleepProvider;

import java.util.Map;

/**
 * Has no fields, so calling loadInto repeatedly replaces the same thirteen keys rather than adding
 * more.
 */
public class ARouter$$Group$$Sleep implements IRouteGroup {
  /**
   * The order of the puts does not matter in a map keyed by path, but a later put with a duplicate
   * key would replace the earlier entry without notice.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This PROVIDER entry lets other code fetch SleepProvider by the path "/Sleep/Provider"
    // instead of opening a screen.
    atlas.put("/Sleep/Provider", RouteMeta.build(RouteType.PROVIDER, SleepProvider.class, "/sleep/provider", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepCeremonyWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, SleepCeremonyWebViewActivity.class, "/sleep/sleepceremonywebviewactivity", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepConventionActivity", RouteMeta.build(RouteType.ACTIVITY, SleepConventionActivity.class, "/sleep/sleepconventionactivity", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepCourseWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, SleepCourseWebViewActivity.class, "/sleep/sleepcoursewebviewactivity", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepDiaryActivity", RouteMeta.build(RouteType.ACTIVITY, SleepDiaryActivity.class, "/sleep/sleepdiaryactivity", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepDiaryEditActivity", RouteMeta.build(RouteType.ACTIVITY, SleepDiaryEditActivity.class, "/sleep/sleepdiaryeditactivity", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepEmotionalHealingWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, SleepEmotionalHealingWebViewActivity.class, "/sleep/sleepemotionalhealingwebviewactivity", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepEstimateWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, SleepEstimateWebViewActivity.class, "/sleep/sleepestimatewebviewactivity", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepEvaluationListActivity", RouteMeta.build(RouteType.ACTIVITY, SleepEvaluationListActivity.class, "/sleep/sleepevaluationlistactivity", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepEvaluationReportActivity", RouteMeta.build(RouteType.ACTIVITY, SleepEvaluationReportActivity.class, "/sleep/sleepevaluationreportactivity", "sleep", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT route in the group, so navigating here yields a fragment instance
    // rather than starting an activity.
    atlas.put("/Sleep/SleepHomeFragment", RouteMeta.build(RouteType.FRAGMENT, SleepHomeFragment.class, "/sleep/sleephomefragment", "sleep", null, -1, Integer.MIN_VALUE));
    atlas.put("/Sleep/SleepImproveReportActivity", RouteMeta.build(RouteType.ACTIVITY, SleepImproveReportActivity.class, "/sleep/sleepimprovereportactivity", "sleep", null, -1, Integer.MIN_VALUE));
    // The key and path say "PlanIntroduction", but the target class is
    // SleepSchemeIntroductionActivity. A search for the class name will not turn up the path
    // callers use, so keep the key as it is unless every caller changes with it.
    atlas.put("/Sleep/SleepPlanIntroductionActivity", RouteMeta.build(RouteType.ACTIVITY, SleepSchemeIntroductionActivity.class, "/sleep/sleepplanintroductionactivity", "sleep", null, -1, Integer.MIN_VALUE));
  }
}
