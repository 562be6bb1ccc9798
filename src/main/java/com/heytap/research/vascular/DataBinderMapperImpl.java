/*
 * Creates the generated data binding for each of the vascular module's sixteen bound layouts. A
 * layout resource id is turned into a local id from 1 to 16 through layoutIds. The view's root tag
 * must then equal "layout/<name>_0" for that layout, and the matching binding class is
 * constructed. Layouts outside the table give null, so other mappers can handle them. getLayoutId
 * turns a tag back into its resource id through LayoutIdMap, and convertBrIdToString names the two
 * binding variable ids. collectDependencies returns the thirteen mappers of the libraries and
 * modules this one builds on.
 */
package com.heytap.research.vascular;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.databinding.VascularActivityMeasuringBindingImpl;
import com.heytap.research.vascular.databinding.VascularActivityPwvHistoryBindingImpl;
import com.heytap.research.vascular.databinding.VascularActivityVascularHealthExplainBindingImpl;
import com.heytap.research.vascular.databinding.VascularDialogAllDayMonitoringBindingImpl;
import com.heytap.research.vascular.databinding.VascularDialogDateFilterBindingImpl;
import com.heytap.research.vascular.databinding.VascularHomePwvResearchLayoutBindingImpl;
import com.heytap.research.vascular.databinding.VascularHomePwvStatusViewBindingImpl;
import com.heytap.research.vascular.databinding.VascularPwaRecentViewBindingImpl;
import com.heytap.research.vascular.databinding.VascularPwvDetailBindingImpl;
import com.heytap.research.vascular.databinding.VascularPwvDialogItemBindingImpl;
import com.heytap.research.vascular.databinding.VascularPwvHistoryLayoutBindingImpl;
import com.heytap.research.vascular.databinding.VascularPwvMainLayoutBindingImpl;
import com.heytap.research.vascular.databinding.VascularPwvRecentLayoutBindingImpl;
import com.heytap.research.vascular.databinding.VascularPwvRecordItemBindingImpl;
import com.heytap.research.vascular.databinding.VascularPwvRecordYearItemBindingImpl;
import com.heytap.research.vascular.databinding.VascularQuestionDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 16 without gaps, and 0 is left unused on purpose.
   * SparseIntArray.get returns 0 for a missing key, so a result greater than 0 means the layout
   * belongs to this module.
   */
  private static final int LAYOUT_VASCULARACTIVITYMEASURING = 1;

  private static final int LAYOUT_VASCULARACTIVITYPWVHISTORY = 2;

  private static final int LAYOUT_VASCULARACTIVITYVASCULARHEALTHEXPLAIN = 3;

  private static final int LAYOUT_VASCULARDIALOGALLDAYMONITORING = 4;

  private static final int LAYOUT_VASCULARDIALOGDATEFILTER = 5;

  private static final int LAYOUT_VASCULARHOMEPWVRESEARCHLAYOUT = 6;

  private static final int LAYOUT_VASCULARHOMEPWVSTATUSVIEW = 7;

  private static final int LAYOUT_VASCULARPWARECENTVIEW = 8;

  private static final int LAYOUT_VASCULARPWVDETAIL = 9;

  private static final int LAYOUT_VASCULARPWVDIALOGITEM = 10;

  private static final int LAYOUT_VASCULARPWVHISTORYLAYOUT = 11;

  private static final int LAYOUT_VASCULARPWVMAINLAYOUT = 12;

  private static final int LAYOUT_VASCULARPWVRECENTLAYOUT = 13;

  private static final int LAYOUT_VASCULARPWVRECORDITEM = 14;

  private static final int LAYOUT_VASCULARPWVRECORDYEARITEM = 15;

  private static final int LAYOUT_VASCULARQUESTIONDIALOG = 16;

  /**
   * Filled once in the static block, and never changed afterwards. It is read by both
   * getDataBinder overloads.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(16);

  static {
    // Each of the sixteen layout resources maps to its own local id, and each local id has a
    // matching case in getDataBinder.
    layoutIds.put(R.layout.vascular_activity_measuring, LAYOUT_VASCULARACTIVITYMEASURING);
    layoutIds.put(R.layout.vascular_activity_pwv_history, LAYOUT_VASCULARACTIVITYPWVHISTORY);
    layoutIds.put(R.layout.vascular_activity_vascular_health_explain, LAYOUT_VASCULARACTIVITYVASCULARHEALTHEXPLAIN);
    layoutIds.put(R.layout.vascular_dialog_all_day_monitoring, LAYOUT_VASCULARDIALOGALLDAYMONITORING);
    layoutIds.put(R.layout.vascular_dialog_date_filter, LAYOUT_VASCULARDIALOGDATEFILTER);
    layoutIds.put(R.layout.vascular_home_pwv_research_layout, LAYOUT_VASCULARHOMEPWVRESEARCHLAYOUT);
    layoutIds.put(R.layout.vascular_home_pwv_status_view, LAYOUT_VASCULARHOMEPWVSTATUSVIEW);
    layoutIds.put(R.layout.vascular_pwa_recent_view, LAYOUT_VASCULARPWARECENTVIEW);
    layoutIds.put(R.layout.vascular_pwv_detail, LAYOUT_VASCULARPWVDETAIL);
    layoutIds.put(R.layout.vascular_pwv_dialog_item, LAYOUT_VASCULARPWVDIALOGITEM);
    layoutIds.put(R.layout.vascular_pwv_history_layout, LAYOUT_VASCULARPWVHISTORYLAYOUT);
    layoutIds.put(R.layout.vascular_pwv_main_layout, LAYOUT_VASCULARPWVMAINLAYOUT);
    layoutIds.put(R.layout.vascular_pwv_recent_layout, LAYOUT_VASCULARPWVRECENTLAYOUT);
    layoutIds.put(R.layout.vascular_pwv_record_item, LAYOUT_VASCULARPWVRECORDITEM);
    layoutIds.put(R.layout.vascular_pwv_record_year_item, LAYOUT_VASCULARPWVRECORDYEARITEM);
    layoutIds.put(R.layout.vascular_question_dialog, LAYOUT_VASCULARQUESTIONDIALOG);
  }

  /**
   * Builds a binding for a single root view. It returns null for a layout this module does not
   * own. It throws when the tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of R.layout.vascular_pwv_detail gives 9. If the root tag is
    // "layout/vascular_pwv_detail_0", a VascularPwvDetailBindingImpl is returned. A layout id not
    // in the table gives 0, and the method returns null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding needs the tag to confirm which layout the view was inflated from. A view without
      // one cannot be matched, so the method fails instead of returning null.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 16 has a case, and each case either returns a binding or throws.
      // For an owned layout, control therefore never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_VASCULARACTIVITYMEASURING: {
          // Only the "_0" form of the tag is accepted. Any other tag, for example
          // "layout/vascular_activity_measuring_1", throws IllegalArgumentException.
          if ("layout/vascular_activity_measuring_0".equals(tag)) {
            return new VascularActivityMeasuringBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_activity_measuring is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARACTIVITYPWVHISTORY: {
          if ("layout/vascular_activity_pwv_history_0".equals(tag)) {
            return new VascularActivityPwvHistoryBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_activity_pwv_history is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARACTIVITYVASCULARHEALTHEXPLAIN: {
          if ("layout/vascular_activity_vascular_health_explain_0".equals(tag)) {
            return new VascularActivityVascularHealthExplainBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_activity_vascular_health_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARDIALOGALLDAYMONITORING: {
          if ("layout/vascular_dialog_all_day_monitoring_0".equals(tag)) {
            return new VascularDialogAllDayMonitoringBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_dialog_all_day_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARDIALOGDATEFILTER: {
          if ("layout/vascular_dialog_date_filter_0".equals(tag)) {
            return new VascularDialogDateFilterBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_dialog_date_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARHOMEPWVRESEARCHLAYOUT: {
          if ("layout/vascular_home_pwv_research_layout_0".equals(tag)) {
            return new VascularHomePwvResearchLayoutBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_home_pwv_research_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARHOMEPWVSTATUSVIEW: {
          if ("layout/vascular_home_pwv_status_view_0".equals(tag)) {
            return new VascularHomePwvStatusViewBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_home_pwv_status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARPWARECENTVIEW: {
          if ("layout/vascular_pwa_recent_view_0".equals(tag)) {
            // This binding is built from a View array, even though a single root is given here.
            // The view is wrapped in a one-element array. This is the only layout the array
            // overload below also handles.
            return new VascularPwaRecentViewBindingImpl(component, new View[]{view});
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwa_recent_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARPWVDETAIL: {
          if ("layout/vascular_pwv_detail_0".equals(tag)) {
            return new VascularPwvDetailBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwv_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARPWVDIALOGITEM: {
          if ("layout/vascular_pwv_dialog_item_0".equals(tag)) {
            return new VascularPwvDialogItemBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwv_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARPWVHISTORYLAYOUT: {
          if ("layout/vascular_pwv_history_layout_0".equals(tag)) {
            return new VascularPwvHistoryLayoutBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwv_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARPWVMAINLAYOUT: {
          if ("layout/vascular_pwv_main_layout_0".equals(tag)) {
            return new VascularPwvMainLayoutBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwv_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARPWVRECENTLAYOUT: {
          if ("layout/vascular_pwv_recent_layout_0".equals(tag)) {
            return new VascularPwvRecentLayoutBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwv_recent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARPWVRECORDITEM: {
          if ("layout/vascular_pwv_record_item_0".equals(tag)) {
            return new VascularPwvRecordItemBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwv_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARPWVRECORDYEARITEM: {
          if ("layout/vascular_pwv_record_year_item_0".equals(tag)) {
            return new VascularPwvRecordYearItemBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwv_record_year_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VASCULARQUESTIONDIALOG: {
          if ("layout/vascular_question_dialog_0".equals(tag)) {
            return new VascularQuestionDialogBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_question_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in layoutIds.
    return null;
  }

  /**
   * Builds a binding for a layout that has several root views. The tag is read from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The other views in the array are passed to the
      // binding as they are.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Only vascular_pwa_recent_view is handled here. An owned layout with any other local id
      // falls through to null instead of throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_VASCULARPWARECENTVIEW: {
          if ("layout/vascular_pwa_recent_view_0".equals(tag)) {
            return new VascularPwaRecentViewBindingImpl(component, views);
          }
          throw new java.lang.IllegalArgumentException("The tag for vascular_pwa_recent_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder. For example, "layout/vascular_question_dialog_0"
    // gives the id of R.layout.vascular_question_dialog, and an unknown tag gives 0.
    Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and id 1 gives "viewModel". Any other id gives null.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 matches the thirteen mappers added below. A new instance of each is
    // created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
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
    result.add(new com.heytap.research.vascular.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.parse.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so the table is built only when convertBrIdToString first reads it.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "viewModel");
    }
  }

  /**
   * Also nested, so the tag map is built only on the first call to getLayoutId. It has one entry
   * for each layout in layoutIds.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(16);

    static {
      // The keys are the same tag strings that getDataBinder compares against, so a tag that
      // passes there is also found here.
      layoutIdMap.put("layout/vascular_activity_measuring_0", R.layout.vascular_activity_measuring);
      layoutIdMap.put("layout/vascular_activity_pwv_history_0", R.layout.vascular_activity_pwv_history);
      layoutIdMap.put("layout/vascular_activity_vascular_health_explain_0", R.layout.vascular_activity_vascular_health_explain);
      layoutIdMap.put("layout/vascular_dialog_all_day_monitoring_0", R.layout.vascular_dialog_all_day_monitoring);
      layoutIdMap.put("layout/vascular_dialog_date_filter_0", R.layout.vascular_dialog_date_filter);
      layoutIdMap.put("layout/vascular_home_pwv_research_layout_0", R.layout.vascular_home_pwv_research_layout);
      layoutIdMap.put("layout/vascular_home_pwv_status_view_0", R.layout.vascular_home_pwv_status_view);
      layoutIdMap.put("layout/vascular_pwa_recent_view_0", R.layout.vascular_pwa_recent_view);
      layoutIdMap.put("layout/vascular_pwv_detail_0", R.layout.vascular_pwv_detail);
      layoutIdMap.put("layout/vascular_pwv_dialog_item_0", R.layout.vascular_pwv_dialog_item);
      layoutIdMap.put("layout/vascular_pwv_history_layout_0", R.layout.vascular_pwv_history_layout);
      layoutIdMap.put("layout/vascular_pwv_main_layout_0", R.layout.vascular_pwv_main_layout);
      layoutIdMap.put("layout/vascular_pwv_recent_layout_0", R.layout.vascular_pwv_recent_layout);
      layoutIdMap.put("layout/vascular_pwv_record_item_0", R.layout.vascular_pwv_record_item);
      layoutIdMap.put("layout/vascular_pwv_record_year_item_0", R.layout.vascular_pwv_record_year_item);
      layoutIdMap.put("layout/vascular_question_dialog_0", R.layout.vascular_question_dialog);
    }
  }
}
