/*
 * Binds a blood pressure analysis dialog layout that has no variables or observed fields. It
 * collects six slots: the root LinearLayout at 0, and five views found by id at slots 1 to 5. The
 * dirty-bit cycle runs, but executeBindings writes nothing to the views.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sollelor.R;

public class SollelorBpAnalisisDialogBindingImpl extends SollelorBpAnalisisDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The result, analysis and disclaimer texts take slots 1 to 3, the check-more button slot 4
     * and the OK text slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_sollelor_bp_result, 1);
        sViewsWithIds.put(R.id.tv_sollelor_bp_analysis, 2);
        sViewsWithIds.put(R.id.tv_sollelor_bp_disclaimers, 3);
        sViewsWithIds.put(R.id.nb_check_more, 4);
        sViewsWithIds.put(R.id.atv_ok, 5);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public SollelorBpAnalisisDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SollelorBpAnalisisDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout is slot 0, the root itself. The other arguments follow the superclass order:
        // OK text (5), button (4), analysis (2), disclaimers (3), result (1).
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[5]
                , (LinearLayout) bindings[0]
                , (COUIButton) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // The root is exposed as rootLayout, so its tag is cleared through that field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that, with no bindings, only resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variables are declared; every id returns true with nothing stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag so the binding no longer reports pending work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
