package app.ui.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Setters for a dialog with a start icon, tips text, positive and negative buttons, and a close
 * button. Every method returns void, so calls cannot be chained. A button's text and its click
 * handling are set through separate methods.
 */
public interface DialogActions {
    /**
     * set dialog message view start icon
     *
     * @param drawable The drawable to be used as the icon
     */
    void setStartIcon(Drawable drawable);

    /**
     * set dialog view tips text
     *
     * @param text The tips text
     */
    void setTipsText(CharSequence text);

    /**
     * set dialog view tips text color
     *
     * @param color color
     */
    void setTipsTextColor(int color);

    /**
     * set dialog positive button text
     *
     * @param text The dialog's positive button text
     */
    void setPositiveButton(CharSequence text);

    /**
     * set dialog negative button text
     *
     * @param text The dialog's negative button text
     */
    void setNegativeButton(CharSequence text);

    /**
     * called back when the dialog's negative button clicked
     *
     * @param listener listener
     */
    void setNegativeButtonListener(View.OnClickListener listener);

    /**
     * called back when the dialog's positive button clicked
     *
     * @param listener listener
     */
    void setPositiveButtonListener(View.OnClickListener listener);

    /**
     * set dialog close button drawable
     *
     * @param drawable The drawable for the close button
     */
    void setCloseDrawable(Drawable drawable);

    /**
     * called back when the dialog's close button clicked
     *
     * @param listener listener
     */
    void setCloseBtnListener(View.OnClickListener listener);
}
