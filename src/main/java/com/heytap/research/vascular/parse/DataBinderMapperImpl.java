/*
 * A data binding mapper for this module that resolves no bindings of its own: both getDataBinder
 * overloads return null for every layout id. collectDependencies names the base-adapters mapper
 * and the base module's mapper as this mapper's dependencies. The nested maps translate binding
 * ids to names and layout tags to ids.
 */
package com.heytap.research.vascular.parse;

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
     * Empty, so get returns the default 0 for every layout, and the tag check in both
     * getDataBinder overloads never runs.
     */
    private static final SparseIntArray tagCheckIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = tagCheckIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null without touching views[0].
        if (views != null && views.length != 0) {
            int localizedLayoutId = tagCheckIds.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public List collectDependencies() {
        List<DataBinderMapper> result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.heytap.research.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0.
        String tmpBr = BrNameMap.brNames.get(localId);
        return tmpBr;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or any tag at all while layoutIds is empty, yields 0.
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    private abstract static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap(0);

        static {
        }

        private LayoutIdMap() {
        }
    }

    private abstract static class BrNameMap {
        static final SparseArray<String> brNames = new SparseArray(1);

        static {
            // Id 0 is the only entry, named "_all".
            brNames.put(0, "_all");
        }

        private BrNameMap() {
        }
    }
}
