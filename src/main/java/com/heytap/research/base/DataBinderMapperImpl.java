/*
 * Answers the data binding framework's lookups for this module. Both getDataBinder overloads check
 * the layout id against an internal table before returning. Layout names resolve through one
 * static table and binding ids through another. collectDependencies hands the framework the base
 * adapters mapper, so its lookups sit next to these.
 */
package com.heytap.research.base;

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
     * Maps a layout id to an internal index. Nothing here adds entries, so get falls back to its
     * default 0 for every id.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    /**
     * Holds the binding-id table; its static block runs on the class's first use, which is the
     * first convertBrIdToString call.
     */
    private abstract static class AutoMigration1 {
        static final SparseArray<String> idToString = new SparseArray<>(1);

        public AutoMigration1() {
        }

        static {
            // Id 0 named _all is the table's only entry.
            AutoMigration1.idToString.put(0, "_all");
        }
    }

    private abstract static class AutoMigration2 {
        /**
         * Left empty, so every lookup in getLayoutId misses and yields 0.
         */
        static final HashMap<String, Integer> nameToId = new HashMap<>(0);

        public AutoMigration2() {
        }
    }

    public DataBinderMapperImpl() {
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // With the empty lookup this is 0 for any layout id, so the tag check is skipped and null
        // is returned.
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (i2 > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array returns null before index 0 is ever read.
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        // Only the first view's tag is checked; the other views are not inspected.
        if (i2 > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The returned mappers are consulted by the framework alongside this one.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // Only id 0 is present; SparseArray.get returns null for any other id, e.g. 5 gives null.
        return AutoMigration1.idToString.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null name short-circuits before the map is read; both a null name and an unknown one
        // give 0.
        if (str == null || (num = AutoMigration2.nameToId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
