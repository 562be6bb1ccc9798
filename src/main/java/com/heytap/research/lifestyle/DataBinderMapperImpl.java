/*
 * Maps this package's 48 layout resources to their binding classes for Android data binding, and
 * answers the reverse lookups the binding library makes on a mapper. A static table turns each
 * resource layout id into a local index from 1 to 48. getDataBinder switches on that index, checks
 * the root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding. getLayoutId goes the other way, from such a tag string to the resource id, through a
 * second table that must list the same layouts with the same strings. convertBrIdToString names
 * three binding variable ids, and collectDependencies returns fresh instances of thirteen further
 * mappers for the library to consult as well.
 */
package com.heytap.research.lifestyle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.databinding.LifestyleActivityAdjustingDietaryGoalsBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleActivityHealthSportGoalAdjustBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleActivityRelationStartGuideBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleActivitySleepDiaryDetailBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleActivitySleepQualityDetailBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleActivitySleepTargetKnowBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleActivitySportDetailBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleActivityWeekReportBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleActivityWeekReportListBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleBackgroundOfDietaryGoalsBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleBpOverviewLayoutBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleCampFragmentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleDialogHealthSportGoalAdjustBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleDietDiaryProgressLayoutBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleDietFragmentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleDietListItemBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleFragmentMainSportBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleHealthFragmentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleHealthSleepFragmentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleHealthTipLayoutBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleHomeFragmentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleItemSportFirstGoalAdapterBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleItemSportRecommendAdapterBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleItemSportSecondGoalAdapterBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleLayoutCampGuideBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleLayoutHomeSleepEfficentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleLayoutSleepDiaryTimeEditBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleLayoutSleepEfficentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleLayoutSleepSetProgressBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleListitemFillInTheQuestionnaireBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleListitemFinishQuestionnaireBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleQuestionnaireActivityBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleQuestionnaireFragmentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleSleepHabitsLayoutBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleSleepQualityLayoutBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleSleepSmallClassroomLayoutBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleSportDataItemBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleTargetProgressLayoutBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleTaskQuestionnaireFragmentBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleTitleSelectViewBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleTitleUnselectViewBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleTodoItemBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleTrainingRecordActivityBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleWeekCalendarItemBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleWeekReportDietBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleWeekReportItemBindingImpl;
import com.heytap.research.lifestyle.databinding.LifestyleWeekReportSleepBindingImpl;
import com.heytap.research.lifestyle.databinding.LifystyleDietListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own; every lookup table is static, so all instances share the
 * same data. The tables are filled once in static initializers and only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are resource layout ids and values are local indexes from 1 to 48. SparseIntArray.get
   * returns 0 for a missing key, so indexes start at 1 and 0 is free to mean "not one of these
   * layouts". The initial capacity of 48 equals the number of entries put below, so the array does
   * not grow while it is filled.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(48);

  static {
    // Each index here must equal the case label in getDataBinder that builds that layout's
    // binding; lifestyle_activity_adjusting_dietary_goals gets 1, and case 1 checks its tag and
    // constructs its binding. The indexes run in alphabetical order of layout name, but the switch
    // depends only on each index being unique and matching its case. Two layouts sharing an index
    // would send one of them to the wrong tag check and throw.
    layoutIdMap.put(R.layout.lifestyle_activity_adjusting_dietary_goals, 1);
    layoutIdMap.put(R.layout.lifestyle_activity_health_sport_goal_adjust, 2);
    layoutIdMap.put(R.layout.lifestyle_activity_relation_start_guide, 3);
    layoutIdMap.put(R.layout.lifestyle_activity_sleep_diary_detail, 4);
    layoutIdMap.put(R.layout.lifestyle_activity_sleep_quality_detail, 5);
    layoutIdMap.put(R.layout.lifestyle_activity_sleep_target_know, 6);
    layoutIdMap.put(R.layout.lifestyle_activity_sport_detail, 7);
    layoutIdMap.put(R.layout.lifestyle_activity_week_report, 8);
    layoutIdMap.put(R.layout.lifestyle_activity_week_report_list, 9);
    layoutIdMap.put(R.layout.lifestyle_background_of_dietary_goals, 10);
    layoutIdMap.put(R.layout.lifestyle_bp_overview_layout, 11);
    layoutIdMap.put(R.layout.lifestyle_camp_fragment, 12);
    layoutIdMap.put(R.layout.lifestyle_dialog_health_sport_goal_adjust, 13);
    layoutIdMap.put(R.layout.lifestyle_diet_diary_progress_layout, 14);
    layoutIdMap.put(R.layout.lifestyle_diet_fragment, 15);
    // lifestyle_diet_list_item at 16 is a different resource from lifystyle_diet_list_item at 48,
    // with its own tag string and binding class.
    layoutIdMap.put(R.layout.lifestyle_diet_list_item, 16);
    layoutIdMap.put(R.layout.lifestyle_fragment_main_sport, 17);
    layoutIdMap.put(R.layout.lifestyle_health_fragment, 18);
    layoutIdMap.put(R.layout.lifestyle_health_sleep_fragment, 19);
    layoutIdMap.put(R.layout.lifestyle_health_tip_layout, 20);
    layoutIdMap.put(R.layout.lifestyle_home_fragment, 21);
    layoutIdMap.put(R.layout.lifestyle_item_sport_first_goal_adapter, 22);
    layoutIdMap.put(R.layout.lifestyle_item_sport_recommend_adapter, 23);
    layoutIdMap.put(R.layout.lifestyle_item_sport_second_goal_adapter, 24);
    layoutIdMap.put(R.layout.lifestyle_layout_camp_guide, 25);
    layoutIdMap.put(R.layout.lifestyle_layout_home_sleep_efficent, 26);
    layoutIdMap.put(R.layout.lifestyle_layout_sleep_diary_time_edit, 27);
    layoutIdMap.put(R.layout.lifestyle_layout_sleep_efficent, 28);
    layoutIdMap.put(R.layout.lifestyle_layout_sleep_set_progress, 29);
    layoutIdMap.put(R.layout.lifestyle_listitem_fill_in_the_questionnaire, 30);
    layoutIdMap.put(R.layout.lifestyle_listitem_finish_questionnaire, 31);
    layoutIdMap.put(R.layout.lifestyle_questionnaire_activity, 32);
    layoutIdMap.put(R.layout.lifestyle_questionnaire_fragment, 33);
    layoutIdMap.put(R.layout.lifestyle_sleep_habits_layout, 34);
    layoutIdMap.put(R.layout.lifestyle_sleep_quality_layout, 35);
    layoutIdMap.put(R.layout.lifestyle_sleep_small_classroom_layout, 36);
    layoutIdMap.put(R.layout.lifestyle_sport_data_item, 37);
    layoutIdMap.put(R.layout.lifestyle_target_progress_layout, 38);
    layoutIdMap.put(R.layout.lifestyle_task_questionnaire_fragment, 39);
    layoutIdMap.put(R.layout.lifestyle_title_select_view, 40);
    layoutIdMap.put(R.layout.lifestyle_title_unselect_view, 41);
    layoutIdMap.put(R.layout.lifestyle_todo_item, 42);
    layoutIdMap.put(R.layout.lifestyle_training_record_activity, 43);
    layoutIdMap.put(R.layout.lifestyle_week_calendar_item, 44);
    layoutIdMap.put(R.layout.lifestyle_week_report_diet, 45);
    layoutIdMap.put(R.layout.lifestyle_week_report_item, 46);
    layoutIdMap.put(R.layout.lifestyle_week_report_sleep, 47);
    // lifystyle_diet_list_item sorts after every lifestyle_ name, so it takes the highest index. A
    // new layout needs an index here, a case in getDataBinder and a key in InnerLayoutIdLookup.
    layoutIdMap.put(R.layout.lifystyle_diet_list_item, 48);
  }

  /**
   * Builds the binding for a single inflated root view. Returns null only when layoutId is not in
   * layoutIdMap. For any listed layout, every case either returns a new binding or throws, so a
   * known layout never yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.lifestyle_todo_item gives 42; if the view's tag is
    // "layout/lifestyle_todo_item_0", case 42 returns a new LifestyleTodoItemBindingImpl. An id
    // not in the table gives 0, skips the whole block and ends at return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because it tells which layout the view was inflated from. For any
      // listed layout, a null tag throws a plain RuntimeException before the switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: the literal's equals compares it with the tag. A tag that
      // is not a String, or a String that differs in any character including the "_0" suffix,
      // fails the test and reaches the IllegalArgumentException for that layout. No case falls
      // through, because each path returns or throws. The switch covers 1 to 48, exactly the
      // values layoutIdMap holds.
      switch(localizedLayoutId) {
        case  1:
        // This literal must be identical to the key for the same layout in InnerLayoutIdLookup. If
        // they differ, getLayoutId returns an id whose binding getDataBinder then refuses.
        if ("layout/lifestyle_activity_adjusting_dietary_goals_0".equals(tag)) {
          // A new binding object is built on every call and nothing is cached, so two calls on the
          // same view return two distinct bindings. The component argument is handed straight to
          // the binding constructor.
          return new LifestyleActivityAdjustingDietaryGoalsBindingImpl(component, view);
        }
        // The message names the expected layout and, through string concatenation, the tag's
        // toString, so a mismatched tag shows up in the exception text.
        throw new IllegalArgumentException("The tag for lifestyle_activity_adjusting_dietary_goals is invalid. Received: " + tag);
        case  2:
        if ("layout/lifestyle_activity_health_sport_goal_adjust_0".equals(tag)) {
          return new LifestyleActivityHealthSportGoalAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_activity_health_sport_goal_adjust is invalid. Received: " + tag);
        case  3:
        if ("layout/lifestyle_activity_relation_start_guide_0".equals(tag)) {
          return new LifestyleActivityRelationStartGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_activity_relation_start_guide is invalid. Received: " + tag);
        case  4:
        if ("layout/lifestyle_activity_sleep_diary_detail_0".equals(tag)) {
          return new LifestyleActivitySleepDiaryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_activity_sleep_diary_detail is invalid. Received: " + tag);
        case  5:
        if ("layout/lifestyle_activity_sleep_quality_detail_0".equals(tag)) {
          return new LifestyleActivitySleepQualityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_activity_sleep_quality_detail is invalid. Received: " + tag);
        case  6:
        if ("layout/lifestyle_activity_sleep_target_know_0".equals(tag)) {
          return new LifestyleActivitySleepTargetKnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_activity_sleep_target_know is invalid. Received: " + tag);
        case  7:
        if ("layout/lifestyle_activity_sport_detail_0".equals(tag)) {
          return new LifestyleActivitySportDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_activity_sport_detail is invalid. Received: " + tag);
        case  8:
        if ("layout/lifestyle_activity_week_report_0".equals(tag)) {
          return new LifestyleActivityWeekReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_activity_week_report is invalid. Received: " + tag);
        case  9:
        if ("layout/lifestyle_activity_week_report_list_0".equals(tag)) {
          return new LifestyleActivityWeekReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_activity_week_report_list is invalid. Received: " + tag);
        case  10:
        if ("layout/lifestyle_background_of_dietary_goals_0".equals(tag)) {
          return new LifestyleBackgroundOfDietaryGoalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_background_of_dietary_goals is invalid. Received: " + tag);
        case  11:
        if ("layout/lifestyle_bp_overview_layout_0".equals(tag)) {
          return new LifestyleBpOverviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_bp_overview_layout is invalid. Received: " + tag);
        case  12:
        if ("layout/lifestyle_camp_fragment_0".equals(tag)) {
          return new LifestyleCampFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_camp_fragment is invalid. Received: " + tag);
        case  13:
        if ("layout/lifestyle_dialog_health_sport_goal_adjust_0".equals(tag)) {
          return new LifestyleDialogHealthSportGoalAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_dialog_health_sport_goal_adjust is invalid. Received: " + tag);
        case  14:
        if ("layout/lifestyle_diet_diary_progress_layout_0".equals(tag)) {
          return new LifestyleDietDiaryProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_diet_diary_progress_layout is invalid. Received: " + tag);
        case  15:
        if ("layout/lifestyle_diet_fragment_0".equals(tag)) {
          return new LifestyleDietFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_diet_fragment is invalid. Received: " + tag);
        case  16:
        // This tag check belongs to lifestyle_diet_list_item only; lifystyle_diet_list_item has
        // its own check in case 48.
        if ("layout/lifestyle_diet_list_item_0".equals(tag)) {
          return new LifestyleDietListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_diet_list_item is invalid. Received: " + tag);
        case  17:
        if ("layout/lifestyle_fragment_main_sport_0".equals(tag)) {
          return new LifestyleFragmentMainSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_fragment_main_sport is invalid. Received: " + tag);
        case  18:
        if ("layout/lifestyle_health_fragment_0".equals(tag)) {
          return new LifestyleHealthFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_health_fragment is invalid. Received: " + tag);
        case  19:
        if ("layout/lifestyle_health_sleep_fragment_0".equals(tag)) {
          return new LifestyleHealthSleepFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_health_sleep_fragment is invalid. Received: " + tag);
        case  20:
        if ("layout/lifestyle_health_tip_layout_0".equals(tag)) {
          return new LifestyleHealthTipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_health_tip_layout is invalid. Received: " + tag);
        case  21:
        if ("layout/lifestyle_home_fragment_0".equals(tag)) {
          return new LifestyleHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_home_fragment is invalid. Received: " + tag);
        case  22:
        if ("layout/lifestyle_item_sport_first_goal_adapter_0".equals(tag)) {
          return new LifestyleItemSportFirstGoalAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_item_sport_first_goal_adapter is invalid. Received: " + tag);
        case  23:
        if ("layout/lifestyle_item_sport_recommend_adapter_0".equals(tag)) {
          return new LifestyleItemSportRecommendAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_item_sport_recommend_adapter is invalid. Received: " + tag);
        case  24:
        if ("layout/lifestyle_item_sport_second_goal_adapter_0".equals(tag)) {
          return new LifestyleItemSportSecondGoalAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_item_sport_second_goal_adapter is invalid. Received: " + tag);
        case  25:
        if ("layout/lifestyle_layout_camp_guide_0".equals(tag)) {
          return new LifestyleLayoutCampGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_layout_camp_guide is invalid. Received: " + tag);
        case  26:
        if ("layout/lifestyle_layout_home_sleep_efficent_0".equals(tag)) {
          return new LifestyleLayoutHomeSleepEfficentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_layout_home_sleep_efficent is invalid. Received: " + tag);
        case  27:
        if ("layout/lifestyle_layout_sleep_diary_time_edit_0".equals(tag)) {
          return new LifestyleLayoutSleepDiaryTimeEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_layout_sleep_diary_time_edit is invalid. Received: " + tag);
        case  28:
        if ("layout/lifestyle_layout_sleep_efficent_0".equals(tag)) {
          return new LifestyleLayoutSleepEfficentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_layout_sleep_efficent is invalid. Received: " + tag);
        case  29:
        if ("layout/lifestyle_layout_sleep_set_progress_0".equals(tag)) {
          return new LifestyleLayoutSleepSetProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_layout_sleep_set_progress is invalid. Received: " + tag);
        case  30:
        if ("layout/lifestyle_listitem_fill_in_the_questionnaire_0".equals(tag)) {
          return new LifestyleListitemFillInTheQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_listitem_fill_in_the_questionnaire is invalid. Received: " + tag);
        case  31:
        if ("layout/lifestyle_listitem_finish_questionnaire_0".equals(tag)) {
          return new LifestyleListitemFinishQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_listitem_finish_questionnaire is invalid. Received: " + tag);
        case  32:
        // lifestyle_questionnaire_activity and lifestyle_questionnaire_fragment differ only in the
        // last word of their tags. Exact string equality keeps their bindings apart.
        if ("layout/lifestyle_questionnaire_activity_0".equals(tag)) {
          return new LifestyleQuestionnaireActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_questionnaire_activity is invalid. Received: " + tag);
        case  33:
        if ("layout/lifestyle_questionnaire_fragment_0".equals(tag)) {
          return new LifestyleQuestionnaireFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_questionnaire_fragment is invalid. Received: " + tag);
        case  34:
        if ("layout/lifestyle_sleep_habits_layout_0".equals(tag)) {
          return new LifestyleSleepHabitsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_sleep_habits_layout is invalid. Received: " + tag);
        case  35:
        if ("layout/lifestyle_sleep_quality_layout_0".equals(tag)) {
          return new LifestyleSleepQualityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_sleep_quality_layout is invalid. Received: " + tag);
        case  36:
        if ("layout/lifestyle_sleep_small_classroom_layout_0".equals(tag)) {
          return new LifestyleSleepSmallClassroomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_sleep_small_classroom_layout is invalid. Received: " + tag);
        case  37:
        if ("layout/lifestyle_sport_data_item_0".equals(tag)) {
          return new LifestyleSportDataItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_sport_data_item is invalid. Received: " + tag);
        case  38:
        if ("layout/lifestyle_target_progress_layout_0".equals(tag)) {
          return new LifestyleTargetProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_target_progress_layout is invalid. Received: " + tag);
        case  39:
        if ("layout/lifestyle_task_questionnaire_fragment_0".equals(tag)) {
          return new LifestyleTaskQuestionnaireFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_task_questionnaire_fragment is invalid. Received: " + tag);
        case  40:
        if ("layout/lifestyle_title_select_view_0".equals(tag)) {
          return new LifestyleTitleSelectViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_title_select_view is invalid. Received: " + tag);
        case  41:
        if ("layout/lifestyle_title_unselect_view_0".equals(tag)) {
          return new LifestyleTitleUnselectViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_title_unselect_view is invalid. Received: " + tag);
        case  42:
        if ("layout/lifestyle_todo_item_0".equals(tag)) {
          return new LifestyleTodoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_todo_item is invalid. Received: " + tag);
        case  43:
        if ("layout/lifestyle_training_record_activity_0".equals(tag)) {
          return new LifestyleTrainingRecordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_training_record_activity is invalid. Received: " + tag);
        case  44:
        if ("layout/lifestyle_week_calendar_item_0".equals(tag)) {
          return new LifestyleWeekCalendarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_week_calendar_item is invalid. Received: " + tag);
        case  45:
        if ("layout/lifestyle_week_report_diet_0".equals(tag)) {
          return new LifestyleWeekReportDietBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_week_report_diet is invalid. Received: " + tag);
        case  46:
        if ("layout/lifestyle_week_report_item_0".equals(tag)) {
          return new LifestyleWeekReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_week_report_item is invalid. Received: " + tag);
        case  47:
        if ("layout/lifestyle_week_report_sleep_0".equals(tag)) {
          return new LifestyleWeekReportSleepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifestyle_week_report_sleep is invalid. Received: " + tag);
        // This is the highest index in layoutIdMap. If an index were added to the table without a
        // matching case, the switch would fall out and the method would return null for a listed
        // layout even with a valid tag.
        case  48:
        if ("layout/lifystyle_diet_list_item_0".equals(tag)) {
          return new LifystyleDietListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lifystyle_diet_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutIdMap has no entry for layoutId, so the caller gets null rather than
    // an exception.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. A null or empty array returns null at once.
   * For a listed layout, only the first view's tag is checked for null, which can throw. After
   * that the method returns null in every case, so it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. The other elements are never inspected, and a null first element
      // would fail on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No merged layouts in this module, so there is never a multi-view binding.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string into its resource layout id.
   * Example: "layout/lifestyle_todo_item_0" gives R.layout.lifestyle_todo_item. A null tag or an
   * unlisted string gives 0. The first call that passes a non-null tag initializes
   * InnerLayoutIdLookup and fills its map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a string that is not a key, including a tag with the right name
    // but a different suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a null Integer into the int return value would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id: 0 gives "_all", 1 gives "bean" and 2 gives
   * "viewModel". SparseArray.get returns null for any other id, for example 7, and that null is
   * passed back as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new ArrayList holding new instances of thirteen mappers. Nothing is shared
   * between calls, and the caller may modify the returned list. The initial capacity of 13 equals
   * the number of add calls, so the list does not grow while it is filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // Each of these classes has the same simple name as this one, so they cannot be imported here
    // and are written with fully qualified names. The first comes from androidx; the others sit in
    // sibling packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    // This is a separate class in the export package, not this mapper; this class does not add
    // itself to the list.
    result.add(new com.heytap.research.lifestyle.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.main.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.sleep.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the variable-name table. The language initializes a class on first use, so
   * this array is filled on the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three entries put below. Ids outside 0 to 2 have no entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Nested holder for the tag-to-layout map, initialized on the first getLayoutId call that passes
   * a non-null tag. A HashMap with initial capacity 48 gets a 64-slot table and a resize threshold
   * of 48 (64 times 0.75), so all 48 entries fit without a rehash.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder, and values are resource layout ids.
     * Unlike layoutIdMap, a missing key here gives null rather than 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key repeats a literal from getDataBinder, and each value is a resource id that is
      // also a key in layoutIdMap. These three places must list the same layouts with the same
      // names, or the two lookup directions disagree.
      sKeys.put("layout/lifestyle_activity_adjusting_dietary_goals_0", R.layout.lifestyle_activity_adjusting_dietary_goals);
      sKeys.put("layout/lifestyle_activity_health_sport_goal_adjust_0", R.layout.lifestyle_activity_health_sport_goal_adjust);
      sKeys.put("layout/lifestyle_activity_relation_start_guide_0", R.layout.lifestyle_activity_relation_start_guide);
      sKeys.put("layout/lifestyle_activity_sleep_diary_detail_0", R.layout.lifestyle_activity_sleep_diary_detail);
      sKeys.put("layout/lifestyle_activity_sleep_quality_detail_0", R.layout.lifestyle_activity_sleep_quality_detail);
      sKeys.put("layout/lifestyle_activity_sleep_target_know_0", R.layout.lifestyle_activity_sleep_target_know);
      sKeys.put("layout/lifestyle_activity_sport_detail_0", R.layout.lifestyle_activity_sport_detail);
      sKeys.put("layout/lifestyle_activity_week_report_0", R.layout.lifestyle_activity_week_report);
      sKeys.put("layout/lifestyle_activity_week_report_list_0", R.layout.lifestyle_activity_week_report_list);
      sKeys.put("layout/lifestyle_background_of_dietary_goals_0", R.layout.lifestyle_background_of_dietary_goals);
      sKeys.put("layout/lifestyle_bp_overview_layout_0", R.layout.lifestyle_bp_overview_layout);
      sKeys.put("layout/lifestyle_camp_fragment_0", R.layout.lifestyle_camp_fragment);
      sKeys.put("layout/lifestyle_dialog_health_sport_goal_adjust_0", R.layout.lifestyle_dialog_health_sport_goal_adjust);
      sKeys.put("layout/lifestyle_diet_diary_progress_layout_0", R.layout.lifestyle_diet_diary_progress_layout);
      sKeys.put("layout/lifestyle_diet_fragment_0", R.layout.lifestyle_diet_fragment);
      // This key and the lifystyle_diet_list_item key at the end are separate entries mapping to
      // separate resource ids.
      sKeys.put("layout/lifestyle_diet_list_item_0", R.layout.lifestyle_diet_list_item);
      sKeys.put("layout/lifestyle_fragment_main_sport_0", R.layout.lifestyle_fragment_main_sport);
      sKeys.put("layout/lifestyle_health_fragment_0", R.layout.lifestyle_health_fragment);
      sKeys.put("layout/lifestyle_health_sleep_fragment_0", R.layout.lifestyle_health_sleep_fragment);
      sKeys.put("layout/lifestyle_health_tip_layout_0", R.layout.lifestyle_health_tip_layout);
      sKeys.put("layout/lifestyle_home_fragment_0", R.layout.lifestyle_home_fragment);
      sKeys.put("layout/lifestyle_item_sport_first_goal_adapter_0", R.layout.lifestyle_item_sport_first_goal_adapter);
      sKeys.put("layout/lifestyle_item_sport_recommend_adapter_0", R.layout.lifestyle_item_sport_recommend_adapter);
      sKeys.put("layout/lifestyle_item_sport_second_goal_adapter_0", R.layout.lifestyle_item_sport_second_goal_adapter);
      sKeys.put("layout/lifestyle_layout_camp_guide_0", R.layout.lifestyle_layout_camp_guide);
      sKeys.put("layout/lifestyle_layout_home_sleep_efficent_0", R.layout.lifestyle_layout_home_sleep_efficent);
      sKeys.put("layout/lifestyle_layout_sleep_diary_time_edit_0", R.layout.lifestyle_layout_sleep_diary_time_edit);
      sKeys.put("layout/lifestyle_layout_sleep_efficent_0", R.layout.lifestyle_layout_sleep_efficent);
      sKeys.put("layout/lifestyle_layout_sleep_set_progress_0", R.layout.lifestyle_layout_sleep_set_progress);
      sKeys.put("layout/lifestyle_listitem_fill_in_the_questionnaire_0", R.layout.lifestyle_listitem_fill_in_the_questionnaire);
      sKeys.put("layout/lifestyle_listitem_finish_questionnaire_0", R.layout.lifestyle_listitem_finish_questionnaire);
      sKeys.put("layout/lifestyle_questionnaire_activity_0", R.layout.lifestyle_questionnaire_activity);
      sKeys.put("layout/lifestyle_questionnaire_fragment_0", R.layout.lifestyle_questionnaire_fragment);
      sKeys.put("layout/lifestyle_sleep_habits_layout_0", R.layout.lifestyle_sleep_habits_layout);
      sKeys.put("layout/lifestyle_sleep_quality_layout_0", R.layout.lifestyle_sleep_quality_layout);
      sKeys.put("layout/lifestyle_sleep_small_classroom_layout_0", R.layout.lifestyle_sleep_small_classroom_layout);
      sKeys.put("layout/lifestyle_sport_data_item_0", R.layout.lifestyle_sport_data_item);
      sKeys.put("layout/lifestyle_target_progress_layout_0", R.layout.lifestyle_target_progress_layout);
      sKeys.put("layout/lifestyle_task_questionnaire_fragment_0", R.layout.lifestyle_task_questionnaire_fragment);
      sKeys.put("layout/lifestyle_title_select_view_0", R.layout.lifestyle_title_select_view);
      sKeys.put("layout/lifestyle_title_unselect_view_0", R.layout.lifestyle_title_unselect_view);
      sKeys.put("layout/lifestyle_todo_item_0", R.layout.lifestyle_todo_item);
      sKeys.put("layout/lifestyle_training_record_activity_0", R.layout.lifestyle_training_record_activity);
      sKeys.put("layout/lifestyle_week_calendar_item_0", R.layout.lifestyle_week_calendar_item);
      sKeys.put("layout/lifestyle_week_report_diet_0", R.layout.lifestyle_week_report_diet);
      sKeys.put("layout/lifestyle_week_report_item_0", R.layout.lifestyle_week_report_item);
      sKeys.put("layout/lifestyle_week_report_sleep_0", R.layout.lifestyle_week_report_sleep);
      // The last entry corresponds to index 48 and case 48. Its key keeps the resource name
      // exactly as it is spelled, because matching is by exact string.
      sKeys.put("layout/lifystyle_diet_list_item_0", R.layout.lifystyle_diet_list_item);
    }
  }
}
