/*
 * Finds the refresh layout and RecyclerView by id for the parent binding. It accepts one variable,
 * the view model, through setViewModel or through setVariable with BR.viewModel. The view model is
 * only stored and announced; executeBindings writes nothing to the views and just clears the dirty
 * flag.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import binding.BR;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleTaskQuestionnaireViewModel;

/** Binds layout lifestyle_task_questionnaire_fragment: the root in slot 0, then the views by id. */
public class LifestyleTaskQuestionnaireFragmentBindingImpl extends LifestyleTaskQuestionnaireFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks the binding pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_questionnaire_layout, 1);
        sViewsWithIds.put(R.id.rv_questionnaire, 2);
    }

    public LifestyleTaskQuestionnaireFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and ids 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LifestyleTaskQuestionnaireFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DaisyRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller the variable is not part of this layout;
        // for BR.viewModel, a value of the wrong type throws ClassCastException on the cast, while
        // null passes.
        if (BR.viewModel == variableId) {
            setViewModel((LifestyleTaskQuestionnaireViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LifestyleTaskQuestionnaireViewModel viewModel) {
        this.viewModel = viewModel;
        // Tells property listeners on this binding that viewModel changed; it sets no dirty bit,
        // so this call alone schedules no rebind.
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
