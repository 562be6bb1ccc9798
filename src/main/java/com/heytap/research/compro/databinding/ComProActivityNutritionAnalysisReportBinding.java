/*
 * Holds typed references to the nutrition analysis report screen: a calorie card, a meal-type
 * radio group with four meal buttons, a week calendar in its frame and a diet contents list. It
 * also holds proposal and feedback views with a round doctor image, major and other nutrient
 * cards, and the report, no-report and content containers. It declares no variables or setter;
 * every field is final, @NonNull and assigned once, in the constructor, from views a subclass
 * passes in.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.imageview.COUIRoundImageView;
import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.widget.CalorieCardView;
import com.heytap.research.compro.widget.MainNutrientCardView;
import com.heytap.research.compro.widget.OtherNutrientCardView;

/**
 * Binding of layout com_pro_activity_nutrition_analysis_report: one field per view that the layout maps.
 */
public abstract class ComProActivityNutritionAnalysisReportBinding extends ViewDataBinding {
    @NonNull
    public final CalorieCardView intakeTotalView;

    /**
     * rbBreakfast, rbDinner and rbExtraMeal sit together in the argument list, while rbLunch comes
     * eleventh, after feedbackTitle; match positions, not meal order, when passing them.
     */
    @NonNull
    public final RadioButton rbBreakfast;

    @NonNull
    public final RadioButton rbDinner;

    @NonNull
    public final RadioButton rbExtraMeal;

    /**
     * reportLayout, noReportLayout and contentLayout are all LinearLayouts, so a swapped argument
     * among them compiles but points the field at the wrong container.
     */
    @NonNull
    public final LinearLayout reportLayout;

    @NonNull
    public final ConstraintLayout dietRecordLayout;

    @NonNull
    public final RadioGroup rgMealType;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View feedbackLine;

    @NonNull
    public final RecyclerView rvDietContents;

    /**
     * feedbackTitle and tvToggleMore are AppCompatTextViews, unlike the plain TextView labels, so
     * a subclass must cast them to that type.
     */
    @NonNull
    public final AppCompatTextView feedbackTitle;

    @NonNull
    public final RadioButton rbLunch;

    @NonNull
    public final WeekCalendarView weekCalendarView;

    @NonNull
    public final FrameLayout calendarLayout;

    @NonNull
    public final CollapseTextView tvProposal;

    @NonNull
    public final TextView tvNoProposal;

    @NonNull
    public final COUIRoundImageView doctorImage;

    @NonNull
    public final TextView foodNameLabel;

    @NonNull
    public final TextView foodWeightLabel;

    @NonNull
    public final MainNutrientCardView majorNutrientsView;

    @NonNull
    public final AppCompatTextView tvToggleMore;

    @NonNull
    public final TextView tvNoDietContent;

    @NonNull
    public final LinearLayout noReportLayout;

    @NonNull
    public final OtherNutrientCardView otherNutrientsView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Takes 24 views by position; neighbours of the same type, such as the several TextViews, can
     * be swapped without a compile error, so callers must follow this exact order.
     */
    protected ComProActivityNutritionAnalysisReportBinding(Object bindingComponent, View root, int localFieldCount, CalorieCardView intakeTotalView, RadioButton rbBreakfast, RadioButton rbDinner, RadioButton rbExtraMeal, LinearLayout reportLayout, ConstraintLayout dietRecordLayout, RadioGroup rgMealType, View feedbackLine, RecyclerView rvDietContents, AppCompatTextView feedbackTitle, RadioButton rbLunch, WeekCalendarView weekCalendarView, FrameLayout calendarLayout, CollapseTextView tvProposal, TextView tvNoProposal, COUIRoundImageView doctorImage, TextView foodNameLabel, TextView foodWeightLabel, MainNutrientCardView majorNutrientsView, AppCompatTextView tvToggleMore, TextView tvNoDietContent, LinearLayout noReportLayout, OtherNutrientCardView otherNutrientsView, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.intakeTotalView = intakeTotalView;
        this.rbBreakfast = rbBreakfast;
        this.rbDinner = rbDinner;
        this.rbExtraMeal = rbExtraMeal;
        this.reportLayout = reportLayout;
        this.dietRecordLayout = dietRecordLayout;
        this.rgMealType = rgMealType;
        this.feedbackLine = feedbackLine;
        this.rvDietContents = rvDietContents;
        this.feedbackTitle = feedbackTitle;
        this.rbLunch = rbLunch;
        this.weekCalendarView = weekCalendarView;
        this.calendarLayout = calendarLayout;
        this.tvProposal = tvProposal;
        this.tvNoProposal = tvNoProposal;
        this.doctorImage = doctorImage;
        this.foodNameLabel = foodNameLabel;
        this.foodWeightLabel = foodWeightLabel;
        this.majorNutrientsView = majorNutrientsView;
        this.tvToggleMore = tvToggleMore;
        this.tvNoDietContent = tvNoDietContent;
        this.noReportLayout = noReportLayout;
        this.otherNutrientsView = otherNutrientsView;
        this.contentLayout = contentLayout;
    }
}
