/*
 * Base preference screen that places a NearToolbar inside an app bar above a RecyclerView list.
 * onCreate sets the layout from getContentResource and, when supportToolBarAsActionBar allows,
 * makes the toolbar the action bar. Once the fragment view exists, onCreateFragmentViewForActivity
 * pads the list below the measured app bar and then calls onLayoutReady for subclasses.
 */
package com.platform.usercenter.support.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.uikit.widget.NearAppBarLayout;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.platform.usercenter.common.business.R;
import com.platform.usercenter.newcommon.preference.UCBasePreferenceActivity;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.util.NavigationCommonUtils;
import com.platform.usercenter.uws.widget.UwsNetStatusErrorView;

/**
 * @Description 所有preferenceToolbar基类
 */
public class UCBasePreferenceToolbarActivity extends UCBasePreferenceActivity {

    protected RecyclerView mContentLayout;

    protected NearToolbar mToolbar;
    protected NearAppBarLayout mColorAppBarLayout;
    protected boolean mIsNeedRedrawTranslucentBar = false;
    protected UwsNetStatusErrorView mErrorView;

    /**
     * Subclasses may swap this layout, but the new one must still contain error_loading_view,
     * toolbar and abl, since onCreate looks up those ids.
     */
    protected int getContentResource() {
        return R.layout.uc_preference_list_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationCommonUtils.scrollPageNeedStatusBarPadding(this, getWindow().getDecorView());
        setContentView(getContentResource());
        mErrorView = Views.findViewById(this, R.id.error_loading_view);
        mToolbar = (NearToolbar) findViewById(R.id.toolbar);
        mColorAppBarLayout = (NearAppBarLayout) findViewById(R.id.abl);

        // The title is drawn on the toolbar itself and the action bar's own title is turned off,
        // so the title does not appear twice.
        if (supportToolBarAsActionBar()) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mToolbar.setTitle(getWindowTitle());
        }
        hideDivider();
    }


    @Override
    public void onCreateFragmentViewForActivity() {
        mContentLayout = getListView();
        ViewCompat.setNestedScrollingEnabled(getListView(), true);
        // Posted so that the app bar has been measured first. For example, a 168 px bar gives the
        // list 168 px of top padding, and clipToPadding false lets rows scroll up behind the bar
        // instead of being cut at the padding edge.
        mColorAppBarLayout.post(new Runnable() {
            @Override
            public void run() {
                int appBarHeight = mColorAppBarLayout.getMeasuredHeight();
                RecyclerView listView = getListViewV2();
                if (listView != null) {
                    listView.setPadding(0, appBarHeight, 0, 0);
                    listView.setClipToPadding(false);
                }
                // Called after the padding is applied, and still called when getListViewV2 returns
                // null.
                onLayoutReady();
            }
        });
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Call when activity layout ready
     */
    protected void onLayoutReady() {

    }

    protected boolean supportToolBarAsActionBar() {
        return true;
    }

    protected void hideDivider() {
        mToolbar.o();
    }

    /**
     * set toolbar back button enable
     */
    protected void setDisplayHomeAsUpEnabled(boolean isEnable) {
        // When the toolbar was never made the action bar, getSupportActionBar is not touched and
        // the call does nothing.
        if (supportToolBarAsActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isEnable);
        }
    }

    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    public void setSubtitle(String subtitle) {
        mToolbar.setSubtitle(subtitle);
    }

    /**
     * 根据实际需求修改是否需要标题居中
     *
     * @param isTitleCenter true or false
     */
    public void setIsTitleCenterStyle(boolean isTitleCenter) {
        mToolbar.setIsTitleCenterStyle(isTitleCenter);
    }

}
