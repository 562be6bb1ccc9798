/*
 * Abstract binding for a data-authorisation page: a scrolling introduction, an image, a permission
 * list, three pairs of tip title and body, and agree and disagree buttons. The constructor takes
 * the views by position and stores several of them under other names. A subclass must therefore
 * follow the parameter order, not the field names.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

/**
 * Views of the project data-authorisation page (mainhome_activity_project_data_auth).
 */
public abstract class MainhomeActivityProjectDataAuthBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView commonProjectIntroduce;
    @NonNull
    public final AppCompatImageView dataAuthImg;
    @NonNull
    public final AppCompatTextView tvPermissionList;
    @NonNull
    public final AppCompatTextView dataAuthTip01TitileTv;
    @NonNull
    public final AppCompatTextView dataAuthTip01Tv;
    @NonNull
    public final AppCompatTextView dataAuthTip02TitileTv;
    @NonNull
    public final AppCompatTextView dataAuthTip02Tv;
    @NonNull
    public final AppCompatTextView dataAuthTip03TitileTv;
    @NonNull
    public final AppCompatTextView dataAuthTip03Tv;
    @NonNull
    public final COUIButton btnAgree;
    @NonNull
    public final AppCompatTextView btnNotAgree;

    protected MainhomeActivityProjectDataAuthBinding(Object obj, View view, int i, NestedScrollView commonProjectIntroduce,
            AppCompatImageView dataAuthImg, AppCompatTextView dataAuthItemTv, AppCompatTextView dataAuthTip01TitileTv,
            AppCompatTextView dataAuthTip01Tv, AppCompatTextView dataAuthTip02TitileTv, AppCompatTextView dataAuthTip02Tv,
            AppCompatTextView dataAuthTip03TitileTv, AppCompatTextView dataAuthTip03Tv, COUIButton projectNextButton,
            AppCompatTextView projectNotJoinButton) {
        // obj, view and i go to ViewDataBinding as the binding component, the root view and the
        // local field count.
        super(obj, view, i);
        this.commonProjectIntroduce = commonProjectIntroduce;
        this.dataAuthImg = dataAuthImg;
        // The dataAuthItemTv argument is stored as tvPermissionList.
        this.tvPermissionList = dataAuthItemTv;
        this.dataAuthTip01TitileTv = dataAuthTip01TitileTv;
        this.dataAuthTip01Tv = dataAuthTip01Tv;
        this.dataAuthTip02TitileTv = dataAuthTip02TitileTv;
        this.dataAuthTip02Tv = dataAuthTip02Tv;
        this.dataAuthTip03TitileTv = dataAuthTip03TitileTv;
        this.dataAuthTip03Tv = dataAuthTip03Tv;
        // The projectNextButton argument becomes btnAgree and projectNotJoinButton becomes
        // btnNotAgree; callers use the field names.
        this.btnAgree = projectNextButton;
        this.btnNotAgree = projectNotJoinButton;
    }
}
