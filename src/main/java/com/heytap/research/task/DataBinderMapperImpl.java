/*
 * Turns a layout resource id and an inflated view into the matching binding object for this
 * module's eight task layouts. The layout id is first translated to a local constant from 1 to 8.
 * The root view's tag is then checked against the expected "layout/<name>_0" string before the
 * binding is constructed. LayoutIds holds the reverse map from those tag strings to layout ids for
 * getLayoutId. Layouts this module does not know yield null, so the framework can try the mappers
 * returned by collectDependencies.
 */
package com.heytap.research.task;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.task.databinding.TaskActivitySportTrainingBindingImpl;
import com.heytap.research.task.databinding.TaskActivityTodayTaskBindingImpl;
import com.heytap.research.task.databinding.TaskActivityWeekReportBindingImpl;
import com.heytap.research.task.databinding.TaskFragmentWeekTaskReportBindingImpl;
import com.heytap.research.task.databinding.TaskHistoryLayoutBindingImpl;
import com.heytap.research.task.databinding.TaskItemLayoutBindingImpl;
import com.heytap.research.task.databinding.TaskItemWeekTaskBindingImpl;
import com.heytap.research.task.databinding.TaskTodayLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * an unknown layout.
   */
  private static final int LAYOUT_TASKACTIVITYSPORTTRAINING = 1;

  private static final int LAYOUT_TASKACTIVITYTODAYTASK = 2;

  private static final int LAYOUT_TASKACTIVITYWEEKREPORT = 3;

  private static final int LAYOUT_TASKFRAGMENTWEEKTASKREPORT = 4;

  private static final int LAYOUT_TASKHISTORYLAYOUT = 5;

  private static final int LAYOUT_TASKITEMLAYOUT = 6;

  private static final int LAYOUT_TASKITEMWEEKTASK = 7;

  private static final int LAYOUT_TASKTODAYLAYOUT = 8;

  /**
   * Keyed by layout resource id, and each value is one of the eight local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_activity_sport_training, LAYOUT_TASKACTIVITYSPORTTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_activity_today_task, LAYOUT_TASKACTIVITYTODAYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_activity_week_report, LAYOUT_TASKACTIVITYWEEKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_fragment_week_task_report, LAYOUT_TASKFRAGMENTWEEKTASKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_history_layout, LAYOUT_TASKHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_item_layout, LAYOUT_TASKITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_item_week_task, LAYOUT_TASKITEMWEEKTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_today_layout, LAYOUT_TASKTODAYLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module the lookup gives 0, and the method returns null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout must still carry its layout tag, so a missing tag fails here
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its layout. A view inflated from task_item_layout
      // and tagged "layout/task_item_layout_0" gets a TaskItemLayoutBindingImpl. Any other tag on
      // that layout id throws IllegalArgumentException, naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_TASKACTIVITYSPORTTRAINING: {
          if ("layout/task_activity_sport_training_0".equals(tag)) {
            return new TaskActivitySportTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_activity_sport_training is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKACTIVITYTODAYTASK: {
          if ("layout/task_activity_today_task_0".equals(tag)) {
            return new TaskActivityTodayTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_activity_today_task is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKACTIVITYWEEKREPORT: {
          if ("layout/task_activity_week_report_0".equals(tag)) {
            return new TaskActivityWeekReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_activity_week_report is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKFRAGMENTWEEKTASKREPORT: {
          if ("layout/task_fragment_week_task_report_0".equals(tag)) {
            return new TaskFragmentWeekTaskReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_fragment_week_task_report is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKHISTORYLAYOUT: {
          if ("layout/task_history_layout_0".equals(tag)) {
            return new TaskHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKITEMLAYOUT: {
          if ("layout/task_item_layout_0".equals(tag)) {
            return new TaskItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKITEMWEEKTASK: {
          if ("layout/task_item_week_task_0".equals(tag)) {
            return new TaskItemWeekTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_item_week_task is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKTODAYLAYOUT: {
          if ("layout/task_today_layout_0".equals(tag)) {
            return new TaskTodayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_today_layout is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so it yields null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even for a known layout, this method returns null
      // after the check, so bindings are built only through the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The ten mappers returned here let the framework resolve layouts that belong to the listed
    // modules, including the base adapters library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.sollelor.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.task.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Name lookup covers only id 0, and any other id gives null from SparseArray.get.
    return BrIds.namesById.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unrecognised tags both map to 0, so callers cannot tell them apart from the result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class BrIds {
    static final SparseArray<String> namesById = new SparseArray<String>(1);
    static {
      namesById.put(0, "_all");
    }
  }

  private static class LayoutIds {
    /**
     * Keys must match the tag strings checked in getDataBinder. A tag changed in one place but not
     * the other makes getLayoutId and getDataBinder disagree.
     */
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(8);
    static {
      idsByName.put("layout/task_activity_sport_training_0", com.heytap.research.task.R.layout.task_activity_sport_training);
      idsByName.put("layout/task_activity_today_task_0", com.heytap.research.task.R.layout.task_activity_today_task);
      idsByName.put("layout/task_activity_week_report_0", com.heytap.research.task.R.layout.task_activity_week_report);
      idsByName.put("layout/task_fragment_week_task_report_0", com.heytap.research.task.R.layout.task_fragment_week_task_report);
      idsByName.put("layout/task_history_layout_0", com.heytap.research.task.R.layout.task_history_layout);
      idsByName.put("layout/task_item_layout_0", com.heytap.research.task.R.layout.task_item_layout);
      idsByName.put("layout/task_item_week_task_0", com.heytap.research.task.R.layout.task_item_week_task);
      idsByName.put("layout/task_today_layout_0", com.heytap.research.task.R.layout.task_today_layout);
    }
  }
}
