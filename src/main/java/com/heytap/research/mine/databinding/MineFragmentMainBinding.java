/*
 * Declares thirteen views of a fragment layout that outside code reads, plus a nullable view
 * model. These are one ImageView, three TextView and nine LinearLayout. The constructor fixes
 * every view once. setViewModel is left to subclasses, and getViewModel only returns the stored
 * field; nothing in this class binds data into any view.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.mine.mvvm.viewmodel.MineViewModel;

/**
 * Binding for layout mine_fragment_main: the views with ids that the screen reads, and its variables.
 */
public abstract class MineFragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clPersonalInfo;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPersonalHint;

    @NonNull
    public final LinearLayout clMyDevices;

    @NonNull
    public final LinearLayout clMedicationPlan;

    @NonNull
    public final LinearLayout clQuestionnaire;

    @NonNull
    public final LinearLayout clMedicalReport;

    @NonNull
    public final LinearLayout clFeedback;

    @NonNull
    public final LinearLayout clAccountSetting;

    @NonNull
    public final LinearLayout clAgreement;

    @NonNull
    public final LinearLayout clVersionInfo;

    @NonNull
    public final TextView newVersionTip;

    /**
     * Java default null until a subclass assigns it; only getViewModel reads it here.
     */
    @Nullable
    protected MineViewModel mViewModel;

    /**
     * Arguments are positional, and nine share LinearLayout and three share TextView, so a swap
     * within a type still compiles; keep the order in step with the concrete binding's slots 1 to
     * 13.
     */
    protected MineFragmentMainBinding(Object component, View root, int localFieldCount, LinearLayout clPersonalInfo, ImageView ivAvatar, TextView tvNickname, TextView tvPersonalHint, LinearLayout clMyDevices, LinearLayout clMedicationPlan, LinearLayout clQuestionnaire, LinearLayout clMedicalReport, LinearLayout clFeedback, LinearLayout clAccountSetting, LinearLayout clAgreement, LinearLayout clVersionInfo, TextView newVersionTip) {
        super(component, root, localFieldCount);
        this.clPersonalInfo = clPersonalInfo;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvPersonalHint = tvPersonalHint;
        this.clMyDevices = clMyDevices;
        this.clMedicationPlan = clMedicationPlan;
        this.clQuestionnaire = clQuestionnaire;
        this.clMedicalReport = clMedicalReport;
        this.clFeedback = clFeedback;
        this.clAccountSetting = clAccountSetting;
        this.clAgreement = clAgreement;
        this.clVersionInfo = clVersionInfo;
        this.newVersionTip = newVersionTip;
    }

    /**
     * Concrete bindings also reach this through setVariable when the id is BR.viewModel.
     */
    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }
}
