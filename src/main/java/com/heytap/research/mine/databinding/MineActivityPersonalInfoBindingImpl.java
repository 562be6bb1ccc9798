/*
 * Binds the personal info layout by mapping five id-tagged views, among them a scroll view, a list
 * and three text views, into the parent binding's typed fields. The constructor tags the root and
 * calls invalidateAll so that a rebind is scheduled. Later executeBindings only clears the dirty
 * flag. A PersonalInfoViewModel set through setVariable or setViewModel is stored in viewModel,
 * and no view is updated from it here.
 */
package com.heytap.research.mine.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.R;
import com.heytap.research.mine.mvvm.viewmodel.PersonalInfoViewModel;


public class MineActivityPersonalInfoBindingImpl extends MineActivityPersonalInfoBinding {

    /**
     * viewsWithIds：记录view的id及其在bindings数组中的下标
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 is the root ConstraintLayout, so the five ids here take slots 1 to 5.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * dirtyFlags：待执行绑定的标记位
     */
    private long dirtyFlags = -1L;

    /**
     * 根布局，只有一个
     */
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_view, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.tv_hospital_project_details, 3);
        viewsWithIds.put(R.id.tv_person_info_pwv_tip, 4);
        viewsWithIds.put(R.id.tv_sure, 5);
    }

    public MineActivityPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks for 6 slots, the root plus five ids; there is no include, so includedLayouts is
        // null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private MineActivityPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes the slots in the parent's parameter order: slot 2 (recycler_view) goes first and
        // slot 1 (scroll_view) second. The 0 declares no observable fields.
        super(bindingComponent, view, 0
                , (RecyclerView) bindings[2]
                , (NestedScrollView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root before setRootTag stores this binding on the
        // view.
        rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks a pending rebind; hasPendingBindings stays true until executeBindings
            // sets it back to 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public void setViewModel(PersonalInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean isExecuted = false;
        // Accepts only BR.e; for any other id it returns false and viewModel stays as it was.
        if (BR.e == variableId) {
            isExecuted = true;
            setViewModel((PersonalInfoViewModel) object);
        }
        return isExecuted;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
