/*
 * Fills a stage summary card from a StageIntroduction bean: title, status, completed-days text, a
 * progress bar and percentage, a completion label, a description line and a Group whose visibility
 * depends on the stage name. setStageIntroduction records bit 0x1 and requests a rebind.
 * executeBindings snapshots the flags and derives further bits from the bean, so each value is
 * computed only on the branch that needs it, then writes all views in one block. Stage status and
 * name are compared with localized string resources, so a match needs the bean to hold the same
 * text as the current resources.
 */
package com.heytap.research.sleep.databinding;

import binding.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.research.sleep.R;


@SuppressWarnings("unchecked")
public class SleepEvaluationStageBriefBindingImpl extends SleepEvaluationStageBriefBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id into slots 9 to 13; slots 0 to 8 hold the
     * root and the bound views, giving the 14 slots requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_state, 9);
        sViewsWithIds.put(R.id.im_status_reminder, 10);
        sViewsWithIds.put(R.id.ll_content, 11);
        sViewsWithIds.put(R.id.dividing_line, 12);
        sViewsWithIds.put(R.id.tv_completed_days, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;

    public SleepEvaluationStageBriefBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SleepEvaluationStageBriefBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (View) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.coui.appcompat.progressbar.COUIHorizontalProgressBar) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the inflation tags on the root and each bound view once they are located.
        this.rootLayout.setTag(null);
        // Slot 8 is a Group whose only use here is setVisibility in executeBindings.
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        this.completedDaysText.setTag(null);
        this.completedLabel.setTag(null);
        this.subtitleView.setTag(null);
        this.progressPercentText.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it falls inside the 0x5 mask, so a full refresh
                // recomputes every view from the current bean.
                mDirtyFlags = 0x4L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.stageIntroduction == variableId) {
            setStageIntroduction((com.heytap.research.sleep.bean.PlanIntroductionBean.StageIntroduction) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStageIntroduction(@Nullable com.heytap.research.sleep.bean.PlanIntroductionBean.StageIntroduction StageIntroduction) {
        // Sets bit 0x1, notifies observers of the property and schedules a rebind; this is the
        // only setter that changes what executeBindings shows.
        this.stageIntroduction = StageIntroduction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stageIntroduction);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel ViewModel) {
        // Stored without a dirty bit or a rebind; executeBindings does not read it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.research.sleep.bean.PlanIntroductionBean.StageIntroduction stageIntroduction = this.stageIntroduction;
        // Non-zero when the bean was replaced (0x1) or everything was invalidated (0x4).
        long stageDirtyFlags = dirtyFlags & 0x5L;
        boolean showCompleteTime = true;
        boolean isReportStageCompleted = false;
        int stageIntroductionStageDay;
        java.lang.String stageIntroductionStageStatus;
        int stageIntroductionStageCompleteDay;
        java.lang.String stageIntroductionStageName;
        boolean stageStatusCompleted;
        boolean stageDayIsZero;
        java.lang.String completeDayString;
        boolean stageNameEqualsMidReport;
        int completedLabelVisibility;

        if (stageDirtyFlags != 0) {
                if (stageIntroduction != null) {
                    stageIntroductionStageStatus = stageIntroduction.getStageStatus();
                    stageIntroductionStageDay = stageIntroduction.getStageDay();
                    stageIntroductionStageCompleteDay = stageIntroduction.getStageCompleteDay();
                    stageIntroductionStageName = stageIntroduction.getStageName();
                }
                else {
                    // A null bean reads as no status or name and zero days, so the card shows 0
                    // days, 0 percent and a 0-of-1 progress bar.
                    stageIntroductionStageStatus = null;
                    stageIntroductionStageName = null;
                    stageIntroductionStageCompleteDay = 0;
                    stageIntroductionStageDay = 0;
                }
                // Status counts as completed only when it equals the sleep_completed resource
                // text; a null status does not match.
                stageStatusCompleted = this.descriptionView.getResources().getString(R.string.sleep_completed).equals(stageIntroductionStageStatus);
                boolean completedLabelShown = this.completedLabel.getResources().getString(R.string.sleep_completed).equals(stageIntroductionStageStatus);
                stageDayIsZero = stageIntroductionStageDay == 0;
                // For example, 5 completed days gives "5" followed by the day-unit resource text.
                completeDayString = stageIntroductionStageCompleteDay + this.completedDaysText.getResources().getString(R.string.sleep_improve_report_day_unit);
                stageNameEqualsMidReport = this.mboundView1.getResources().getString(R.string.sleep_mid_improve_report).equals(stageIntroductionStageName);
                // Derived bits record which branches later steps need: 0x10 for a completed stage,
                // 0x8 for one not completed.
                if (stageStatusCompleted) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
                dirtyFlags |= completedLabelShown ? 0x100L : 0x80L;
                // 0x104400 marks a zero-day stage and 0x82200 a stage with days; only the latter
                // carries 0x2000, which gates the percentage division.
                dirtyFlags |= stageDayIsZero ? 0x104400L : 0x82200L;
                // 0x40 marks the mid-report stage name; 0x20 means the final-report name still has
                // to be checked.
                if (stageNameEqualsMidReport) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                completedLabelVisibility = completedLabelShown ? View.VISIBLE : View.GONE;
        }
        else {
                completeDayString = null;
                stageIntroductionStageStatus = null;
                stageIntroductionStageName = null;
                stageStatusCompleted = false;
                completedLabelVisibility = 0;
                stageDayIsZero = false;
                stageIntroductionStageCompleteDay = 0;
                stageNameEqualsMidReport = false;
                stageIntroductionStageDay = 0;
        }
        int progressMax;
        int progressValue;
        if ((dirtyFlags & 0x5L) != 0) {
                // A zero-day stage shows an empty bar with max 1 rather than max 0.
                progressMax = stageDayIsZero ? 1 : stageIntroductionStageDay;
                progressValue = stageDayIsZero ? 0 : stageIntroductionStageCompleteDay;
        }
        else {
                progressMax = 0;
                progressValue = 0;
        }
        int completePercent;
        // flag 0x2000 is only set when the stage has days, so the division is safe
        if ((dirtyFlags & 0x2000L) != 0) {
                // Integer division: 3 of 7 days gives 300 / 7 = 42.
                completePercent = stageIntroductionStageCompleteDay * 100 / stageIntroductionStageDay;
        }
        else {
                completePercent = 0;
        }
        java.lang.String stageIntroductionStageDescription;
        boolean stageNameEqualsFinalReport;
        boolean contentNameEqualsMidReport;
        if ((dirtyFlags & 0x38L) != 0) {
                // The description is read only for stages that are not completed (0x8).
                stageIntroductionStageDescription = (dirtyFlags & 0x8L) != 0 && stageIntroduction != null ? stageIntroduction.getStageDescription() : null;
                if ((dirtyFlags & 0x30L) != 0) {
                    if (stageIntroduction != null) {
                        stageIntroductionStageName = stageIntroduction.getStageName();
                    }
                    if ((dirtyFlags & 0x20L) != 0) {
                        // Checked only when the name is not the mid report (0x20), since both
                        // names lead to the same result below.
                        stageNameEqualsFinalReport = this.mboundView1.getResources().getString(R.string.sleep_final_improve_report).equals(stageIntroductionStageName);
                    }
                    else {
                        stageNameEqualsFinalReport = false;
                    }
                    if ((dirtyFlags & 0x10L) != 0) {
                        // For a completed stage, a mid-report name sets 0x1000; any other name
                        // sets 0x800 so the final-report name is checked next.
                        contentNameEqualsMidReport = this.descriptionView.getResources().getString(R.string.sleep_mid_improve_report).equals(stageIntroductionStageName);
                        if (contentNameEqualsMidReport) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    else {
                        contentNameEqualsMidReport = false;
                    }
                }
                else {
                    contentNameEqualsMidReport = false;
                    stageNameEqualsFinalReport = false;
                }
        }
        else {
                stageIntroductionStageDescription = null;
                contentNameEqualsMidReport = false;
                stageNameEqualsFinalReport = false;
        }
        java.lang.String percentString;
        int groupVisibility;
        if ((dirtyFlags & 0x5L) != 0) {
                if (stageNameEqualsMidReport) {
                    // From here stageNameEqualsFinalReport means the name is either the mid or the
                    // final report, and that hides the Group.
                    stageNameEqualsFinalReport = true;
                }
                int percentValue = stageDayIsZero ? 0 : completePercent;
                dirtyFlags |= stageNameEqualsFinalReport ? 0x10000L : 0x8000L;
                groupVisibility = stageNameEqualsFinalReport ? View.GONE : View.VISIBLE;
                // The percentage text is the number followed by the percent-sign resource, for
                // example "42" plus that sign.
                percentString = percentValue + this.progressPercentText.getResources().getString(R.string.sleep_percentage_sign);
        }
        else {
                percentString = null;
                groupVisibility = 0;
        }
        // Evaluated only for a completed stage whose name is not the mid report; otherwise false.
        boolean contentNameEqualsFinalReport = (dirtyFlags & 0x800L) != 0
                ? this.descriptionView.getResources().getString(R.string.sleep_final_improve_report).equals(stageIntroductionStageName) : false;
        if ((dirtyFlags & 0x10L) != 0) {
                if (!contentNameEqualsMidReport) {
                    // A completed stage shows a formatted complete time only when its name is the
                    // mid or final report; 0x40000 requests that format and 0x20000 the raw finish
                    // time.
                    showCompleteTime = contentNameEqualsFinalReport;
                }
                if (showCompleteTime) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
                isReportStageCompleted = showCompleteTime;
        }
        java.lang.String stageIntroductionFinishTime;
        java.lang.String completeTimeString;
        // Both bits are set only for completed stages, so the finish time is read only then.
        if ((dirtyFlags & 0x60000L) != 0) {
                if (stageIntroduction != null) {
                    stageIntroductionFinishTime = stageIntroduction.getFinishTime();
                }
                else {
                    stageIntroductionFinishTime = null;
                }
                completeTimeString = (dirtyFlags & 0x40000L) != 0
                        ? this.descriptionView.getResources().getString(R.string.sleep_improve_report_complete_time, stageIntroductionFinishTime) : null;
        }
        else {
                stageIntroductionFinishTime = null;
                completeTimeString = null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (isReportStageCompleted) {
                    // For a completed report stage the raw finish time is replaced by the
                    // formatted sentence; other completed stages keep the raw value.
                    stageIntroductionFinishTime = completeTimeString;
                }
        }
        else {
                stageIntroductionFinishTime = null;
        }
        // Completed stages show the finish-time text, others the stage description.
        java.lang.String stageContent = (dirtyFlags & 0x5L) != 0
                ? (stageStatusCompleted ? stageIntroductionFinishTime : stageIntroductionStageDescription) : null;
        // All views are written together, and only when the bean changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setVisibility(groupVisibility);
            this.progressBar.setMax(progressMax);
            this.progressBar.setProgress(progressValue);
            TextViewBindingAdapter.setText(this.completedDaysText, completeDayString);
            this.completedLabel.setVisibility(completedLabelVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, stageIntroductionStageStatus);
            TextViewBindingAdapter.setText(this.progressPercentText, percentString);
            TextViewBindingAdapter.setText(this.descriptionView, stageContent);
            TextViewBindingAdapter.setText(this.titleView, stageIntroductionStageName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
