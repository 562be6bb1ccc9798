/*
 * Resolves which binding class of this module to build for an inflated layout, serving the
 * androidx data binding library through the DataBinderMapper contract. A layout resource id goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local id. The switch in getDataBinder picks a case
 * by that id, and the root view's tag must equal the one expected string before the binding is
 * constructed. getLayoutId works in the other direction, from a tag string to a resource id,
 * through InnerLayoutIdLookup. All tables are static, filled once at class initialization, and
 * must list the same layouts for the two directions to agree.
 */
package com.heytap.research.compro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.databinding.ComProActivityAddDietBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityAddSelfCustomizeDietBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityAddTestReportBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityAllRecordBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityBpDetailBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityDietAnalysisReportBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityDietDiaryDetailBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityDietIntakeHistoryBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityDietSearchBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityEcgDetailBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityEcgExplainBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityFillInTheQuestionnaireBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityFitnessAuthorizationBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityFoodDetailBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityHeartRateBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityMessageReminderBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityNutritionAnalysisReportBindingImpl;
import com.heytap.research.compro.databinding.ComProActivitySportBindingImpl;
import com.heytap.research.compro.databinding.ComProActivitySportClockBindingImpl;
import com.heytap.research.compro.databinding.ComProActivitySportRecordBindingImpl;
import com.heytap.research.compro.databinding.ComProActivitySportRecordDetailBindingImpl;
import com.heytap.research.compro.databinding.ComProActivitySportReportBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityUploadFoodBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityUploadInspectionReportBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityWeightDetailBindingImpl;
import com.heytap.research.compro.databinding.ComProActivityWeightRecordBindingImpl;
import com.heytap.research.compro.databinding.ComProAddDietCommonFragmentBindingImpl;
import com.heytap.research.compro.databinding.ComProAddDietSelfCustomizeFragmentBindingImpl;
import com.heytap.research.compro.databinding.ComProDialogChooseDietFoodBindingImpl;
import com.heytap.research.compro.databinding.ComProDialogDietEditBindingImpl;
import com.heytap.research.compro.databinding.ComProDialogProjectJoinBindingImpl;
import com.heytap.research.compro.databinding.ComProDialogUpdateAgreementBindingImpl;
import com.heytap.research.compro.databinding.ComProDietDiaryProgressLayoutBindingImpl;
import com.heytap.research.compro.databinding.ComProDietDosageLayoutBindingImpl;
import com.heytap.research.compro.databinding.ComProDietFeedbackItemBindingImpl;
import com.heytap.research.compro.databinding.ComProDietPhotoItemBindingImpl;
import com.heytap.research.compro.databinding.ComProDietRecordCalendarItemBindingImpl;
import com.heytap.research.compro.databinding.ComProEcgAbnormalViewBindingImpl;
import com.heytap.research.compro.databinding.ComProFoodItemLayoutBindingImpl;
import com.heytap.research.compro.databinding.ComProFragmentBpRecordListBindingImpl;
import com.heytap.research.compro.databinding.ComProFragmentEcgRecordListBindingImpl;
import com.heytap.research.compro.databinding.ComProFragmentMainAfterJoinBindingImpl;
import com.heytap.research.compro.databinding.ComProHeartRateItemLayoutBindingImpl;
import com.heytap.research.compro.databinding.ComProItemDetailJumpBindingImpl;
import com.heytap.research.compro.databinding.ComProItemDietAnalysisReportBindingImpl;
import com.heytap.research.compro.databinding.ComProItemDietBindingImpl;
import com.heytap.research.compro.databinding.ComProItemDietIntakeConditionBindingImpl;
import com.heytap.research.compro.databinding.ComProItemMessageReminderAdapterTabBindingImpl;
import com.heytap.research.compro.databinding.ComProItemPhotoLayoutBindingImpl;
import com.heytap.research.compro.databinding.ComProItemShowtestreportBindingImpl;
import com.heytap.research.compro.databinding.ComProItemWeightRecordBindingImpl;
import com.heytap.research.compro.databinding.ComProLayoutAddDietChooseBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemAddTestReportBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemFillInTheQuestionnaireBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemFinishQuestionnaireBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemJoinedBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemMessageReminderBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemProjcetOfJoinTheGroupBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemProjectArticleBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemSportClockBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemUnjoinedBindingImpl;
import com.heytap.research.compro.databinding.ComProListitemUploadInspectionReportBindingImpl;
import com.heytap.research.compro.databinding.ComProOtherNutrientRecyclerItemBindingImpl;
import com.heytap.research.compro.databinding.ComProRecordBpItemBindingImpl;
import com.heytap.research.compro.databinding.ComProRecordDataItemBindingImpl;
import com.heytap.research.compro.databinding.ComProSportDetailItemBindingImpl;
import com.heytap.research.compro.databinding.ComProSportFeedbackBindingImpl;
import com.heytap.research.compro.databinding.ComProSportItemLayoutBindingImpl;
import com.heytap.research.compro.databinding.ComProSportRecordChartLayoutBindingImpl;
import com.heytap.research.compro.databinding.ComProSportRecordListItemBindingImpl;
import com.heytap.research.compro.databinding.ComProTitleSelectViewBindingImpl;
import com.heytap.research.compro.databinding.ComProTitleUnselectViewBindingImpl;
import com.heytap.research.compro.databinding.ComProUploadPhotoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own, and every method reads only the static tables, so
 * separate instances answer identically. For layouts not listed here the methods return null or 0
 * instead of throwing, so a caller holding several mappers, such as those returned by
 * collectDependencies, can move on to the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, never 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "not a layout of this module", so a constant set to 0 would
   * make its layout unreachable. The ids 1 to 26 cover the layouts whose resource names start with
   * com_pro_activity_, in alphabetical order.
   */
  private static final int LAYOUT_COMPROACTIVITYADDDIET = 1;

  private static final int LAYOUT_COMPROACTIVITYADDSELFCUSTOMIZEDIET = 2;

  private static final int LAYOUT_COMPROACTIVITYADDTESTREPORT = 3;

  private static final int LAYOUT_COMPROACTIVITYALLRECORD = 4;

  private static final int LAYOUT_COMPROACTIVITYBPDETAIL = 5;

  private static final int LAYOUT_COMPROACTIVITYDIETANALYSISREPORT = 6;

  private static final int LAYOUT_COMPROACTIVITYDIETDIARYDETAIL = 7;

  private static final int LAYOUT_COMPROACTIVITYDIETINTAKEHISTORY = 8;

  private static final int LAYOUT_COMPROACTIVITYDIETSEARCH = 9;

  private static final int LAYOUT_COMPROACTIVITYECGDETAIL = 10;

  private static final int LAYOUT_COMPROACTIVITYECGEXPLAIN = 11;

  private static final int LAYOUT_COMPROACTIVITYFILLINTHEQUESTIONNAIRE = 12;

  private static final int LAYOUT_COMPROACTIVITYFITNESSAUTHORIZATION = 13;

  /**
   * Values only need to be distinct and above zero. Two constants with the same value would give
   * the switch in getDataBinder duplicate case labels, which Java rejects at compile time, so a
   * clash shows up before the app runs.
   */
  private static final int LAYOUT_COMPROACTIVITYFOODDETAIL = 14;

  private static final int LAYOUT_COMPROACTIVITYHEARTRATE = 15;

  private static final int LAYOUT_COMPROACTIVITYMESSAGEREMINDER = 16;

  private static final int LAYOUT_COMPROACTIVITYNUTRITIONANALYSISREPORT = 17;

  private static final int LAYOUT_COMPROACTIVITYSPORT = 18;

  private static final int LAYOUT_COMPROACTIVITYSPORTCLOCK = 19;

  private static final int LAYOUT_COMPROACTIVITYSPORTRECORD = 20;

  private static final int LAYOUT_COMPROACTIVITYSPORTRECORDDETAIL = 21;

  private static final int LAYOUT_COMPROACTIVITYSPORTREPORT = 22;

  private static final int LAYOUT_COMPROACTIVITYUPLOADFOOD = 23;

  private static final int LAYOUT_COMPROACTIVITYUPLOADINSPECTIONREPORT = 24;

  private static final int LAYOUT_COMPROACTIVITYWEIGHTDETAIL = 25;

  private static final int LAYOUT_COMPROACTIVITYWEIGHTRECORD = 26;

  /**
   * Ids 27 and 28 continue the run with no gap after the activity layouts. These are the two
   * add_diet fragment layouts, each paired with its own binding class in the switch.
   */
  private static final int LAYOUT_COMPROADDDIETCOMMONFRAGMENT = 27;

  private static final int LAYOUT_COMPROADDDIETSELFCUSTOMIZEFRAGMENT = 28;

  /**
   * Ids 29 to 32 are the dialog layouts. As with every constant here, the number is only a local
   * key: it is never compared with R.layout values or stored outside this class.
   */
  private static final int LAYOUT_COMPRODIALOGCHOOSEDIETFOOD = 29;

  private static final int LAYOUT_COMPRODIALOGDIETEDIT = 30;

  private static final int LAYOUT_COMPRODIALOGPROJECTJOIN = 31;

  private static final int LAYOUT_COMPRODIALOGUPDATEAGREEMENT = 32;

  /**
   * Ids 33 to 39 cover the diet, ECG and food layouts whose names carry no activity, fragment or
   * dialog prefix.
   */
  private static final int LAYOUT_COMPRODIETDIARYPROGRESSLAYOUT = 33;

  private static final int LAYOUT_COMPRODIETDOSAGELAYOUT = 34;

  private static final int LAYOUT_COMPRODIETFEEDBACKITEM = 35;

  private static final int LAYOUT_COMPRODIETPHOTOITEM = 36;

  private static final int LAYOUT_COMPRODIETRECORDCALENDARITEM = 37;

  private static final int LAYOUT_COMPROECGABNORMALVIEW = 38;

  private static final int LAYOUT_COMPROFOODITEMLAYOUT = 39;

  /**
   * Ids 40 to 42 are the three fragment layouts whose names start with com_pro_fragment_.
   */
  private static final int LAYOUT_COMPROFRAGMENTBPRECORDLIST = 40;

  private static final int LAYOUT_COMPROFRAGMENTECGRECORDLIST = 41;

  private static final int LAYOUT_COMPROFRAGMENTMAINAFTERJOIN = 42;

  /**
   * Ids 43 to 52 are the item-style layouts. Here com_pro_item_diet (45) sorts before
   * com_pro_item_diet_analysis_report (46), because the shorter name comes first.
   */
  private static final int LAYOUT_COMPROHEARTRATEITEMLAYOUT = 43;

  private static final int LAYOUT_COMPROITEMDETAILJUMP = 44;

  private static final int LAYOUT_COMPROITEMDIET = 45;

  private static final int LAYOUT_COMPROITEMDIETANALYSISREPORT = 46;

  private static final int LAYOUT_COMPROITEMDIETINTAKECONDITION = 47;

  private static final int LAYOUT_COMPROITEMMESSAGEREMINDERADAPTERTAB = 48;

  private static final int LAYOUT_COMPROITEMPHOTOLAYOUT = 49;

  private static final int LAYOUT_COMPROITEMSHOWTESTREPORT = 50;

  private static final int LAYOUT_COMPROITEMWEIGHTRECORD = 51;

  private static final int LAYOUT_COMPROLAYOUTADDDIETCHOOSE = 52;

  /**
   * Ids 53 to 62 are the com_pro_listitem_ layouts. The name at 58 is used exactly as written in
   * the resource name, in the tag strings and in the binding class name, and all three must match
   * character for character.
   */
  private static final int LAYOUT_COMPROLISTITEMADDTESTREPORT = 53;

  private static final int LAYOUT_COMPROLISTITEMFILLINTHEQUESTIONNAIRE = 54;

  private static final int LAYOUT_COMPROLISTITEMFINISHQUESTIONNAIRE = 55;

  private static final int LAYOUT_COMPROLISTITEMJOINED = 56;

  private static final int LAYOUT_COMPROLISTITEMMESSAGEREMINDER = 57;

  private static final int LAYOUT_COMPROLISTITEMPROJCETOFJOINTHEGROUP = 58;

  private static final int LAYOUT_COMPROLISTITEMPROJECTARTICLE = 59;

  private static final int LAYOUT_COMPROLISTITEMSPORTCLOCK = 60;

  private static final int LAYOUT_COMPROLISTITEMUNJOINED = 61;

  private static final int LAYOUT_COMPROLISTITEMUPLOADINSPECTIONREPORT = 62;

  /**
   * Ids 63 to 73 are the remaining record, sport, title and upload layouts.
   */
  private static final int LAYOUT_COMPROOTHERNUTRIENTRECYCLERITEM = 63;

  private static final int LAYOUT_COMPRORECORDBPITEM = 64;

  private static final int LAYOUT_COMPRORECORDDATAITEM = 65;

  private static final int LAYOUT_COMPROSPORTDETAILITEM = 66;

  private static final int LAYOUT_COMPROSPORTFEEDBACK = 67;

  private static final int LAYOUT_COMPROSPORTITEMLAYOUT = 68;

  private static final int LAYOUT_COMPROSPORTRECORDCHARTLAYOUT = 69;

  private static final int LAYOUT_COMPROSPORTRECORDLISTITEM = 70;

  private static final int LAYOUT_COMPROTITLESELECTVIEW = 71;

  private static final int LAYOUT_COMPROTITLEUNSELECTVIEW = 72;

  /**
   * 73 is both the highest local id and the number of layouts, which is why
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are both created with capacity 73.
   */
  private static final int LAYOUT_COMPROUPLOADPHOTOITEM = 73;

  /**
   * Maps an R.layout resource id (key) to the local id (value). SparseIntArray keeps its keys
   * sorted and finds them by binary search, so a lookup over 73 keys takes about seven
   * comparisons. Because the starting capacity is 73, filling the table never grows its arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // Runs once, during class initialization, before any method can read the table. Each put pairs
    // one resource id with its local id; for example, R.layout.com_pro_activity_sport maps to 18.
    // A second put with the same key would replace the earlier value without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_add_diet, LAYOUT_COMPROACTIVITYADDDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_add_self_customize_diet, LAYOUT_COMPROACTIVITYADDSELFCUSTOMIZEDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_add_test_report, LAYOUT_COMPROACTIVITYADDTESTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_all_record, LAYOUT_COMPROACTIVITYALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_bp_detail, LAYOUT_COMPROACTIVITYBPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_diet_analysis_report, LAYOUT_COMPROACTIVITYDIETANALYSISREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_diet_diary_detail, LAYOUT_COMPROACTIVITYDIETDIARYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_diet_intake_history, LAYOUT_COMPROACTIVITYDIETINTAKEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_diet_search, LAYOUT_COMPROACTIVITYDIETSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_ecg_detail, LAYOUT_COMPROACTIVITYECGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_ecg_explain, LAYOUT_COMPROACTIVITYECGEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_fill_in_the_questionnaire, LAYOUT_COMPROACTIVITYFILLINTHEQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_fitness_authorization, LAYOUT_COMPROACTIVITYFITNESSAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_food_detail, LAYOUT_COMPROACTIVITYFOODDETAIL);
    // Insertion order does not affect lookups, because SparseIntArray places each key in sorted
    // position on put. The puts follow the numeric order of the constants, 1 through 73, which
    // makes a skipped constant easy to spot.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_heart_rate, LAYOUT_COMPROACTIVITYHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_message_reminder, LAYOUT_COMPROACTIVITYMESSAGEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_nutrition_analysis_report, LAYOUT_COMPROACTIVITYNUTRITIONANALYSISREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_sport, LAYOUT_COMPROACTIVITYSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_sport_clock, LAYOUT_COMPROACTIVITYSPORTCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_sport_record, LAYOUT_COMPROACTIVITYSPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_sport_record_detail, LAYOUT_COMPROACTIVITYSPORTRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_sport_report, LAYOUT_COMPROACTIVITYSPORTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_upload_food, LAYOUT_COMPROACTIVITYUPLOADFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_upload_inspection_report, LAYOUT_COMPROACTIVITYUPLOADINSPECTIONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_weight_detail, LAYOUT_COMPROACTIVITYWEIGHTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_activity_weight_record, LAYOUT_COMPROACTIVITYWEIGHTRECORD);
    // From here the fragment, dialog and item layouts follow, still in the same order as their
    // constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_add_diet_common_fragment, LAYOUT_COMPROADDDIETCOMMONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_add_diet_self_customize_fragment, LAYOUT_COMPROADDDIETSELFCUSTOMIZEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_dialog_choose_diet_food, LAYOUT_COMPRODIALOGCHOOSEDIETFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_dialog_diet_edit, LAYOUT_COMPRODIALOGDIETEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_dialog_project_join, LAYOUT_COMPRODIALOGPROJECTJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_dialog_update_agreement, LAYOUT_COMPRODIALOGUPDATEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_diet_diary_progress_layout, LAYOUT_COMPRODIETDIARYPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_diet_dosage_layout, LAYOUT_COMPRODIETDOSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_diet_feedback_item, LAYOUT_COMPRODIETFEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_diet_photo_item, LAYOUT_COMPRODIETPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_diet_record_calendar_item, LAYOUT_COMPRODIETRECORDCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_ecg_abnormal_view, LAYOUT_COMPROECGABNORMALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_food_item_layout, LAYOUT_COMPROFOODITEMLAYOUT);
    // Ids 40 to 42 map the three com_pro_fragment_ layouts. A layout missing from this block is
    // treated as foreign by getDataBinder even if a case for it exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_fragment_bp_record_list, LAYOUT_COMPROFRAGMENTBPRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_fragment_ecg_record_list, LAYOUT_COMPROFRAGMENTECGRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_fragment_main_after_join, LAYOUT_COMPROFRAGMENTMAINAFTERJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_heart_rate_item_layout, LAYOUT_COMPROHEARTRATEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_item_detail_jump, LAYOUT_COMPROITEMDETAILJUMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_item_diet, LAYOUT_COMPROITEMDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_item_diet_analysis_report, LAYOUT_COMPROITEMDIETANALYSISREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_item_diet_intake_condition, LAYOUT_COMPROITEMDIETINTAKECONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_item_message_reminder_adapter_tab, LAYOUT_COMPROITEMMESSAGEREMINDERADAPTERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_item_photo_layout, LAYOUT_COMPROITEMPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_item_showtestreport, LAYOUT_COMPROITEMSHOWTESTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_item_weight_record, LAYOUT_COMPROITEMWEIGHTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_layout_add_diet_choose, LAYOUT_COMPROLAYOUTADDDIETCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_add_test_report, LAYOUT_COMPROLISTITEMADDTESTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_fill_in_the_questionnaire, LAYOUT_COMPROLISTITEMFILLINTHEQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_finish_questionnaire, LAYOUT_COMPROLISTITEMFINISHQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_joined, LAYOUT_COMPROLISTITEMJOINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_message_reminder, LAYOUT_COMPROLISTITEMMESSAGEREMINDER);
    // This resource name must match the spelling in the case tag string and in
    // InnerLayoutIdLookup; otherwise getLayoutId and getDataBinder would disagree about this
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_projcet_of_join_the_group, LAYOUT_COMPROLISTITEMPROJCETOFJOINTHEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_project_article, LAYOUT_COMPROLISTITEMPROJECTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_sport_clock, LAYOUT_COMPROLISTITEMSPORTCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_unjoined, LAYOUT_COMPROLISTITEMUNJOINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_listitem_upload_inspection_report, LAYOUT_COMPROLISTITEMUPLOADINSPECTIONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_other_nutrient_recycler_item, LAYOUT_COMPROOTHERNUTRIENTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_record_bp_item, LAYOUT_COMPRORECORDBPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_record_data_item, LAYOUT_COMPRORECORDDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_sport_detail_item, LAYOUT_COMPROSPORTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_sport_feedback, LAYOUT_COMPROSPORTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_sport_item_layout, LAYOUT_COMPROSPORTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_sport_record_chart_layout, LAYOUT_COMPROSPORTRECORDCHARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_sport_record_list_item, LAYOUT_COMPROSPORTRECORDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_title_select_view, LAYOUT_COMPROTITLESELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_title_unselect_view, LAYOUT_COMPROTITLEUNSELECTVIEW);
    // Last entry, local id 73. A new layout needs four things: a constant above 73, a put here, a
    // case in the single-view getDataBinder, and a key in InnerLayoutIdLookup. Otherwise the tag
    // lookup and the id lookup disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.com_pro_upload_photo_item, LAYOUT_COMPROUPLOADPHOTOITEM);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The steps are: translate layoutId
   * to a local id; return null if it is 0; otherwise require a non-null tag on the view and
   * compare it with the one string the case accepts. For example, layoutId
   * R.layout.com_pro_item_diet gives 45, the tag must be layout/com_pro_item_diet_0, and a new
   * ComProItemDietBindingImpl wrapping that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys give 0, so a layout id from another module, or any unrelated int, skips the tag
    // check and reaches the final null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module, so this method never
      // requires views of other modules' layouts to carry a tag.
      final Object tag = view.getTag();
      // A view from a known layout must carry a tag. Without one, this throws a RuntimeException
      // instead of returning null, so the call never reaches the null return that would mark the
      // layout as unhandled.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with a layout/ prefix and an _0 suffix.
      // Any other tag throws IllegalArgumentException naming the received value. No case falls
      // through, because every block ends in a return or a throw.
      switch(localizedLayoutId) {
        // Local id 1. The comparison calls equals on the constant string, so a tag of another
        // type, such as an Integer, is simply unequal and reaches the throw instead of causing a
        // ClassCastException.
        case  LAYOUT_COMPROACTIVITYADDDIET: {
          if ("layout/com_pro_activity_add_diet_0".equals(tag)) {
            return new ComProActivityAddDietBindingImpl(component, view);
          }
          // The message is built by string concatenation, which calls the tag's toString. A view
          // tagged layout/com_pro_activity_add_diet_1 would be reported with that exact text,
          // since only the _0 form passes.
          throw new IllegalArgumentException("The tag for com_pro_activity_add_diet is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYADDSELFCUSTOMIZEDIET: {
          if ("layout/com_pro_activity_add_self_customize_diet_0".equals(tag)) {
            return new ComProActivityAddSelfCustomizeDietBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_add_self_customize_diet is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYADDTESTREPORT: {
          if ("layout/com_pro_activity_add_test_report_0".equals(tag)) {
            return new ComProActivityAddTestReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_add_test_report is invalid. Received: " + tag);
        }
        // Local id 4. The constructor gets both the component passed in and the view itself; this
        // method adds no state of its own to the binding it returns.
        case  LAYOUT_COMPROACTIVITYALLRECORD: {
          if ("layout/com_pro_activity_all_record_0".equals(tag)) {
            return new ComProActivityAllRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_all_record is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYBPDETAIL: {
          if ("layout/com_pro_activity_bp_detail_0".equals(tag)) {
            return new ComProActivityBpDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_bp_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYDIETANALYSISREPORT: {
          if ("layout/com_pro_activity_diet_analysis_report_0".equals(tag)) {
            return new ComProActivityDietAnalysisReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_diet_analysis_report is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYDIETDIARYDETAIL: {
          if ("layout/com_pro_activity_diet_diary_detail_0".equals(tag)) {
            return new ComProActivityDietDiaryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_diet_diary_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYDIETINTAKEHISTORY: {
          if ("layout/com_pro_activity_diet_intake_history_0".equals(tag)) {
            return new ComProActivityDietIntakeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_diet_intake_history is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYDIETSEARCH: {
          if ("layout/com_pro_activity_diet_search_0".equals(tag)) {
            return new ComProActivityDietSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_diet_search is invalid. Received: " + tag);
        }
        // Ids 10 and 11 share the ecg prefix, but each case checks its own tag. A view tagged
        // layout/com_pro_activity_ecg_detail_0 that is passed with the ecg_explain layout id
        // throws in case 11 instead of producing the detail binding.
        case  LAYOUT_COMPROACTIVITYECGDETAIL: {
          if ("layout/com_pro_activity_ecg_detail_0".equals(tag)) {
            return new ComProActivityEcgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_ecg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYECGEXPLAIN: {
          if ("layout/com_pro_activity_ecg_explain_0".equals(tag)) {
            return new ComProActivityEcgExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_ecg_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYFILLINTHEQUESTIONNAIRE: {
          if ("layout/com_pro_activity_fill_in_the_questionnaire_0".equals(tag)) {
            return new ComProActivityFillInTheQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_fill_in_the_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYFITNESSAUTHORIZATION: {
          if ("layout/com_pro_activity_fitness_authorization_0".equals(tag)) {
            return new ComProActivityFitnessAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_fitness_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYFOODDETAIL: {
          if ("layout/com_pro_activity_food_detail_0".equals(tag)) {
            return new ComProActivityFoodDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_food_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYHEARTRATE: {
          if ("layout/com_pro_activity_heart_rate_0".equals(tag)) {
            return new ComProActivityHeartRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_heart_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYMESSAGEREMINDER: {
          if ("layout/com_pro_activity_message_reminder_0".equals(tag)) {
            return new ComProActivityMessageReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_message_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYNUTRITIONANALYSISREPORT: {
          if ("layout/com_pro_activity_nutrition_analysis_report_0".equals(tag)) {
            return new ComProActivityNutritionAnalysisReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_nutrition_analysis_report is invalid. Received: " + tag);
        }
        // Ids 18 to 22 all begin with com_pro_activity_sport. The match is exact, not a prefix
        // check, so layout/com_pro_activity_sport_record_0 does not satisfy this case even though
        // it starts with the same text.
        case  LAYOUT_COMPROACTIVITYSPORT: {
          if ("layout/com_pro_activity_sport_0".equals(tag)) {
            return new ComProActivitySportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYSPORTCLOCK: {
          if ("layout/com_pro_activity_sport_clock_0".equals(tag)) {
            return new ComProActivitySportClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_sport_clock is invalid. Received: " + tag);
        }
        // Local id 20 accepts only its own tag. The tag of the detail layout with id 21 fails here
        // because of its extra _detail part.
        case  LAYOUT_COMPROACTIVITYSPORTRECORD: {
          if ("layout/com_pro_activity_sport_record_0".equals(tag)) {
            return new ComProActivitySportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_sport_record is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYSPORTRECORDDETAIL: {
          if ("layout/com_pro_activity_sport_record_detail_0".equals(tag)) {
            return new ComProActivitySportRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_sport_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYSPORTREPORT: {
          if ("layout/com_pro_activity_sport_report_0".equals(tag)) {
            return new ComProActivitySportReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_sport_report is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYUPLOADFOOD: {
          if ("layout/com_pro_activity_upload_food_0".equals(tag)) {
            return new ComProActivityUploadFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_upload_food is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYUPLOADINSPECTIONREPORT: {
          if ("layout/com_pro_activity_upload_inspection_report_0".equals(tag)) {
            return new ComProActivityUploadInspectionReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_upload_inspection_report is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYWEIGHTDETAIL: {
          if ("layout/com_pro_activity_weight_detail_0".equals(tag)) {
            return new ComProActivityWeightDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_weight_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROACTIVITYWEIGHTRECORD: {
          if ("layout/com_pro_activity_weight_record_0".equals(tag)) {
            return new ComProActivityWeightRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_activity_weight_record is invalid. Received: " + tag);
        }
        // Local id 27, the first fragment layout. Cases are selected only by the local id, never
        // by the class that inflated the view, so a fragment view is validated in the same way as
        // an activity view.
        case  LAYOUT_COMPROADDDIETCOMMONFRAGMENT: {
          if ("layout/com_pro_add_diet_common_fragment_0".equals(tag)) {
            return new ComProAddDietCommonFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_add_diet_common_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROADDDIETSELFCUSTOMIZEFRAGMENT: {
          if ("layout/com_pro_add_diet_self_customize_fragment_0".equals(tag)) {
            return new ComProAddDietSelfCustomizeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_add_diet_self_customize_fragment is invalid. Received: " + tag);
        }
        // Ids 29 to 32 are the dialog layouts. Their views go through the same two checks, a
        // non-null tag and then an exact tag match, before a binding is made.
        case  LAYOUT_COMPRODIALOGCHOOSEDIETFOOD: {
          if ("layout/com_pro_dialog_choose_diet_food_0".equals(tag)) {
            return new ComProDialogChooseDietFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_dialog_choose_diet_food is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPRODIALOGDIETEDIT: {
          if ("layout/com_pro_dialog_diet_edit_0".equals(tag)) {
            return new ComProDialogDietEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_dialog_diet_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPRODIALOGPROJECTJOIN: {
          if ("layout/com_pro_dialog_project_join_0".equals(tag)) {
            return new ComProDialogProjectJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_dialog_project_join is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPRODIALOGUPDATEAGREEMENT: {
          if ("layout/com_pro_dialog_update_agreement_0".equals(tag)) {
            return new ComProDialogUpdateAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_dialog_update_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPRODIETDIARYPROGRESSLAYOUT: {
          if ("layout/com_pro_diet_diary_progress_layout_0".equals(tag)) {
            return new ComProDietDiaryProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_diet_diary_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPRODIETDOSAGELAYOUT: {
          if ("layout/com_pro_diet_dosage_layout_0".equals(tag)) {
            return new ComProDietDosageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_diet_dosage_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPRODIETFEEDBACKITEM: {
          if ("layout/com_pro_diet_feedback_item_0".equals(tag)) {
            return new ComProDietFeedbackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_diet_feedback_item is invalid. Received: " + tag);
        }
        // Local id 36. A photo item view passed with the layout id of a different item layout, say
        // 49, reaches that other case and throws there, because its tag names this layout.
        case  LAYOUT_COMPRODIETPHOTOITEM: {
          if ("layout/com_pro_diet_photo_item_0".equals(tag)) {
            return new ComProDietPhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_diet_photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPRODIETRECORDCALENDARITEM: {
          if ("layout/com_pro_diet_record_calendar_item_0".equals(tag)) {
            return new ComProDietRecordCalendarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_diet_record_calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROECGABNORMALVIEW: {
          if ("layout/com_pro_ecg_abnormal_view_0".equals(tag)) {
            return new ComProEcgAbnormalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_ecg_abnormal_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROFOODITEMLAYOUT: {
          if ("layout/com_pro_food_item_layout_0".equals(tag)) {
            return new ComProFoodItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_food_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROFRAGMENTBPRECORDLIST: {
          if ("layout/com_pro_fragment_bp_record_list_0".equals(tag)) {
            return new ComProFragmentBpRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_fragment_bp_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROFRAGMENTECGRECORDLIST: {
          if ("layout/com_pro_fragment_ecg_record_list_0".equals(tag)) {
            return new ComProFragmentEcgRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_fragment_ecg_record_list is invalid. Received: " + tag);
        }
        // Local id 42. If the tag is missing here, the RuntimeException above has already ended
        // the call, so this case only ever sees a non-null tag.
        case  LAYOUT_COMPROFRAGMENTMAINAFTERJOIN: {
          if ("layout/com_pro_fragment_main_after_join_0".equals(tag)) {
            return new ComProFragmentMainAfterJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_fragment_main_after_join is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROHEARTRATEITEMLAYOUT: {
          if ("layout/com_pro_heart_rate_item_layout_0".equals(tag)) {
            return new ComProHeartRateItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_heart_rate_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROITEMDETAILJUMP: {
          if ("layout/com_pro_item_detail_jump_0".equals(tag)) {
            return new ComProItemDetailJumpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_item_detail_jump is invalid. Received: " + tag);
        }
        // Ids 45 and 46 differ only by the _analysis_report suffix. The equals check keeps
        // layout/com_pro_item_diet_analysis_report_0 out of case 45.
        case  LAYOUT_COMPROITEMDIET: {
          if ("layout/com_pro_item_diet_0".equals(tag)) {
            return new ComProItemDietBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_item_diet is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROITEMDIETANALYSISREPORT: {
          if ("layout/com_pro_item_diet_analysis_report_0".equals(tag)) {
            return new ComProItemDietAnalysisReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_item_diet_analysis_report is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROITEMDIETINTAKECONDITION: {
          if ("layout/com_pro_item_diet_intake_condition_0".equals(tag)) {
            return new ComProItemDietIntakeConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_item_diet_intake_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROITEMMESSAGEREMINDERADAPTERTAB: {
          if ("layout/com_pro_item_message_reminder_adapter_tab_0".equals(tag)) {
            return new ComProItemMessageReminderAdapterTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_item_message_reminder_adapter_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROITEMPHOTOLAYOUT: {
          if ("layout/com_pro_item_photo_layout_0".equals(tag)) {
            return new ComProItemPhotoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_item_photo_layout is invalid. Received: " + tag);
        }
        // Local id 50. Both the resource name and the binding class use showtestreport as a single
        // word, and the tag string follows the resource name.
        case  LAYOUT_COMPROITEMSHOWTESTREPORT: {
          if ("layout/com_pro_item_showtestreport_0".equals(tag)) {
            return new ComProItemShowtestreportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_item_showtestreport is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROITEMWEIGHTRECORD: {
          if ("layout/com_pro_item_weight_record_0".equals(tag)) {
            return new ComProItemWeightRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_item_weight_record is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLAYOUTADDDIETCHOOSE: {
          if ("layout/com_pro_layout_add_diet_choose_0".equals(tag)) {
            return new ComProLayoutAddDietChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_layout_add_diet_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLISTITEMADDTESTREPORT: {
          if ("layout/com_pro_listitem_add_test_report_0".equals(tag)) {
            return new ComProListitemAddTestReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_add_test_report is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLISTITEMFILLINTHEQUESTIONNAIRE: {
          if ("layout/com_pro_listitem_fill_in_the_questionnaire_0".equals(tag)) {
            return new ComProListitemFillInTheQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_fill_in_the_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLISTITEMFINISHQUESTIONNAIRE: {
          if ("layout/com_pro_listitem_finish_questionnaire_0".equals(tag)) {
            return new ComProListitemFinishQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_finish_questionnaire is invalid. Received: " + tag);
        }
        // Ids 56 and 61 are the joined and unjoined list items. Because the tags are compared
        // exactly, the shared _joined_0 ending does not let one layout's view pass the other's
        // check.
        case  LAYOUT_COMPROLISTITEMJOINED: {
          if ("layout/com_pro_listitem_joined_0".equals(tag)) {
            return new ComProListitemJoinedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_joined is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLISTITEMMESSAGEREMINDER: {
          if ("layout/com_pro_listitem_message_reminder_0".equals(tag)) {
            return new ComProListitemMessageReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_message_reminder is invalid. Received: " + tag);
        }
        // Local id 58. The tag string, the resource name and the class name here all use the same
        // spelling as the constant; changing any one of them alone would make this case always
        // throw.
        case  LAYOUT_COMPROLISTITEMPROJCETOFJOINTHEGROUP: {
          if ("layout/com_pro_listitem_projcet_of_join_the_group_0".equals(tag)) {
            return new ComProListitemProjcetOfJoinTheGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_projcet_of_join_the_group is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLISTITEMPROJECTARTICLE: {
          if ("layout/com_pro_listitem_project_article_0".equals(tag)) {
            return new ComProListitemProjectArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_project_article is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLISTITEMSPORTCLOCK: {
          if ("layout/com_pro_listitem_sport_clock_0".equals(tag)) {
            return new ComProListitemSportClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_sport_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLISTITEMUNJOINED: {
          if ("layout/com_pro_listitem_unjoined_0".equals(tag)) {
            return new ComProListitemUnjoinedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_unjoined is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROLISTITEMUPLOADINSPECTIONREPORT: {
          if ("layout/com_pro_listitem_upload_inspection_report_0".equals(tag)) {
            return new ComProListitemUploadInspectionReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_listitem_upload_inspection_report is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROOTHERNUTRIENTRECYCLERITEM: {
          if ("layout/com_pro_other_nutrient_recycler_item_0".equals(tag)) {
            return new ComProOtherNutrientRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_other_nutrient_recycler_item is invalid. Received: " + tag);
        }
        // Ids 64 and 65 are the two record item layouts. Each builds a different binding class, so
        // a mismatched tag must throw rather than fall back to the sibling.
        case  LAYOUT_COMPRORECORDBPITEM: {
          if ("layout/com_pro_record_bp_item_0".equals(tag)) {
            return new ComProRecordBpItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_record_bp_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPRORECORDDATAITEM: {
          if ("layout/com_pro_record_data_item_0".equals(tag)) {
            return new ComProRecordDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_record_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROSPORTDETAILITEM: {
          if ("layout/com_pro_sport_detail_item_0".equals(tag)) {
            return new ComProSportDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_sport_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROSPORTFEEDBACK: {
          if ("layout/com_pro_sport_feedback_0".equals(tag)) {
            return new ComProSportFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_sport_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROSPORTITEMLAYOUT: {
          if ("layout/com_pro_sport_item_layout_0".equals(tag)) {
            return new ComProSportItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_sport_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROSPORTRECORDCHARTLAYOUT: {
          if ("layout/com_pro_sport_record_chart_layout_0".equals(tag)) {
            return new ComProSportRecordChartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_sport_record_chart_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROSPORTRECORDLISTITEM: {
          if ("layout/com_pro_sport_record_list_item_0".equals(tag)) {
            return new ComProSportRecordListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_sport_record_list_item is invalid. Received: " + tag);
        }
        // Ids 71 and 72 are the select and unselect title views. The unselect tag contains the
        // text title_ but not title_select, so it cannot equal the select tag.
        case  LAYOUT_COMPROTITLESELECTVIEW: {
          if ("layout/com_pro_title_select_view_0".equals(tag)) {
            return new ComProTitleSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_title_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPROTITLEUNSELECTVIEW: {
          if ("layout/com_pro_title_unselect_view_0".equals(tag)) {
            return new ComProTitleUnselectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_pro_title_unselect_view is invalid. Received: " + tag);
        }
        // Local id 73, the last case. Because each local id in the lookup table has a case, every
        // non-zero result of the lookup ends in either a new binding or an exception.
        case  LAYOUT_COMPROUPLOADPHOTOITEM: {
          if ("layout/com_pro_upload_photo_item_0".equals(tag)) {
            return new ComProUploadPhotoItemBindingImpl(component, view);
          }
          // As in every case, the exception carries the layout's resource name and the received
          // tag, which makes a wrong view easy to trace back to its layout.
          throw new IllegalArgumentException("The tag for com_pro_upload_photo_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id is not one of the 73 listed in
    // this class.
    return null;
  }

  /**
   * The variant for layouts whose root consists of several views. An empty or null array returns
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read below, so an empty array cannot cause an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method, so an unknown id also returns null here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The other views in the array are not read by this
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws here as well, even though the switch
        // below returns nothing.
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are listed, so for a known layout with a non-null tag the switch does
      // nothing and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown layout ids, for a known id once the tag check passes, and never after a
    // throw.
    return null;
  }

  /**
   * Maps a view tag string back to its R.layout id. For example, layout/com_pro_activity_sport_0
   * gives R.layout.com_pro_activity_sport, which INTERNAL_LAYOUT_ID_LOOKUP then maps to 18.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 rather than throwing; 0 is also the result for any tag this module does
    // not know.
    if (tag == null) {
      return 0;
    }
    // HashMap.get compares keys with String.equals, so the tag must match exactly. An unknown key
    // returns null, which the next step turns into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The check is done before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. For example, 2 returns foodItem and 5 returns
   * viewModel. Any id outside 0 to 5 returns null, since SparseArray.get gives null for a missing
   * key, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first access to InnerBrLookup.sKeys triggers initialization of the nested class, so its
    // table is filled on the first call and not when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list with new instances of 17 mappers: the androidx base adapters
   * mapper followed by 16 other modules' mappers. This class never calls them itself; it only
   * lists them for the caller.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 equals the number of add calls, so the list is filled without being
    // resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The androidx base adapters mapper goes first. List order follows the add calls, and nothing
    // in this class depends on that order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // From here on, each entry is a same-named DataBinderMapperImpl from a different package. They
    // are written with fully qualified names because they share the simple name of this class.
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.lifestyle.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.main.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.plan.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.service.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.task.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.update.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.export.DataBinderMapperImpl());
    // Last of the 17 entries. Adding or removing one should be matched by changing the capacity
    // above to keep the two counts equal.
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList that no other code here keeps, so changes to it do
    // not affect later calls.
    return result;
  }

  /**
   * A nested holder class. The JVM initializes it, and fills sKeys, only on the first read of
   * sKeys, which is done by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 matches the six keys 0 to 5, so the array never grows.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to _all, and ids 1 to 5 follow in alphabetical order of the variable names.
      // Together the keys form the unbroken range 0 to 5.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "foodItem");
      sKeys.put(3, "nutrient");
      sKeys.put(4, "sportClock");
      // Last key, 5. Any id of 6 or more is absent and gives null in convertBrIdToString.
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * A holder for the tag-to-resource-id table read by getLayoutId. It is also initialized lazily,
   * on the first getLayoutId call with a non-null tag. Its keys are the same 73 tag strings that
   * the cases in getDataBinder accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity 73 up to 128 buckets, with a resize threshold of 0.75
     * × 128 = 96. The 73 puts below therefore never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // A round trip: this key gives R.layout.com_pro_activity_add_diet, INTERNAL_LAYOUT_ID_LOOKUP
      // maps that id to 1, and case 1 accepts exactly this same tag string.
      sKeys.put("layout/com_pro_activity_add_diet_0", R.layout.com_pro_activity_add_diet);
      sKeys.put("layout/com_pro_activity_add_self_customize_diet_0", R.layout.com_pro_activity_add_self_customize_diet);
      sKeys.put("layout/com_pro_activity_add_test_report_0", R.layout.com_pro_activity_add_test_report);
      sKeys.put("layout/com_pro_activity_all_record_0", R.layout.com_pro_activity_all_record);
      sKeys.put("layout/com_pro_activity_bp_detail_0", R.layout.com_pro_activity_bp_detail);
      sKeys.put("layout/com_pro_activity_diet_analysis_report_0", R.layout.com_pro_activity_diet_analysis_report);
      sKeys.put("layout/com_pro_activity_diet_diary_detail_0", R.layout.com_pro_activity_diet_diary_detail);
      sKeys.put("layout/com_pro_activity_diet_intake_history_0", R.layout.com_pro_activity_diet_intake_history);
      sKeys.put("layout/com_pro_activity_diet_search_0", R.layout.com_pro_activity_diet_search);
      sKeys.put("layout/com_pro_activity_ecg_detail_0", R.layout.com_pro_activity_ecg_detail);
      sKeys.put("layout/com_pro_activity_ecg_explain_0", R.layout.com_pro_activity_ecg_explain);
      sKeys.put("layout/com_pro_activity_fill_in_the_questionnaire_0", R.layout.com_pro_activity_fill_in_the_questionnaire);
      sKeys.put("layout/com_pro_activity_fitness_authorization_0", R.layout.com_pro_activity_fitness_authorization);
      sKeys.put("layout/com_pro_activity_food_detail_0", R.layout.com_pro_activity_food_detail);
      sKeys.put("layout/com_pro_activity_heart_rate_0", R.layout.com_pro_activity_heart_rate);
      sKeys.put("layout/com_pro_activity_message_reminder_0", R.layout.com_pro_activity_message_reminder);
      sKeys.put("layout/com_pro_activity_nutrition_analysis_report_0", R.layout.com_pro_activity_nutrition_analysis_report);
      sKeys.put("layout/com_pro_activity_sport_0", R.layout.com_pro_activity_sport);
      sKeys.put("layout/com_pro_activity_sport_clock_0", R.layout.com_pro_activity_sport_clock);
      sKeys.put("layout/com_pro_activity_sport_record_0", R.layout.com_pro_activity_sport_record);
      sKeys.put("layout/com_pro_activity_sport_record_detail_0", R.layout.com_pro_activity_sport_record_detail);
      sKeys.put("layout/com_pro_activity_sport_report_0", R.layout.com_pro_activity_sport_report);
      sKeys.put("layout/com_pro_activity_upload_food_0", R.layout.com_pro_activity_upload_food);
      sKeys.put("layout/com_pro_activity_upload_inspection_report_0", R.layout.com_pro_activity_upload_inspection_report);
      sKeys.put("layout/com_pro_activity_weight_detail_0", R.layout.com_pro_activity_weight_detail);
      sKeys.put("layout/com_pro_activity_weight_record_0", R.layout.com_pro_activity_weight_record);
      // Fragment entries follow the activity entries. Entry order makes no difference, because
      // HashMap lookups do not depend on insertion order.
      sKeys.put("layout/com_pro_add_diet_common_fragment_0", R.layout.com_pro_add_diet_common_fragment);
      sKeys.put("layout/com_pro_add_diet_self_customize_fragment_0", R.layout.com_pro_add_diet_self_customize_fragment);
      sKeys.put("layout/com_pro_dialog_choose_diet_food_0", R.layout.com_pro_dialog_choose_diet_food);
      sKeys.put("layout/com_pro_dialog_diet_edit_0", R.layout.com_pro_dialog_diet_edit);
      sKeys.put("layout/com_pro_dialog_project_join_0", R.layout.com_pro_dialog_project_join);
      sKeys.put("layout/com_pro_dialog_update_agreement_0", R.layout.com_pro_dialog_update_agreement);
      sKeys.put("layout/com_pro_diet_diary_progress_layout_0", R.layout.com_pro_diet_diary_progress_layout);
      sKeys.put("layout/com_pro_diet_dosage_layout_0", R.layout.com_pro_diet_dosage_layout);
      sKeys.put("layout/com_pro_diet_feedback_item_0", R.layout.com_pro_diet_feedback_item);
      sKeys.put("layout/com_pro_diet_photo_item_0", R.layout.com_pro_diet_photo_item);
      sKeys.put("layout/com_pro_diet_record_calendar_item_0", R.layout.com_pro_diet_record_calendar_item);
      sKeys.put("layout/com_pro_ecg_abnormal_view_0", R.layout.com_pro_ecg_abnormal_view);
      sKeys.put("layout/com_pro_food_item_layout_0", R.layout.com_pro_food_item_layout);
      sKeys.put("layout/com_pro_fragment_bp_record_list_0", R.layout.com_pro_fragment_bp_record_list);
      sKeys.put("layout/com_pro_fragment_ecg_record_list_0", R.layout.com_pro_fragment_ecg_record_list);
      sKeys.put("layout/com_pro_fragment_main_after_join_0", R.layout.com_pro_fragment_main_after_join);
      sKeys.put("layout/com_pro_heart_rate_item_layout_0", R.layout.com_pro_heart_rate_item_layout);
      sKeys.put("layout/com_pro_item_detail_jump_0", R.layout.com_pro_item_detail_jump);
      sKeys.put("layout/com_pro_item_diet_0", R.layout.com_pro_item_diet);
      sKeys.put("layout/com_pro_item_diet_analysis_report_0", R.layout.com_pro_item_diet_analysis_report);
      sKeys.put("layout/com_pro_item_diet_intake_condition_0", R.layout.com_pro_item_diet_intake_condition);
      sKeys.put("layout/com_pro_item_message_reminder_adapter_tab_0", R.layout.com_pro_item_message_reminder_adapter_tab);
      sKeys.put("layout/com_pro_item_photo_layout_0", R.layout.com_pro_item_photo_layout);
      sKeys.put("layout/com_pro_item_showtestreport_0", R.layout.com_pro_item_showtestreport);
      sKeys.put("layout/com_pro_item_weight_record_0", R.layout.com_pro_item_weight_record);
      sKeys.put("layout/com_pro_layout_add_diet_choose_0", R.layout.com_pro_layout_add_diet_choose);
      sKeys.put("layout/com_pro_listitem_add_test_report_0", R.layout.com_pro_listitem_add_test_report);
      sKeys.put("layout/com_pro_listitem_fill_in_the_questionnaire_0", R.layout.com_pro_listitem_fill_in_the_questionnaire);
      sKeys.put("layout/com_pro_listitem_finish_questionnaire_0", R.layout.com_pro_listitem_finish_questionnaire);
      sKeys.put("layout/com_pro_listitem_joined_0", R.layout.com_pro_listitem_joined);
      sKeys.put("layout/com_pro_listitem_message_reminder_0", R.layout.com_pro_listitem_message_reminder);
      // This key must match the tag string checked in case 58. If the two differ, getLayoutId
      // returns 0 for a tag that getDataBinder would accept.
      sKeys.put("layout/com_pro_listitem_projcet_of_join_the_group_0", R.layout.com_pro_listitem_projcet_of_join_the_group);
      sKeys.put("layout/com_pro_listitem_project_article_0", R.layout.com_pro_listitem_project_article);
      sKeys.put("layout/com_pro_listitem_sport_clock_0", R.layout.com_pro_listitem_sport_clock);
      sKeys.put("layout/com_pro_listitem_unjoined_0", R.layout.com_pro_listitem_unjoined);
      sKeys.put("layout/com_pro_listitem_upload_inspection_report_0", R.layout.com_pro_listitem_upload_inspection_report);
      sKeys.put("layout/com_pro_other_nutrient_recycler_item_0", R.layout.com_pro_other_nutrient_recycler_item);
      sKeys.put("layout/com_pro_record_bp_item_0", R.layout.com_pro_record_bp_item);
      sKeys.put("layout/com_pro_record_data_item_0", R.layout.com_pro_record_data_item);
      sKeys.put("layout/com_pro_sport_detail_item_0", R.layout.com_pro_sport_detail_item);
      sKeys.put("layout/com_pro_sport_feedback_0", R.layout.com_pro_sport_feedback);
      sKeys.put("layout/com_pro_sport_item_layout_0", R.layout.com_pro_sport_item_layout);
      sKeys.put("layout/com_pro_sport_record_chart_layout_0", R.layout.com_pro_sport_record_chart_layout);
      sKeys.put("layout/com_pro_sport_record_list_item_0", R.layout.com_pro_sport_record_list_item);
      sKeys.put("layout/com_pro_title_select_view_0", R.layout.com_pro_title_select_view);
      sKeys.put("layout/com_pro_title_unselect_view_0", R.layout.com_pro_title_unselect_view);
      // Last of 73 entries, matching the constant count and the capacity. A duplicate key would
      // replace the earlier value, leaving one layout unreachable through getLayoutId.
      sKeys.put("layout/com_pro_upload_photo_item_0", R.layout.com_pro_upload_photo_item);
    }
  }
}
