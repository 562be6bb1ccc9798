/*
 * Serves as the app-level data-binding mapper, but it binds nothing itself. Its layout table is
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0 for every tag.
 * collectDependencies supplies the mappers of the base-adapter library and each feature module,
 * which are searched instead. Only InnerBrLookup, the table that maps binding-variable ids to
 * names, holds entries.
 */
package com.heytap.research;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing is ever put here, so get() returns SparseIntArray's default of 0 for every id, and the
   * localizedLayoutId > 0 branches below are never taken.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, layoutId 42 gives 0, the check fails, and the method falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A matched layout must carry its tag on the view, so a missing tag throws at once instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0 without a map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key unboxes to 0 as the not-found value, and with the map empty every tag ends up
    // here.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 11 give null, SparseArray's default for absent keys; for example, 11 gives
    // viewModel and 12 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 37 equals the number of mappers added below, so the list never
    // grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(37);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.cognition.DataBinderMapperImpl());
    result.add(new com.heytap.research.cognition.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.collect.DataBinderMapperImpl());
    result.add(new com.heytap.research.collect.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.sollelor.DataBinderMapperImpl());
    result.add(new com.heytap.research.sollelor.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.lifestyle.DataBinderMapperImpl());
    result.add(new com.heytap.research.lifestyle.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.main.DataBinderMapperImpl());
    result.add(new com.heytap.research.main.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.plan.DataBinderMapperImpl());
    result.add(new com.heytap.research.plan.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.service.DataBinderMapperImpl());
    result.add(new com.heytap.research.service.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.sleep.DataBinderMapperImpl());
    result.add(new com.heytap.research.sleep.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.task.DataBinderMapperImpl());
    result.add(new com.heytap.research.task.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.update.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.parse.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    result.add(new com.heytap.research.zxing.DataBinderMapperImpl());
    // A fresh list is built on every call.
    return result;
  }
  
  /**
   * Maps binding-variable ids 0 to 11 to their names, with 0 as _all; the capacity of 12 equals
   * the entry count.
   */
  private abstract static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "calendarItem");
      sKeys.put(3, "doctorBean");
      sKeys.put(4, "foodItem");
      sKeys.put(5, "improveTimeout");
      sKeys.put(6, "monthYear");
      sKeys.put(7, "nutrient");
      sKeys.put(8, "reportBean");
      sKeys.put(9, "sportClock");
      sKeys.put(10, "sportItem");
      sKeys.put(11, "viewModel");
    }
  }
  
  /**
   * Holds no entries, so getLayoutId never finds a tag here.
   */
  private abstract static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
