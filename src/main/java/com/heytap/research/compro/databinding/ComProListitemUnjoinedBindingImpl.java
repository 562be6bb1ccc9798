/*
 * Shows an unjoined project in a list item, with the name and subtitle text coming from a
 * ProjectBean set via BR.item. The constructor maps seven slots and keeps the root LinearLayout in
 * its own field, because the superclass takes no root parameter. It then clears the tags on the
 * bound views and schedules a rebind. setProject sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits, then writes both strings whenever either bit was set.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.compro.R;


public class ComProListitemUnjoinedBindingImpl extends ComProListitemUnjoinedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fix slots 3 to 6. Slots 1 and 2 are the name and subtitle views, which
        // mapBindings finds by their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.layout_info, 3);
        sViewsWithIds.put(R.id.iv_authentication_icon, 4);
        sViewsWithIds.put(R.id.iv_home_item, 5);
        sViewsWithIds.put(R.id.tv_project_text, 6);
    }

    /**
     * The root view is kept here rather than in the superclass; only its tag is reset.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ComProListitemUnjoinedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComProListitemUnjoinedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor. For example, bindings[1] becomes
        // nameText and bindings[2] becomes subtitleText.
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.item. A value of another type fails the
        // ProjectBean cast.
        if (BR.item == variableId) {
            setProject((ProjectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProject(@Nullable ProjectBean project) {
        this.project = project;
        synchronized(this) {
            // ORed in so that a pending invalidate bit stays set; either bit leads to the same
            // full rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules a binding pass that runs executeBindings, which reads the stored project.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setProject call during binding sets a
            // new bit and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String projectName = null;
        String projectSubtitle = null;
        ProjectBean project = this.project;

        // Example: after setProject(p) the flags are 0x1, and 0x1 & 0x3 = 1, so p's name and
        // subtitle are read. A null project leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0 && project != null) {
            // read project.name
            projectName = project.getName();
            // read project.subtitle
            projectSubtitle = project.getSubtitle();
        }
        // Runs even for a null project, clearing earlier text in both views.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, projectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, projectSubtitle);
        }
    }
}
