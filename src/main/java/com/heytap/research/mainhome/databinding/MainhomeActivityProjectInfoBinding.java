/*
 * Holds typed references to the views of the project information screen: rows of
 * AppCompatTextView, ConstraintLayout containers for the AI, notification, calendar and
 * reminder-time areas, two COUISwitch controls, one NoToggleSwitch, and a single ImageView and
 * TextView. All twenty-two fields are final and are filled once by the protected constructor from
 * views it is handed. The class declares no binding variables, so it only carries views and binds
 * no data itself.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.research.common.view.NoToggleSwitch;

/**
 * Views of the project information page (mainhome_activity_project_info): about, notification
 * switch, calendar reminder, data permission, agreements and the AI switch.
 */
public abstract class MainhomeActivityProjectInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView atvCalendar;
    @NonNull
    public final AppCompatTextView atvCalendarContent;
    @NonNull
    public final ConstraintLayout aiLayout;
    @NonNull
    public final ConstraintLayout reminderTimeLayout;
    @NonNull
    public final ConstraintLayout openCalendarItem;
    @NonNull
    public final ImageView mainhomeImageview;
    @NonNull
    public final TextView mainhomeTextview;
    @NonNull
    public final AppCompatTextView historicalProtocolItem;
    @NonNull
    public final AppCompatTextView mineProjectAiTip;
    @NonNull
    public final AppCompatTextView mineProjectAiTitle;
    @NonNull
    public final ConstraintLayout calendarReminderLayout;
    @NonNull
    public final NoToggleSwitch calendarSwitch;
    @NonNull
    public final AppCompatTextView projectAboutItem;
    @NonNull
    public final AppCompatTextView privacyItem;
    @NonNull
    public final AppCompatTextView userAgreementItem;
    @NonNull
    public final ConstraintLayout notificationLayout;
    @NonNull
    public final COUISwitch notificationSwitch;
    @NonNull
    public final AppCompatTextView notificationDivider;
    @NonNull
    public final AppCompatTextView notificationTitle;
    @NonNull
    public final AppCompatTextView supportCenterItem;
    @NonNull
    public final COUISwitch aiSwitch;
    @NonNull
    public final TextView reminderTimeText;

    /**
     * Many parameter names differ from the fields they fill, so the pairing holds only through the
     * assignments below. For example, clAi fills aiLayout, clCalendarContent fills
     * reminderTimeLayout and clViewSchedule fills openCalendarItem.
     */
    protected MainhomeActivityProjectInfoBinding(Object obj, View view, int i, AppCompatTextView atvCalendar,
            AppCompatTextView atvCalendarContent, ConstraintLayout clAi, ConstraintLayout clCalendarContent,
            ConstraintLayout clViewSchedule, ImageView mainhomeImageview, TextView mainhomeTextview,
            AppCompatTextView mineHistoricalProjectProtocolVersion, AppCompatTextView mineProjectAiTip,
            AppCompatTextView mineProjectAiTitle, ConstraintLayout mineProjectCalendarLayout,
            NoToggleSwitch mineProjectCalendarSwitch, AppCompatTextView mineProjectInfoIntroduceTitle,
            AppCompatTextView mineProjectInfoPrivacyTitle, AppCompatTextView mineProjectInfoUserProtocolTitle,
            ConstraintLayout mineProjectNotificationLayout, COUISwitch mineProjectNotificationSwitch,
            AppCompatTextView mineProjectNotificationTip, AppCompatTextView mineProjectNotificationTitle,
            AppCompatTextView projectDataPermission, COUISwitch stAi, TextView tvEventTime) {
        // Java requires ViewDataBinding to be built first, with the component, the root view and
        // the count of observed local fields. The final fields can only be assigned after that
        // call.
        super(obj, view, i);
        this.atvCalendar = atvCalendar;
        this.atvCalendarContent = atvCalendarContent;
        this.aiLayout = clAi;
        this.reminderTimeLayout = clCalendarContent;
        this.openCalendarItem = clViewSchedule;
        this.mainhomeImageview = mainhomeImageview;
        this.mainhomeTextview = mainhomeTextview;
        this.historicalProtocolItem = mineHistoricalProjectProtocolVersion;
        this.mineProjectAiTip = mineProjectAiTip;
        this.mineProjectAiTitle = mineProjectAiTitle;
        this.calendarReminderLayout = mineProjectCalendarLayout;
        this.calendarSwitch = mineProjectCalendarSwitch;
        this.projectAboutItem = mineProjectInfoIntroduceTitle;
        this.privacyItem = mineProjectInfoPrivacyTitle;
        this.userAgreementItem = mineProjectInfoUserProtocolTitle;
        this.notificationLayout = mineProjectNotificationLayout;
        this.notificationSwitch = mineProjectNotificationSwitch;
        // notificationDivider is an AppCompatTextView filled from the parameter
        // mineProjectNotificationTip, so code that needs that view reads this field.
        this.notificationDivider = mineProjectNotificationTip;
        this.notificationTitle = mineProjectNotificationTitle;
        // supportCenterItem is filled from the projectDataPermission parameter; renaming either
        // side must keep this pairing, because the constructor's callers pass views by position.
        this.supportCenterItem = projectDataPermission;
        this.aiSwitch = stAi;
        this.reminderTimeText = tvEventTime;
    }
}
