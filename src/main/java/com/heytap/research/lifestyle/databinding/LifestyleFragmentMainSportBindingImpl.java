/*
 * Binds the sport home fragment layout. It maps 33 slots, one of which is an included health-tip
 * layout, and passes the view model's refresh and retry commands plus the shared load-more flag to
 * RefreshBindingAdapter. Change callbacks set bits in mDirtyFlags; setViewModel sets bit 4 and
 * invalidateAll sets bit 8. executeBindings takes and clears the bits under the lock, applies the
 * adapters only for bits 4 and 8, then always runs the included binding. Lifecycle owner and
 * invalidation are forwarded to that included binding.
 */
package com.heytap.research.lifestyle.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.common.view.CoincideCircularProgressView;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSportHomeViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class LifestyleFragmentMainSportBindingImpl extends LifestyleFragmentMainSportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 observed field, 2 health-tip include, 4 view model set, 8 full rebind. It
     * starts as all ones until the constructor's invalidateAll assigns 8.
     */
    private long mDirtyFlags = -1L;

    static {
        // 33 slots, the same count mapBindings receives. Slot 1 hosts the health-tip include,
        // which takes slot 2.
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(33);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"lifestyle_health_tip_layout"}, new int[]{2}, new int[]{R.layout.lifestyle_health_tip_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 32 are views found by id; slots 0 and 1 are outside this map.
        sparseIntArray.put(R.id.cl_sport_data, 3);
        sViewsWithIds.put(R.id.cl_health_sport_summary_card, 4);
        sViewsWithIds.put(R.id.atv_health_sport_adjust_goal, 5);
        sViewsWithIds.put(R.id.atv_health_sport_consume_num, 6);
        sViewsWithIds.put(R.id.cl_health_sport_info_card, 7);
        sViewsWithIds.put(R.id.cpv_health_sport_goal_progress_bar, 8);
        sViewsWithIds.put(R.id.atv_health_sport_goal_title, 9);
        sViewsWithIds.put(R.id.atv_health_sport_goal_value, 10);
        sViewsWithIds.put(R.id.atv_health_sport_left_goal_title, 11);
        sViewsWithIds.put(R.id.atv_health_sport_left_goal_value, 12);
        sViewsWithIds.put(R.id.health_sport_divide_1, 13);
        sViewsWithIds.put(R.id.atv_health_sport_center_goal_title, 14);
        sViewsWithIds.put(R.id.atv_health_sport_center_goal_value, 15);
        sViewsWithIds.put(R.id.health_sport_divide_2, 16);
        sViewsWithIds.put(R.id.atv_health_sport_right_goal_title, 17);
        sViewsWithIds.put(R.id.atv_health_sport_right_goal_value, 18);
        sViewsWithIds.put(R.id.atv_health_sport_tip_title, 19);
        sViewsWithIds.put(R.id.cl_health_sport_data_tip_card, 20);
        sViewsWithIds.put(R.id.atv_health_sport_data_tip_title, 21);
        sViewsWithIds.put(R.id.iv_health_sport_data_tip, 22);
        sViewsWithIds.put(R.id.atv_health_sport_data_tip_1, 23);
        sViewsWithIds.put(R.id.atv_health_sport_data_tip_2, 24);
        sViewsWithIds.put(R.id.atv_start_sport, 25);
        sViewsWithIds.put(R.id.cl_health_sport_wear_tip, 26);
        sViewsWithIds.put(R.id.atv_health_sport_wear_tip_title, 27);
        sViewsWithIds.put(R.id.iv_health_sport_wear_tip, 28);
        sViewsWithIds.put(R.id.atv_health_sport_wear_tip_content, 29);
        sViewsWithIds.put(R.id.cl_sport_recommend, 30);
        sViewsWithIds.put(R.id.atv_sport_recommend_title, 31);
        sViewsWithIds.put(R.id.rv_sport_recommend, 32);
    }

    public LifestyleFragmentMainSportBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills a 33-element array by slot in one tree walk, and the private
        // constructor casts it into the inherited fields.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    private LifestyleFragmentMainSportBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 2 is the observed local-field count, matching ids 0 and 1 in onFieldChange. The
        // DaisyRefreshLayout comes from slot 0, and the included binding comes from slot 2.
        super(dataBindingComponent, view, 2, (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[14], (AppCompatTextView) objArr[15], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[23], (AppCompatTextView) objArr[24], (AppCompatTextView) objArr[21], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[17], (AppCompatTextView) objArr[18], (AppCompatTextView) objArr[19], (AppCompatTextView) objArr[29], (AppCompatTextView) objArr[27], (AppCompatTextView) objArr[31], (AppCompatTextView) objArr[25], (ConstraintLayout) objArr[20], (ConstraintLayout) objArr[7], (ConstraintLayout) objArr[4], (ConstraintLayout) objArr[26], (ConstraintLayout) objArr[3], (ConstraintLayout) objArr[30], (CoincideCircularProgressView) objArr[8], (DaisyRefreshLayout) objArr[0], (View) objArr[13], (View) objArr[16], (LifestyleHealthTipLayoutBinding) objArr[2], (ImageView) objArr[22], (ImageView) objArr[28], (ConstraintLayout) objArr[1], (RecyclerView) objArr[32]);
        // Clears the tags on z and F, and registers C as a binding contained by this one, so it is
        // driven through this binding's rebinds.
        this.z.setTag(null);
        setContainedBinding(this.C);
        this.F.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Local field 1 sets dirty bit 2. Property ids other than BR.all report no change.
     */
    private boolean onChangeHealthTipBinding(LifestyleHealthTipLayoutBinding lifestyleHealthTipLayoutBinding, int i) {
        if (i != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 0 sets dirty bit 1. Only BR.all counts.
     */
    private boolean onChangeViewModelField(ObservableField observableField, int i) {
        if (i != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        BindingCommand onReloadListener;
        BindingCommand bindingCommand;
        // Taking the snapshot and clearing it under the lock means changes made during the pass
        // set new bits and trigger another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseRefreshViewModel baseRefreshViewModel = this.viewModel;
        // 4: view model changed, 8: full rebind
        if ((j & 12) != 0) {
            // A null view model leaves both commands null, and the adapter below still receives
            // them as null.
            if (baseRefreshViewModel != null) {
                onReloadListener = baseRefreshViewModel.refreshCommand;
                bindingCommand = baseRefreshViewModel.retryCommand;
            } else {
                bindingCommand = null;
                onReloadListener = null;
            }
        } else {
            bindingCommand = null;
            onReloadListener = null;
        }
        if ((j & 12) != 0) {
            // Example: setViewModel alone gives j = 4 and 4 & 12 = 4, so refreshCommand goes
            // second and retryCommand fourth, with the third argument null. 4 & 8 = 0, so
            // load-more is not touched.
            RefreshBindingAdapter.setRefreshCommands(this.z, onReloadListener, null, bindingCommand);
        }
        if ((j & 8) != 0) {
            // Full rebind only. loadMoreEnabled is read through the class, and safeUnbox maps a
            // null value to false.
            RefreshBindingAdapter.setLoadMoreEnabled(this.z, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
        // Runs on every pass, whatever bits were set. Bits 1 and 2 gate nothing else in this
        // method.
        ViewDataBinding.executeBindingsOn(this.C);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits decide first; otherwise C.hasPendingBindings decides.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.C.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: bit 8 covers both adapter calls, so other bits need not survive.
            this.mDirtyFlags = 8L;
        }
        // C is invalidated too, then a rebind is scheduled.
        this.C.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the observable field and 1 is the health-tip binding. Any other id
        // reports no change.
        if (i == 0) {
            return onChangeViewModelField((ObservableField) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeHealthTipBinding((LifestyleHealthTipLayoutBinding) obj, i2);
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is forwarded to C after the base class records it.
        this.C.setLifecycleOwner(lifecycleOwner);
    }

    public void setViewModel(@Nullable LifestyleSportHomeViewModel lifestyleSportHomeViewModel) {
        // The field is written before bit 4 is set, so the scheduled pass reads the new view
        // model. notifyPropertyChanged then tells viewModel listeners.
        this.viewModel = lifestyleSportHomeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only BR.viewModel is accepted. A wrong type throws ClassCastException.
     */
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((LifestyleSportHomeViewModel) obj);
        return true;
    }
}
