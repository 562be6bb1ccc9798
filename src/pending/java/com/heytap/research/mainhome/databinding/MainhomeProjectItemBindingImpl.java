package com.heytap.research.mainhome.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.mainhome.R;


public class MainhomeProjectItemBindingImpl extends MainhomeProjectItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 3 (name, subtitle, union publish) carry expressions and need no id entry.
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.project_banner, 4);
        sViewsWithIds.put(R.id.project_check_btn, 5);
        sViewsWithIds.put(R.id.project_not_support, 6);
    }

    public MainhomeProjectItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 slots: the root plus six views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private MainhomeProjectItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The root in slot 0 is also the public rootLayout field, so no separate root reference is
        // kept.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[4], (AppCompatTextView) objArr[5], (ConstraintLayout) objArr[0], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[3]);
        this.rootLayout.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.unionPublishText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.heytap.research.mainhome.databinding.MainhomeProjectItemBinding
    public void setProjectBean(@Nullable ProjectBean projectBean) {
        this.projectBean = projectBean;
        synchronized (this) {
            // Bit 1 means projectBean changed, and bit 2 (from invalidateAll) forces a full pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.projectBean);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String str;
        String str2;
        String str3;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProjectBean projectBean = this.projectBean;
        // 3 covers both bits, so texts are rewritten on either. For example, after invalidateAll
        // the flags are 2, and 2 & 3 = 2 runs the setters.
        long j2 = 3;
        // A null bean with a dirty bit yields null strings, which clears the texts instead of
        // skipping them.
        if ((j & j2) == 0 || projectBean == null) {
            str3 = null;
            str2 = null;
            str = null;
        } else {
            str3 = projectBean.getName();
            str2 = projectBean.getSubtitle();
            str = projectBean.getUnionPublish();
        }
        if ((j & j2) != 0) {
            TextViewBindingAdapter.setText(this.nameText, str3);
            TextViewBindingAdapter.setText(this.subtitleText, str2);
            TextViewBindingAdapter.setText(this.unionPublishText, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Other ids return false to signal the variable was not consumed. A non-ProjectBean object
        // throws ClassCastException in the cast.
        if (BR.projectBean != i) {
            return false;
        }
        setProjectBean((ProjectBean) obj);
        return true;
    }
}
