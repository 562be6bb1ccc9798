/*
 * Maps this module's four data-binding layouts to their binding classes. getDataBinder turns the
 * framework layout id into a local number from 1 to 4 through layoutIds. It then checks that the
 * view's tag equals the expected "layout/<name>_0" string before constructing the binding. The
 * View[] overload serves only layouts 3 and 4, whose bindings take root arrays. getLayoutId does
 * the reverse lookup from tag to layout id, convertBrIdToString names variable ids 0 and 1, and
 * collectDependencies lists twelve other mappers.
 */
package com.heytap.research.collect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.collect.databinding.CollectBpCardLayoutBindingImpl;
import com.heytap.research.collect.databinding.CollectFragmentHomeBindingImpl;
import com.heytap.research.collect.databinding.CollectHomeBpMeasurementBindingImpl;
import com.heytap.research.collect.databinding.CollectStatusViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id. The values 1 to 4 are the local numbers the switches use, and 0
   * (the SparseIntArray default) means the layout is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.collect_bp_card_layout, 1);
    layoutIds.put(R.layout.collect_fragment_home, 2);
    layoutIds.put(R.layout.collect_home_bp_measurement, 3);
    layoutIds.put(R.layout.collect_status_view, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.collect_fragment_home gives 2, so a view tagged
    // "layout/collect_fragment_home_0" yields a CollectFragmentHomeBindingImpl. An unknown layout
    // gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/collect_bp_card_layout_0".equals(tag)) {
            return new CollectBpCardLayoutBindingImpl(bindingComponent, view);
          }
          // A matching layout with the wrong tag is rejected with an exception instead of
          // returning null.
          throw new IllegalArgumentException("The tag for collect_bp_card_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/collect_fragment_home_0".equals(tag)) {
            return new CollectFragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for collect_fragment_home is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/collect_home_bp_measurement_0".equals(tag)) {
            // Layouts 3 and 4 build their bindings from root arrays, so the single view is wrapped
            // in a one-element array.
            return new CollectHomeBpMeasurementBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for collect_home_bp_measurement is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/collect_status_view_0".equals(tag)) {
            return new CollectStatusViewBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for collect_status_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null; otherwise only views[0] carries the tag that is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only local numbers 3 and 4 are handled here. Layouts 1 and 2 with a non-null tag fall out
      // of the switch and return null.
      switch(id) {
        case  3: {
          if ("layout/collect_home_bp_measurement_0".equals(tag)) {
            return new CollectHomeBpMeasurementBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for collect_home_bp_measurement is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/collect_status_view_0".equals(tag)) {
            return new CollectStatusViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for collect_status_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Built anew on each call; the capacity of 12 equals the number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.collect.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.task.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids other than 0 and 1 give null.
    String tmpVal =  BrIdLookup.brNames.get(id);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: "layout/collect_status_view_0" gives R.layout.collect_status_view,
    // and an unknown tag gives 0.
    Integer tmpVal = LayoutIdLookup.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static abstract class LayoutIdLookup {
    /**
     * Tag-to-layout table, filled once when the holder class is first used. Each tag is the one
     * getDataBinder expects for that layout.
     */
    static final HashMap<String, Integer> layoutIdByName = new HashMap<>(4);

    static {
      layoutIdByName.put("layout/collect_bp_card_layout_0", R.layout.collect_bp_card_layout);

      layoutIdByName.put("layout/collect_fragment_home_0", R.layout.collect_fragment_home);

      layoutIdByName.put("layout/collect_home_bp_measurement_0", R.layout.collect_home_bp_measurement);

      layoutIdByName.put("layout/collect_status_view_0", R.layout.collect_status_view);
    }
  }

  private static abstract class BrIdLookup {
    static final SparseArray<String> brNames = new SparseArray<>(2);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "viewModel");
    }
  }
}
