/*
 * Turns a plan layout resource id plus its root view's tag into the matching BindingImpl, turns a
 * tag string back into its layout id, and names binding variables by id. getDataBinder first maps
 * the resource id to a local index from 1 to 36 through layoutIndexes. It then switches on that
 * index and checks the view's tag against the exact "layout/<name>_0" string before constructing
 * the binding. getLayoutId uses InnerLayoutIdLookup for the reverse direction. The constants,
 * layoutIndexes, the switch and InnerLayoutIdLookup must all list the same 36 layouts to agree.
 */
package com.heytap.research.plan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.heytap.research.plan.databinding.PlanActivityFoodDetailBindingImpl;
import com.heytap.research.plan.databinding.PlanActivityHistoryBindingImpl;
import com.heytap.research.plan.databinding.PlanActivityMealIntroduceBindingImpl;
import com.heytap.research.plan.databinding.PlanActivityPsychicDetailBindingImpl;
import com.heytap.research.plan.databinding.PlanActivityScheduleSettingBindingImpl;
import com.heytap.research.plan.databinding.PlanActivitySportDetailBindingImpl;
import com.heytap.research.plan.databinding.PlanCalendarAdapterItemBindingImpl;
import com.heytap.research.plan.databinding.PlanCheckMoreFooterBindingImpl;
import com.heytap.research.plan.databinding.PlanDoctorAdviceCardBindingImpl;
import com.heytap.research.plan.databinding.PlanFoodCardV2LayoutBindingImpl;
import com.heytap.research.plan.databinding.PlanFoodSnapshotViewBindingImpl;
import com.heytap.research.plan.databinding.PlanFragmentFoodHistoryBindingImpl;
import com.heytap.research.plan.databinding.PlanFragmentMainBindingImpl;
import com.heytap.research.plan.databinding.PlanFragmentMainFoodBindingImpl;
import com.heytap.research.plan.databinding.PlanFragmentMainPsychicBindingImpl;
import com.heytap.research.plan.databinding.PlanFragmentMainSportBindingImpl;
import com.heytap.research.plan.databinding.PlanFragmentPsychicHistoryBindingImpl;
import com.heytap.research.plan.databinding.PlanFragmentSportHistoryBindingImpl;
import com.heytap.research.plan.databinding.PlanHistoryItemBindingImpl;
import com.heytap.research.plan.databinding.PlanHistoryLayoutBindingImpl;
import com.heytap.research.plan.databinding.PlanItemDayTaskBindingImpl;
import com.heytap.research.plan.databinding.PlanItemMealsDetailBindingImpl;
import com.heytap.research.plan.databinding.PlanMealIntroImgItemBindingImpl;
import com.heytap.research.plan.databinding.PlanNutritionRecommendItemBindingImpl;
import com.heytap.research.plan.databinding.PlanPsychicManageCardViewBindingImpl;
import com.heytap.research.plan.databinding.PlanRecommendTabooTitleBindingImpl;
import com.heytap.research.plan.databinding.PlanScheduleCalenadarItemBindingImpl;
import com.heytap.research.plan.databinding.PlanScheduleContentListItemBindingImpl;
import com.heytap.research.plan.databinding.PlanSchedulePsychologicalLayoutBindingImpl;
import com.heytap.research.plan.databinding.PlanSportCardV2LayoutBindingImpl;
import com.heytap.research.plan.databinding.PlanSportItemLayoutBindingImpl;
import com.heytap.research.plan.databinding.PlanSportScheduleLayoutBindingImpl;
import com.heytap.research.plan.databinding.PlanSuggestFoodTypeItemBindingImpl;
import com.heytap.research.plan.databinding.PlanTitleSelectViewBindingImpl;
import com.heytap.research.plan.databinding.PlanTitleUnselectViewBindingImpl;
import com.heytap.research.plan.databinding.PlanViewCalendarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup table is static and filled once in a static initializer, so every instance shares
 * the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a plan layout". Each value must be unique and must match a case
   * label in the switch.
   */
  private static final int LAYOUT_PLANACTIVITYFOODDETAIL = 1;

  private static final int LAYOUT_PLANACTIVITYHISTORY = 2;

  private static final int LAYOUT_PLANACTIVITYMEALINTRODUCE = 3;

  private static final int LAYOUT_PLANACTIVITYPSYCHICDETAIL = 4;

  private static final int LAYOUT_PLANACTIVITYSCHEDULESETTING = 5;

  private static final int LAYOUT_PLANACTIVITYSPORTDETAIL = 6;

  private static final int LAYOUT_PLANCALENDARADAPTERITEM = 7;

  private static final int LAYOUT_PLANCHECKMOREFOOTER = 8;

  private static final int LAYOUT_PLANDOCTORADVICECARD = 9;

  private static final int LAYOUT_PLANFOODCARDV2LAYOUT = 10;

  private static final int LAYOUT_PLANFOODSNAPSHOTVIEW = 11;

  private static final int LAYOUT_PLANFRAGMENTFOODHISTORY = 12;

  private static final int LAYOUT_PLANFRAGMENTMAIN = 13;

  private static final int LAYOUT_PLANFRAGMENTMAINFOOD = 14;

  private static final int LAYOUT_PLANFRAGMENTMAINPSYCHIC = 15;

  private static final int LAYOUT_PLANFRAGMENTMAINSPORT = 16;

  private static final int LAYOUT_PLANFRAGMENTPSYCHICHISTORY = 17;

  private static final int LAYOUT_PLANFRAGMENTSPORTHISTORY = 18;

  private static final int LAYOUT_PLANHISTORYITEM = 19;

  private static final int LAYOUT_PLANHISTORYLAYOUT = 20;

  private static final int LAYOUT_PLANITEMDAYTASK = 21;

  private static final int LAYOUT_PLANITEMMEALSDETAIL = 22;

  private static final int LAYOUT_PLANMEALINTROIMGITEM = 23;

  private static final int LAYOUT_PLANNUTRITIONRECOMMENDITEM = 24;

  private static final int LAYOUT_PLANPSYCHICMANAGECARDVIEW = 25;

  private static final int LAYOUT_PLANRECOMMENDTABOOTITLE = 26;

  private static final int LAYOUT_PLANSCHEDULECALENADARITEM = 27;

  private static final int LAYOUT_PLANSCHEDULECONTENTLISTITEM = 28;

  private static final int LAYOUT_PLANSCHEDULEPSYCHOLOGICALLAYOUT = 29;

  private static final int LAYOUT_PLANSPORTCARDV2LAYOUT = 30;

  private static final int LAYOUT_PLANSPORTITEMLAYOUT = 31;

  private static final int LAYOUT_PLANSPORTSCHEDULELAYOUT = 32;

  private static final int LAYOUT_PLANSUGGESTFOODTYPEITEM = 33;

  private static final int LAYOUT_PLANTITLESELECTVIEW = 34;

  private static final int LAYOUT_PLANTITLEUNSELECTVIEW = 35;

  /**
   * 36 is the highest index and also the number of layouts; layoutIndexes and
   * InnerLayoutIdLookup.sKeys are both sized 36 to match.
   */
  private static final int LAYOUT_PLANVIEWCALENDAR = 36;

  /**
   * Keys are R.layout resource ids and values are the local indexes above; for example,
   * R.layout.plan_history_item maps to 19.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(36);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table. A
    // layout added here with no matching switch case would get a positive index, match no case and
    // return null.
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_activity_food_detail, LAYOUT_PLANACTIVITYFOODDETAIL);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_activity_history, LAYOUT_PLANACTIVITYHISTORY);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_activity_meal_introduce, LAYOUT_PLANACTIVITYMEALINTRODUCE);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_activity_psychic_detail, LAYOUT_PLANACTIVITYPSYCHICDETAIL);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_activity_schedule_setting, LAYOUT_PLANACTIVITYSCHEDULESETTING);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_activity_sport_detail, LAYOUT_PLANACTIVITYSPORTDETAIL);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_calendar_adapter_item, LAYOUT_PLANCALENDARADAPTERITEM);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_check_more_footer, LAYOUT_PLANCHECKMOREFOOTER);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_doctor_advice_card, LAYOUT_PLANDOCTORADVICECARD);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_food_card_v2_layout, LAYOUT_PLANFOODCARDV2LAYOUT);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_food_snapshot_view, LAYOUT_PLANFOODSNAPSHOTVIEW);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_fragment_food_history, LAYOUT_PLANFRAGMENTFOODHISTORY);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_fragment_main, LAYOUT_PLANFRAGMENTMAIN);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_fragment_main_food, LAYOUT_PLANFRAGMENTMAINFOOD);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_fragment_main_psychic, LAYOUT_PLANFRAGMENTMAINPSYCHIC);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_fragment_main_sport, LAYOUT_PLANFRAGMENTMAINSPORT);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_fragment_psychic_history, LAYOUT_PLANFRAGMENTPSYCHICHISTORY);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_fragment_sport_history, LAYOUT_PLANFRAGMENTSPORTHISTORY);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_history_item, LAYOUT_PLANHISTORYITEM);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_history_layout, LAYOUT_PLANHISTORYLAYOUT);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_item_day_task, LAYOUT_PLANITEMDAYTASK);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_item_meals_detail, LAYOUT_PLANITEMMEALSDETAIL);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_meal_intro_img_item, LAYOUT_PLANMEALINTROIMGITEM);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_nutrition_recommend_item, LAYOUT_PLANNUTRITIONRECOMMENDITEM);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_psychic_manage_card_view, LAYOUT_PLANPSYCHICMANAGECARDVIEW);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_recommend_taboo_title, LAYOUT_PLANRECOMMENDTABOOTITLE);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_schedule_calenadar_item, LAYOUT_PLANSCHEDULECALENADARITEM);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_schedule_content_list_item, LAYOUT_PLANSCHEDULECONTENTLISTITEM);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_schedule_psychological_layout, LAYOUT_PLANSCHEDULEPSYCHOLOGICALLAYOUT);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_sport_card_v2_layout, LAYOUT_PLANSPORTCARDV2LAYOUT);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_sport_item_layout, LAYOUT_PLANSPORTITEMLAYOUT);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_sport_schedule_layout, LAYOUT_PLANSPORTSCHEDULELAYOUT);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_suggest_food_type_item, LAYOUT_PLANSUGGESTFOODTYPEITEM);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_title_select_view, LAYOUT_PLANTITLESELECTVIEW);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_title_unselect_view, LAYOUT_PLANTITLEUNSELECTVIEW);
    layoutIndexes.put(com.heytap.research.plan.R.layout.plan_view_calendar, LAYOUT_PLANVIEWCALENDAR);
  }

  /**
   * Returns null for any layout id missing from layoutIndexes, which leaves other mappers free to
   * handle that id. For a known id, the view must carry the exact expected tag or an exception is
   * thrown.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component,
      View view, int layoutId) {
    // Example: R.layout.plan_fragment_main gives 13, and an id from another package gives 0, which
    // skips straight to return null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view passed in is the one whose tag is read; for this form, the tag and the layout id
      // must describe the same layout.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is an error: RuntimeException is thrown instead of null
      // being returned.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag literal. equals is called on the literal, so a tag
      // that is not a String just compares false. It then reaches the IllegalArgumentException,
      // whose message includes the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_PLANACTIVITYFOODDETAIL: {
          // Example: a view tagged "layout/plan_activity_history_0" but passed with the
          // food-detail layout id reaches index 1 and fails here with IllegalArgumentException.
          if ("layout/plan_activity_food_detail_0".equals(tag)) {
            return new PlanActivityFoodDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_activity_food_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANACTIVITYHISTORY: {
          if ("layout/plan_activity_history_0".equals(tag)) {
            return new PlanActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANACTIVITYMEALINTRODUCE: {
          if ("layout/plan_activity_meal_introduce_0".equals(tag)) {
            return new PlanActivityMealIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_activity_meal_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANACTIVITYPSYCHICDETAIL: {
          if ("layout/plan_activity_psychic_detail_0".equals(tag)) {
            return new PlanActivityPsychicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_activity_psychic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANACTIVITYSCHEDULESETTING: {
          if ("layout/plan_activity_schedule_setting_0".equals(tag)) {
            return new PlanActivityScheduleSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_activity_schedule_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANACTIVITYSPORTDETAIL: {
          if ("layout/plan_activity_sport_detail_0".equals(tag)) {
            return new PlanActivitySportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_activity_sport_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANCALENDARADAPTERITEM: {
          if ("layout/plan_calendar_adapter_item_0".equals(tag)) {
            return new PlanCalendarAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_calendar_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANCHECKMOREFOOTER: {
          if ("layout/plan_check_more_footer_0".equals(tag)) {
            return new PlanCheckMoreFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_check_more_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANDOCTORADVICECARD: {
          if ("layout/plan_doctor_advice_card_0".equals(tag)) {
            return new PlanDoctorAdviceCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_doctor_advice_card is invalid. Received: " + tag);
        }
        // Names containing "v2" are matched like any other; the tag must include the "_v2_" part
        // exactly as written.
        case  LAYOUT_PLANFOODCARDV2LAYOUT: {
          if ("layout/plan_food_card_v2_layout_0".equals(tag)) {
            return new PlanFoodCardV2LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_food_card_v2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANFOODSNAPSHOTVIEW: {
          if ("layout/plan_food_snapshot_view_0".equals(tag)) {
            return new PlanFoodSnapshotViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_food_snapshot_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANFRAGMENTFOODHISTORY: {
          if ("layout/plan_fragment_food_history_0".equals(tag)) {
            return new PlanFragmentFoodHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_fragment_food_history is invalid. Received: " + tag);
        }
        // Matching is exact, not by prefix, so "layout/plan_fragment_main_food_0" does not satisfy
        // index 13 even though it starts with the same text.
        case  LAYOUT_PLANFRAGMENTMAIN: {
          if ("layout/plan_fragment_main_0".equals(tag)) {
            return new PlanFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_fragment_main is invalid. Received: " + tag);
        }
        // Index 14 has its own literal; the same tag with the plan_fragment_main layout id would
        // hit case 13 and throw.
        case  LAYOUT_PLANFRAGMENTMAINFOOD: {
          if ("layout/plan_fragment_main_food_0".equals(tag)) {
            return new PlanFragmentMainFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_fragment_main_food is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANFRAGMENTMAINPSYCHIC: {
          if ("layout/plan_fragment_main_psychic_0".equals(tag)) {
            return new PlanFragmentMainPsychicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_fragment_main_psychic is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANFRAGMENTMAINSPORT: {
          if ("layout/plan_fragment_main_sport_0".equals(tag)) {
            return new PlanFragmentMainSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_fragment_main_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANFRAGMENTPSYCHICHISTORY: {
          if ("layout/plan_fragment_psychic_history_0".equals(tag)) {
            return new PlanFragmentPsychicHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_fragment_psychic_history is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANFRAGMENTSPORTHISTORY: {
          if ("layout/plan_fragment_sport_history_0".equals(tag)) {
            return new PlanFragmentSportHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_fragment_sport_history is invalid. Received: " + tag);
        }
        // plan_history_item (19) and plan_history_layout (20) are separate layouts with separate
        // tags and bindings.
        case  LAYOUT_PLANHISTORYITEM: {
          if ("layout/plan_history_item_0".equals(tag)) {
            return new PlanHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANHISTORYLAYOUT: {
          if ("layout/plan_history_layout_0".equals(tag)) {
            return new PlanHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANITEMDAYTASK: {
          if ("layout/plan_item_day_task_0".equals(tag)) {
            return new PlanItemDayTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_item_day_task is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANITEMMEALSDETAIL: {
          if ("layout/plan_item_meals_detail_0".equals(tag)) {
            return new PlanItemMealsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_item_meals_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANMEALINTROIMGITEM: {
          if ("layout/plan_meal_intro_img_item_0".equals(tag)) {
            return new PlanMealIntroImgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_meal_intro_img_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANNUTRITIONRECOMMENDITEM: {
          if ("layout/plan_nutrition_recommend_item_0".equals(tag)) {
            return new PlanNutritionRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_nutrition_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANPSYCHICMANAGECARDVIEW: {
          if ("layout/plan_psychic_manage_card_view_0".equals(tag)) {
            return new PlanPsychicManageCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_psychic_manage_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANRECOMMENDTABOOTITLE: {
          if ("layout/plan_recommend_taboo_title_0".equals(tag)) {
            return new PlanRecommendTabooTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_recommend_taboo_title is invalid. Received: " + tag);
        }
        // The literal must match the layout name's spelling exactly as it appears in R.layout and
        // in InnerLayoutIdLookup; otherwise a valid view is rejected here.
        case  LAYOUT_PLANSCHEDULECALENADARITEM: {
          if ("layout/plan_schedule_calenadar_item_0".equals(tag)) {
            return new PlanScheduleCalenadarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_schedule_calenadar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANSCHEDULECONTENTLISTITEM: {
          if ("layout/plan_schedule_content_list_item_0".equals(tag)) {
            return new PlanScheduleContentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_schedule_content_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANSCHEDULEPSYCHOLOGICALLAYOUT: {
          if ("layout/plan_schedule_psychological_layout_0".equals(tag)) {
            return new PlanSchedulePsychologicalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_schedule_psychological_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANSPORTCARDV2LAYOUT: {
          if ("layout/plan_sport_card_v2_layout_0".equals(tag)) {
            return new PlanSportCardV2LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_sport_card_v2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANSPORTITEMLAYOUT: {
          if ("layout/plan_sport_item_layout_0".equals(tag)) {
            return new PlanSportItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_sport_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANSPORTSCHEDULELAYOUT: {
          if ("layout/plan_sport_schedule_layout_0".equals(tag)) {
            return new PlanSportScheduleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_sport_schedule_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANSUGGESTFOODTYPEITEM: {
          if ("layout/plan_suggest_food_type_item_0".equals(tag)) {
            return new PlanSuggestFoodTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_suggest_food_type_item is invalid. Received: " + tag);
        }
        // Select and unselect title views (34 and 35) differ only in their names; each case checks
        // its own literal.
        case  LAYOUT_PLANTITLESELECTVIEW: {
          if ("layout/plan_title_select_view_0".equals(tag)) {
            return new PlanTitleSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_title_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANTITLEUNSELECTVIEW: {
          if ("layout/plan_title_unselect_view_0".equals(tag)) {
            return new PlanTitleUnselectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_title_unselect_view is invalid. Received: " + tag);
        }
        // Last case, index 36; the cases cover every index from 1 to 36 with no gaps.
        case  LAYOUT_PLANVIEWCALENDAR: {
          if ("layout/plan_view_calendar_0".equals(tag)) {
            return new PlanViewCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_view_calendar is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutIndexes has no entry for layoutId (index 0). A positive index with no
    // matching case would also end up here.
    return null;
  }

  /**
   * Multi-root form: returns null for a null or empty array, and checks the tag of views[0] for a
   * known plan layout. No layout is built from several roots here, so it then returns null for
   * every layout id.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // The guard comes before views[0] is read, so an empty array gives null instead of
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout, a null tag throws just as in the single-view form, even though null
        // would be returned otherwise.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. Example: "layout/plan_view_calendar_0" returns
   * R.layout.plan_view_calendar, while null or an unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this early return is what makes a null tag give 0 rather than
    // a lookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a missing tag; the ternary turns that into 0, so unboxing to int
    // never throws NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for ids 0 to 4, for example 4 gives "viewModel". Any other id gives null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of eight other packages, so lookups that return null or 0 here can be tried
   * against them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added; each call creates new instances rather than
    // reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    // The mine.export mapper shown above has empty layout tables, so it returns null and 0 for
    // every layout id and tag.
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.plan.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Declared abstract so it cannot be instantiated; its static table is filled when sKeys is first
   * accessed.
   */
  private abstract static class InnerBrLookup {
    /**
     * Capacity 5 matches the five ids put below, 0 through 4.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0, "_all", comes first; ids 1 to 4 follow in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "calendarItem");
      sKeys.put(3, "sportItem");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Declared abstract so it cannot be instantiated. Its keys must be the same strings the switch
   * compares against, or getLayoutId and getDataBinder would disagree about a tag.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * Sized 36, one slot per layout, matching the 36 local indexes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Example: this tag maps to the same resource id that layoutIndexes sends to index 1 and the
      // first switch case.
      sKeys.put("layout/plan_activity_food_detail_0", com.heytap.research.plan.R.layout.plan_activity_food_detail);
      sKeys.put("layout/plan_activity_history_0", com.heytap.research.plan.R.layout.plan_activity_history);
      sKeys.put("layout/plan_activity_meal_introduce_0", com.heytap.research.plan.R.layout.plan_activity_meal_introduce);
      sKeys.put("layout/plan_activity_psychic_detail_0", com.heytap.research.plan.R.layout.plan_activity_psychic_detail);
      sKeys.put("layout/plan_activity_schedule_setting_0", com.heytap.research.plan.R.layout.plan_activity_schedule_setting);
      sKeys.put("layout/plan_activity_sport_detail_0", com.heytap.research.plan.R.layout.plan_activity_sport_detail);
      sKeys.put("layout/plan_calendar_adapter_item_0", com.heytap.research.plan.R.layout.plan_calendar_adapter_item);
      sKeys.put("layout/plan_check_more_footer_0", com.heytap.research.plan.R.layout.plan_check_more_footer);
      sKeys.put("layout/plan_doctor_advice_card_0", com.heytap.research.plan.R.layout.plan_doctor_advice_card);
      sKeys.put("layout/plan_food_card_v2_layout_0", com.heytap.research.plan.R.layout.plan_food_card_v2_layout);
      sKeys.put("layout/plan_food_snapshot_view_0", com.heytap.research.plan.R.layout.plan_food_snapshot_view);
      sKeys.put("layout/plan_fragment_food_history_0", com.heytap.research.plan.R.layout.plan_fragment_food_history);
      // Both "plan_fragment_main_0" and "plan_fragment_main_food_0" are separate full keys;
      // HashMap matches only whole strings.
      sKeys.put("layout/plan_fragment_main_0", com.heytap.research.plan.R.layout.plan_fragment_main);
      sKeys.put("layout/plan_fragment_main_food_0", com.heytap.research.plan.R.layout.plan_fragment_main_food);
      sKeys.put("layout/plan_fragment_main_psychic_0", com.heytap.research.plan.R.layout.plan_fragment_main_psychic);
      sKeys.put("layout/plan_fragment_main_sport_0", com.heytap.research.plan.R.layout.plan_fragment_main_sport);
      sKeys.put("layout/plan_fragment_psychic_history_0", com.heytap.research.plan.R.layout.plan_fragment_psychic_history);
      sKeys.put("layout/plan_fragment_sport_history_0", com.heytap.research.plan.R.layout.plan_fragment_sport_history);
      sKeys.put("layout/plan_history_item_0", com.heytap.research.plan.R.layout.plan_history_item);
      sKeys.put("layout/plan_history_layout_0", com.heytap.research.plan.R.layout.plan_history_layout);
      sKeys.put("layout/plan_item_day_task_0", com.heytap.research.plan.R.layout.plan_item_day_task);
      sKeys.put("layout/plan_item_meals_detail_0", com.heytap.research.plan.R.layout.plan_item_meals_detail);
      sKeys.put("layout/plan_meal_intro_img_item_0", com.heytap.research.plan.R.layout.plan_meal_intro_img_item);
      sKeys.put("layout/plan_nutrition_recommend_item_0", com.heytap.research.plan.R.layout.plan_nutrition_recommend_item);
      sKeys.put("layout/plan_psychic_manage_card_view_0", com.heytap.research.plan.R.layout.plan_psychic_manage_card_view);
      sKeys.put("layout/plan_recommend_taboo_title_0", com.heytap.research.plan.R.layout.plan_recommend_taboo_title);
      // The key keeps the layout's spelling exactly, so it matches the literal in case 27.
      sKeys.put("layout/plan_schedule_calenadar_item_0", com.heytap.research.plan.R.layout.plan_schedule_calenadar_item);
      sKeys.put("layout/plan_schedule_content_list_item_0", com.heytap.research.plan.R.layout.plan_schedule_content_list_item);
      sKeys.put("layout/plan_schedule_psychological_layout_0", com.heytap.research.plan.R.layout.plan_schedule_psychological_layout);
      sKeys.put("layout/plan_sport_card_v2_layout_0", com.heytap.research.plan.R.layout.plan_sport_card_v2_layout);
      sKeys.put("layout/plan_sport_item_layout_0", com.heytap.research.plan.R.layout.plan_sport_item_layout);
      sKeys.put("layout/plan_sport_schedule_layout_0", com.heytap.research.plan.R.layout.plan_sport_schedule_layout);
      sKeys.put("layout/plan_suggest_food_type_item_0", com.heytap.research.plan.R.layout.plan_suggest_food_type_item);
      sKeys.put("layout/plan_title_select_view_0", com.heytap.research.plan.R.layout.plan_title_select_view);
      sKeys.put("layout/plan_title_unselect_view_0", com.heytap.research.plan.R.layout.plan_title_unselect_view);
      // Last of the 36 entries; the entry count, the constants and layoutIndexes all come to 36.
      sKeys.put("layout/plan_view_calendar_0", com.heytap.research.plan.R.layout.plan_view_calendar);
    }
  }
}
