/*
 * Exposes the project home screen's views: the bottom tab bar, the ViewPager2 that holds page
 * content, an authorization reminder view, a custom title bar and two background images. It
 * declares no binding variables. The subclass finds each view and passes it to the protected
 * constructor, which stores it in a final field.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.ProjectAuthRemindView;
import com.heytap.research.mainhome.view.ProjectTitleView;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class MainhomeProjectHomeActivityBinding extends ViewDataBinding {
    @NonNull
    public final PageNavigationView bottomTabView;
    @NonNull
    public final ViewPager2 contentViewPager;
    @NonNull
    public final ProjectAuthRemindView projectAuthRemindView;
    @NonNull
    public final ProjectTitleView projectTitleView;
    @NonNull
    public final AppCompatImageView tvBg;
    @NonNull
    public final AppCompatImageView tvBg2;

    /**
     * Argument order matters. The subclass passes the tab bar first and the two background images
     * last, and each lands in the field at the same position.
     */
    protected MainhomeProjectHomeActivityBinding(Object obj, View view, int i, PageNavigationView pageNavigationView, ViewPager2 viewPager2, ProjectAuthRemindView projectAuthRemindView2, ProjectTitleView projectTitleView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        super(obj, view, i);
        this.bottomTabView = pageNavigationView;
        this.contentViewPager = viewPager2;
        this.projectAuthRemindView = projectAuthRemindView2;
        this.projectTitleView = projectTitleView2;
        this.tvBg = appCompatImageView;
        this.tvBg2 = appCompatImageView2;
    }
}
