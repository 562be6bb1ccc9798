/*
 * Shows a birthday picker dialog and reports the chosen date to the parent fragment.
 * onCreateDialog builds and shows an alert dialog with save and cancel buttons, then creates a
 * DateChangeView from the birthday in the navigation arguments and inserts it into the dialog's
 * layout. Saving dismisses the dialog and posts the picker's current date as a fragment result
 * under SELECT_DATE_RESULT. The picker is held in a field so that the save handler can read it
 * later.
 */
package com.platform.usercenter.ui.onkey;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.heytap.nearx.uikit.internal.widget.dialog.ColorGradientLinearLayout;
import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.R;
import com.platform.usercenter.ui.BaseInjectDialogFragment;
import com.platform.usercenter.widget.DateChangeView;

public class SelectDateFragment extends BaseInjectDialogFragment {
    public static final String SELECT_DATE_RESULT = "SELECT_DATE_RESULT";
    public static final String TAG = "SelectDateFragment";
    private AlertDialog mBottomAlertDialog;
    private NearAlertDialogBuilder mBottomAlertDialogBuilder;
    private DateChangeView mDateChangeView;

    public SelectDateFragment() {
    }

    /**
     * Builds the picker that goes into the dialog, starting from the stored birthday string str.
     */
    private DateChangeView dateChangeView(String str) {
        DateChangeView dateChangeView = new DateChangeView(requireActivity());
        View findViewById = dateChangeView.findViewById(R.id.pickers);
        if (findViewById instanceof ColorGradientLinearLayout) {
            ((ColorGradientLinearLayout) findViewById).b(new int[]{0, 0}, new float[]{0.0f, 1.0f});
        }
        // Caps the picker at the current time, so a birthday later than today cannot be chosen.
        dateChangeView.setMaxDate(System.currentTimeMillis());
        dateChangeView.setOldDate(str);
        return dateChangeView;
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        NearAlertDialogBuilder nearAlertDialogBuilder = new NearAlertDialogBuilder(requireActivity(), R.style.Ac_AlertDialog_DatePicker);
        this.mBottomAlertDialogBuilder = nearAlertDialogBuilder;
        nearAlertDialogBuilder.setTitle(R.string.ac_userinfo_user_profile_modify_birthday_title);
        this.mBottomAlertDialogBuilder.setPositiveButton(R.string.ac_userinfo_save, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                SelectDateFragment.this.onSaveClick(dialogInterface, i);
            }
        });
        this.mBottomAlertDialogBuilder.setNegativeButton(R.string.ac_userinfo_cancel, (DialogInterface.OnClickListener) null);
        // The dialog is shown before the picker is added, because findViewById on an AlertDialog
        // only finds the layout container once its content has been created.
        this.mBottomAlertDialog = this.mBottomAlertDialogBuilder.show();
        // The birthday comes from the navigation arguments, so the fragment must be opened with
        // SelectDateFragmentArgs, or requireArguments throws.
        this.mDateChangeView = dateChangeView(SelectDateFragmentArgs.fromBundle(requireArguments()).getBirthday());
        ((ViewGroup) this.mBottomAlertDialog.findViewById(R.id.userinfo_select_birthday_layout)).addView(this.mDateChangeView);
        return this.mBottomAlertDialog;
    }

    // Hands the picked date back to the parent fragment.
    @Instrumented
    private void onSaveClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Bundle bundle = new Bundle();
        // The bundle key is the same string as the result key, so the parent must listen under
        // SELECT_DATE_RESULT and read that same key from the bundle.
        bundle.putString("SELECT_DATE_RESULT", this.mDateChangeView.getCurDate());
        getParentFragmentManager().setFragmentResult(SELECT_DATE_RESULT, bundle);
        AutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
