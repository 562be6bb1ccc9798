/*
 * Maps this module's layout resource ids and layout tag strings to their generated binding classes
 * for the Android data binding library. A view's tag must equal the matching "layout/<name>_0"
 * string before a binding is built. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns binding variable ids back into names through a fixed table.
 * collectDependencies returns the mappers of the other modules, so their layouts can be resolved
 * as well.
 */
package com.heytap.research.service;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.service.databinding.ServiceActivityReportBindingImpl;
import com.heytap.research.service.databinding.ServiceArticleItemLayoutBindingImpl;
import com.heytap.research.service.databinding.ServiceButtonItemLayoutBindingImpl;
import com.heytap.research.service.databinding.ServiceFragmentMainBindingImpl;
import com.heytap.research.service.databinding.ServiceListitemReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes for the five layouts start at 1 because SparseIntArray.get returns 0 for a missing
   * key, so 0 can only mean a layout this module does not know.
   */
  private static final int LAYOUT_SERVICEACTIVITYREPORT = 1;

  private static final int LAYOUT_SERVICEARTICLEITEMLAYOUT = 2;

  private static final int LAYOUT_SERVICEBUTTONITEMLAYOUT = 3;

  private static final int LAYOUT_SERVICEFRAGMENTMAIN = 4;

  private static final int LAYOUT_SERVICELISTITEMREPORT = 5;

  /**
   * Maps a resource id to its local code. It is filled once in the static block below, and its
   * size hint of 5 matches the five layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_activity_report, LAYOUT_SERVICEACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_article_item_layout, LAYOUT_SERVICEARTICLEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_button_item_layout, LAYOUT_SERVICEBUTTONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_main, LAYOUT_SERVICEFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_listitem_report, LAYOUT_SERVICELISTITEMREPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id, such as a layout from another module, gives 0 and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be checked, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SERVICEACTIVITYREPORT: {
          // Only the "_0" tag is accepted. Any other tag on a view for this layout, such as the
          // tag of a different layout, throws IllegalArgumentException.
          if ("layout/service_activity_report_0".equals(tag)) {
            return new ServiceActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEARTICLEITEMLAYOUT: {
          if ("layout/service_article_item_layout_0".equals(tag)) {
            return new ServiceArticleItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_article_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEBUTTONITEMLAYOUT: {
          if ("layout/service_button_item_layout_0".equals(tag)) {
            return new ServiceButtonItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_button_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTMAIN: {
          if ("layout/service_fragment_main_0".equals(tag)) {
            return new ServiceFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICELISTITEMREPORT: {
          if ("layout/service_listitem_report_0".equals(tag)) {
            return new ServiceListitemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_listitem_report is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the first view must carry a tag or this throws. In every other case the
    // method ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Looks up the exact tag string. For example, "layout/service_fragment_main_0" yields
    // R.layout.service_fragment_main, and a miss returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 return null, because SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.plan.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.service.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable id to name. Because it sits in a nested class, it is built only
   * when first used.
   */
  private abstract static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "reportBean");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Table from tag string to layout resource id, the reverse of the tag checks in getDataBinder.
   */
  private abstract static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/service_activity_report_0", R.layout.service_activity_report);
      sKeys.put("layout/service_article_item_layout_0", R.layout.service_article_item_layout);
      sKeys.put("layout/service_button_item_layout_0", R.layout.service_button_item_layout);
      sKeys.put("layout/service_fragment_main_0", R.layout.service_fragment_main);
      sKeys.put("layout/service_listitem_report_0", R.layout.service_listitem_report);
    }
  }
}
