/*
 * Binds the user agreement layout by mapping a progress bar and a web view by id into the parent's
 * fields. No variable is held and no field is observed. invalidateAll and executeBindings only set
 * and clear the dirty flag that hasPendingBindings checks.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mine.R;

public class MineActivityUserAgreementBindingImpl extends MineActivityUserAgreementBinding {

    /**
     * dirtyFlags：待执行绑定的标记位
     */
    private long dirtyFlags = -1L;

    /**
     * viewsWithIds：记录view的id及其在bindings数组中的下标
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 is the root LinearLayout; the progress bar takes slot 1 and the web view slot 2.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * 根布局，只有一个
     */
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mine_user_progress, 1);
        viewsWithIds.put(R.id.mine_user_agreement_view, 2);
    }

    public MineActivityUserAgreementBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks for 3 slots, the root plus two ids; there is no include.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
    }

    private MineActivityUserAgreementBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent expects the web view first, so slot 2 comes before slot 1; the 0 declares no
        // observable fields.
        super(bindingComponent, view, 0, (WebView) bindings[2], (ProgressBar) bindings[1]);

        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read on the root before setRootTag stores this binding on the
        // view.
        rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks a pending rebind until executeBindings resets it to 0.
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
        // Reports any variable id as handled and keeps nothing, since the layout declares no
        // variables.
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
