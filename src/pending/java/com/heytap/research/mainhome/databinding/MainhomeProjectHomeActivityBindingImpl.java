package com.heytap.research.mainhome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.ProjectAuthRemindView;
import com.heytap.research.mainhome.R;
import com.heytap.research.mainhome.view.ProjectTitleView;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainhomeProjectHomeActivityBindingImpl extends MainhomeProjectHomeActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slots 1 to 6 in layout order, with slot 0 the root RelativeLayout. The casts in the
        // constructor rely on this numbering.
        sViewsWithIds.put(R.id.tv_bg, 1);
        sViewsWithIds.put(R.id.tv_bg2, 2);
        sViewsWithIds.put(R.id.content_view_cv, 3);
        sViewsWithIds.put(R.id.project_title_view, 4);
        sViewsWithIds.put(R.id.project_auth_remind_view, 5);
        sViewsWithIds.put(R.id.bottom_view, 6);
    }

    public MainhomeProjectHomeActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 is the array size: the root plus six mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private MainhomeProjectHomeActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Argument order differs from slot order. Each cast must match the view type behind its
        // id, or construction throws ClassCastException.
        super(dataBindingComponent, view, 0, (PageNavigationView) objArr[6], (ViewPager2) objArr[3], (ProjectAuthRemindView) objArr[5], (ProjectTitleView) objArr[4], (AppCompatImageView) objArr[1], (AppCompatImageView) objArr[2]);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // No expressions exist, so a pass only clears the dirty flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
