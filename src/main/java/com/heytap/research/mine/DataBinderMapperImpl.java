/*
 * Turns the layout resource ids and root-view tags of this package's screens and list items into
 * their matching ViewDataBinding classes, for the androidx data binding library. A layout id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that
 * number then checks the root view's tag and builds the binding, and an id that is not in the
 * table gives null. getLayoutId goes the other way, from tag string to layout id, through
 * InnerLayoutIdLookup, while convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All tables are static, filled once when their class is initialised and only read
 * after that.
 */
package com.heytap.research.mine;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mine.databinding.ActivityResearchProjectsBindingImpl;
import com.heytap.research.mine.databinding.MineActivityAccountBindingImpl;
import com.heytap.research.mine.databinding.MineActivityAgreementBindingImpl;
import com.heytap.research.mine.databinding.MineActivityCalendarRemindersBindingImpl;
import com.heytap.research.mine.databinding.MineActivityDataPermissionBindingImpl;
import com.heytap.research.mine.databinding.MineActivityDataPermissionDetailBindingImpl;
import com.heytap.research.mine.databinding.MineActivityDevelopMedicationPlanBindingImpl;
import com.heytap.research.mine.databinding.MineActivityHelpFeedbackBindingImpl;
import com.heytap.research.mine.databinding.MineActivityHistoryMedicalReportBindingImpl;
import com.heytap.research.mine.databinding.MineActivityMedicationPlanBindingImpl;
import com.heytap.research.mine.databinding.MineActivityPersonalInfoBindingImpl;
import com.heytap.research.mine.databinding.MineActivityPrivacyStatementBindingImpl;
import com.heytap.research.mine.databinding.MineActivitySettingBindingImpl;
import com.heytap.research.mine.databinding.MineActivityUserAgreementBindingImpl;
import com.heytap.research.mine.databinding.MineActivityVersionInfoBindingImpl;
import com.heytap.research.mine.databinding.MineAllDoctorAdviceBindingImpl;
import com.heytap.research.mine.databinding.MineAllDoctorAdviceItemBindingImpl;
import com.heytap.research.mine.databinding.MineAllMedicalReportBindingImpl;
import com.heytap.research.mine.databinding.MineAllQuestionnaireBindingImpl;
import com.heytap.research.mine.databinding.MineAllUnDoctorAdviceItemBindingImpl;
import com.heytap.research.mine.databinding.MineDataPermissionItemBindingImpl;
import com.heytap.research.mine.databinding.MineDataPermissionSwitchItemBindingImpl;
import com.heytap.research.mine.databinding.MineDevelopMedicationPlanListitemBindingImpl;
import com.heytap.research.mine.databinding.MineDoctorFragmentExerciseBindingImpl;
import com.heytap.research.mine.databinding.MineDoctorFragmentFoodBindingImpl;
import com.heytap.research.mine.databinding.MineDoctorFragmentPsychologyBindingImpl;
import com.heytap.research.mine.databinding.MineFragmentMainBindingImpl;
import com.heytap.research.mine.databinding.MineHistoryQuestionnaireBindingImpl;
import com.heytap.research.mine.databinding.MineLayoutPersonalItemBindingImpl;
import com.heytap.research.mine.databinding.MineListitemDailyMedicationPlanBindingImpl;
import com.heytap.research.mine.databinding.MineListitemDailyMedicationRecordsBindingImpl;
import com.heytap.research.mine.databinding.MineListitemDoctorAdviceBindingImpl;
import com.heytap.research.mine.databinding.MineListitemFillInTheQuestionnaireBindingImpl;
import com.heytap.research.mine.databinding.MineListitemFinishQuestionnaireBindingImpl;
import com.heytap.research.mine.databinding.MineListitemHistoryMedicalReportBindingImpl;
import com.heytap.research.mine.databinding.MineListitemHistoryQuestionnaireBindingImpl;
import com.heytap.research.mine.databinding.MineListitemQuestionnaireBindingImpl;
import com.heytap.research.mine.databinding.MineListitemUploadInspectionReportBindingImpl;
import com.heytap.research.mine.databinding.MineMedicationListItemBindingImpl;
import com.heytap.research.mine.databinding.MineMedicationPlanTimeItemBindingImpl;
import com.heytap.research.mine.databinding.MineSettingListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The same 41 layouts appear in four places that must agree: the LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and InnerLayoutIdLookup. Adding or
 * removing a layout means changing all four, or a lookup in one direction will work while the
 * other returns null or throws. collectDependencies lists the mappers of the other modules this
 * one relies on.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * The local numbers start at 1 and run without gaps to 41, because SparseIntArray.get gives 0
   * for a key it does not hold. 0 must therefore stay free to mean "layout not handled by this
   * mapper"; a constant set to 0 would make its layout unreachable in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYRESEARCHPROJECTS = 1;

  /**
   * Each constant only has to be unique and positive. Its value is used as a switch label and
   * never leaves this class.
   */
  private static final int LAYOUT_MINEACTIVITYACCOUNT = 2;

  private static final int LAYOUT_MINEACTIVITYAGREEMENT = 3;

  private static final int LAYOUT_MINEACTIVITYCALENDARREMINDERS = 4;

  private static final int LAYOUT_MINEACTIVITYDATAPERMISSION = 5;

  private static final int LAYOUT_MINEACTIVITYDATAPERMISSIONDETAIL = 6;

  private static final int LAYOUT_MINEACTIVITYDEVELOPMEDICATIONPLAN = 7;

  private static final int LAYOUT_MINEACTIVITYHELPFEEDBACK = 8;

  private static final int LAYOUT_MINEACTIVITYHISTORYMEDICALREPORT = 9;

  private static final int LAYOUT_MINEACTIVITYMEDICATIONPLAN = 10;

  private static final int LAYOUT_MINEACTIVITYPERSONALINFO = 11;

  private static final int LAYOUT_MINEACTIVITYPRIVACYSTATEMENT = 12;

  private static final int LAYOUT_MINEACTIVITYSETTING = 13;

  private static final int LAYOUT_MINEACTIVITYUSERAGREEMENT = 14;

  private static final int LAYOUT_MINEACTIVITYVERSIONINFO = 15;

  private static final int LAYOUT_MINEALLDOCTORADVICE = 16;

  private static final int LAYOUT_MINEALLDOCTORADVICEITEM = 17;

  private static final int LAYOUT_MINEALLMEDICALREPORT = 18;

  private static final int LAYOUT_MINEALLQUESTIONNAIRE = 19;

  private static final int LAYOUT_MINEALLUNDOCTORADVICEITEM = 20;

  private static final int LAYOUT_MINEDATAPERMISSIONITEM = 21;

  private static final int LAYOUT_MINEDATAPERMISSIONSWITCHITEM = 22;

  private static final int LAYOUT_MINEDEVELOPMEDICATIONPLANLISTITEM = 23;

  private static final int LAYOUT_MINEDOCTORFRAGMENTEXERCISE = 24;

  private static final int LAYOUT_MINEDOCTORFRAGMENTFOOD = 25;

  private static final int LAYOUT_MINEDOCTORFRAGMENTPSYCHOLOGY = 26;

  /**
   * Example used in the comments below: mine_fragment_main has local number 27, which both the
   * lookup table and the switch case refer to.
   */
  private static final int LAYOUT_MINEFRAGMENTMAIN = 27;

  private static final int LAYOUT_MINEHISTORYQUESTIONNAIRE = 28;

  private static final int LAYOUT_MINELAYOUTPERSONALITEM = 29;

  private static final int LAYOUT_MINELISTITEMDAILYMEDICATIONPLAN = 30;

  private static final int LAYOUT_MINELISTITEMDAILYMEDICATIONRECORDS = 31;

  private static final int LAYOUT_MINELISTITEMDOCTORADVICE = 32;

  private static final int LAYOUT_MINELISTITEMFILLINTHEQUESTIONNAIRE = 33;

  private static final int LAYOUT_MINELISTITEMFINISHQUESTIONNAIRE = 34;

  private static final int LAYOUT_MINELISTITEMHISTORYMEDICALREPORT = 35;

  private static final int LAYOUT_MINELISTITEMHISTORYQUESTIONNAIRE = 36;

  private static final int LAYOUT_MINELISTITEMQUESTIONNAIRE = 37;

  private static final int LAYOUT_MINELISTITEMUPLOADINSPECTIONREPORT = 38;

  private static final int LAYOUT_MINEMEDICATIONLISTITEM = 39;

  private static final int LAYOUT_MINEMEDICATIONPLANTIMEITEM = 40;

  /**
   * Highest local number, equal to the count of layouts and to the initial capacity of both lookup
   * tables.
   */
  private static final int LAYOUT_MINESETTINGLISTITEM = 41;

  /**
   * Keys are R.layout resource ids and values are the local numbers 1 to 41. The initial capacity
   * of 41 equals the number of put calls below, so the array does not grow while it is being
   * filled.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(41);

  static {
    // Each put links one resource id to one local number. If two layouts were given the same
    // resource id, the later put would replace the earlier one and the earlier layout could no
    // longer be found.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_research_projects, LAYOUT_ACTIVITYRESEARCHPROJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_account, LAYOUT_MINEACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_agreement, LAYOUT_MINEACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_calendar_reminders, LAYOUT_MINEACTIVITYCALENDARREMINDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_data_permission, LAYOUT_MINEACTIVITYDATAPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_data_permission_detail, LAYOUT_MINEACTIVITYDATAPERMISSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_develop_medication_plan, LAYOUT_MINEACTIVITYDEVELOPMEDICATIONPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_help_feedback, LAYOUT_MINEACTIVITYHELPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_history_medical_report, LAYOUT_MINEACTIVITYHISTORYMEDICALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_medication_plan, LAYOUT_MINEACTIVITYMEDICATIONPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_personal_info, LAYOUT_MINEACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_privacy_statement, LAYOUT_MINEACTIVITYPRIVACYSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting, LAYOUT_MINEACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_user_agreement, LAYOUT_MINEACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_version_info, LAYOUT_MINEACTIVITYVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_all_doctor_advice, LAYOUT_MINEALLDOCTORADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_all_doctor_advice_item, LAYOUT_MINEALLDOCTORADVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_all_medical_report, LAYOUT_MINEALLMEDICALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_all_questionnaire, LAYOUT_MINEALLQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_all_un_doctor_advice_item, LAYOUT_MINEALLUNDOCTORADVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_data_permission_item, LAYOUT_MINEDATAPERMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_data_permission_switch_item, LAYOUT_MINEDATAPERMISSIONSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_develop_medication_plan_listitem, LAYOUT_MINEDEVELOPMEDICATIONPLANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_doctor_fragment_exercise, LAYOUT_MINEDOCTORFRAGMENTEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_doctor_fragment_food, LAYOUT_MINEDOCTORFRAGMENTFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_doctor_fragment_psychology, LAYOUT_MINEDOCTORFRAGMENTPSYCHOLOGY);
    // For example, R.layout.mine_fragment_main maps to 27, which getDataBinder then sends to the
    // LAYOUT_MINEFRAGMENTMAIN case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_main, LAYOUT_MINEFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_history_questionnaire, LAYOUT_MINEHISTORYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_layout_personal_item, LAYOUT_MINELAYOUTPERSONALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_daily_medication_plan, LAYOUT_MINELISTITEMDAILYMEDICATIONPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_daily_medication_records, LAYOUT_MINELISTITEMDAILYMEDICATIONRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_doctor_advice, LAYOUT_MINELISTITEMDOCTORADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_fill_in_the_questionnaire, LAYOUT_MINELISTITEMFILLINTHEQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_finish_questionnaire, LAYOUT_MINELISTITEMFINISHQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_history_medical_report, LAYOUT_MINELISTITEMHISTORYMEDICALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_history_questionnaire, LAYOUT_MINELISTITEMHISTORYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_questionnaire, LAYOUT_MINELISTITEMQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_listitem_upload_inspection_report, LAYOUT_MINELISTITEMUPLOADINSPECTIONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_medication_list_item, LAYOUT_MINEMEDICATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_medication_plan_time_item, LAYOUT_MINEMEDICATIONPLANTIMEITEM);
    // Last of the 41 entries. Its number, 41, matches the array's initial capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_setting_list_item, LAYOUT_MINESETTINGLISTITEM);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It works in two steps: the
   * resource id is turned into a local number, then the root view's tag is checked against the one
   * string expected for that layout. It returns null only when the layout is not one of this
   * class's 41. A known layout whose view has no tag, or a different tag, ends in an exception
   * instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId makes get return 0, which skips the whole block and leads to the final
    // null. Example: R.layout.mine_fragment_main gives 27.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The check against 0 is what tells apart "not this module's layout" from a real local number,
    // because every constant is at least 1.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so foreign layouts never
      // reach the tag checks below.
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to any binding class, so a known layout fails here
      // with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one fixed string, build the binding on
      // a match, otherwise throw IllegalArgumentException quoting the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRESEARCHPROJECTS: {
          // equals is called on the string literal, so a tag of any type is compared safely. A
          // non-String tag is simply not equal and leads to the throw below.
          if ("layout/activity_research_projects_0".equals(tag)) {
            // The component and the root view are handed straight to the binding's constructor. No
            // other state of this mapper is involved.
            return new ActivityResearchProjectsBindingImpl(component, view);
          }
          // A known layout with the wrong tag is treated as a caller error, not as "not found".
          // Nothing after this point in the method runs for this layout.
          throw new IllegalArgumentException("The tag for activity_research_projects is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYACCOUNT: {
          if ("layout/mine_activity_account_0".equals(tag)) {
            return new MineActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYAGREEMENT: {
          if ("layout/mine_activity_agreement_0".equals(tag)) {
            return new MineActivityAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYCALENDARREMINDERS: {
          if ("layout/mine_activity_calendar_reminders_0".equals(tag)) {
            return new MineActivityCalendarRemindersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_calendar_reminders is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYDATAPERMISSION: {
          if ("layout/mine_activity_data_permission_0".equals(tag)) {
            return new MineActivityDataPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_data_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYDATAPERMISSIONDETAIL: {
          if ("layout/mine_activity_data_permission_detail_0".equals(tag)) {
            return new MineActivityDataPermissionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_data_permission_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYDEVELOPMEDICATIONPLAN: {
          if ("layout/mine_activity_develop_medication_plan_0".equals(tag)) {
            return new MineActivityDevelopMedicationPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_develop_medication_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYHELPFEEDBACK: {
          if ("layout/mine_activity_help_feedback_0".equals(tag)) {
            return new MineActivityHelpFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_help_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYHISTORYMEDICALREPORT: {
          if ("layout/mine_activity_history_medical_report_0".equals(tag)) {
            return new MineActivityHistoryMedicalReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_history_medical_report is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYMEDICATIONPLAN: {
          if ("layout/mine_activity_medication_plan_0".equals(tag)) {
            return new MineActivityMedicationPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_medication_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYPERSONALINFO: {
          if ("layout/mine_activity_personal_info_0".equals(tag)) {
            return new MineActivityPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYPRIVACYSTATEMENT: {
          if ("layout/mine_activity_privacy_statement_0".equals(tag)) {
            return new MineActivityPrivacyStatementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_privacy_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTING: {
          if ("layout/mine_activity_setting_0".equals(tag)) {
            return new MineActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYUSERAGREEMENT: {
          if ("layout/mine_activity_user_agreement_0".equals(tag)) {
            return new MineActivityUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_user_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYVERSIONINFO: {
          if ("layout/mine_activity_version_info_0".equals(tag)) {
            return new MineActivityVersionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_version_info is invalid. Received: " + tag);
        }
        // mine_all_doctor_advice and the mine_all_doctor_advice_item case just after it have
        // separate tags. Because the match is exact, neither tag is accepted by the other's case.
        case  LAYOUT_MINEALLDOCTORADVICE: {
          if ("layout/mine_all_doctor_advice_0".equals(tag)) {
            return new MineAllDoctorAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_all_doctor_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEALLDOCTORADVICEITEM: {
          if ("layout/mine_all_doctor_advice_item_0".equals(tag)) {
            return new MineAllDoctorAdviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_all_doctor_advice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEALLMEDICALREPORT: {
          if ("layout/mine_all_medical_report_0".equals(tag)) {
            return new MineAllMedicalReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_all_medical_report is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEALLQUESTIONNAIRE: {
          if ("layout/mine_all_questionnaire_0".equals(tag)) {
            return new MineAllQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_all_questionnaire is invalid. Received: " + tag);
        }
        // This tag, with un_doctor_advice, is a different string from the
        // mine_all_doctor_advice_item tag two cases above. Each builds its own binding class.
        case  LAYOUT_MINEALLUNDOCTORADVICEITEM: {
          if ("layout/mine_all_un_doctor_advice_item_0".equals(tag)) {
            return new MineAllUnDoctorAdviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_all_un_doctor_advice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDATAPERMISSIONITEM: {
          if ("layout/mine_data_permission_item_0".equals(tag)) {
            return new MineDataPermissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_data_permission_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDATAPERMISSIONSWITCHITEM: {
          if ("layout/mine_data_permission_switch_item_0".equals(tag)) {
            return new MineDataPermissionSwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_data_permission_switch_item is invalid. Received: " + tag);
        }
        // The tag is spelled with listitem as one word here, while the case for local number 39
        // uses list_item. Each string must match its layout exactly as written.
        case  LAYOUT_MINEDEVELOPMEDICATIONPLANLISTITEM: {
          if ("layout/mine_develop_medication_plan_listitem_0".equals(tag)) {
            return new MineDevelopMedicationPlanListitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_develop_medication_plan_listitem is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDOCTORFRAGMENTEXERCISE: {
          if ("layout/mine_doctor_fragment_exercise_0".equals(tag)) {
            return new MineDoctorFragmentExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_doctor_fragment_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDOCTORFRAGMENTFOOD: {
          if ("layout/mine_doctor_fragment_food_0".equals(tag)) {
            return new MineDoctorFragmentFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_doctor_fragment_food is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDOCTORFRAGMENTPSYCHOLOGY: {
          if ("layout/mine_doctor_fragment_psychology_0".equals(tag)) {
            return new MineDoctorFragmentPsychologyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_doctor_fragment_psychology is invalid. Received: " + tag);
        }
        // Traced example: layoutId R.layout.mine_fragment_main gives 27, and a root tag of
        // "layout/mine_fragment_main_0" returns a new MineFragmentMainBindingImpl. Any other
        // non-null tag throws IllegalArgumentException.
        case  LAYOUT_MINEFRAGMENTMAIN: {
          if ("layout/mine_fragment_main_0".equals(tag)) {
            return new MineFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEHISTORYQUESTIONNAIRE: {
          if ("layout/mine_history_questionnaire_0".equals(tag)) {
            return new MineHistoryQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_history_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELAYOUTPERSONALITEM: {
          if ("layout/mine_layout_personal_item_0".equals(tag)) {
            return new MineLayoutPersonalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_layout_personal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMDAILYMEDICATIONPLAN: {
          if ("layout/mine_listitem_daily_medication_plan_0".equals(tag)) {
            return new MineListitemDailyMedicationPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_daily_medication_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMDAILYMEDICATIONRECORDS: {
          if ("layout/mine_listitem_daily_medication_records_0".equals(tag)) {
            return new MineListitemDailyMedicationRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_daily_medication_records is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMDOCTORADVICE: {
          if ("layout/mine_listitem_doctor_advice_0".equals(tag)) {
            return new MineListitemDoctorAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_doctor_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMFILLINTHEQUESTIONNAIRE: {
          if ("layout/mine_listitem_fill_in_the_questionnaire_0".equals(tag)) {
            return new MineListitemFillInTheQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_fill_in_the_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMFINISHQUESTIONNAIRE: {
          if ("layout/mine_listitem_finish_questionnaire_0".equals(tag)) {
            return new MineListitemFinishQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_finish_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMHISTORYMEDICALREPORT: {
          if ("layout/mine_listitem_history_medical_report_0".equals(tag)) {
            return new MineListitemHistoryMedicalReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_history_medical_report is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMHISTORYQUESTIONNAIRE: {
          if ("layout/mine_listitem_history_questionnaire_0".equals(tag)) {
            return new MineListitemHistoryQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_history_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMQUESTIONNAIRE: {
          if ("layout/mine_listitem_questionnaire_0".equals(tag)) {
            return new MineListitemQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTITEMUPLOADINSPECTIONREPORT: {
          if ("layout/mine_listitem_upload_inspection_report_0".equals(tag)) {
            return new MineListitemUploadInspectionReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_listitem_upload_inspection_report is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEMEDICATIONLISTITEM: {
          if ("layout/mine_medication_list_item_0".equals(tag)) {
            return new MineMedicationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_medication_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEMEDICATIONPLANTIMEITEM: {
          if ("layout/mine_medication_plan_time_item_0".equals(tag)) {
            return new MineMedicationPlanTimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_medication_plan_time_item is invalid. Received: " + tag);
        }
        // Last case, local number 41. Because every local number from 1 to 41 has a case, and each
        // case either returns or throws, control can only reach the final return from the block
        // above when localizedLayoutId is 0.
        case  LAYOUT_MINESETTINGLISTITEM: {
          if ("layout/mine_setting_list_item_0".equals(tag)) {
            return new MineSettingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_setting_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for a layout whose content is a set of root views, not a single root. The first view's
   * tag stands for the whole set.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as the single-view variant. 0 again means "not handled
    // here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. The remaining views in the array are not checked by this
      // method.
      final Object tag = views[0].getTag();
      // As in the single-view variant, a known layout whose first view has no tag fails with a
      // RuntimeException, not null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view has a tag leaves the block
      // without building anything.
      switch(localizedLayoutId) {
      }
    }
    // Reached for every input that does not throw above. The multi-view variant therefore never
    // returns a binding.
    return null;
  }

  /**
   * Reverse of getDataBinder's first step: maps a tag string such as "layout/mine_fragment_main_0"
   * to the resource id R.layout.mine_fragment_main. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup so that null gives 0 directly.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a miss comes back as null, not 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 first.
    // Example: "layout/unknown_0" gives null from the map and then 0 here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Example: 4 gives "viewModel",
   * and an id with no entry, such as 5, gives null because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The result is returned as is. Callers must handle null for ids outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the other modules whose layouts and variables this module depends on.
   * The data binding library combines them with this mapper when a lookup is made.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 18 equals the number of add calls below. Each call to this method builds a
    // new list holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    // The androidx base adapters mapper comes first. All the other entries are mappers from other
    // packages of this program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.cognition.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.sollelor.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.lifestyle.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.main.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    // This entry lives in a separate export package. It is not this class, so the list does not
    // refer back to this mapper itself.
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.plan.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.sleep.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.update.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table behind convertBrIdToString. Being a nested static class, its table is filled
   * only when convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private abstract static class InnerBrLookup {
    /**
     * Keys are binding variable ids 0 to 4 and values are their names. The capacity of 5 equals
     * the number of entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all", the first entry in the table.
      sKeys.put(0, "_all");
      // Ids 1 to 4 map to the variable names used by this module's layouts. The id order follows
      // the alphabetical order of the names.
      sKeys.put(1, "bean");
      sKeys.put(2, "doctorBean");
      sKeys.put(3, "reportBean");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Holds the table behind getLayoutId. Like InnerBrLookup, it is initialised only when sKeys is
   * first read.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout ids. The capacity of 41 matches the count of
     * put calls, though a HashMap may still resize based on its load factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key must equal, character for character, the string the matching switch case in
      // getDataBinder compares against. Otherwise the lookup directions will disagree for that
      // layout.
      sKeys.put("layout/activity_research_projects_0", com.heytap.research.mine.R.layout.activity_research_projects);
      sKeys.put("layout/mine_activity_account_0", com.heytap.research.mine.R.layout.mine_activity_account);
      sKeys.put("layout/mine_activity_agreement_0", com.heytap.research.mine.R.layout.mine_activity_agreement);
      sKeys.put("layout/mine_activity_calendar_reminders_0", com.heytap.research.mine.R.layout.mine_activity_calendar_reminders);
      sKeys.put("layout/mine_activity_data_permission_0", com.heytap.research.mine.R.layout.mine_activity_data_permission);
      sKeys.put("layout/mine_activity_data_permission_detail_0", com.heytap.research.mine.R.layout.mine_activity_data_permission_detail);
      sKeys.put("layout/mine_activity_develop_medication_plan_0", com.heytap.research.mine.R.layout.mine_activity_develop_medication_plan);
      sKeys.put("layout/mine_activity_help_feedback_0", com.heytap.research.mine.R.layout.mine_activity_help_feedback);
      sKeys.put("layout/mine_activity_history_medical_report_0", com.heytap.research.mine.R.layout.mine_activity_history_medical_report);
      sKeys.put("layout/mine_activity_medication_plan_0", com.heytap.research.mine.R.layout.mine_activity_medication_plan);
      sKeys.put("layout/mine_activity_personal_info_0", com.heytap.research.mine.R.layout.mine_activity_personal_info);
      sKeys.put("layout/mine_activity_privacy_statement_0", com.heytap.research.mine.R.layout.mine_activity_privacy_statement);
      sKeys.put("layout/mine_activity_setting_0", com.heytap.research.mine.R.layout.mine_activity_setting);
      sKeys.put("layout/mine_activity_user_agreement_0", com.heytap.research.mine.R.layout.mine_activity_user_agreement);
      sKeys.put("layout/mine_activity_version_info_0", com.heytap.research.mine.R.layout.mine_activity_version_info);
      sKeys.put("layout/mine_all_doctor_advice_0", com.heytap.research.mine.R.layout.mine_all_doctor_advice);
      sKeys.put("layout/mine_all_doctor_advice_item_0", com.heytap.research.mine.R.layout.mine_all_doctor_advice_item);
      sKeys.put("layout/mine_all_medical_report_0", com.heytap.research.mine.R.layout.mine_all_medical_report);
      sKeys.put("layout/mine_all_questionnaire_0", com.heytap.research.mine.R.layout.mine_all_questionnaire);
      sKeys.put("layout/mine_all_un_doctor_advice_item_0", com.heytap.research.mine.R.layout.mine_all_un_doctor_advice_item);
      sKeys.put("layout/mine_data_permission_item_0", com.heytap.research.mine.R.layout.mine_data_permission_item);
      sKeys.put("layout/mine_data_permission_switch_item_0", com.heytap.research.mine.R.layout.mine_data_permission_switch_item);
      sKeys.put("layout/mine_develop_medication_plan_listitem_0", com.heytap.research.mine.R.layout.mine_develop_medication_plan_listitem);
      sKeys.put("layout/mine_doctor_fragment_exercise_0", com.heytap.research.mine.R.layout.mine_doctor_fragment_exercise);
      sKeys.put("layout/mine_doctor_fragment_food_0", com.heytap.research.mine.R.layout.mine_doctor_fragment_food);
      sKeys.put("layout/mine_doctor_fragment_psychology_0", com.heytap.research.mine.R.layout.mine_doctor_fragment_psychology);
      // Example: "layout/mine_fragment_main_0" maps to R.layout.mine_fragment_main, the same pair
      // getDataBinder handles under local number 27.
      sKeys.put("layout/mine_fragment_main_0", com.heytap.research.mine.R.layout.mine_fragment_main);
      sKeys.put("layout/mine_history_questionnaire_0", com.heytap.research.mine.R.layout.mine_history_questionnaire);
      sKeys.put("layout/mine_layout_personal_item_0", com.heytap.research.mine.R.layout.mine_layout_personal_item);
      sKeys.put("layout/mine_listitem_daily_medication_plan_0", com.heytap.research.mine.R.layout.mine_listitem_daily_medication_plan);
      sKeys.put("layout/mine_listitem_daily_medication_records_0", com.heytap.research.mine.R.layout.mine_listitem_daily_medication_records);
      sKeys.put("layout/mine_listitem_doctor_advice_0", com.heytap.research.mine.R.layout.mine_listitem_doctor_advice);
      sKeys.put("layout/mine_listitem_fill_in_the_questionnaire_0", com.heytap.research.mine.R.layout.mine_listitem_fill_in_the_questionnaire);
      sKeys.put("layout/mine_listitem_finish_questionnaire_0", com.heytap.research.mine.R.layout.mine_listitem_finish_questionnaire);
      sKeys.put("layout/mine_listitem_history_medical_report_0", com.heytap.research.mine.R.layout.mine_listitem_history_medical_report);
      sKeys.put("layout/mine_listitem_history_questionnaire_0", com.heytap.research.mine.R.layout.mine_listitem_history_questionnaire);
      sKeys.put("layout/mine_listitem_questionnaire_0", com.heytap.research.mine.R.layout.mine_listitem_questionnaire);
      sKeys.put("layout/mine_listitem_upload_inspection_report_0", com.heytap.research.mine.R.layout.mine_listitem_upload_inspection_report);
      sKeys.put("layout/mine_medication_list_item_0", com.heytap.research.mine.R.layout.mine_medication_list_item);
      sKeys.put("layout/mine_medication_plan_time_item_0", com.heytap.research.mine.R.layout.mine_medication_plan_time_item);
      // Last of the 41 entries, matching the last switch case and the last
      // INTERNAL_LAYOUT_ID_LOOKUP entry.
      sKeys.put("layout/mine_setting_list_item_0", com.heytap.research.mine.R.layout.mine_setting_list_item);
    }
  }
}
