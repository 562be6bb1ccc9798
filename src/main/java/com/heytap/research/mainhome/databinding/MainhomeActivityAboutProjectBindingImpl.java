/*
 * Binds the about-project layout to a ProjectAboutViewModel. The view model's project event
 * LiveData supplies the description, join time and organization text, and the join date and
 * company views are hidden when their value is missing. A long bit mask of dirty flags, guarded by
 * synchronizing on the binding, records what changed. Setters and change callbacks set bits and
 * request a rebind, and executeBindings takes and clears the mask, then writes views only when bit
 * 2, 4 or 8 is present. The included cognition-introduce binding is rebound, invalidated and given
 * the lifecycle owner along with this one.
 */
package com.heytap.research.mainhome.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.mainhome.R;
import com.heytap.research.mainhome.bean.ProjectAboutBean;
import com.heytap.research.mainhome.mvvm.viemodel.ProjectAboutViewModel;


public class MainhomeActivityAboutProjectBindingImpl extends MainhomeActivityAboutProjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks an included-binding change, 2 the project event LiveData, 4 a new view model and
     * 8 a full invalidate. executeBindings tests bits 2, 4 and 8 with mask 14.
     */
    private long dirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // There are eight slots: index 0 is the root, 1 to 4 are tagged views, 5 is the included
        // layout attached under root index 0, and 6 and 7 come from the id map below.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(0, new String[]{"mainhome_cognition_introduce"}, new int[]{5}, new int[]{R.layout.mainhome_cognition_introduce});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.cl_project, 6);
        sparseIntArray.put(R.id.ll_exit_project, 7);
    }

    public MainhomeActivityAboutProjectBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills an array of 8 entries by tag, include and
        // id. The private constructor then splits that array into fields.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    private MainhomeActivityAboutProjectBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 is the number of observed local fields: slot 0 for the included binding and slot 1
        // for the project event LiveData, matching the cases in onFieldChange.
        super(dataBindingComponent, view, 2, (ConstraintLayout) objArr[6], (AppCompatTextView) objArr[3], (MainhomeCognitionIntroduceBinding) objArr[5], (LinearLayout) objArr[7], (COUIButton) objArr[4], (TextView) objArr[2], (TextView) objArr[1]);
        this.dirtyFlags = -1L;
        // Clears the tags that data binding used to locate these views, once mapping is done.
        this.projectDescription.setTag(null);
        setContainedBinding(this.cognitionIntroduce);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        this.exitButton.setTag(null);
        this.joinDate.setTag(null);
        this.companyName.setTag(null);
        setRootTag(view);
        // Sets the mask to 8 so the first executeBindings fills every bound view, even before a
        // view model is set.
        invalidateAll();
    }

    /**
     * Returns true only for the whole-object change id. Any other property id from the included
     * binding leaves the mask unchanged.
     */
    private boolean onCognitionChanged(MainhomeCognitionIntroduceBinding mainhomeCognitionIntroduceBinding, int i) {
        if (i == BR.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2 so the next pass rereads the event's current value.
     */
    private boolean onEventChanged(@NonNull SingleLiveEvent<ProjectAboutBean> singleLiveEvent, int i) {
        if (i == BR.all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * A null view model is accepted. executeBindings then treats the event and its fields as null.
     */
    public void setProjectAboutViewModel(@Nullable ProjectAboutViewModel projectAboutViewModel) {
        this.projectAboutViewModel = projectAboutViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String str;
        int i;
        String str2;
        String str3;
        synchronized (this) {
            // Copying and then clearing under the lock means changes that arrive during this pass
            // set fresh bits and trigger another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProjectAboutViewModel projectAboutViewModel = this.projectAboutViewModel;
        int i2 = 0;
        String str4 = null;
        // 14 is 2|4|8: an event change, a new view model or a full invalidate. Bit 1 alone skips
        // this block and only rebinds the included layout.
        if ((j & 14) != 0) {
            LiveData projectAboutEvent = projectAboutViewModel != null ? projectAboutViewModel.getProjectAboutEvent() : null;
            // Observes the current event under slot 1, so its changes reach onFieldChange as slot
            // 1. A null view model registers null here.
            updateLiveDataRegistration(1, projectAboutEvent);
            ProjectAboutBean value = projectAboutEvent != null ? (ProjectAboutBean) projectAboutEvent.getValue() : null;
            if (value != null) {
                str = value.getDescription();
                String joinTime = value.getJoinTime();
                str2 = value.getOrganization();
                str3 = joinTime;
            } else {
                str = null;
                str2 = null;
                str3 = null;
            }
            // z decides whether the company view is shown. The company text below is built even
            // when organization is null, but the view is then hidden.
            boolean z = str2 != null;
            String string = this.companyName.getResources().getString(com.heytap.research.resource.R.string.lib_res_company_name);
            StringBuilder sb = new StringBuilder();
            sb.append(string);
            sb.append(str2);
            str4 = sb.toString();
            // Passes the join time and two date-format strings from resources to DateUtil. The
            // result is appended after the join date label below.
            String convertDateFormat = DateUtil.convertDateFormat(str3, this.joinDate.getResources().getString(com.heytap.research.resource.R.string.lib_res_date_format_yyyy_MM_dd), this.joinDate.getResources().getString(com.heytap.research.resource.R.string.lib_res_date_format_yyyyMd));
            if ((j & 14) != 0) {
                j |= z ? 128L : 64L;
            }
            // Example: a join time of "" has length 0, so z2 is false and the join date view gets
            // visibility 8. A null join time behaves the same way.
            boolean z2 = (str3 != null ? str3.length() : 0) > 0;
            if ((j & 14) != 0) {
                j |= z2 ? 32L : 16L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the company view shows only when an
            // organization is present.
            int i4 = z ? 0 : 8;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.joinDate.getResources().getString(com.heytap.research.resource.R.string.lib_res_join_date));
            sb2.append(convertDateFormat);
            String str5 = sb2.toString();
            if (!z2) {
                i2 = 8;
            }
            // After this shuffle, i holds the join-date visibility, i2 holds the company
            // visibility, and str3 holds the label plus the formatted date.
            int i5 = i2;
            i2 = i4;
            str3 = str5;
            i = i5;
        } else {
            str = null;
            str3 = null;
            i = 0;
        }
        // Views are written only when the same mask matched, so a pass triggered only by the
        // included binding leaves these views untouched.
        if ((j & 14) != 0) {
            this.projectDescription.setText(str);
            this.exitButton.setVisibility(i);
            TextViewBindingAdapter.setText(this.joinDate, str3);
            this.joinDate.setVisibility(i);
            TextViewBindingAdapter.setText(this.companyName, str4);
            this.companyName.setVisibility(i2);
        }
        // Runs whatever the mask holds, so the included layout gets a pass every time this binding
        // runs one.
        ViewDataBinding.executeBindingsOn(this.cognitionIntroduce);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // The included binding counts as pending too, so a clean mask here still reports true
        // while the cognition layout awaits a pass.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.cognitionIntroduce.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any other bits; bit 8 alone already satisfies mask
            // 14.
            this.dirtyFlags = 8L;
        }
        this.cognitionIntroduce.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the included binding and slot 1 the LiveData. Unknown slots return false, so
        // no rebind is requested.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onEventChanged((SingleLiveEvent) obj, i2);
        }
        return onCognitionChanged((MainhomeCognitionIntroduceBinding) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner on so the included binding's observers follow the same lifecycle
        // as this one.
        this.cognitionIntroduce.setLifecycleOwner(owner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only BR.viewModel is accepted, and its value is cast to ProjectAboutViewModel. Other ids
        // return false so callers can tell the variable is not part of this layout.
        if (BR.viewModel == i) {
            setProjectAboutViewModel((ProjectAboutViewModel) obj);
            return true;
        }
        return false;
    }
}
