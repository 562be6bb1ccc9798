/*
 * Shows a centred consent dialog unless all statements were already agreed, in which case it
 * returns true straight away. The message text carries a blue, non-underlined clickable span whose
 * click handler only records the tap time and view and logs repeats within one second. One
 * listener serves both buttons: the positive button saves agreement through AppUtils, and either
 * button dismisses the dialog. Once the dialog is shown the method returns false, so callers see
 * agreement only on a later check.
 */
package dortavel;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.resource.R;

public class CompleteFunctionDialog {



    /**
     * Shared by both buttons: only BUTTON_POSITIVE saves agreement, while any other which value
     * just dismisses.
     */
    private static void onDialogButtonClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AppUtils.saveAllStatementAgreed();
        }
        dialog.dismiss();
    }
    public boolean showAuthorizationDialog(Context context) {
        // Agreement saved earlier skips building any dialog and yields true.
        if (AppUtils.isAllStatementAgreed()) {
            return true;
        }
        DialogInterface.OnClickListener clickListener = (dialog, which) -> onDialogButtonClick(dialog, which);
        SpannableString spannableString = new SpannableString(context.getString(com.heytap.research.common.R.string.lib_common_complete_function_title_msg));
        // The span covers 14 characters ending 21 characters before the end of the message. For a
        // 100-character message it spans indices 65 to 79. The bounds are valid only if the
        // message has at least 35 characters.
        spannableString.setSpan(new ClickableSpan() {

            private long lastClickTime;

            private View lastClickView;

            @Override
            // from class: android.text.style.ClickableSpan
            public void onClick(View widget) {
                long currentTime = System.currentTimeMillis();
                // A tap counts as a repeat only if an earlier tap exists, came under 1000 ms ago
                // and hit the same widget. Repeats are logged and leave the stored time unchanged,
                // so the window runs from the last accepted tap.
                if (lastClickTime != 0 && (currentTime - lastClickTime < 1000) && lastClickView == widget) {
                    Log.d("ClickDebounce","重复点击被拦截[onClick]: com/heytap/research/common/view/dialog/PrivacyAuthorizationDialog$1");
                } else {
                    lastClickTime = currentTime;
                    lastClickView = widget;
                }
            }

            @Override // android.text.style.CharacterStyle
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the linked text in the blue resource colour and turns off the underline
                // that ClickableSpan draws by default.
                ds.setColor(context.getColor(R.color.lib_res_color_2979FF));
                ds.setUnderlineText(false);
            }
        }, (spannableString.length() - 21) - 14, spannableString.length() - 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView linkTextView = new TextView(context);
        linkTextView.setText(spannableString);
        linkTextView.setGravity(Gravity.CENTER);
        linkTextView.setPadding(100, 5, 100, 5);
        linkTextView.setTextSize(14.0f);
        linkTextView.setTextColor(context.getColor(R.color.lib_res_color_000000));
        // LinkMovementMethod is what passes taps inside the TextView on to the ClickableSpan.
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // show() builds and displays the dialog and returns it, so its buttons can be fetched and
        // recoloured below.
        AlertDialog mDialog = new COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center).setTitle(com.heytap.research.common.R.string.lib_common_complete_function_title).setView(linkTextView).setPositiveButton(com.heytap.research.resource.R.string.lib_res_agree_dialog, clickListener).setNegativeButton(com.heytap.research.resource.R.string.lib_res_report_dialog_cancel, clickListener).show();
        // The buttons exist only after show(), so their colours are set afterwards.
        TextView positiveButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(context.getColor(R.color.lib_res_color_2AD181));
        }
        TextView negativeButton = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(context.getColor(R.color.lib_res_color_4D000000));
            // Both paths return false, whether or not the buttons were found.
            return false;
        }
        return false;
    }


}
