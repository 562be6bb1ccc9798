/*
 * Binds the diet fragment layout. It maps 55 view slots, three of which are included layouts, and
 * passes the view model's refresh command and the shared load-more flag to the refresh layout.
 * Change callbacks from the included bindings and from one observable field set bits in
 * mDirtyFlags. setViewModel sets its own bit, and invalidateAll sets a full-rebind bit.
 * executeBindings takes and clears those bits under the lock, pushes values only for the
 * view-model and full-rebind bits, then runs the three included bindings. Lifecycle owner and
 * invalidation are forwarded to the included bindings so they move in step with this one.
 */
package com.heytap.research.lifestyle.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import command.BindingCommand;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleDietViewModel;
import com.heytap.research.lifestyle.widget.DietDiaryProgressView;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class LifestyleDietFragmentBindingImpl extends LifestyleDietFragmentBinding {

    /**
     * Describes the three include tags: which parent slot hosts each included layout, the slot it
     * takes and its layout resource. Only mapBindings in the public constructor reads it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 to 54 so mapBindings can place views that are found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the RelativeLayout from slot 0; the field is used only to clear that view's tag.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Holds the ConstraintLayout from slot 1, the parent of the include placed in slot 5.
     */
    @NonNull
    private final ConstraintLayout mboundView3;
    /**
     * Holds the LinearLayout from slot 3, the parent of the include placed in slot 7.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Dirty bits: 1 target-progress include, 2 observed field, 4 health-tip include, 8
     * dietary-goals background include, 16 view model set, 32 full rebind. It starts as all ones,
     * but the constructor's invalidateAll overwrites it with 32.
     */
    private long mDirtyFlags = -1L;

    static {
        // The same count of 55 is passed to mapBindings. Each setIncludes call names the parent
        // slot, the include's tag, the slot it fills and its layout.
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(55);
        sIncludes = includedLayouts;
        // Slot 1 hosts the goals include in slot 5. The next two lines put the health tip in slot
        // 7 under slot 3, and the target progress in slot 6 under slot 4.
        includedLayouts.setIncludes(1, new String[]{"lifestyle_background_of_dietary_goals"}, new int[]{5}, new int[]{R.layout.lifestyle_background_of_dietary_goals});
        sIncludes.setIncludes(3, new String[]{"lifestyle_health_tip_layout"}, new int[]{7}, new int[]{R.layout.lifestyle_health_tip_layout});
        sIncludes.setIncludes(4, new String[]{"lifestyle_target_progress_layout"}, new int[]{6}, new int[]{R.layout.lifestyle_target_progress_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 8 onward are plain id lookups; slots 0 to 4 are not in this map, and slots 5 to 7
        // come from the includes.
        sparseIntArray.put(R.id.cl_select_target, 8);
        sViewsWithIds.put(R.id.tv_lifestyle_title_1, 9);
        sViewsWithIds.put(R.id.tv_lifestyle_title_2, 10);
        sViewsWithIds.put(R.id.tv_lifestyle_title_3, 11);
        sViewsWithIds.put(R.id.cl_diet_illustrate, 12);
        sViewsWithIds.put(R.id.iv_icon_1, 13);
        sViewsWithIds.put(R.id.lifestyle_diet_content2, 14);
        sViewsWithIds.put(R.id.iv_icon_2, 15);
        sViewsWithIds.put(R.id.confirm_objectives_button, 16);
        sViewsWithIds.put(R.id.sv_diet, 17);
        sViewsWithIds.put(R.id.tv_adjusting_goals, 18);
        sViewsWithIds.put(R.id.current_goal_title, 19);
        sViewsWithIds.put(R.id.current_goal_tv, 20);
        sViewsWithIds.put(R.id.ll_target_progress, 21);
        sViewsWithIds.put(R.id.tv_feedback_content, 22);
        sViewsWithIds.put(R.id.tv_feedback_options_1, 23);
        sViewsWithIds.put(R.id.tv_feedback_options_2, 24);
        sViewsWithIds.put(R.id.bu_select_new_target, 25);
        sViewsWithIds.put(R.id.cl_complete_goal, 26);
        sViewsWithIds.put(R.id.lifestyle_textview, 27);
        sViewsWithIds.put(R.id.health_classroom_cl, 28);
        sViewsWithIds.put(R.id.tv_classroom_title, 29);
        sViewsWithIds.put(R.id.lifestyle_diet_classroom_iv, 30);
        sViewsWithIds.put(R.id.lifestyle_diet_classroom_title_tv, 31);
        sViewsWithIds.put(R.id.diet_small_classroom_choose_ll, 32);
        sViewsWithIds.put(R.id.lifestyle_diet_option_one, 33);
        sViewsWithIds.put(R.id.lifestyle_diet_option_two, 34);
        sViewsWithIds.put(R.id.lifestyle_diet_answer_tv, 35);
        sViewsWithIds.put(R.id.answers_to_dietary_questions, 36);
        sViewsWithIds.put(R.id.lifestyle_user_response_tv, 37);
        sViewsWithIds.put(R.id.diet_small_classroom_analysis_result_tv, 38);
        sViewsWithIds.put(R.id.diet_small_classroom_analysis_content_tv, 39);
        sViewsWithIds.put(R.id.problem_source_tv, 40);
        sViewsWithIds.put(R.id.come_back_tomorrow_iv, 41);
        sViewsWithIds.put(R.id.diet_diary_Layout, 42);
        sViewsWithIds.put(R.id.diet_diary_title, 43);
        sViewsWithIds.put(R.id.diet_diary_go_record_tv, 44);
        sViewsWithIds.put(R.id.diet_diary_tips_tv, 45);
        sViewsWithIds.put(R.id.diet_diary_progress_view, 46);
        sViewsWithIds.put(R.id.diet_diary_advice_title, 47);
        sViewsWithIds.put(R.id.diet_diary_advice_value_tv, 48);
        sViewsWithIds.put(R.id.diet_diary_line, 49);
        sViewsWithIds.put(R.id.diet_diary_record_title, 50);
        sViewsWithIds.put(R.id.diet_diary_record_value_tv, 51);
        sViewsWithIds.put(R.id.diet_diary_advice_analysis_layout, 52);
        sViewsWithIds.put(R.id.diet_diary_advice_analysis_tv, 53);
        sViewsWithIds.put(R.id.diet_diary_advice_analysis_close_img, 54);
    }

    /**
     * mapBindings walks the view tree once and fills a 55-element array indexed by slot, which the
     * private constructor then casts into fields.
     */
    public LifestyleDietFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 55, sIncludes, sViewsWithIds));
    }

    private LifestyleDietFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange. Each
        // cast must agree with the view type at that slot, or construction throws
        // ClassCastException.
        super(dataBindingComponent, view, 4, (ConstraintLayout) objArr[36], (COUIButton) objArr[25], (ConstraintLayout) objArr[26], (ConstraintLayout) objArr[12], (NestedScrollView) objArr[8], (ImageView) objArr[41], (COUIButton) objArr[16], (ConstraintLayout) objArr[4], (TextView) objArr[19], (TextView) objArr[20], (ImageView) objArr[54], (RelativeLayout) objArr[52], (TextView) objArr[53], (TextView) objArr[47], (TextView) objArr[48], (TextView) objArr[44], (ConstraintLayout) objArr[42], (View) objArr[49], (DietDiaryProgressView) objArr[46], (TextView) objArr[50], (TextView) objArr[51], (TextView) objArr[45], (AppCompatTextView) objArr[43], (AppCompatTextView) objArr[39], (AppCompatTextView) objArr[38], (LinearLayout) objArr[32], (ConstraintLayout) objArr[28], (DaisyRefreshLayout) objArr[2], (LifestyleHealthTipLayoutBinding) objArr[7], (ImageView) objArr[13], (ImageView) objArr[15], (COUIButton) objArr[35], (ImageView) objArr[30], (AppCompatTextView) objArr[31], (TextView) objArr[14], (COUIButton) objArr[33], (COUIButton) objArr[34], (LifestyleBackgroundOfDietaryGoalsBinding) objArr[5], (LifestyleTargetProgressLayoutBinding) objArr[6], (TextView) objArr[27], (TextView) objArr[37], (LinearLayout) objArr[21], (TextView) objArr[40], (NestedScrollView) objArr[17], (TextView) objArr[18], (AppCompatTextView) objArr[29], (TextView) objArr[22], (TextView) objArr[23], (TextView) objArr[24], (TextView) objArr[9], (TextView) objArr[10], (TextView) objArr[11]);
        // Clears the tags of the views this binding holds directly, here and for the three local
        // views below.
        this.summaryLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Registers each included binding as contained by this one, so the included layouts are
        // driven through this binding's rebinds.
        setContainedBinding(this.healthTipLayout);
        setContainedBinding(this.goalsLayout);
        setContainedBinding(this.targetProgressLayout);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mboundView1 = relativeLayout;
        relativeLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.mboundView3 = constraintLayout;
        constraintLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[3];
        this.mboundView4 = linearLayout;
        linearLayout.setTag(null);
        // Tags the root view with this binding. invalidateAll then sets bit 32, so the first
        // executeBindings pass binds everything.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Local field 2 sets dirty bit 4. Any property id other than BR.all is ignored and reports no
     * change.
     */
    private boolean onChangeHealthTipBinding(LifestyleHealthTipLayoutBinding lifestyleHealthTipLayoutBinding, int i) {
        if (i != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 3 sets dirty bit 8, under the same BR.all rule.
     */
    private boolean onChangeBackgroundBinding(LifestyleBackgroundOfDietaryGoalsBinding lifestyleBackgroundOfDietaryGoalsBinding, int i) {
        if (i != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 0 sets dirty bit 1, under the same BR.all rule.
     */
    private boolean onChangeTargetProgressBinding(LifestyleTargetProgressLayoutBinding lifestyleTargetProgressLayoutBinding, int i) {
        if (i != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 1 sets dirty bit 2. Only BR.all counts; other property ids are ignored.
     */
    private boolean onChangeViewModelField(ObservableField observableField, int i) {
        if (i != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        BindingCommand bindingCommand = null;
        // Taking the snapshot and clearing it under the lock means a change that arrives during
        // binding sets a fresh bit and schedules another pass, instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseRefreshViewModel baseRefreshViewModel = this.viewModel;
        // 16: view model changed, 32: full rebind
        if ((j & 48) != 0 && baseRefreshViewModel != null) {
            // Example: after setViewModel alone, j is 16 and j & 48 is 16, so the command is read.
            // A null view model leaves bindingCommand null.
            bindingCommand = baseRefreshViewModel.refreshCommand;
        }
        if ((j & 48) != 0) {
            // Runs whenever bit 16 or 32 is set, even with a null view model, so the adapter then
            // receives a null command.
            RefreshBindingAdapter.setRefreshCommands(this.refreshLayout, bindingCommand, null, null);
        }
        if ((j & 32) != 0) {
            // Runs only on a full rebind (bit 32). loadMoreEnabled is read through the class, not
            // the instance, and safeUnbox turns a null value into false. A later setViewModel
            // alone (j = 16, 16 & 32 = 0) does not reapply it.
            RefreshBindingAdapter.setLoadMoreEnabled(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
        // The included bindings run on every pass, whatever bits were set. Bits 1, 2, 4 and 8 gate
        // nothing in this method beyond causing the pass.
        ViewDataBinding.executeBindingsOn(this.goalsLayout);
        ViewDataBinding.executeBindingsOn(this.targetProgressLayout);
        ViewDataBinding.executeBindingsOn(this.healthTipLayout);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own dirty bits decide at once. Otherwise, pending work in any of the three included
            // bindings also counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.goalsLayout.hasPendingBindings() || this.targetProgressLayout.hasPendingBindings() || this.healthTipLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 covers every step in executeBindings, so earlier
            // bits need not be kept.
            this.mDirtyFlags = 32L;
        }
        // Each included binding is invalidated too, so a full rebind also refreshes their views.
        this.goalsLayout.invalidateAll();
        this.targetProgressLayout.invalidateAll();
        this.healthTipLayout.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Dispatches by local field id: 0 target progress, 1 observable field, 2 health tip, 3
        // goals background. Any other id reports no change.
        if (i == 0) {
            return onChangeTargetProgressBinding((LifestyleTargetProgressLayoutBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeViewModelField((ObservableField) obj, i2);
        }
        if (i == 2) {
            return onChangeHealthTipBinding((LifestyleHealthTipLayoutBinding) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangeBackgroundBinding((LifestyleBackgroundOfDietaryGoalsBinding) obj, i2);
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is pushed to every included binding after the base class records it, so all of
        // them use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.goalsLayout.setLifecycleOwner(lifecycleOwner);
        this.targetProgressLayout.setLifecycleOwner(lifecycleOwner);
        this.healthTipLayout.setLifecycleOwner(lifecycleOwner);
    }

    public void setViewModel(@Nullable LifestyleDietViewModel lifestyleDietViewModel) {
        // The field is stored before the bit is set, so the pass scheduled below reads the new
        // value.
        this.viewModel = lifestyleDietViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Notifies listeners of the viewModel property, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and stores nothing.
     */
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.viewModel != i) {
            return false;
        }
        // A non-null value of another type throws ClassCastException here. null is accepted and
        // sets bit 16, so the next pass passes a null command to the adapter.
        setViewModel((LifestyleDietViewModel) obj);
        return true;
    }
}
