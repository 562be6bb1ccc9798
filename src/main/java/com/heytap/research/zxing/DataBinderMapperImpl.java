/*
 * Answers data-binding lookups for the scanner module and gathers the mappers of four modules it
 * builds on. With empty tag-requirement and layout tables, both getDataBinder overloads return
 * null, and getLayoutId returns 0 for a null tag or any other tag. Only binding id 0 has a name.
 */
package com.heytap.research.zxing;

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

  private static final SparseIntArray viewTagRequirements;

  static {
    SparseIntArray requirements = new SparseIntArray(0);
    viewTagRequirements = requirements;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view,
      int layoutId) {
    if (viewTagRequirements.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views,
      int layoutId) {
    // For null or empty views the first tests return null before views[0] is read; with the empty
    // table get gives 0, so the <= 0 test holds and the exception line is not reached.
    if (views == null || views.length == 0 || viewTagRequirements.get(layoutId) <= 0
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base mapper is listed directly and again through the talvetor mapper's own
    // dependencies.
    ArrayList<DataBinderMapper> result = new ArrayList<>(4);
    // Four fresh mapper instances are created per call, matching the list's capacity of 4.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Reads a lazily built table holding only id 0, so other ids return null.
    return BrIdLookup.brNames.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup class is touched, so its map is not built in that
    // case.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    if (tmpVal == null) {
      return 0;
    }
    return tmpVal.intValue();
  }

  private static abstract class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds;

    static {
      HashMap<String, Integer> ids = new HashMap<>(0);
      layoutIds = ids;
    }
  }

  private static abstract class BrIdLookup {
    static final SparseArray<String> brNames;

    static {
      SparseArray<String> names = new SparseArray<>(1);
      brNames = names;
      names.put(0, "_all");
    }
  }
}
