/*
 * Maps this module's two layout resource ids to their data-binding classes, checking the root
 * view's tag before building a binding. It also maps tag strings back to layout ids and binding
 * ids to names. collectDependencies lists the mappers of the other modules that the data-binding
 * runtime should also consult. Layout ids are first turned into local constants 1 and 2, and 0
 * marks a layout this mapper does not know.
 */
package com.heytap.research.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.main.R;
import com.heytap.research.main.databinding.ActivityMainBindingImpl;
import com.heytap.research.main.databinding.ActivityNoResearchProjectsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYNORESEARCHPROJECTS = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_research_projects, LAYOUT_ACTIVITYNORESEARCHPROJECTS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout returns null, leaving it to the other mappers.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag throws RuntimeException before any binding is made.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match the layout name plus "_0" exactly. Any other tag throws
          // IllegalArgumentException that quotes the received value.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNORESEARCHPROJECTS: {
          if ("layout/activity_no_research_projects_0".equals(tag)) {
            return new ActivityNoResearchProjectsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_research_projects is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked here. No binding is built in this form, so every path
    // returns null.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse lookup: "layout/activity_main_0" gives R.layout.activity_main, and
    // unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, mapped to "_all". Any other id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List collectDependencies() {
    // The capacity matches the eleven mappers added below.
    ArrayList result = new ArrayList(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.main.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.update.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each table sits in its own nested class, so it is built the first time that class is used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_no_research_projects_0", R.layout.activity_no_research_projects);
    }
  }
}
