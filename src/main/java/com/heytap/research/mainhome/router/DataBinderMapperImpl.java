/*
 * Answers data-binding lookups for a module with no binding layouts. Both tables are empty apart
 * from the BR name for id 0, so every getDataBinder call returns null and getLayoutId returns 0.
 * The framework then asks the single base-adapters mapper from collectDependencies. The raw
 * SparseArray and HashMap need casts when read.
 */
package com.heytap.research.mainhome.router;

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
 * Mapper of the mainhome router module, which has no data-binding layouts. Every table here is empty or nearly
 * empty.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns 0 for every layout id and the <= 0 test returns null before any tag is
     * read.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    private abstract static class BrIdMap {
        static final SparseArray brIds;

        private BrIdMap() {
        }

        static {
            SparseArray sparseArray = new SparseArray(1);
            brIds = sparseArray;
            // Id 0 is the only BR name known here; convertBrIdToString gives null for every other
            // id.
            sparseArray.put(0, "_all");
        }
    }

    private abstract static class LayoutIdMap {
        static final HashMap layoutIds;

        private LayoutIdMap() {
        }

        static {
            layoutIds = new HashMap(0);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // The test short-circuits: the view's tag is read only for a layout that needs one, and a
        // missing tag there throws.
        if (tagRequiredIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Null or empty views return first, so views[0] is read only when the array has an element
        // and the layout needs a tag.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // Only the base-adapters mapper, so that is where lookups for unknown layouts end up.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return (String) BrIdMap.brIds.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer num;
        // The assignment inside the condition runs only for a non-null tag; a missing entry also
        // returns 0.
        if (tag == null || (num = (Integer) LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
