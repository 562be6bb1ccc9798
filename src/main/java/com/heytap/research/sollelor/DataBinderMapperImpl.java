/*
 * Maps this module's layout resources and tag strings to the binding classes that wrap inflated
 * views, and names the binding ids it knows. A layout resource id is first turned into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag
 * against the expected "layout/<name>_0" string and builds the matching binding, sending
 * single-view requests to bindLowerLayouts or bindUpperLayouts according to that number.
 * getLayoutId runs the reverse lookup from tag to resource id, convertBrIdToString turns a binding
 * id into its property name, and collectDependencies lists the mappers of other modules. All
 * lookup tables are static, filled once in static initializers, and this class only reads them
 * afterwards.
 */
package com.heytap.research.sollelor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.databinding.SollelorAboutProjectIntroduceBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorActivityAssessmentRecordBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorActivitySollelorCompletionStageBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorActivityFactorIdentificationBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorActivityHealthChecklistBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorActivityHealthReportListBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorActivityHistoryBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorActivityLineDetailBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorActivitySpecificationBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorAnalysisStatusViewBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorBpAnalisisDialogBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorBpCardLayoutBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorBpLineCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorCalendarBoardDialogBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorDailyHealthCultivationBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorDailyHealthItemViewBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorDailyHealthMainViewBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorDataCollectionBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorDialogDateFilterBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorEvaluationCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorFocuOnEventsBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorFragmentAnalysisBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorFragmentHomeBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorGreenChannelViewBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHaveRisksHintDialogBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHealthAnalysisDialogBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHealthHabitCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHealthHabitDailyActivityCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHealthHabitMentalStateCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHealthHabitSleepCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHealthHabitSportStatisticsCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHealthReportActivityBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHealthTipsLayoutBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHeightWeightDialogBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHomeStatusViewBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorHospitalAddressItemBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemAnalysisBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemAnalysisTypeBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemAssessmentRecordDateBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemAssessmentRecordDetailBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemAssessmentRecordTypeBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemBindDeviceBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemCalendarBoardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemHealthReportBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemHealthReportMonthHeaderBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemHealthTipsBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemKeyFocusBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorItemWeekInfoCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorLayoutLifeBpInfoBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorProjectCompleteStageBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorProjectFilteringStageBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorProjectHomeMonitoringStageBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorRealDoctorLayoutBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorReceiveBpDeviceLayoutBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorRewardPackageItemBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorRewardProcessItemBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorRewardProcessLayoutBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorSevenTaskResultCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorSpecificationItemBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorStatusViewBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorSwitchToMonitorCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorTabLayoutBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorViewBloodPressureRecordCardBindingImpl;
import com.heytap.research.sollelor.databinding.SollelorViewRiskAssessmentCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper, so the framework, not app code, calls
 * these overrides. Every lookup answers null or 0 when the layout or tag is not one of this
 * module's, which leaves the request to other mappers. The resource ids, local numbers and tag
 * strings are spread over three tables and three switches and must stay in step. A layout present
 * in some of them but not the others is either reported as unknown or rejected with an exception
 * at bind time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key
   * and getDataBinder treats 0 as "not this module's layout". Each number is used both as a value
   * in INTERNAL_LAYOUT_ID_LOOKUP and as a case label in the binding switches, so both places must
   * refer to the same constant for a layout to bind.
   */
  private static final int LAYOUT_CUFFLESSABOUTPROJECTINTRODUCE = 1;

  private static final int LAYOUT_CUFFLESSACTIVITYASSESSMENTRECORD = 2;

  private static final int LAYOUT_CUFFLESSACTIVITYCUFFLESSCOMPLETIONSTAGE = 3;

  private static final int LAYOUT_CUFFLESSACTIVITYFACTORIDENTIFICATION = 4;

  private static final int LAYOUT_CUFFLESSACTIVITYHEALTHCHECKLIST = 5;

  private static final int LAYOUT_CUFFLESSACTIVITYHEALTHREPORTLIST = 6;

  private static final int LAYOUT_CUFFLESSACTIVITYHISTORY = 7;

  private static final int LAYOUT_CUFFLESSACTIVITYLINEDETAIL = 8;

  private static final int LAYOUT_CUFFLESSACTIVITYSPECIFICATION = 9;

  private static final int LAYOUT_CUFFLESSANALYSISSTATUSVIEW = 10;

  /**
   * The constant keeps the resource's own spelling, ANALISIS, as do the tag string and binding
   * class below. Renaming any one of these without the others breaks the match between lookup and
   * tag check for this layout.
   */
  private static final int LAYOUT_CUFFLESSBPANALISISDIALOG = 11;

  private static final int LAYOUT_CUFFLESSBPCARDLAYOUT = 12;

  private static final int LAYOUT_CUFFLESSBPLINECARD = 13;

  private static final int LAYOUT_CUFFLESSCALENDARBOARDDIALOG = 14;

  private static final int LAYOUT_CUFFLESSDAILYHEALTHCULTIVATION = 15;

  private static final int LAYOUT_CUFFLESSDAILYHEALTHITEMVIEW = 16;

  private static final int LAYOUT_CUFFLESSDAILYHEALTHMAINVIEW = 17;

  private static final int LAYOUT_CUFFLESSDATACOLLECTION = 18;


  private static final int LAYOUT_CUFFLESSDIALOGDATEFILTER = 20;

  private static final int LAYOUT_CUFFLESSEVALUATIONCARD = 21;

  private static final int LAYOUT_CUFFLESSFOCUONEVENTS = 22;

  private static final int LAYOUT_CUFFLESSFRAGMENTANALYSIS = 23;

  private static final int LAYOUT_CUFFLESSFRAGMENTHOME = 24;

  private static final int LAYOUT_CUFFLESSGREENCHANNELVIEW = 25;

  private static final int LAYOUT_CUFFLESSHAVERISKSHINTDIALOG = 26;

  private static final int LAYOUT_CUFFLESSHEALTHANALYSISDIALOG = 27;

  private static final int LAYOUT_CUFFLESSHEALTHHABITCARD = 28;

  private static final int LAYOUT_CUFFLESSHEALTHHABITDAILYACTIVITYCARD = 29;

  private static final int LAYOUT_CUFFLESSHEALTHHABITMENTALSTATECARD = 30;

  private static final int LAYOUT_CUFFLESSHEALTHHABITSLEEPCARD = 31;

  private static final int LAYOUT_CUFFLESSHEALTHHABITSPORTSTATISTICSCARD = 32;

  private static final int LAYOUT_CUFFLESSHEALTHREPORTACTIVITY = 33;

  private static final int LAYOUT_CUFFLESSHEALTHTIPSLAYOUT = 34;

  private static final int LAYOUT_CUFFLESSHEIGHTWEIGHTDIALOG = 35;

  private static final int LAYOUT_CUFFLESSHOMESTATUSVIEW = 36;

  private static final int LAYOUT_CUFFLESSHOSPITALADDRESSITEM = 37;

  private static final int LAYOUT_CUFFLESSITEMANALYSIS = 38;

  private static final int LAYOUT_CUFFLESSITEMANALYSISTYPE = 39;

  private static final int LAYOUT_CUFFLESSITEMASSESSMENTRECORDDATE = 40;

  private static final int LAYOUT_CUFFLESSITEMASSESSMENTRECORDDETAIL = 41;

  private static final int LAYOUT_CUFFLESSITEMASSESSMENTRECORDTYPE = 42;

  private static final int LAYOUT_CUFFLESSITEMBINDDEVICE = 43;

  private static final int LAYOUT_CUFFLESSITEMCALENDARBOARD = 44;

  private static final int LAYOUT_CUFFLESSITEMHEALTHREPORT = 45;

  private static final int LAYOUT_CUFFLESSITEMHEALTHREPORTMONTHHEADER = 46;

  private static final int LAYOUT_CUFFLESSITEMHEALTHTIPS = 47;

  private static final int LAYOUT_CUFFLESSITEMKEYFOCUS = 48;

  private static final int LAYOUT_CUFFLESSITEMWEEKINFOCARD = 49;

  /**
   * Highest number in the first group: (50 - 1) / 50 = 0, so this layout goes to bindLowerLayouts,
   * like every constant from 1 to 50. Its binding is built from a View array, so it also has a
   * case in the multi-view getDataBinder.
   */
  private static final int LAYOUT_CUFFLESSLAYOUTLIFEBPINFO = 50;




  /**
   * First constant handled by bindUpperLayouts: (54 - 1) / 50 = 1. Numbers 51 to 100 share that
   * group. Moving a constant across the 50 boundary therefore changes which helper must hold its
   * case, or the helper returns null for it.
   */
  private static final int LAYOUT_CUFFLESSPROJECTCOMPLETESTAGE = 54;

  private static final int LAYOUT_CUFFLESSPROJECTFILTERINGSTAGE = 55;

  private static final int LAYOUT_CUFFLESSPROJECTHOMEMONITORINGSTAGE = 56;

  private static final int LAYOUT_CUFFLESSREALDOCTORLAYOUT = 57;

  private static final int LAYOUT_CUFFLESSRECEIVEBPDEVICELAYOUT = 58;

  private static final int LAYOUT_CUFFLESSREWARDPACKAGEITEM = 59;

  private static final int LAYOUT_CUFFLESSREWARDPROCESSITEM = 60;

  private static final int LAYOUT_CUFFLESSREWARDPROCESSLAYOUT = 61;



  private static final int LAYOUT_CUFFLESSSEVENTASKRESULTCARD = 64;

  private static final int LAYOUT_CUFFLESSSPECIFICATIONITEM = 65;

  private static final int LAYOUT_CUFFLESSSTATUSVIEW = 66;

  private static final int LAYOUT_CUFFLESSSWITCHTOMONITORCARD = 67;

  private static final int LAYOUT_CUFFLESSTABLAYOUT = 68;


  /**
   * Bound from the single root view in bindUpperLayouts; this number has no case in the multi-view
   * getDataBinder, so that overload returns null for it.
   */
  private static final int LAYOUT_CUFFLESSVIEWBLOODPRESSURERECORDCARD = 70;

  /**
   * Largest local number: (71 - 1) / 50 = 1, still in the upper group. A constant above 100 would
   * give group 2, which the switch in getDataBinder does not list, so such a layout would silently
   * get a null binding.
   */
  private static final int LAYOUT_CUFFLESSVIEWRISKASSESSMENTCARD = 71;

  /**
   * Maps an R.layout resource id, as the framework passes it, to the local number the switches
   * use. The 71 is only an initial capacity, since a SparseIntArray grows as entries are put. A
   * resource id with no entry yields 0 from get, so getDataBinder returns null for it without
   * reading any tag.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Each put pairs a layout resource with its local constant. The same resource id must also be
    // the value stored for that layout's tag in InnerLayoutIdLookup, so that getLayoutId followed
    // by getDataBinder lands on the matching case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_about_project_introduce, LAYOUT_CUFFLESSABOUTPROJECTINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_activity_assessment_record, LAYOUT_CUFFLESSACTIVITYASSESSMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_activity_sollelor_completion_stage, LAYOUT_CUFFLESSACTIVITYCUFFLESSCOMPLETIONSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_activity_factor_identification, LAYOUT_CUFFLESSACTIVITYFACTORIDENTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_activity_health_checklist, LAYOUT_CUFFLESSACTIVITYHEALTHCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_activity_health_report_list, LAYOUT_CUFFLESSACTIVITYHEALTHREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_activity_history, LAYOUT_CUFFLESSACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_activity_line_detail, LAYOUT_CUFFLESSACTIVITYLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_activity_specification, LAYOUT_CUFFLESSACTIVITYSPECIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_analysis_status_view, LAYOUT_CUFFLESSANALYSISSTATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_bp_analisis_dialog, LAYOUT_CUFFLESSBPANALISISDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_bp_card_layout, LAYOUT_CUFFLESSBPCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_bp_line_card, LAYOUT_CUFFLESSBPLINECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_calendar_board_dialog, LAYOUT_CUFFLESSCALENDARBOARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_daily_health_cultivation, LAYOUT_CUFFLESSDAILYHEALTHCULTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_daily_health_item_view, LAYOUT_CUFFLESSDAILYHEALTHITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_daily_health_main_view, LAYOUT_CUFFLESSDAILYHEALTHMAINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_data_collection, LAYOUT_CUFFLESSDATACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_dialog_date_filter, LAYOUT_CUFFLESSDIALOGDATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_evaluation_card, LAYOUT_CUFFLESSEVALUATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_focu_on_events, LAYOUT_CUFFLESSFOCUONEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_fragment_analysis, LAYOUT_CUFFLESSFRAGMENTANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_fragment_home, LAYOUT_CUFFLESSFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_green_channel_view, LAYOUT_CUFFLESSGREENCHANNELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_have_risks_hint_dialog, LAYOUT_CUFFLESSHAVERISKSHINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_health_analysis_dialog, LAYOUT_CUFFLESSHEALTHANALYSISDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_health_habit_card, LAYOUT_CUFFLESSHEALTHHABITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_health_habit_daily_activity_card, LAYOUT_CUFFLESSHEALTHHABITDAILYACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_health_habit_mental_state_card, LAYOUT_CUFFLESSHEALTHHABITMENTALSTATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_health_habit_sleep_card, LAYOUT_CUFFLESSHEALTHHABITSLEEPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_health_habit_sport_statistics_card, LAYOUT_CUFFLESSHEALTHHABITSPORTSTATISTICSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_health_report_activity, LAYOUT_CUFFLESSHEALTHREPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_health_tips_layout, LAYOUT_CUFFLESSHEALTHTIPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_height_weight_dialog, LAYOUT_CUFFLESSHEIGHTWEIGHTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_home_status_view, LAYOUT_CUFFLESSHOMESTATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_hospital_address_item, LAYOUT_CUFFLESSHOSPITALADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_analysis, LAYOUT_CUFFLESSITEMANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_analysis_type, LAYOUT_CUFFLESSITEMANALYSISTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_assessment_record_date, LAYOUT_CUFFLESSITEMASSESSMENTRECORDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_assessment_record_detail, LAYOUT_CUFFLESSITEMASSESSMENTRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_assessment_record_type, LAYOUT_CUFFLESSITEMASSESSMENTRECORDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_bind_device, LAYOUT_CUFFLESSITEMBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_calendar_board, LAYOUT_CUFFLESSITEMCALENDARBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_health_report, LAYOUT_CUFFLESSITEMHEALTHREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_health_report_month_header, LAYOUT_CUFFLESSITEMHEALTHREPORTMONTHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_health_tips, LAYOUT_CUFFLESSITEMHEALTHTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_key_focus, LAYOUT_CUFFLESSITEMKEYFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_item_week_info_card, LAYOUT_CUFFLESSITEMWEEKINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_layout_life_bp_info, LAYOUT_CUFFLESSLAYOUTLIFEBPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_project_complete_stage, LAYOUT_CUFFLESSPROJECTCOMPLETESTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_project_filtering_stage, LAYOUT_CUFFLESSPROJECTFILTERINGSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_project_home_monitoring_stage, LAYOUT_CUFFLESSPROJECTHOMEMONITORINGSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_real_doctor_layout, LAYOUT_CUFFLESSREALDOCTORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_receive_bp_device_layout, LAYOUT_CUFFLESSRECEIVEBPDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_reward_package_item, LAYOUT_CUFFLESSREWARDPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_reward_process_item, LAYOUT_CUFFLESSREWARDPROCESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_reward_process_layout, LAYOUT_CUFFLESSREWARDPROCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_seven_task_result_card, LAYOUT_CUFFLESSSEVENTASKRESULTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_specification_item, LAYOUT_CUFFLESSSPECIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_status_view, LAYOUT_CUFFLESSSTATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_switch_to_monitor_card, LAYOUT_CUFFLESSSWITCHTOMONITORCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_tab_layout, LAYOUT_CUFFLESSTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_view_blood_pressure_record_card, LAYOUT_CUFFLESSVIEWBLOODPRESSURERECORDCARD);
    // Last entry. The static block runs once during class initialization, so the array is complete
    // before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.sollelor.R.layout.sollelor_view_risk_assessment_card, LAYOUT_CUFFLESSVIEWRISKASSESSMENTCARD);
  }

  /**
   * Builds the binding for one inflated root view. The lookup turns the resource id into a local
   * number, checks the view's tag, picks a group, and then runs the per-group switch that compares
   * the tag with the exact expected string. It returns null when the resource id is not listed
   * here. It throws when the view has no tag, or when the tag names another layout or variant.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a resource id with no entry, for example a layout belonging
    // to another module. The check below turns that 0 into a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant is at least 1, so only 0 means unknown here. A known layout always passes
    // this test and reaches the tag check.
    if(localizedLayoutId > 0) {
      // The tag is read before dispatch because every case compares it. The code expects the root
      // to carry a "layout/<name>_0" string that ties the view to the layout it was inflated from.
      final Object tag = view.getTag();
      // A missing tag ends with a RuntimeException rather than a null result, so the caller sees
      // the failure instead of quietly getting no binding for a layout this module does own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 per binding method.
      int groupId = (localizedLayoutId - 1) / 50;
      // For local number 50, (50 - 1) / 50 = 0, so it goes to bindLowerLayouts. For 54, 53 / 50 =
      // 1, so it goes to bindUpperLayouts. Subtracting 1 keeps 50 in the first group, since 50 /
      // 50 would be 1. Any group other than 0 or 1 falls out of the switch to the null return.
      switch(groupId) {
        case 0: {
          // The tag already read and null-checked is passed along rather than read again, so the
          // helper compares the same object.
          return bindLowerLayouts(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Numbers 51 to 100 are handled here. The helper returns null for a number in that range
          // that it has no case for.
          return bindUpperLayouts(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids not in INTERNAL_LAYOUT_ID_LOOKUP and for group numbers the switch
    // does not list. A null result is how this mapper declines a layout.
    return null;
  }

  /**
   * Builds a binding from several root views of one inflated layout. Only 14 layouts have cases
   * here: exactly those whose binding classes take a View array, which the single-view helpers
   * reach by wrapping the view in new View[]{view}. Every other layout of this module falls
   * through to null, with no grouping step, so all cases sit in one switch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup. This also guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as the single-view overload, with 0 meaning the layout
    // is not this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and views[1] onward are never read. The first
      // element must therefore be the view that carries the layout tag.
      final Object tag = views[0].getTag();
      // Same rule as the single-view path: an untagged first view is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are not in numeric order. A switch matches by value, so their order has no effect on
      // which branch runs.
      switch(localizedLayoutId) {
        // The views array is handed to the binding constructor as received, so its order and
        // length are whatever the caller supplied.
        case  LAYOUT_CUFFLESSABOUTPROJECTINTRODUCE: {
          if ("layout/sollelor_about_project_introduce_0".equals(tag)) {
            return new SollelorAboutProjectIntroduceBindingImpl(component, views);
          }
          // A tag naming another layout, or this layout with a suffix other than _0, ends up here.
          // String.equals also returns false for a tag that is not a String, so that case throws
          // as well.
          throw new IllegalArgumentException("The tag for sollelor_about_project_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSANALYSISSTATUSVIEW: {
          if ("layout/sollelor_analysis_status_view_0".equals(tag)) {
            return new SollelorAnalysisStatusViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_analysis_status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSLAYOUTLIFEBPINFO: {
          if ("layout/sollelor_layout_life_bp_info_0".equals(tag)) {
            return new SollelorLayoutLifeBpInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_layout_life_bp_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSREWARDPROCESSLAYOUT: {
          if ("layout/sollelor_reward_process_layout_0".equals(tag)) {
            return new SollelorRewardProcessLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_reward_process_layout is invalid. Received: " + tag);
        }
        // Constant 64 belongs to the upper group on the single-view path. This switch ignores
        // grouping, so low and high numbers sit side by side.
        case  LAYOUT_CUFFLESSSEVENTASKRESULTCARD: {
          if ("layout/sollelor_seven_task_result_card_0".equals(tag)) {
            return new SollelorSevenTaskResultCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_seven_task_result_card is invalid. Received: " + tag);
        }
        // Constants 15 and 16 are in the lower group but still appear here. Inclusion in this
        // switch follows the binding constructor's form, not the number's group.
        case  LAYOUT_CUFFLESSDAILYHEALTHCULTIVATION: {
          if ("layout/sollelor_daily_health_cultivation_0".equals(tag)) {
            return new SollelorDailyHealthCultivationBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_daily_health_cultivation is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSDAILYHEALTHITEMVIEW: {
          if ("layout/sollelor_daily_health_item_view_0".equals(tag)) {
            return new SollelorDailyHealthItemViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_daily_health_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSSTATUSVIEW: {
          if ("layout/sollelor_status_view_0".equals(tag)) {
            return new SollelorStatusViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSSWITCHTOMONITORCARD: {
          if ("layout/sollelor_switch_to_monitor_card_0".equals(tag)) {
            return new SollelorSwitchToMonitorCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_switch_to_monitor_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSPROJECTCOMPLETESTAGE: {
          if ("layout/sollelor_project_complete_stage_0".equals(tag)) {
            return new SollelorProjectCompleteStageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_project_complete_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSPROJECTFILTERINGSTAGE: {
          if ("layout/sollelor_project_filtering_stage_0".equals(tag)) {
            return new SollelorProjectFilteringStageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_project_filtering_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSPROJECTHOMEMONITORINGSTAGE: {
          if ("layout/sollelor_project_home_monitoring_stage_0".equals(tag)) {
            return new SollelorProjectHomeMonitoringStageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_project_home_monitoring_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_CUFFLESSREALDOCTORLAYOUT: {
          if ("layout/sollelor_real_doctor_layout_0".equals(tag)) {
            return new SollelorRealDoctorLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_real_doctor_layout is invalid. Received: " + tag);
        }
        // Last case. Layouts such as sollelor_activity_history have no case here, so a multi-view
        // request for them returns null instead of throwing, even when their tag would match.
        case  LAYOUT_CUFFLESSRECEIVEBPDEVICELAYOUT: {
          if ("layout/sollelor_receive_bp_device_layout_0".equals(tag)) {
            return new SollelorReceiveBpDeviceLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for sollelor_receive_bp_device_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown resource ids and for this module's layouts whose bindings take a single
    // root view.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the tag with the one string its layout
   * expects and builds that layout's binding. A mismatch throws IllegalArgumentException naming
   * the layout and the tag received. Bindings with a View-array constructor get a one-element
   * array; the rest get the view itself.
   */
  private  ViewDataBinding bindLowerLayouts(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder has already checked that the number is positive and falls in group 0. A value
    // with no case falls through to the null at the end.
    switch(localizedLayoutId) {
      case  LAYOUT_CUFFLESSABOUTPROJECTINTRODUCE: {
        if ("layout/sollelor_about_project_introduce_0".equals(tag)) {
          // This binding's constructor takes a View array, so the single view is wrapped in a new
          // one-element array. The same binding can therefore be reached from either getDataBinder
          // overload.
          return new SollelorAboutProjectIntroduceBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_about_project_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSACTIVITYASSESSMENTRECORD: {
        if ("layout/sollelor_activity_assessment_record_0".equals(tag)) {
          // Single-root binding: the view is passed directly. This layout has no case in the
          // array-taking getDataBinder, so it can only be bound through this path.
          return new SollelorActivityAssessmentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_activity_assessment_record is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSACTIVITYCUFFLESSCOMPLETIONSTAGE: {
        // The constant's name and the layout's name are spelled differently. Only the number 3,
        // assigned in INTERNAL_LAYOUT_ID_LOOKUP, links this case to the resource.
        if ("layout/sollelor_activity_sollelor_completion_stage_0".equals(tag)) {
          return new SollelorActivitySollelorCompletionStageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_activity_sollelor_completion_stage is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSACTIVITYFACTORIDENTIFICATION: {
        if ("layout/sollelor_activity_factor_identification_0".equals(tag)) {
          return new SollelorActivityFactorIdentificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_activity_factor_identification is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSACTIVITYHEALTHCHECKLIST: {
        if ("layout/sollelor_activity_health_checklist_0".equals(tag)) {
          return new SollelorActivityHealthChecklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_activity_health_checklist is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSACTIVITYHEALTHREPORTLIST: {
        if ("layout/sollelor_activity_health_report_list_0".equals(tag)) {
          return new SollelorActivityHealthReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_activity_health_report_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSACTIVITYHISTORY: {
        if ("layout/sollelor_activity_history_0".equals(tag)) {
          return new SollelorActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSACTIVITYLINEDETAIL: {
        if ("layout/sollelor_activity_line_detail_0".equals(tag)) {
          return new SollelorActivityLineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_activity_line_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSACTIVITYSPECIFICATION: {
        if ("layout/sollelor_activity_specification_0".equals(tag)) {
          return new SollelorActivitySpecificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_activity_specification is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSANALYSISSTATUSVIEW: {
        if ("layout/sollelor_analysis_status_view_0".equals(tag)) {
          // Wrapped in an array like the first case. Constant 10 is also listed in the multi-view
          // switch, where the caller's array is used instead.
          return new SollelorAnalysisStatusViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_analysis_status_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSBPANALISISDIALOG: {
        // The tag literal keeps the resource name exactly as spelled. Renaming the layout file
        // means changing this string, the exception text and the key in InnerLayoutIdLookup
        // together.
        if ("layout/sollelor_bp_analisis_dialog_0".equals(tag)) {
          return new SollelorBpAnalisisDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_bp_analisis_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSBPCARDLAYOUT: {
        if ("layout/sollelor_bp_card_layout_0".equals(tag)) {
          return new SollelorBpCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_bp_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSBPLINECARD: {
        if ("layout/sollelor_bp_line_card_0".equals(tag)) {
          return new SollelorBpLineCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_bp_line_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSCALENDARBOARDDIALOG: {
        if ("layout/sollelor_calendar_board_dialog_0".equals(tag)) {
          return new SollelorCalendarBoardDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_calendar_board_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSDAILYHEALTHCULTIVATION: {
        if ("layout/sollelor_daily_health_cultivation_0".equals(tag)) {
          // Array-wrapped. Together with case 16 just below, these are the only numbers between 11
          // and 49 whose bindings are built from a View array.
          return new SollelorDailyHealthCultivationBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_daily_health_cultivation is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSDAILYHEALTHITEMVIEW: {
        if ("layout/sollelor_daily_health_item_view_0".equals(tag)) {
          return new SollelorDailyHealthItemViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_daily_health_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSDAILYHEALTHMAINVIEW: {
        if ("layout/sollelor_daily_health_main_view_0".equals(tag)) {
          // Back to the single-view constructor. The form a case uses must match a constructor the
          // binding class defines, or this line does not compile.
          return new SollelorDailyHealthMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_daily_health_main_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSDATACOLLECTION: {
        if ("layout/sollelor_data_collection_0".equals(tag)) {
          return new SollelorDataCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_data_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSDIALOGDATEFILTER: {
        if ("layout/sollelor_dialog_date_filter_0".equals(tag)) {
          return new SollelorDialogDateFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_dialog_date_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSEVALUATIONCARD: {
        if ("layout/sollelor_evaluation_card_0".equals(tag)) {
          return new SollelorEvaluationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_evaluation_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSFOCUONEVENTS: {
        if ("layout/sollelor_focu_on_events_0".equals(tag)) {
          return new SollelorFocuOnEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_focu_on_events is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSFRAGMENTANALYSIS: {
        if ("layout/sollelor_fragment_analysis_0".equals(tag)) {
          return new SollelorFragmentAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_fragment_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSFRAGMENTHOME: {
        if ("layout/sollelor_fragment_home_0".equals(tag)) {
          return new SollelorFragmentHomeBindingImpl(component, view);
        }
        // The message includes the received tag through string concatenation. getDataBinder has
        // already rejected null, so the text always shows an actual tag value.
        throw new IllegalArgumentException("The tag for sollelor_fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSGREENCHANNELVIEW: {
        if ("layout/sollelor_green_channel_view_0".equals(tag)) {
          // Only the exact "_0" suffix is accepted. A tag for the same layout with any other
          // suffix throws here instead of returning null.
          return new SollelorGreenChannelViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_green_channel_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHAVERISKSHINTDIALOG: {
        if ("layout/sollelor_have_risks_hint_dialog_0".equals(tag)) {
          return new SollelorHaveRisksHintDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_have_risks_hint_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEALTHANALYSISDIALOG: {
        if ("layout/sollelor_health_analysis_dialog_0".equals(tag)) {
          return new SollelorHealthAnalysisDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_health_analysis_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEALTHHABITCARD: {
        if ("layout/sollelor_health_habit_card_0".equals(tag)) {
          return new SollelorHealthHabitCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_health_habit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEALTHHABITDAILYACTIVITYCARD: {
        if ("layout/sollelor_health_habit_daily_activity_card_0".equals(tag)) {
          return new SollelorHealthHabitDailyActivityCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_health_habit_daily_activity_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEALTHHABITMENTALSTATECARD: {
        if ("layout/sollelor_health_habit_mental_state_card_0".equals(tag)) {
          return new SollelorHealthHabitMentalStateCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_health_habit_mental_state_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEALTHHABITSLEEPCARD: {
        if ("layout/sollelor_health_habit_sleep_card_0".equals(tag)) {
          return new SollelorHealthHabitSleepCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_health_habit_sleep_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEALTHHABITSPORTSTATISTICSCARD: {
        if ("layout/sollelor_health_habit_sport_statistics_card_0".equals(tag)) {
          return new SollelorHealthHabitSportStatisticsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_health_habit_sport_statistics_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEALTHREPORTACTIVITY: {
        if ("layout/sollelor_health_report_activity_0".equals(tag)) {
          return new SollelorHealthReportActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_health_report_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEALTHTIPSLAYOUT: {
        if ("layout/sollelor_health_tips_layout_0".equals(tag)) {
          return new SollelorHealthTipsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_health_tips_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHEIGHTWEIGHTDIALOG: {
        if ("layout/sollelor_height_weight_dialog_0".equals(tag)) {
          return new SollelorHeightWeightDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_height_weight_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHOMESTATUSVIEW: {
        if ("layout/sollelor_home_status_view_0".equals(tag)) {
          return new SollelorHomeStatusViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_home_status_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSHOSPITALADDRESSITEM: {
        if ("layout/sollelor_hospital_address_item_0".equals(tag)) {
          return new SollelorHospitalAddressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_hospital_address_item is invalid. Received: " + tag);
      }
      // Each call constructs a new binding object. Nothing is cached in this mapper, so binding
      // the same view twice yields two separate instances.
      case  LAYOUT_CUFFLESSITEMANALYSIS: {
        if ("layout/sollelor_item_analysis_0".equals(tag)) {
          return new SollelorItemAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMANALYSISTYPE: {
        if ("layout/sollelor_item_analysis_type_0".equals(tag)) {
          return new SollelorItemAnalysisTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_analysis_type is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMASSESSMENTRECORDDATE: {
        if ("layout/sollelor_item_assessment_record_date_0".equals(tag)) {
          return new SollelorItemAssessmentRecordDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_assessment_record_date is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMASSESSMENTRECORDDETAIL: {
        if ("layout/sollelor_item_assessment_record_detail_0".equals(tag)) {
          return new SollelorItemAssessmentRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_assessment_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMASSESSMENTRECORDTYPE: {
        if ("layout/sollelor_item_assessment_record_type_0".equals(tag)) {
          return new SollelorItemAssessmentRecordTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_assessment_record_type is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMBINDDEVICE: {
        if ("layout/sollelor_item_bind_device_0".equals(tag)) {
          return new SollelorItemBindDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_bind_device is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMCALENDARBOARD: {
        if ("layout/sollelor_item_calendar_board_0".equals(tag)) {
          return new SollelorItemCalendarBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_calendar_board is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMHEALTHREPORT: {
        if ("layout/sollelor_item_health_report_0".equals(tag)) {
          return new SollelorItemHealthReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_health_report is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMHEALTHREPORTMONTHHEADER: {
        if ("layout/sollelor_item_health_report_month_header_0".equals(tag)) {
          return new SollelorItemHealthReportMonthHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_health_report_month_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMHEALTHTIPS: {
        if ("layout/sollelor_item_health_tips_0".equals(tag)) {
          return new SollelorItemHealthTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_health_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMKEYFOCUS: {
        if ("layout/sollelor_item_key_focus_0".equals(tag)) {
          return new SollelorItemKeyFocusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_key_focus is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSITEMWEEKINFOCARD: {
        if ("layout/sollelor_item_week_info_card_0".equals(tag)) {
          return new SollelorItemWeekInfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_item_week_info_card is invalid. Received: " + tag);
      }
      // Highest number in this helper, reached because (50 - 1) / 50 = 0. Its binding is
      // array-wrapped, like every layout that also has a case in the multi-view switch.
      case  LAYOUT_CUFFLESSLAYOUTLIFEBPINFO: {
        if ("layout/sollelor_layout_life_bp_info_0".equals(tag)) {
          return new SollelorLayoutLifeBpInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_layout_life_bp_info is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 1 to 50 with no case. The current INTERNAL_LAYOUT_ID_LOOKUP
    // never produces such a number.
    return null;
  }

  /**
   * Handles local numbers 51 to 100; the table's numbers here run from 54 to 71. It follows the
   * same pattern as bindLowerLayouts: an exact tag comparison, a new binding per call, and
   * IllegalArgumentException on a mismatch. Nine of its fifteen cases wrap the view in a
   * one-element array, because those bindings take a View array.
   */
  private  ViewDataBinding bindUpperLayouts(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_CUFFLESSPROJECTCOMPLETESTAGE: {
        if ("layout/sollelor_project_complete_stage_0".equals(tag)) {
          // Array-wrapped, so this layout can also be bound through the multi-view overload, which
          // lists the same constant.
          return new SollelorProjectCompleteStageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_project_complete_stage is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSPROJECTFILTERINGSTAGE: {
        if ("layout/sollelor_project_filtering_stage_0".equals(tag)) {
          return new SollelorProjectFilteringStageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_project_filtering_stage is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSPROJECTHOMEMONITORINGSTAGE: {
        if ("layout/sollelor_project_home_monitoring_stage_0".equals(tag)) {
          return new SollelorProjectHomeMonitoringStageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_project_home_monitoring_stage is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSREALDOCTORLAYOUT: {
        if ("layout/sollelor_real_doctor_layout_0".equals(tag)) {
          return new SollelorRealDoctorLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_real_doctor_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSRECEIVEBPDEVICELAYOUT: {
        if ("layout/sollelor_receive_bp_device_layout_0".equals(tag)) {
          return new SollelorReceiveBpDeviceLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_receive_bp_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSREWARDPACKAGEITEM: {
        if ("layout/sollelor_reward_package_item_0".equals(tag)) {
          // First single-root case in this helper. The reward package item and reward process item
          // take the view itself, while the reward process layout two cases down takes an array.
          return new SollelorRewardPackageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_reward_package_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSREWARDPROCESSITEM: {
        if ("layout/sollelor_reward_process_item_0".equals(tag)) {
          return new SollelorRewardProcessItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_reward_process_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSREWARDPROCESSLAYOUT: {
        if ("layout/sollelor_reward_process_layout_0".equals(tag)) {
          return new SollelorRewardProcessLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_reward_process_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSSEVENTASKRESULTCARD: {
        if ("layout/sollelor_seven_task_result_card_0".equals(tag)) {
          return new SollelorSevenTaskResultCardBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_seven_task_result_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSSPECIFICATIONITEM: {
        if ("layout/sollelor_specification_item_0".equals(tag)) {
          return new SollelorSpecificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_specification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSSTATUSVIEW: {
        if ("layout/sollelor_status_view_0".equals(tag)) {
          return new SollelorStatusViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_status_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSSWITCHTOMONITORCARD: {
        if ("layout/sollelor_switch_to_monitor_card_0".equals(tag)) {
          return new SollelorSwitchToMonitorCardBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for sollelor_switch_to_monitor_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSTABLAYOUT: {
        if ("layout/sollelor_tab_layout_0".equals(tag)) {
          // Single-root binding. A view tagged for a different layout but looked up with this
          // resource id throws here rather than returning null.
          return new SollelorTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSVIEWBLOODPRESSURERECORDCARD: {
        if ("layout/sollelor_view_blood_pressure_record_card_0".equals(tag)) {
          return new SollelorViewBloodPressureRecordCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_view_blood_pressure_record_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CUFFLESSVIEWRISKASSESSMENTCARD: {
        if ("layout/sollelor_view_risk_assessment_card_0".equals(tag)) {
          // Last case. Its tag literal must equal the key stored for the same resource in
          // InnerLayoutIdLookup, or getLayoutId and this check would disagree.
          return new SollelorViewRiskAssessmentCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sollelor_view_risk_assessment_card is invalid. Received: " + tag);
      }
    }
    // Reached only for a group-1 number with no case. The current table never produces such a
    // number.
    return null;
  }

  /**
   * Reverse of the binding lookup: turns a tag string such as "layout/sollelor_status_view_0" into
   * that layout's R.layout id. It returns 0 for null or for a tag this module does not list, the
   * same "unknown" value getDataBinder tests for.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. InnerLayoutIdLookup is not touched, so such a call does not
    // trigger building its map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block. The map is
    // therefore built on the first non-null call, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag missing from the map gives null, reported as 0; a found Integer is unboxed. Matching
    // is exact and case-sensitive, so "layout/sollelor_status_view_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding id to its property name through InnerBrLookup: 0 gives "_all", 1 gives
   * "monthYear" and 2 gives "viewModel". Any other id returns null, as SparseArray.get does for a
   * key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call runs InnerBrLookup's static block. The id is used as given, with no range
    // check, so a negative or large id simply yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of twelve other modules, so the binding framework can resolve their layouts
   * and binding ids alongside this module's. Each call creates new mapper objects, and nothing is
   * cached in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 12 equals the number of adds below, so the list never needs to grow
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The library's base-adapters mapper comes first. The rest are module mappers, including one
    // in this package's export subpackage.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.sollelor.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.task.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    // Each call returns a freshly built ArrayList, so a caller that changes it does not affect
    // what later calls return.
    return result;
  }

  /**
   * Holder for the binding-id names. As a static nested class, it is initialized only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 3 matches the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys run consecutively from 0. convertBrIdToString returns whatever string is stored under
      // the id it receives.
      sKeys.put(0, "_all");
      sKeys.put(1, "monthYear");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId. Its static block runs on first use,
   * not when DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string; 71 is only an initial capacity. Each tag is put once here, and
     * a second put for the same key would replace the earlier resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // Each key is the layout name in the form "layout/<name>_0", the same literal the binding
      // switches compare against. Each value is the resource id also used as a key in
      // INTERNAL_LAYOUT_ID_LOOKUP. Keeping all three in step lets a tag round-trip to the right
      // binding.
      sKeys.put("layout/sollelor_about_project_introduce_0", com.heytap.research.sollelor.R.layout.sollelor_about_project_introduce);
      sKeys.put("layout/sollelor_activity_assessment_record_0", com.heytap.research.sollelor.R.layout.sollelor_activity_assessment_record);
      sKeys.put("layout/sollelor_activity_sollelor_completion_stage_0", com.heytap.research.sollelor.R.layout.sollelor_activity_sollelor_completion_stage);
      sKeys.put("layout/sollelor_activity_factor_identification_0", com.heytap.research.sollelor.R.layout.sollelor_activity_factor_identification);
      sKeys.put("layout/sollelor_activity_health_checklist_0", com.heytap.research.sollelor.R.layout.sollelor_activity_health_checklist);
      sKeys.put("layout/sollelor_activity_health_report_list_0", com.heytap.research.sollelor.R.layout.sollelor_activity_health_report_list);
      sKeys.put("layout/sollelor_activity_history_0", com.heytap.research.sollelor.R.layout.sollelor_activity_history);
      sKeys.put("layout/sollelor_activity_line_detail_0", com.heytap.research.sollelor.R.layout.sollelor_activity_line_detail);
      sKeys.put("layout/sollelor_activity_specification_0", com.heytap.research.sollelor.R.layout.sollelor_activity_specification);
      sKeys.put("layout/sollelor_analysis_status_view_0", com.heytap.research.sollelor.R.layout.sollelor_analysis_status_view);
      sKeys.put("layout/sollelor_bp_analisis_dialog_0", com.heytap.research.sollelor.R.layout.sollelor_bp_analisis_dialog);
      sKeys.put("layout/sollelor_bp_card_layout_0", com.heytap.research.sollelor.R.layout.sollelor_bp_card_layout);
      sKeys.put("layout/sollelor_bp_line_card_0", com.heytap.research.sollelor.R.layout.sollelor_bp_line_card);
      sKeys.put("layout/sollelor_calendar_board_dialog_0", com.heytap.research.sollelor.R.layout.sollelor_calendar_board_dialog);
      sKeys.put("layout/sollelor_daily_health_cultivation_0", com.heytap.research.sollelor.R.layout.sollelor_daily_health_cultivation);
      sKeys.put("layout/sollelor_daily_health_item_view_0", com.heytap.research.sollelor.R.layout.sollelor_daily_health_item_view);
      sKeys.put("layout/sollelor_daily_health_main_view_0", com.heytap.research.sollelor.R.layout.sollelor_daily_health_main_view);
      sKeys.put("layout/sollelor_data_collection_0", com.heytap.research.sollelor.R.layout.sollelor_data_collection);
      sKeys.put("layout/sollelor_dialog_date_filter_0", com.heytap.research.sollelor.R.layout.sollelor_dialog_date_filter);
      sKeys.put("layout/sollelor_evaluation_card_0", com.heytap.research.sollelor.R.layout.sollelor_evaluation_card);
      sKeys.put("layout/sollelor_focu_on_events_0", com.heytap.research.sollelor.R.layout.sollelor_focu_on_events);
      sKeys.put("layout/sollelor_fragment_analysis_0", com.heytap.research.sollelor.R.layout.sollelor_fragment_analysis);
      sKeys.put("layout/sollelor_fragment_home_0", com.heytap.research.sollelor.R.layout.sollelor_fragment_home);
      sKeys.put("layout/sollelor_green_channel_view_0", com.heytap.research.sollelor.R.layout.sollelor_green_channel_view);
      sKeys.put("layout/sollelor_have_risks_hint_dialog_0", com.heytap.research.sollelor.R.layout.sollelor_have_risks_hint_dialog);
      sKeys.put("layout/sollelor_health_analysis_dialog_0", com.heytap.research.sollelor.R.layout.sollelor_health_analysis_dialog);
      sKeys.put("layout/sollelor_health_habit_card_0", com.heytap.research.sollelor.R.layout.sollelor_health_habit_card);
      sKeys.put("layout/sollelor_health_habit_daily_activity_card_0", com.heytap.research.sollelor.R.layout.sollelor_health_habit_daily_activity_card);
      sKeys.put("layout/sollelor_health_habit_mental_state_card_0", com.heytap.research.sollelor.R.layout.sollelor_health_habit_mental_state_card);
      sKeys.put("layout/sollelor_health_habit_sleep_card_0", com.heytap.research.sollelor.R.layout.sollelor_health_habit_sleep_card);
      sKeys.put("layout/sollelor_health_habit_sport_statistics_card_0", com.heytap.research.sollelor.R.layout.sollelor_health_habit_sport_statistics_card);
      sKeys.put("layout/sollelor_health_report_activity_0", com.heytap.research.sollelor.R.layout.sollelor_health_report_activity);
      sKeys.put("layout/sollelor_health_tips_layout_0", com.heytap.research.sollelor.R.layout.sollelor_health_tips_layout);
      sKeys.put("layout/sollelor_height_weight_dialog_0", com.heytap.research.sollelor.R.layout.sollelor_height_weight_dialog);
      sKeys.put("layout/sollelor_home_status_view_0", com.heytap.research.sollelor.R.layout.sollelor_home_status_view);
      sKeys.put("layout/sollelor_hospital_address_item_0", com.heytap.research.sollelor.R.layout.sollelor_hospital_address_item);
      sKeys.put("layout/sollelor_item_analysis_0", com.heytap.research.sollelor.R.layout.sollelor_item_analysis);
      sKeys.put("layout/sollelor_item_analysis_type_0", com.heytap.research.sollelor.R.layout.sollelor_item_analysis_type);
      sKeys.put("layout/sollelor_item_assessment_record_date_0", com.heytap.research.sollelor.R.layout.sollelor_item_assessment_record_date);
      sKeys.put("layout/sollelor_item_assessment_record_detail_0", com.heytap.research.sollelor.R.layout.sollelor_item_assessment_record_detail);
      sKeys.put("layout/sollelor_item_assessment_record_type_0", com.heytap.research.sollelor.R.layout.sollelor_item_assessment_record_type);
      sKeys.put("layout/sollelor_item_bind_device_0", com.heytap.research.sollelor.R.layout.sollelor_item_bind_device);
      sKeys.put("layout/sollelor_item_calendar_board_0", com.heytap.research.sollelor.R.layout.sollelor_item_calendar_board);
      sKeys.put("layout/sollelor_item_health_report_0", com.heytap.research.sollelor.R.layout.sollelor_item_health_report);
      sKeys.put("layout/sollelor_item_health_report_month_header_0", com.heytap.research.sollelor.R.layout.sollelor_item_health_report_month_header);
      sKeys.put("layout/sollelor_item_health_tips_0", com.heytap.research.sollelor.R.layout.sollelor_item_health_tips);
      sKeys.put("layout/sollelor_item_key_focus_0", com.heytap.research.sollelor.R.layout.sollelor_item_key_focus);
      sKeys.put("layout/sollelor_item_week_info_card_0", com.heytap.research.sollelor.R.layout.sollelor_item_week_info_card);
      sKeys.put("layout/sollelor_layout_life_bp_info_0", com.heytap.research.sollelor.R.layout.sollelor_layout_life_bp_info);
      sKeys.put("layout/sollelor_project_complete_stage_0", com.heytap.research.sollelor.R.layout.sollelor_project_complete_stage);
      sKeys.put("layout/sollelor_project_filtering_stage_0", com.heytap.research.sollelor.R.layout.sollelor_project_filtering_stage);
      sKeys.put("layout/sollelor_project_home_monitoring_stage_0", com.heytap.research.sollelor.R.layout.sollelor_project_home_monitoring_stage);
      sKeys.put("layout/sollelor_real_doctor_layout_0", com.heytap.research.sollelor.R.layout.sollelor_real_doctor_layout);
      sKeys.put("layout/sollelor_receive_bp_device_layout_0", com.heytap.research.sollelor.R.layout.sollelor_receive_bp_device_layout);
      sKeys.put("layout/sollelor_reward_package_item_0", com.heytap.research.sollelor.R.layout.sollelor_reward_package_item);
      sKeys.put("layout/sollelor_reward_process_item_0", com.heytap.research.sollelor.R.layout.sollelor_reward_process_item);
      sKeys.put("layout/sollelor_reward_process_layout_0", com.heytap.research.sollelor.R.layout.sollelor_reward_process_layout);
      sKeys.put("layout/sollelor_seven_task_result_card_0", com.heytap.research.sollelor.R.layout.sollelor_seven_task_result_card);
      sKeys.put("layout/sollelor_specification_item_0", com.heytap.research.sollelor.R.layout.sollelor_specification_item);
      sKeys.put("layout/sollelor_status_view_0", com.heytap.research.sollelor.R.layout.sollelor_status_view);
      sKeys.put("layout/sollelor_switch_to_monitor_card_0", com.heytap.research.sollelor.R.layout.sollelor_switch_to_monitor_card);
      // Example round trip: getLayoutId("layout/sollelor_tab_layout_0") returns
      // R.layout.sollelor_tab_layout. INTERNAL_LAYOUT_ID_LOOKUP maps that id to 68, and (68 - 1) /
      // 50 = 1 selects bindUpperLayouts, where case 68 compares the same tag and builds
      // SollelorTabLayoutBindingImpl.
      sKeys.put("layout/sollelor_tab_layout_0", com.heytap.research.sollelor.R.layout.sollelor_tab_layout);
      sKeys.put("layout/sollelor_view_blood_pressure_record_card_0", com.heytap.research.sollelor.R.layout.sollelor_view_blood_pressure_record_card);
      // Last entry. After this block the map is only read in this file, through getLayoutId.
      sKeys.put("layout/sollelor_view_risk_assessment_card_0", com.heytap.research.sollelor.R.layout.sollelor_view_risk_assessment_card);
    }
  }
}
