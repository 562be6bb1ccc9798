/*
 * Builds a base preference screen that sets up the window bars and colors when it is created and
 * forwards lifecycle and menu callbacks to an ActivityDelegate built from this activity. The
 * delegate is created before the superclass onCreate, so callbacks the superclass triggers during
 * creation, such as onContentChanged, already find it. onDestroy tears the delegate down and
 * clears the field. onStart and onDestroy make a matching pair of guarded calls keyed on this
 * activity, and subclasses can override the empty hooks cancleRequestById and baseEvent.
 */
package com.platform.usercenter.support.color.preference;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.uikit.nearactivity.NearBasePreferenceActivity;
import com.heytap.nearx.uikit.utils.a_2;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.common.business.R;
import com.platform.usercenter.support.TranslucentBarUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.DisplayUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.k;

public abstract class BasePreferenceActivity extends NearBasePreferenceActivity  implements ActivityConfig {
    protected static final boolean DBG = true;
    private ActivityDelegate mActivityDelegate = null;

    /**
     * Logs the exception from getListView and returns null instead of throwing, so callers must
     * handle a null list.
     */
    public RecyclerView getListViewV2() {
        RecyclerView listview = null;
        try {
            listview = getListView();
        } catch (Exception e) {
            UCLogUtil.e(e);
        }
        return listview;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mActivityDelegate.onContentChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because creation can reach onContentChanged, which
        // dereferences the delegate.
        mActivityDelegate = new ActivityDelegate(this);
        super.onCreate(savedInstanceState);
        if (Version.hasL_MR1()) {
            // The system-bar-background flag is needed for setNavigationBarColor to take effect,
            // so both are applied together and only when Version.hasL_MR1 holds.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.common_business_navigation_bar_color));
        }
        final Window window = getWindow();
        if (Version.hasL()) {
            // Color 0 is fully transparent, so content shows behind the status bar; the text color
            // is then picked from this activity's dark or light status.
            window.setStatusBarColor(0);
        }
        TranslucentBarUtil.setStatusBarTextColor(window, DisplayUtil.getDarkLightStatus(this));
        a_2.g().a(this);
        // The delegate gets the AppCompat delegate only after the window setup above is done.
        mActivityDelegate.onCreate(getDelegate());
    }

    @Override
    public void onCreateFragmentViewForActivity() {
        getListView().setBackgroundColor(getResources().getColor(R.color.activity_bg));
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public int getStatusType() {
        return 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivityDelegate != null) {
            mActivityDelegate.onDestory();
            mActivityDelegate = null;
        }
        // Passes hashCode as the id, so a subclass that overrides cancleRequestById must tag its
        // requests with that same value.
        cancleRequestById(hashCode());
        if (c.c().j(this)) {
            c.c().r(this);
        }
    }

    protected ActionBar onGetActionBar() {
        return getSupportActionBar();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate sees the item first, but its result is ignored; the superclass result is
        // what gets returned, after the item is tracked.
        mActivityDelegate.onOptionsItemSelected(item);
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        AutoTrackHelper.trackMenuItem(this, item);
        return onOptionsItemSelected;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!c.c().j(this)) {
            c.c().p(this);
        }
    }


    /**
     * Empty hook; onDestroy calls it with this activity's hashCode.
     */
    protected void cancleRequestById(final int id) {}

    @k(threadMode = ThreadMode.MAIN)
    public void baseEvent(final Object dataEvent) {}

    @Override
    public boolean isTitleNeedUpdate() {
        // This and the two flags below answer true for every subclass that does not override them.
        return true;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean isShowMenuDescription() {
        return true;
    }

}
