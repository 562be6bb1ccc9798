/*
 * Binds a ProjectAboutViewModel to the about-project layout. Setting the view model, or a change
 * in the value of its projectAboutEvent, marks dirty bits; executeBindings later reads the current
 * ProjectAboutBean to set the description, company and join-date text and their visibility. Bits
 * in mDirtyFlags are set under the object lock, then snapshotted and cleared in one step at the
 * start of executeBindings. The included cognition-introduce binding shares invalidation,
 * lifecycle owner and execution with this one, so each of those calls is forwarded to it.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.bean.ProjectAboutBean;
import com.heytap.research.compro.mvvm.viewmodel.ProjectAboutViewModel;

public class ComProActivityAboutProjectBindingImpl extends ComProActivityAboutProjectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight binding slots; slot 0 (the root) contains the included cognition-introduce layout,
    // which lands in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"com_pro_cognition_introduce"},
        new int[] {5},
        new int[] {com.heytap.research.compro.R.layout.com_pro_cognition_introduce});
    // Views that have ids but no expressions are placed at slots 6 and 7, so the constructor can
    // hand them to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.heytap.research.compro.R.id.cl_project, 6);
    sViewsWithIds.put(com.heytap.research.compro.R.id.ll_exit_project, 7);
  }

  /**
   * Bits: 0x1 means the included binding changed, 0x2 the projectAboutEvent value changed, 0x4 the
   * view model was replaced and 0x8 a full invalidation; the starting value of -1 sets them all.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final RelativeLayout mboundView0;

  public ComProActivityAboutProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ComProActivityAboutProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: id 0 is the included binding and id 1 is the LiveData registered in
    // executeBindings; onFieldChange switches on these ids.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[3]
        , (ComProCognitionIntroduceBinding) bindings[5]
        , (LinearLayout) bindings[7]
        , (NearButton) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.descriptionText.setTag(null);
    // Registers the included binding so that its changes reach onFieldChange as local field 0.
    setContainedBinding(this.cognitionIntroduce);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.joinButton.setTag(null);
    this.joinDateText.setTag(null);
    this.companyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside the 0xe mask used by executeBindings, so the next pass recomputes every
        // view value.
        mDirtyFlags = 0x8L;
    }
    cognitionIntroduce.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (cognitionIntroduce.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only the viewModel variable is accepted; any other id returns false, so the caller knows
      // it was not set.
      if (BR.viewModel == variableId) {
        setViewModel((ProjectAboutViewModel) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(@Nullable ProjectAboutViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x4 makes the next executeBindings re-read projectAboutEvent from the new view model and
        // move the LiveData observer to it.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the included binding observes its LiveData with the same owner.
    this.cognitionIntroduce.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCognitionIntroduce((ComProCognitionIntroduceBinding) object, fieldId);
      case 1 :
        return onChangeProjectEvent((SingleLiveEvent<ProjectAboutBean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCognitionIntroduce(ComProCognitionIntroduceBinding CognitionIntroduce, int fieldId) {
    // Only a whole-object change marks the bit; any other field id returns false and causes no
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProjectEvent(SingleLiveEvent<ProjectAboutBean> ProjectEvent, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step, so a change that arrives during the pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProjectAboutViewModel viewModel = mViewModel;
    String projectAboutBeanDescription = null;
    String companyTextValue;
    String joinDateTextValue;
    int companyTextVisibility;
    int joinTimeVisibility;

    // 0xe = 0x2|0x4|0x8. A change in the included binding alone skips this recomputation (0x1 &
    // 0xe = 0), and only the executeBindingsOn call at the end runs.
    if ((dirtyFlags & 0xeL) != 0) {
        LiveData<ProjectAboutBean> viewModelProjectAboutEvent = null;
        if (viewModel != null) {
            viewModelProjectAboutEvent = viewModel.projectAboutEvent;
        }
        // Moves observation to the current view model's LiveData as local field 1. With a null
        // view model the LiveData is null, so no field is observed and any earlier registration is
        // dropped.
        updateLiveDataRegistration(1, viewModelProjectAboutEvent);

        ProjectAboutBean projectEventGetValue = null;
        if (viewModelProjectAboutEvent != null) {
            projectEventGetValue = viewModelProjectAboutEvent.getValue();
        }

        String projectAboutBeanOrganization = null;
        String projectAboutBeanJoinTime = null;
        if (projectEventGetValue != null) {
            projectAboutBeanOrganization = projectEventGetValue.getOrganization();
            projectAboutBeanDescription = projectEventGetValue.getDescription();
            projectAboutBeanJoinTime = projectEventGetValue.getJoinTime();
        }

        // With a null organization the concatenation below appends the text "null", but
        // companyTextVisibility then hides the view.
        boolean hasOrganization = projectAboutBeanOrganization != null;
        // "company name" label followed by the organization
        companyTextValue = companyText.getResources().getString(com.heytap.research.compro.R.string.lib_res_company_name) + projectAboutBeanOrganization;
        // join time converted from yyyy_MM_dd to yyyyMd format
        String formattedJoinTime = DateUtil.formatDate(projectAboutBeanJoinTime,
                joinDateText.getResources().getString(com.heytap.research.compro.R.string.lib_res_date_format_yyyy_MM_dd),
                joinDateText.getResources().getString(com.heytap.research.compro.R.string.lib_res_date_format_yyyyMd));
        if ((dirtyFlags & 0xeL) != 0) {
            if (hasOrganization) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // Both a null and an empty join time give length 0, so hasJoinTime is true only for a
        // non-empty string; for example, "" hides both the join button and the join date.
        int projectAboutBeanJoinTimeLength = projectAboutBeanJoinTime != null ? projectAboutBeanJoinTime.length() : 0;
        companyTextVisibility = hasOrganization ? View.VISIBLE : View.GONE;
        joinDateTextValue = joinDateText.getResources().getString(com.heytap.research.compro.R.string.lib_res_join_date) + formattedJoinTime;
        boolean hasJoinTime = projectAboutBeanJoinTimeLength > 0;
        if ((dirtyFlags & 0xeL) != 0) {
            if (hasJoinTime) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        joinTimeVisibility = hasJoinTime ? View.VISIBLE : View.GONE;
    } else {
        // These defaults never reach the views, because the setter block below is guarded by the
        // same mask.
        companyTextValue = null;
        joinDateTextValue = null;
        joinTimeVisibility = 0;
        companyTextVisibility = 0;
    }

        if ((dirtyFlags & 0xeL) != 0) {
            this.descriptionText.setText(projectAboutBeanDescription);
            // The join button shares the join date's visibility, so it shows only when a join time
            // exists.
            this.joinButton.setVisibility(joinTimeVisibility);
            TextViewBindingAdapter.setText(this.joinDateText, joinDateTextValue);
            this.joinDateText.setVisibility(joinTimeVisibility);
            TextViewBindingAdapter.setText(this.companyText, companyTextValue);
            this.companyText.setVisibility(companyTextVisibility);
        }
        // Runs on every pass, so pending bindings of the included layout are flushed even when no
        // bit in 0xe was set.
        executeBindingsOn(cognitionIntroduce);
  }
}
