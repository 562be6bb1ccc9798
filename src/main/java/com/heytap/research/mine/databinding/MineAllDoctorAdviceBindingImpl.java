/*
 * Binds the doctor advice layout by mapping two id-tagged views, a navigation bar and a pager,
 * into the parent's fields. The layout declares no variables and observes no fields. invalidateAll
 * and executeBindings only set and clear the dirty flag that hasPendingBindings reads.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.TextButtonNavigation;
import com.heytap.research.mine.R;

public class MineAllDoctorAdviceBindingImpl extends MineAllDoctorAdviceBinding {

    /**
     * dirtyFlags：待执行绑定的标记位
     */
    private long dirtyFlags = -1L;

    /**
     * viewsWithIds：记录view的id及其在bindings数组中的下标
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 is the root LinearLayout; slot 1 holds the view with id rv_doctor_advice and slot 2
     * the one with id vp_doctor_advice.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * 根布局，只有一个
     */
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rv_doctor_advice, 1);
        viewsWithIds.put(R.id.vp_doctor_advice, 2);
    }

    public MineAllDoctorAdviceBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks for 3 slots, the root plus two ids; there is no include.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
    }

    private MineAllDoctorAdviceBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is cast to TextButtonNavigation and slot 2 to ViewPager2; the 0 declares no
        // observable fields.
        super(bindingComponent, view, 0, (TextButtonNavigation) bindings[1], (ViewPager2) bindings[2]);

        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read on the root, then setRootTag stores this binding on the
        // view.
        rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks a pending rebind until executeBindings sets it back to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Reports any variable id as handled; no variable is kept.
        boolean isExecuted = true;
        return isExecuted;
    }

    /**
     * 判断当前是否存在待执行的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
}
