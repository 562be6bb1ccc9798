/*
 * A clickable text span that colors its text from a color state list loaded at construction and
 * passes clicks on to an optional listener.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.support.appcompat.R;

public class ColorClickableSpan extends ClickableSpan {
    private ColorStateList mColorStateList;

    ClickListener listener;

    public ColorClickableSpan(Context context) {
        mColorStateList = AppCompatResources.getColorStateList(context, R.color.coui_clickable_text_color);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a click does nothing.
        if (null != listener){
            listener.onClick2();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Picks the color for the paint's current drawable state and falls back to 0, which is
        // transparent, when no state matches.
        ds.setColor(mColorStateList.getColorForState(ds.drawableState,0));
    }

    public interface ClickListener{
        void onClick2();
    }
}
