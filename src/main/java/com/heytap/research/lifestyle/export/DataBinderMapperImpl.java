/*
 * Data-binding mapper for this module. It knows no layouts of its own, so both getDataBinder
 * overloads return null and getLayoutId returns 0, leaving the library to try the four mappers
 * from collectDependencies. Its tag table is empty, so the tag checks find no required IDs.
 */
package com.heytap.research.lifestyle.export;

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
     * Has capacity 0 and no entries, so get returns 0 for every layout id and the tag branch is
     * not taken.
     */
    private static final SparseIntArray sTagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = sTagRequiredIds.get(layoutId);
        if (localizedLayoutId > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        // Throws only when the array is non-empty, the layout requires a tag and the first view
        // has none; otherwise it falls through to null.
        if (!(viewArr == null || viewArr.length == 0 || sTagRequiredIds.get(layoutId) <= 0 || viewArr[0].getTag() != null)) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each listed mapper resolves the layouts of its own module.
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.heytap.research.base.DataBinderMapperImpl());
        arrayList.add(new com.heytap.research.common.DataBinderMapperImpl());
        arrayList.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        // SparseArray.get returns null for ids not stored, so only id 0 gets a name.
        return BrIdStrings.sNames.get(i);
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // A null name and an unknown name both give 0, and since the map is empty, every name
        // does.
        if (str == null || (num = LayoutIdLookup.sLayoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    private static abstract class BrIdStrings {
        static final SparseArray<String> sNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            sNames = sparseArray;
            // Id 0 stands for the catch-all property name.
            sparseArray.put(0, "_all");
        }
    }

    private static abstract class LayoutIdLookup {
        static final HashMap<String, Integer> sLayoutIds = new HashMap<>(0);
    }
}
