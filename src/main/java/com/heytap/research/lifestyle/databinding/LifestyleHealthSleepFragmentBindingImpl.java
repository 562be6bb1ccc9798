/*
 * Binds the sleep tab's inflated view tree to a LifestyleHealthSleepViewModel and to one included
 * tip-card layout. The public constructor walks the root with mapBindings into a 32-slot array.
 * Slot 0 is the refresh layout, slot 1 the inner LinearLayoutCompat, slot 2 the included tip
 * binding, and slots 3 to 31 come from VIEW_IDS. Setting the view model, a field change or
 * invalidateAll sets bits in dirtyFlags and schedules a rebind. executeBindings then takes and
 * clears those bits under the lock, pushes the refresh command and load-more setting into the
 * refresh layout, and finally flushes the included binding.
 */
package com.heytap.research.lifestyle.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleHealthSleepViewModel;
import com.heytap.research.lifestyle.widget.HomeSleepEfficentView;
import com.heytap.research.lifestyle.widget.SleepEfficentView;
import com.heytap.research.lifestyle.widget.SleepSmallClassroomView;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class LifestyleHealthSleepFragmentBindingImpl extends LifestyleHealthSleepFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @Nullable
    private final LinearLayoutCompat rootLayout;
    // 0x1: observable field, 0x2: tip layout, 0x4: view model, 0x8: initial bind
    private long dirtyFlags = -1;

    static {
        // One include is declared: the layout inside the view at slot 1 supplies its own binding
        // object at slot 2, which the private constructor casts to
        // LifestyleHealthTipLayoutBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(32);
        INCLUDES.setIncludes(1
                , new String[]{"lifestyle_health_tip_layout"}
                , new int[]{2}
                , new int[]{R.layout.lifestyle_health_tip_layout});
        // Views without binding tags are found by resource id, and each id maps to its slot in the
        // bindings array, so these slot numbers must match the casts in the private constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sv_sleep, 3);
        VIEW_IDS.put(R.id.sleep_target_layout, 4);
        VIEW_IDS.put(R.id.sleep_target_title, 5);
        VIEW_IDS.put(R.id.sleep_target_go_know_tv, 6);
        VIEW_IDS.put(R.id.sleep_target_model_title, 7);
        VIEW_IDS.put(R.id.sleep_target_model_value_tv, 8);
        VIEW_IDS.put(R.id.sleep_target_model_status_tv, 9);
        VIEW_IDS.put(R.id.sleep_target_line, 10);
        VIEW_IDS.put(R.id.sleep_target_efficent_title, 11);
        VIEW_IDS.put(R.id.sleep_target_efficent_value_tv, 12);
        VIEW_IDS.put(R.id.sleep_target_efficent_status_tv, 13);
        VIEW_IDS.put(R.id.sleep_diary_layout, 14);
        VIEW_IDS.put(R.id.sleep_diary_title, 15);
        VIEW_IDS.put(R.id.sleep_diary_go_record_tv, 16);
        VIEW_IDS.put(R.id.sleep_diary_tips_tv, 17);
        VIEW_IDS.put(R.id.sleep_diary_content_tv, 18);
        VIEW_IDS.put(R.id.sleep_diary_go_record_btn, 19);
        VIEW_IDS.put(R.id.sleep_diary_abnormal_img, 20);
        VIEW_IDS.put(R.id.sleep_diary_abnormal_title_tv, 21);
        VIEW_IDS.put(R.id.sleep_diary_abnormal_title_tip_tv, 22);
        VIEW_IDS.put(R.id.sleep_diary_start_experience_btn, 23);
        VIEW_IDS.put(R.id.sleep_diary_home_data_view, 24);
        VIEW_IDS.put(R.id.sleep_diary_data_view, 25);
        VIEW_IDS.put(R.id.sleep_small_classroom_view, 26);
        VIEW_IDS.put(R.id.cl_music, 27);
        VIEW_IDS.put(R.id.tv_health_tips_head, 28);
        VIEW_IDS.put(R.id.iv_soothing, 29);
        VIEW_IDS.put(R.id.iv_natural, 30);
        VIEW_IDS.put(R.id.iv_noisy, 31);
    }


    public LifestyleHealthSleepFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is one more than the highest slot used here, which is 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, INCLUDES, VIEW_IDS));
    }

    private LifestyleHealthSleepFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and matches the two ids handled in onFieldChange. Each
        // cast must line up with a slot from the static block; for example, bindings[27] is the
        // view whose id is cl_music.
        super(bindingComponent, root, 2
                , (LinearLayoutCompat) bindings[27]
                , (DaisyRefreshLayout) bindings[0]
                , (LifestyleHealthTipLayoutBinding) bindings[2]
                , (ImageView) bindings[30]
                , (ImageView) bindings[31]
                , (ImageView) bindings[29]
                , (ImageView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[21]
                , (AppCompatTextView) bindings[18]
                , (SleepEfficentView) bindings[25]
                , (COUIButton) bindings[19]
                , (TextView) bindings[16]
                , (HomeSleepEfficentView) bindings[24]
                , (ConstraintLayout) bindings[14]
                , (COUIButton) bindings[23]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[15]
                , (SleepSmallClassroomView) bindings[26]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (View) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (AppCompatTextView) bindings[5]
                , (NestedScrollView) bindings[3]
                , (AppCompatTextView) bindings[28]
        );
        // Clears the view tag that mapBindings read to place this view in slot 0.
        this.healthSleepDaisyfreshLayout.setTag(null);
        // Registers the included tip binding as a child of this one, so it is handled as part of
        // this binding rather than as a separate root.
        setContainedBinding(this.healthTipCardLayout);
        this.rootLayout = (LinearLayoutCompat) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll uses healthTipCardLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any pending 0x1, 0x2 or 0x4 bits are replaced by
            // 0x8. executeBindings treats 0x8 as a full bind, because the 0xc mask includes it.
            dirtyFlags = 0x8L;
        }
        // The child is invalidated too, so the next pass redraws the tip card as well.
        this.healthTipCardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending if it has its own dirty bits or if the included binding still
            // has work; the child is checked outside the lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.healthTipCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LifestyleHealthSleepViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null; in that case executeBindings passes a null refresh command to the refresh
     * layout.
     */
    public void setViewModel(@Nullable LifestyleHealthSleepViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The OR keeps other pending bits, so a view model set right after construction still
            // gets the 0x8 full bind in the same pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is an ObservableField and field 1 is the included tip binding; any other
        // id returns false.
        switch (localFieldId) {
            case 0:
                return onFieldChanged((ObservableField) object, fieldId);
            case 1:
                return onTipLayoutChanged((LifestyleHealthTipLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChanged(ObservableField object, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; a single property id returns
        // false and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTipLayoutChanged(LifestyleHealthTipLayoutBinding TipLayout, int fieldId) {
        // The same rule applies to the included layout: only BR._all sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one synchronized block. A change that arrives during this
        // pass therefore sets new bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LifestyleHealthSleepViewModel viewModel = this.viewModel;
        BindingCommand refreshCommand = null;

        // 0xc is 0x4 | 0x8. For example, after only setViewModel the flags are 0x4, and 0x4 & 0xc
        // is 4, so the command is pushed; after only a field change (0x1) this block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
                // read viewModel.refreshCommand
                refreshCommand = viewModel.refreshCommand;
            }
            RefreshBindingAdapter.setRefreshCommand(this.healthSleepDaisyfreshLayout, refreshCommand, null, null);
        }
        // Load-more is set only on the 0x8 full bind, so a later change to the static value
        // reaches the view only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            // safeUnbox turns a null Boolean into false, so a missing value disables load-more.
            RefreshBindingAdapter.setLoadMoreEnabled(this.healthSleepDaisyfreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
        // Runs after this binding's own work, so the included tip card is brought up to date in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.healthTipCardLayout);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its lifecycle-aware observation follows
        // this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.healthTipCardLayout.setLifecycleOwner(lifecycleOwner);
    }
}
