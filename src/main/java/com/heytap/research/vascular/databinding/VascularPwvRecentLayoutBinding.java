/*
 * Declares the views of the PWV recent-data screen layout so callers can reach them through one
 * binding object instead of calling findViewById. The subclass looks each view up by id, casts it
 * and hands it to the protected constructor, which stores it in a final field. Nothing here reads
 * data or sets text. Every view is supplied once at construction and never reassigned.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.vascular.widget.ProjectDeviceCard;
import com.heytap.research.vascular.widget.PwaRecentView;

/**
 * Views of vascular_pwv_recent_layout, as its code uses them.
 */
public abstract class VascularPwvRecentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout noticeLayout;
    @NonNull
    public final TextView noticeCloseButton;
    @NonNull
    public final ProjectDeviceCard projectDeviceCard;
    @NonNull
    public final LinearLayout recentDataLayout;
    /**
     * This is a proxy, not the ViewStub itself. The stub leaves the hierarchy once it inflates,
     * and after that the proxy's root is the inflated view.
     */
    @NonNull
    public final ViewStubProxy mainLayoutStub;
    @NonNull
    public final PwaRecentView pwaRecentView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final View emptyBanner;
    @NonNull
    public final TextView startMeasureButton;
    @NonNull
    public final TextView healthExplainButton;
    @NonNull
    public final TextView vascularExplainButton;
    @NonNull
    public final TextView question1Button;
    @NonNull
    public final TextView question2Button;
    @NonNull
    public final LinearLayout joinSollelorLayout;
    @NonNull
    public final LinearLayout projectRecommendLayout;
    @NonNull
    public final TextView projectName;
    @NonNull
    public final TextView projectSubtitle;
    @NonNull
    public final TextView projectDescription;
    /**
     * This view is not looked up by id. It is the layout's root view, which the subclass takes
     * from slot 0 of its mapped views.
     */
    @NonNull
    public final DaisyRefreshLayout measurePwvRecentRefreshLayout;

    /**
     * The parameter order is a contract with the subclass, which passes views by slot in exactly
     * this order. Reordering one side without the other puts a view in the wrong field or makes a
     * cast fail during construction.
     */
    protected VascularPwvRecentLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout noticeLayout, TextView noticeCloseButton, ProjectDeviceCard projectDeviceCard, LinearLayout recentDataLayout, ViewStubProxy mainLayoutStub, PwaRecentView pwaRecentView, LinearLayout emptyLayout, View emptyBanner, TextView startMeasureButton, TextView healthExplainButton, TextView vascularExplainButton, TextView question1Button, TextView question2Button, LinearLayout joinSollelorLayout, LinearLayout projectRecommendLayout, TextView projectName, TextView projectSubtitle, TextView projectDescription, DaisyRefreshLayout measurePwvRecentRefreshLayout) {
        // Passes the binding component, the root view and the count of observed fields to the
        // base, which runs the rebind cycle. The subclass passes 0 for that count.
        super(bindingComponent, root, localFieldCount);
        this.noticeLayout = noticeLayout;
        this.noticeCloseButton = noticeCloseButton;
        this.projectDeviceCard = projectDeviceCard;
        this.recentDataLayout = recentDataLayout;
        this.mainLayoutStub = mainLayoutStub;
        this.pwaRecentView = pwaRecentView;
        this.emptyLayout = emptyLayout;
        this.emptyBanner = emptyBanner;
        this.startMeasureButton = startMeasureButton;
        this.healthExplainButton = healthExplainButton;
        this.vascularExplainButton = vascularExplainButton;
        this.question1Button = question1Button;
        this.question2Button = question2Button;
        this.joinSollelorLayout = joinSollelorLayout;
        this.projectRecommendLayout = projectRecommendLayout;
        this.projectName = projectName;
        this.projectSubtitle = projectSubtitle;
        this.projectDescription = projectDescription;
        this.measurePwvRecentRefreshLayout = measurePwvRecentRefreshLayout;
    }
}
