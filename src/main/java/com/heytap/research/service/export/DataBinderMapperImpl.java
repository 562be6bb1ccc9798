/*
 * Data binding mapper for a module that owns no layouts: it registers the base adapters mapper as
 * its dependency, so lookups fall through to that mapper. Its own lookups resolve nothing. The
 * tag-required table and the layout id table are both empty, so getDataBinder returns null and
 * getLayoutId returns 0 for every input.
 */
package com.heytap.research.service.export;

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
     * Empty, so get returns the default 0 for every layout id and the tag checks below never
     * throw.
     */
    private static final SparseIntArray sTagRequiredLayouts = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // The only dependency; layouts and BR ids unknown here are resolved through it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        if (sTagRequiredLayouts.get(layoutId) > 0 && root.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty view array returns null before views[0] is read.
        if (views == null || views.length == 0 || sTagRequiredLayouts.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id other than 0.
        return BrLookup.brNames.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        if (tag == null) {
            return 0;
        }
        // A null tag, an unknown tag or a tag mapped to null all give 0, and with the empty map
        // every tag does.
        return (LayoutIdLookup.layoutIds.containsKey(tag) && (tmpVal = LayoutIdLookup.layoutIds.get(tag)) != null) ? tmpVal : 0;
    }

    private static abstract class BrLookup {

        static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            // Id 0 is the catch-all name, used when every property is reported as changed.
            brNames.put(0, "_all");
        }
    }

    private static abstract class LayoutIdLookup {

        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
