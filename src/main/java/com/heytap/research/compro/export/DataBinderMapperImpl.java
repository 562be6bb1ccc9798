/*
 * Answers data-binding lookups for a module that has no binding layouts of its own. Both
 * getDataBinder overloads only check the tag rule and return null, and getLayoutId finds no tag,
 * so the framework goes on to the two mappers that collectDependencies lists. The only BR id with
 * a name is 0.
 */
package com.heytap.research.compro.export;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of the compro export module, which has no data-binding layouts: lookups go on to the
 * mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with size 0 and filled nowhere, so get returns 0 for every layout id and the tag check
   * below never throws.
   */
  private static final SparseIntArray tagRequirements = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequirements.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequirements.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Base adapters first, then the base module's mapper; each is asked for layouts this module
    // cannot bind.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id gives null.
    return BrIds.namesById.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag has already returned 0; an unknown tag gives null here, which also becomes 0, the
    // value for no layout.
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private abstract static class LayoutIds {
    static final HashMap<String, Integer> idsByName = new HashMap<>(0);
  }

  private abstract static class BrIds {
    static final SparseArray<String> namesById = new SparseArray<>(1);
    static {
      namesById.put(0, "_all");
    }
  }
}
