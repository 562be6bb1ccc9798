/*
 * Builds the data-binding object for an inflated layout of this module: given a layout resource id
 * and the inflated root view or views, it picks and constructs the matching ViewDataBinding
 * subclass. The layoutIds table turns a resource id into a small local index. getDataBinder checks
 * that the root carries a tag, then switches on that index, either directly for the View-array
 * form or through bindLayoutsPartOne and bindLayoutsPartTwo for the single-view form. Each case
 * compares the tag with one expected string and throws on a mismatch. getLayoutId and
 * convertBrIdToString do reverse lookups through two lazily loaded static tables, and
 * collectDependencies supplies the mappers of other modules that can be asked about layouts not
 * listed here.
 */
package com.heytap.research.sleep;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sleep.databinding.SleepActionPhaseListItemBindingImpl;
import com.heytap.research.sleep.databinding.SleepActitityConventionInstructionsBindingImpl;
import com.heytap.research.sleep.databinding.SleepActititySleepConventionBindingImpl;
import com.heytap.research.sleep.databinding.SleepActivityContentReviewBindingImpl;
import com.heytap.research.sleep.databinding.SleepActivityDiaryBindingImpl;
import com.heytap.research.sleep.databinding.SleepActivityDiaryEditBindingImpl;
import com.heytap.research.sleep.databinding.SleepActivityEfficiencyBindingImpl;
import com.heytap.research.sleep.databinding.SleepActivityImproveReportBindingImpl;
import com.heytap.research.sleep.databinding.SleepActivityPlanIntroductionBindingImpl;
import com.heytap.research.sleep.databinding.SleepActivitySchemeIntroductionBindingImpl;
import com.heytap.research.sleep.databinding.SleepAidItemLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepAidLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepDailyCourseCardLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepDayEmotionLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepDeepEmotionLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepDiaryFragmentBindingImpl;
import com.heytap.research.sleep.databinding.SleepDimensionInterpretItemLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepEfficiencyDetailBindingImpl;
import com.heytap.research.sleep.databinding.SleepEmotionInterpretBindingImpl;
import com.heytap.research.sleep.databinding.SleepEncourageDialogBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationCardViewBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationImproveLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationListActivityBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationRecordItemLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationRemindDialogLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationReportActivityBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationResultViewBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationStageBindingImpl;
import com.heytap.research.sleep.databinding.SleepEvaluationStageBriefBindingImpl;
import com.heytap.research.sleep.databinding.SleepGuideItemBindingImpl;
import com.heytap.research.sleep.databinding.SleepHomeFragmentBindingImpl;
import com.heytap.research.sleep.databinding.SleepImprovementReportCardLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepInsomniaFactorItemLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepInsomniaFactorsLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepItemTodayTaskBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutBloodOxygenBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutDataBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutDiaryTimeEditBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutFinalStageBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutHeartRateBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutImproveBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutMonitorBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutOtherRecordItemBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutQualityBindingImpl;
import com.heytap.research.sleep.databinding.SleepLayoutSetProgressBindingImpl;
import com.heytap.research.sleep.databinding.SleepLearningCourseItemBindingImpl;
import com.heytap.research.sleep.databinding.SleepNotEvaluateCardLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepProblemItemLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepSettingsClockContentBindingImpl;
import com.heytap.research.sleep.databinding.SleepSixDimensionInterpretLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepStageSwitchingDailogBindingImpl;
import com.heytap.research.sleep.databinding.SleepTodoListItemLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepTodoListLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepTodoViewBindingImpl;
import com.heytap.research.sleep.databinding.SleepTypeExplainLayoutBindingImpl;
import com.heytap.research.sleep.databinding.SleepWeeklyReportFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper subclass that answers every lookup for this module's layouts. For layout ids
 * it does not know it returns null or 0 rather than failing, so the dependency mappers from
 * collectDependencies can be tried next.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indexes (1..56) used by the binder switches below.
  private static final SparseIntArray layoutIds = new SparseIntArray(56);

  static {
    // Each local index here must match a case label in the switches below, and the split between
    // the two helper methods depends on these numbers. Renumbering a layout, or inserting one in
    // the middle, means moving its case, and possibly moving it between bindLayoutsPartOne and
    // bindLayoutsPartTwo.
    layoutIds.put(R.layout.sleep_action_phase_list_item, 1);
    layoutIds.put(R.layout.sleep_actitity_convention_instructions, 2);
    layoutIds.put(R.layout.sleep_actitity_sleep_convention, 3);
    layoutIds.put(R.layout.sleep_activity_content_review, 4);
    layoutIds.put(R.layout.sleep_activity_diary, 5);
    layoutIds.put(R.layout.sleep_activity_diary_edit, 6);
    layoutIds.put(R.layout.sleep_activity_efficiency, 7);
    layoutIds.put(R.layout.sleep_activity_improve_report, 8);
    layoutIds.put(R.layout.sleep_activity_plan_introduction, 9);
    layoutIds.put(R.layout.sleep_activity_scheme_introduction, 10);
    layoutIds.put(R.layout.sleep_aid_item_layout, 11);
    layoutIds.put(R.layout.sleep_aid_layout, 12);
    layoutIds.put(R.layout.sleep_daily_course_card_layout, 13);
    layoutIds.put(R.layout.sleep_day_emotion_layout, 14);
    layoutIds.put(R.layout.sleep_deep_emotion_layout, 15);
    layoutIds.put(R.layout.sleep_diary_fragment, 16);
    layoutIds.put(R.layout.sleep_dimension_interpret_item_layout, 17);
    layoutIds.put(R.layout.sleep_efficiency_detail, 18);
    layoutIds.put(R.layout.sleep_emotion_interpret, 19);
    layoutIds.put(R.layout.sleep_encourage_dialog, 20);
    layoutIds.put(R.layout.sleep_evaluation_card_view, 21);
    layoutIds.put(R.layout.sleep_evaluation_improve_layout, 22);
    layoutIds.put(R.layout.sleep_evaluation_list_activity, 23);
    layoutIds.put(R.layout.sleep_evaluation_record_item_layout, 24);
    layoutIds.put(R.layout.sleep_evaluation_remind_dialog_layout, 25);
    layoutIds.put(R.layout.sleep_evaluation_report_activity, 26);
    layoutIds.put(R.layout.sleep_evaluation_result_view, 27);
    layoutIds.put(R.layout.sleep_evaluation_stage, 28);
    layoutIds.put(R.layout.sleep_evaluation_stage_brief, 29);
    layoutIds.put(R.layout.sleep_guide_item, 30);
    layoutIds.put(R.layout.sleep_home_fragment, 31);
    layoutIds.put(R.layout.sleep_improvement_report_card_layout, 32);
    layoutIds.put(R.layout.sleep_insomnia_factor_item_layout, 33);
    layoutIds.put(R.layout.sleep_insomnia_factors_layout, 34);
    layoutIds.put(R.layout.sleep_item_today_task, 35);
    layoutIds.put(R.layout.sleep_layout_blood_oxygen, 36);
    layoutIds.put(R.layout.sleep_layout_data, 37);
    layoutIds.put(R.layout.sleep_layout_diary_time_edit, 38);
    layoutIds.put(R.layout.sleep_layout_final_stage, 39);
    layoutIds.put(R.layout.sleep_layout_heart_rate, 40);
    layoutIds.put(R.layout.sleep_layout_improve, 41);
    layoutIds.put(R.layout.sleep_layout_monitor, 42);
    layoutIds.put(R.layout.sleep_layout_other_record_item, 43);
    layoutIds.put(R.layout.sleep_layout_quality, 44);
    layoutIds.put(R.layout.sleep_layout_set_progress, 45);
    layoutIds.put(R.layout.sleep_learning_course_item, 46);
    layoutIds.put(R.layout.sleep_not_evaluate_card_layout, 47);
    layoutIds.put(R.layout.sleep_problem_item_layout, 48);
    layoutIds.put(R.layout.sleep_settings_clock_content, 49);
    layoutIds.put(R.layout.sleep_six_dimension_interpret_layout, 50);
    layoutIds.put(R.layout.sleep_stage_switching_dailog, 51);
    layoutIds.put(R.layout.sleep_todo_list_item_layout, 52);
    layoutIds.put(R.layout.sleep_todo_list_layout, 53);
    layoutIds.put(R.layout.sleep_todo_view, 54);
    layoutIds.put(R.layout.sleep_type_explain_layout, 55);
    // 56 is the highest index. It falls in the second group of fifty, so any layout added after it
    // needs a case in bindLayoutsPartTwo.
    layoutIds.put(R.layout.sleep_weekly_report_fragment, 56);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or any unknown id, yields 0 here and ends in the final
    // return null without touching the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view is what each case compares against its expected layout string. It
      // is read only once the layout is known to belong here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag cannot be checked against any case, so this fails loudly
        // instead of returning null, which callers would read as "not my layout".
        throw new RuntimeException("view must have a tag");
      }
      // Splits the index range into blocks of fifty so that neither helper switch grows too large.
      // Worked example: index 50 gives (50 - 1) / 50 = 0, which goes to bindLayoutsPartOne, and
      // index 51 gives 50 / 50 = 1, which goes to bindLayoutsPartTwo. With at most 56 indexes no
      // other block value occurs, and if one did it would fall through to return null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return bindLayoutsPartOne(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindLayoutsPartTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts. Also reached if a helper switch has no case for the index.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null before touching views[0], so a null or empty array can never cause an index
    // error. The layout id is not looked up in this case.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-index translation as the single-view overload. An unknown id gives 0 and
    // ends in the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout whose first view has no tag is treated as
        // an error, not as a miss.
        throw new RuntimeException("view must have a tag");
      }
      // Lists exactly the array-constructor layouts: 12, 13, 21, 22, 27, 32, 34, 37, 38, 41, 42,
      // 45, 47, 50, 54 and 55. A known layout whose binding takes a single view, such as index 31,
      // matches no case and returns null from this overload. The case order is not numeric, but
      // that has no effect on a switch.
      switch(localizedLayoutId) {
        case 12: {
          // The string constant sits on the left of equals, so a tag that is not a String, or a
          // String that differs, simply fails the comparison. Control then reaches the throw, and
          // the message includes the received tag.
          if ("layout/sleep_aid_layout_0".equals(tag)) {
            return new SleepAidLayoutBindingImpl(component, views);
          }
          // A recognised layout whose root has an unexpected tag is reported as an error, never
          // passed over with null.
          throw new IllegalArgumentException("The tag for sleep_aid_layout is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/sleep_daily_course_card_layout_0".equals(tag)) {
            return new SleepDailyCourseCardLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_daily_course_card_layout is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/sleep_evaluation_card_view_0".equals(tag)) {
            return new SleepEvaluationCardViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_evaluation_card_view is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/sleep_evaluation_improve_layout_0".equals(tag)) {
            return new SleepEvaluationImproveLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_evaluation_improve_layout is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/sleep_evaluation_result_view_0".equals(tag)) {
            return new SleepEvaluationResultViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_evaluation_result_view is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/sleep_improvement_report_card_layout_0".equals(tag)) {
            return new SleepImprovementReportCardLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_improvement_report_card_layout is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/sleep_insomnia_factors_layout_0".equals(tag)) {
            return new SleepInsomniaFactorsLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_insomnia_factors_layout is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/sleep_layout_set_progress_0".equals(tag)) {
            return new SleepLayoutSetProgressBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_layout_set_progress is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/sleep_not_evaluate_card_layout_0".equals(tag)) {
            return new SleepNotEvaluateCardLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_not_evaluate_card_layout is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/sleep_six_dimension_interpret_layout_0".equals(tag)) {
            return new SleepSixDimensionInterpretLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_six_dimension_interpret_layout is invalid. Received: " + tag);
        }
        // Index 37 comes after 50 in this switch. Lookup goes by value, so these cases can be
        // reordered without changing behaviour.
        case 37: {
          if ("layout/sleep_layout_data_0".equals(tag)) {
            return new SleepLayoutDataBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_layout_data is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/sleep_layout_diary_time_edit_0".equals(tag)) {
            return new SleepLayoutDiaryTimeEditBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_layout_diary_time_edit is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/sleep_layout_improve_0".equals(tag)) {
            return new SleepLayoutImproveBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_layout_improve is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/sleep_layout_monitor_0".equals(tag)) {
            return new SleepLayoutMonitorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_layout_monitor is invalid. Received: " + tag);
        }
        // Indexes 54 and 55 are the only array-constructor layouts above 50. In the single-view
        // path they are handled by bindLayoutsPartTwo.
        case 54: {
          if ("layout/sleep_todo_view_0".equals(tag)) {
            return new SleepTodoViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_todo_view is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/sleep_type_explain_layout_0".equals(tag)) {
            return new SleepTypeExplainLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sleep_type_explain_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts that take a single view, as described at
    // the switch.
    return null;
  }

  /**
   * Handles local indexes 1 through 50 for the single-view overload. The caller has already
   * checked that the tag is not null. If the index is outside this range, no case matches and the
   * method returns null.
   */
  private  ViewDataBinding bindLayoutsPartOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Every case follows one rule: build the binding only when the tag equals the string for
      // that layout, and otherwise throw IllegalArgumentException with the layout name and the
      // received tag. A new layout should copy this pattern, using the same tag string that
      // InnerLayoutIdLookup holds for it.
      case 1: {
        if ("layout/sleep_action_phase_list_item_0".equals(tag)) {
          return new SleepActionPhaseListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_action_phase_list_item is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/sleep_actitity_convention_instructions_0".equals(tag)) {
          return new SleepActitityConventionInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_actitity_convention_instructions is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/sleep_actitity_sleep_convention_0".equals(tag)) {
          return new SleepActititySleepConventionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_actitity_sleep_convention is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/sleep_activity_content_review_0".equals(tag)) {
          return new SleepActivityContentReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_activity_content_review is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/sleep_activity_diary_0".equals(tag)) {
          return new SleepActivityDiaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_activity_diary is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/sleep_activity_diary_edit_0".equals(tag)) {
          return new SleepActivityDiaryEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_activity_diary_edit is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/sleep_activity_efficiency_0".equals(tag)) {
          return new SleepActivityEfficiencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_activity_efficiency is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/sleep_activity_improve_report_0".equals(tag)) {
          return new SleepActivityImproveReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_activity_improve_report is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/sleep_activity_plan_introduction_0".equals(tag)) {
          return new SleepActivityPlanIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_activity_plan_introduction is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/sleep_activity_scheme_introduction_0".equals(tag)) {
          return new SleepActivitySchemeIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_activity_scheme_introduction is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/sleep_aid_item_layout_0".equals(tag)) {
          return new SleepAidItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_aid_item_layout is invalid. Received: " + tag);
      }
      // The binding for index 12 has a View-array constructor, so the single root is wrapped in a
      // one-element array. The same wrapping appears for every index that also has a case in the
      // View-array overload, which keeps both entry points building the same binding type for a
      // given layout.
      case 12: {
        if ("layout/sleep_aid_layout_0".equals(tag)) {
          return new SleepAidLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_aid_layout is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/sleep_daily_course_card_layout_0".equals(tag)) {
          return new SleepDailyCourseCardLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_daily_course_card_layout is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/sleep_day_emotion_layout_0".equals(tag)) {
          return new SleepDayEmotionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_day_emotion_layout is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/sleep_deep_emotion_layout_0".equals(tag)) {
          return new SleepDeepEmotionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_deep_emotion_layout is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/sleep_diary_fragment_0".equals(tag)) {
          return new SleepDiaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_diary_fragment is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/sleep_dimension_interpret_item_layout_0".equals(tag)) {
          return new SleepDimensionInterpretItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_dimension_interpret_item_layout is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/sleep_efficiency_detail_0".equals(tag)) {
          return new SleepEfficiencyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_efficiency_detail is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/sleep_emotion_interpret_0".equals(tag)) {
          return new SleepEmotionInterpretBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_emotion_interpret is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/sleep_encourage_dialog_0".equals(tag)) {
          return new SleepEncourageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_encourage_dialog is invalid. Received: " + tag);
      }
      // Index 21 is wrapped like 12: its binding is also reachable through the View-array
      // overload, with the same tag check.
      case 21: {
        if ("layout/sleep_evaluation_card_view_0".equals(tag)) {
          return new SleepEvaluationCardViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_card_view is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/sleep_evaluation_improve_layout_0".equals(tag)) {
          return new SleepEvaluationImproveLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_improve_layout is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/sleep_evaluation_list_activity_0".equals(tag)) {
          return new SleepEvaluationListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_list_activity is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/sleep_evaluation_record_item_layout_0".equals(tag)) {
          return new SleepEvaluationRecordItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_record_item_layout is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/sleep_evaluation_remind_dialog_layout_0".equals(tag)) {
          return new SleepEvaluationRemindDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_remind_dialog_layout is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/sleep_evaluation_report_activity_0".equals(tag)) {
          return new SleepEvaluationReportActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_report_activity is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/sleep_evaluation_result_view_0".equals(tag)) {
          return new SleepEvaluationResultViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_result_view is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/sleep_evaluation_stage_0".equals(tag)) {
          return new SleepEvaluationStageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_stage is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/sleep_evaluation_stage_brief_0".equals(tag)) {
          return new SleepEvaluationStageBriefBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_evaluation_stage_brief is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/sleep_guide_item_0".equals(tag)) {
          return new SleepGuideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_guide_item is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/sleep_home_fragment_0".equals(tag)) {
          return new SleepHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_home_fragment is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/sleep_improvement_report_card_layout_0".equals(tag)) {
          return new SleepImprovementReportCardLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_improvement_report_card_layout is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/sleep_insomnia_factor_item_layout_0".equals(tag)) {
          return new SleepInsomniaFactorItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_insomnia_factor_item_layout is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/sleep_insomnia_factors_layout_0".equals(tag)) {
          return new SleepInsomniaFactorsLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_insomnia_factors_layout is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/sleep_item_today_task_0".equals(tag)) {
          return new SleepItemTodayTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_item_today_task is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/sleep_layout_blood_oxygen_0".equals(tag)) {
          return new SleepLayoutBloodOxygenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_layout_blood_oxygen is invalid. Received: " + tag);
      }
      // Indexes 37 and 38 are next to each other and both wrapped, because both bindings take a
      // View array. Index 36 just before them takes a plain view.
      case 37: {
        if ("layout/sleep_layout_data_0".equals(tag)) {
          return new SleepLayoutDataBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_layout_data is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/sleep_layout_diary_time_edit_0".equals(tag)) {
          return new SleepLayoutDiaryTimeEditBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_layout_diary_time_edit is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/sleep_layout_final_stage_0".equals(tag)) {
          return new SleepLayoutFinalStageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_layout_final_stage is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/sleep_layout_heart_rate_0".equals(tag)) {
          return new SleepLayoutHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_layout_heart_rate is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/sleep_layout_improve_0".equals(tag)) {
          return new SleepLayoutImproveBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_layout_improve is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/sleep_layout_monitor_0".equals(tag)) {
          return new SleepLayoutMonitorBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_layout_monitor is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/sleep_layout_other_record_item_0".equals(tag)) {
          return new SleepLayoutOtherRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_layout_other_record_item is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/sleep_layout_quality_0".equals(tag)) {
          return new SleepLayoutQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_layout_quality is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/sleep_layout_set_progress_0".equals(tag)) {
          return new SleepLayoutSetProgressBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_layout_set_progress is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/sleep_learning_course_item_0".equals(tag)) {
          return new SleepLearningCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_learning_course_item is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/sleep_not_evaluate_card_layout_0".equals(tag)) {
          return new SleepNotEvaluateCardLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_not_evaluate_card_layout is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/sleep_problem_item_layout_0".equals(tag)) {
          return new SleepProblemItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_problem_item_layout is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/sleep_settings_clock_content_0".equals(tag)) {
          return new SleepSettingsClockContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_settings_clock_content is invalid. Received: " + tag);
      }
      // Index 50 is the last one this helper accepts, since (50 - 1) / 50 is still 0. Index 51 is
      // the first that belongs to bindLayoutsPartTwo.
      case 50: {
        if ("layout/sleep_six_dimension_interpret_layout_0".equals(tag)) {
          return new SleepSixDimensionInterpretLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_six_dimension_interpret_layout is invalid. Received: " + tag);
      }
    }
    // Only reached when the caller's block arithmetic and these case labels disagree. It returns
    // null instead of throwing.
    return null;
  }

  /**
   * Handles local indexes 51 through 56 for the single-view overload. It is reached only when
   * (index - 1) / 50 equals 1, and the tag has already been checked for null.
   */
  private  ViewDataBinding bindLayoutsPartTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 51: {
        if ("layout/sleep_stage_switching_dailog_0".equals(tag)) {
          return new SleepStageSwitchingDailogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_stage_switching_dailog is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/sleep_todo_list_item_layout_0".equals(tag)) {
          return new SleepTodoListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_todo_list_item_layout is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/sleep_todo_list_layout_0".equals(tag)) {
          return new SleepTodoListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_todo_list_layout is invalid. Received: " + tag);
      }
      // Indexes 54 and 55 wrap the view in a one-element array, just as the array-constructor
      // cases in bindLayoutsPartOne do.
      case 54: {
        if ("layout/sleep_todo_view_0".equals(tag)) {
          return new SleepTodoViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_todo_view is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/sleep_type_explain_layout_0".equals(tag)) {
          return new SleepTypeExplainLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sleep_type_explain_layout is invalid. Received: " + tag);
      }
      // Index 56 is the highest in layoutIds. An index of 57 or more with no added case here would
      // return null, not throw.
      case 56: {
        if ("layout/sleep_weekly_report_fragment_0".equals(tag)) {
          return new SleepWeeklyReportFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_weekly_report_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only if an index in the 51..100 block has no case here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 11 equals the number of mappers added below. Adding or removing a
    // dependency changes only the list's growth, not its contents.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // The androidx baseAdapters mapper comes first. The remaining entries are this application's
    // own modules, each reached by its fully qualified name because every one of those classes is
    // called DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.sleep.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is touched, so a null tag never loads InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers the static initialisation of the nested class, so the
    // 56-entry HashMap is built only when a tag lookup is first made, not when the outer class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for a missing key. Unboxing that null would throw
    // NullPointerException, so the conditional turns it into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A lazily loaded holder for the variable-id-to-name table. It is initialised on the first call
   * to convertBrIdToString and only read after that.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 matches the four entries put below, and the keys 0 to 3 are contiguous.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is given the name "_all". The other three names belong to the variables whose ids
      // this module's bindings use, and an id outside 0..3 has no name here.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "improveTimeout");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * A lazily loaded holder that maps tag strings to layout resource ids. It holds the same 56
   * layouts as layoutIds, keyed by the strings the switch cases compare. Keep each key identical
   * to the string in the matching case, so that a tag accepted by getLayoutId is also accepted by
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity is 56, the number of entries put in the static block. With HashMap's default
     * load factor of 0.75 the table still resizes once as the entries go in. That affects only the
     * cost of building the map, not what any lookup returns.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each put pairs a tag string with the R.layout id that layoutIds keys on. The order here
      // has no effect on lookups, since HashMap is keyed by string.
      sKeys.put("layout/sleep_action_phase_list_item_0", R.layout.sleep_action_phase_list_item);
      sKeys.put("layout/sleep_actitity_convention_instructions_0", R.layout.sleep_actitity_convention_instructions);
      sKeys.put("layout/sleep_actitity_sleep_convention_0", R.layout.sleep_actitity_sleep_convention);
      sKeys.put("layout/sleep_activity_content_review_0", R.layout.sleep_activity_content_review);
      sKeys.put("layout/sleep_activity_diary_0", R.layout.sleep_activity_diary);
      sKeys.put("layout/sleep_activity_diary_edit_0", R.layout.sleep_activity_diary_edit);
      sKeys.put("layout/sleep_activity_efficiency_0", R.layout.sleep_activity_efficiency);
      sKeys.put("layout/sleep_activity_improve_report_0", R.layout.sleep_activity_improve_report);
      sKeys.put("layout/sleep_activity_plan_introduction_0", R.layout.sleep_activity_plan_introduction);
      sKeys.put("layout/sleep_activity_scheme_introduction_0", R.layout.sleep_activity_scheme_introduction);
      sKeys.put("layout/sleep_aid_item_layout_0", R.layout.sleep_aid_item_layout);
      sKeys.put("layout/sleep_aid_layout_0", R.layout.sleep_aid_layout);
      sKeys.put("layout/sleep_daily_course_card_layout_0", R.layout.sleep_daily_course_card_layout);
      sKeys.put("layout/sleep_day_emotion_layout_0", R.layout.sleep_day_emotion_layout);
      sKeys.put("layout/sleep_deep_emotion_layout_0", R.layout.sleep_deep_emotion_layout);
      sKeys.put("layout/sleep_diary_fragment_0", R.layout.sleep_diary_fragment);
      sKeys.put("layout/sleep_dimension_interpret_item_layout_0", R.layout.sleep_dimension_interpret_item_layout);
      sKeys.put("layout/sleep_efficiency_detail_0", R.layout.sleep_efficiency_detail);
      sKeys.put("layout/sleep_emotion_interpret_0", R.layout.sleep_emotion_interpret);
      sKeys.put("layout/sleep_encourage_dialog_0", R.layout.sleep_encourage_dialog);
      sKeys.put("layout/sleep_evaluation_card_view_0", R.layout.sleep_evaluation_card_view);
      sKeys.put("layout/sleep_evaluation_improve_layout_0", R.layout.sleep_evaluation_improve_layout);
      sKeys.put("layout/sleep_evaluation_list_activity_0", R.layout.sleep_evaluation_list_activity);
      sKeys.put("layout/sleep_evaluation_record_item_layout_0", R.layout.sleep_evaluation_record_item_layout);
      sKeys.put("layout/sleep_evaluation_remind_dialog_layout_0", R.layout.sleep_evaluation_remind_dialog_layout);
      sKeys.put("layout/sleep_evaluation_report_activity_0", R.layout.sleep_evaluation_report_activity);
      sKeys.put("layout/sleep_evaluation_result_view_0", R.layout.sleep_evaluation_result_view);
      sKeys.put("layout/sleep_evaluation_stage_0", R.layout.sleep_evaluation_stage);
      sKeys.put("layout/sleep_evaluation_stage_brief_0", R.layout.sleep_evaluation_stage_brief);
      sKeys.put("layout/sleep_guide_item_0", R.layout.sleep_guide_item);
      sKeys.put("layout/sleep_home_fragment_0", R.layout.sleep_home_fragment);
      sKeys.put("layout/sleep_improvement_report_card_layout_0", R.layout.sleep_improvement_report_card_layout);
      sKeys.put("layout/sleep_insomnia_factor_item_layout_0", R.layout.sleep_insomnia_factor_item_layout);
      sKeys.put("layout/sleep_insomnia_factors_layout_0", R.layout.sleep_insomnia_factors_layout);
      sKeys.put("layout/sleep_item_today_task_0", R.layout.sleep_item_today_task);
      sKeys.put("layout/sleep_layout_blood_oxygen_0", R.layout.sleep_layout_blood_oxygen);
      sKeys.put("layout/sleep_layout_data_0", R.layout.sleep_layout_data);
      sKeys.put("layout/sleep_layout_diary_time_edit_0", R.layout.sleep_layout_diary_time_edit);
      sKeys.put("layout/sleep_layout_final_stage_0", R.layout.sleep_layout_final_stage);
      sKeys.put("layout/sleep_layout_heart_rate_0", R.layout.sleep_layout_heart_rate);
      sKeys.put("layout/sleep_layout_improve_0", R.layout.sleep_layout_improve);
      sKeys.put("layout/sleep_layout_monitor_0", R.layout.sleep_layout_monitor);
      sKeys.put("layout/sleep_layout_other_record_item_0", R.layout.sleep_layout_other_record_item);
      sKeys.put("layout/sleep_layout_quality_0", R.layout.sleep_layout_quality);
      sKeys.put("layout/sleep_layout_set_progress_0", R.layout.sleep_layout_set_progress);
      sKeys.put("layout/sleep_learning_course_item_0", R.layout.sleep_learning_course_item);
      sKeys.put("layout/sleep_not_evaluate_card_layout_0", R.layout.sleep_not_evaluate_card_layout);
      sKeys.put("layout/sleep_problem_item_layout_0", R.layout.sleep_problem_item_layout);
      sKeys.put("layout/sleep_settings_clock_content_0", R.layout.sleep_settings_clock_content);
      sKeys.put("layout/sleep_six_dimension_interpret_layout_0", R.layout.sleep_six_dimension_interpret_layout);
      sKeys.put("layout/sleep_stage_switching_dailog_0", R.layout.sleep_stage_switching_dailog);
      sKeys.put("layout/sleep_todo_list_item_layout_0", R.layout.sleep_todo_list_item_layout);
      sKeys.put("layout/sleep_todo_list_layout_0", R.layout.sleep_todo_list_layout);
      sKeys.put("layout/sleep_todo_view_0", R.layout.sleep_todo_view);
      sKeys.put("layout/sleep_type_explain_layout_0", R.layout.sleep_type_explain_layout);
      // The last of the 56 entries. A layout added to layoutIds needs a matching key here too;
      // without one, getLayoutId returns 0 for its tag.
      sKeys.put("layout/sleep_weekly_report_fragment_0", R.layout.sleep_weekly_report_fragment);
    }
  }
}
