/*
 * Binds the research home layout, which embeds the status banner layout as a nested binding. The
 * constructor maps four slots: the root in 0, the included banner in 1, the tab strip in 2 and the
 * pager in 3. Invalidation, the pending-bindings check, the lifecycle owner and binding execution
 * are all forwarded to the nested binding, so parent and child are refreshed together. A change
 * reported for the nested binding sets bit 0 of dirtyFlags.
 */
package com.heytap.research.vascular.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.vascular.R;


public class VascularHomePwvResearchLayoutBindingImpl extends VascularHomePwvResearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    // bit 0 (0x1L): included status view changed; bit 1 (0x2L): invalidate all
    private long dirtyFlags;

    static {
        // Four slots in total, and the banner layout is included under the root (index 0) and
        // stored in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[] {"vascular_home_pwv_status_view"},
                new int[] {1}, new int[] {R.layout.vascular_home_pwv_status_view});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.home_pwv_tab, 2);
        viewsWithIds.put(R.id.home_pwv_vp, 3);
    }

    public VascularHomePwvResearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private VascularHomePwvResearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the nested banner binding, which is why onFieldChange only
        // handles id 0.
        super(bindingComponent, root, 1
                , (com.heytap.research.vascular.databinding.VascularHomePwvStatusViewBinding) bindings[1]
                , (com.heytap.research.common.view.RoundTabLayout) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
        this.dirtyFlags = -1L;
        // Needs statusView already assigned by the super constructor. It registers the banner as a
        // binding contained in this one.
        setContainedBinding(this.statusView);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 means everything is invalid. The nested binding is invalidated as well, so
            // both are rebound in the same pass.
            dirtyFlags = 2L;
        }
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, even when this binding's own flags are
        // clear.
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included banner sees the same lifecycle as its parent.
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusViewChange((com.heytap.research.vascular.databinding.VascularHomePwvStatusViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStatusViewChange(VascularHomePwvStatusViewBinding statusView, int fieldId) {
        // Only a whole-object change is accepted. For example, flags of 2 after construction
        // become 2 | 1 = 3, and executeBindings resets them to 0.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(statusView);
    }
}
