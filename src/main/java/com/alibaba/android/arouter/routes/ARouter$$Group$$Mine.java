/*
 * Adds the "mine" group's routes to the router table passed in, so each "/Mine/..." path string
 * resolves to a target class and route kind: ten activities, one fragment and one provider. The
 * table is filled in place, and nothing is kept in this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.research.mine.activity.AccountSettingActivity;
import com.heytap.research.mine.activity.AllDoctorAdviceActivity;
import com.heytap.research.mine.activity.AllMedicalReportActivity;
import com.heytap.research.mine.activity.AllQuestionnaireActivity;
import com.heytap.research.mine.activity.DataPermissionActivity;
import com.heytap.research.mine.activity.HistoryMedicalReportActivity;
import com.heytap.research.mine.activity.MedicationPlanActivity;
import com.heytap.research.mine.activity.PersonalInfoActivity;
import com.heytap.research.mine.activity.PrivacyStatementActivity;
import com.heytap.research.mine.activity.UserAgreementActivity;
import com.heytap.research.mine.fragment.MainMineFragment;
import com.heytap.research.mine.provider.MineProvider;

import java.util.Map;

/**
 * A repeated call writes the same keys again and replaces them, so loading twice does not add
 * entries.
 */
public class ARouter$$Group$$Mine implements IRouteGroup {
  /**
   * Map keys compare by equals, so a lookup must match the mixed-case key, such as
   * "/Mine/PersonalInfoActivity", not the lowercase path "/mine/personalinfoactivity" stored in
   * the RouteMeta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to build are route type, target class, path, group "mine", no parameter-type
    // map, priority -1 and extra Integer.MIN_VALUE; all twelve entries share the last four.
    atlas.put("/Mine/AccountSettingActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSettingActivity.class, "/mine/accountsettingactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/AllDoctorAdviceActivity", RouteMeta.build(RouteType.ACTIVITY, AllDoctorAdviceActivity.class, "/mine/alldoctoradviceactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/AllMedicalReportActivity", RouteMeta.build(RouteType.ACTIVITY, AllMedicalReportActivity.class, "/mine/allmedicalreportactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/AllQuestionnaireActivity", RouteMeta.build(RouteType.ACTIVITY, AllQuestionnaireActivity.class, "/mine/allquestionnaireactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/DataPermissionActivity", RouteMeta.build(RouteType.ACTIVITY, DataPermissionActivity.class, "/mine/datapermissionactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/HistoryMedicalReportActivity", RouteMeta.build(RouteType.ACTIVITY, HistoryMedicalReportActivity.class, "/mine/historymedicalreportactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/MedicationPlanActivity", RouteMeta.build(RouteType.ACTIVITY, MedicationPlanActivity.class, "/mine/medicationplanactivity", "mine", null, -1, Integer.MIN_VALUE));
    // The key says "Minefragment" while the class is MainMineFragment; callers reach it only
    // through this exact key, lowercase f included.
    atlas.put("/Mine/Minefragment", RouteMeta.build(RouteType.FRAGMENT, MainMineFragment.class, "/mine/minefragment", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/PersonalInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/mine/personalinfoactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/PrivacyStatementActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyStatementActivity.class, "/mine/privacystatementactivity", "mine", null, -1, Integer.MIN_VALUE));
    // PROVIDER marks MineProvider as a service object fetched by path rather than a screen to
    // open.
    atlas.put("/Mine/Provider", RouteMeta.build(RouteType.PROVIDER, MineProvider.class, "/mine/provider", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/Mine/UserAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/mine/useragreementactivity", "mine", null, -1, Integer.MIN_VALUE));
  }
}
