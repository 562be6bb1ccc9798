/*
 * Shows a centered COUI alert dialog built from a layout resource with one positive button that
 * back or an outside touch cannot dismiss, then tints its buttons from the resource palette.
 */
package text;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.resource.R;

/**
 * <p>AlertDialog 工具类<p>
 *
 */

public abstract class AlertDialogHelper {

    /**
     * 居中AlertDialog显示
     *
     * @param customView AlertDialog 自定义内容layout
     */
    public static void showCenteredDialog(Context context, int customView, int textId, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setView(customView)
                .setPositiveButton(textId, onClickListener)
                .setCancelable(false)
                .show();

        // Set on the shown dialog as well, so neither the back key nor a touch outside the window
        // cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTextColor(context.getColor(R.color.lib_res_color_2AD181));
        }

        // The builder sets no negative button, so getButton can return null here, and the null
        // check then skips the tint.
        TextView negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setTextColor(context.getColor(R.color.lib_res_color_4D000000));
        }

    }
}
