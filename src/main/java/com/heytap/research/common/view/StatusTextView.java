/*
 * A text view that shows a status label and chooses its background and text color to match that
 * status. Several setters map different inputs onto the same few looks: a comparison against a
 * satisfaction limit, a numeric grade from 1 to 5, or the label text itself compared against
 * string resources. Each constructor starts with the normal label through setTextAndBackground.
 * Each setter replaces the text, background and color together, so the last one called decides the
 * look.
 */
package com.heytap.research.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.heytap.research.resource.R;

public class StatusTextView extends AppCompatTextView {

    public StatusTextView(@NonNull Context context) {
        super(context);
        setTextAndBackground(context.getString(R.string.lib_res_text_status_normal));
    }

    public StatusTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextAndBackground(context.getString(R.string.lib_res_text_status_normal));
    }

    public StatusTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextAndBackground(context.getString(R.string.lib_res_text_status_normal));
    }

    /**
     * A value equal to the limit counts as satisfied: 3 against 3 shows the satisfied look, while
     * 4 against 3 shows the other one.
     */
    public void setSatisfactionStatus(int currentStatus, int satisfactionValue) {
        if (currentStatus <= satisfactionValue) {
            setText(getContext().getString(R.string.lib_res_text_status_satisfied));
            setBackground(ContextCompat.getDrawable(getContext(), com.heytap.research.common.R.drawable.lib_common_ic_text_status_normal_bg));
            setTextColor(ContextCompat.getColor(getContext(), R.color.lib_res_color_2AD181));
        }else {
            setText(getContext().getString(R.string.lib_res_text_status_not_satisfied));
            setBackground(ContextCompat.getDrawable(getContext(), com.heytap.research.common.R.drawable.lib_common_ic_text_status_high_bg));
            setTextColor(ContextCompat.getColor(getContext(), R.color.lib_res_color_FF4C25));
        }
    }

    public void setBpStatusText(int status){
        String text;
        int textColor;
        // One shape drawable serves every grade; only its tint changes.
        Drawable drawable = ContextCompat.getDrawable(getContext(), com.heytap.research.resource.R.drawable.lib_res_shape_tr_12_bl_24_2ad181);
        // If the resource can't be loaded, the text, color and background all stay as they were.
        if (drawable != null) {
            // mutate() gives this view its own drawable state, so the tint set below doesn't
            // change other views that load the same resource.
            drawable = drawable.mutate();
            // Any code outside 1 to 5, such as 0 or 6, falls through to the normal label.
            if (status == 1) {//偏低
                text = getContext().getString(R.string.lib_res_text_status_low);
                textColor = getContext().getColor(R.color.lib_res_color_FF9100);
                DrawableCompat.setTint(drawable, getContext().getColor(R.color.lib_res_color_FDF3E2));
            }else if (status == 2) {//正常偏高
                text = getContext().getString(R.string.lib_res_bp_normal_high);
                textColor = getContext().getColor(R.color.lib_res_color_FE776E);
                DrawableCompat.setTint(drawable, getContext().getColor(R.color.lib_res_color_FFF6F7));
            }else if (status == 3) {//轻度高血压
                text = getContext().getString(R.string.lib_res_bp_high_1);
                textColor = getContext().getColor(R.color.lib_res_color_FF4C25);
                DrawableCompat.setTint(drawable, getContext().getColor(R.color.lib_res_color_FFF6F7));
            }else if (status == 4) {//中度高血压
                text = getContext().getString(R.string.lib_res_bp_high_2);
                textColor = getContext().getColor(R.color.lib_res_color_C32508);
                DrawableCompat.setTint(drawable, getContext().getColor(R.color.lib_res_color_FFF6F7));
            }else if (status == 5) {//重度高血压
                text = getContext().getString(R.string.lib_res_bp_high_3);
                textColor = getContext().getColor(R.color.lib_res_color_711302);
                DrawableCompat.setTint(drawable, getContext().getColor(R.color.lib_res_color_FFF6F7));
            }else {
                text = getContext().getString(R.string.lib_res_text_status_normal);
                textColor = getContext().getColor(R.color.lib_res_color_2AD181);
                DrawableCompat.setTint(drawable, getContext().getColor(R.color.lib_res_color_E6F9F0));
            }

            setText(text);
            setTextColor(textColor);
            setBackground(drawable);
        }
    }

    public void setCommonTextAndBackground(String text) {
        setText(text);
        // The text is matched against localized strings, so it must come from the same resources
        // and must not be null. Any text that matches none of the three, including other status
        // labels, gets the low style.
        if(text.equals(getContext().getString(R.string.lib_res_text_status_hypertension))){
            setBackground(ContextCompat.getDrawable(getContext(),com.heytap.research.common.R.drawable.lib_common_ic_text_status_high_bg));
            setTextColor(ContextCompat.getColor(getContext(),R.color.lib_res_color_FF4C25));
        }else if(text.equals(getContext().getString(R.string.lib_res_text_status_normal_high_value))){
            setBackground(ContextCompat.getDrawable(getContext(),com.heytap.research.common.R.drawable.lib_common_ic_text_status_too_high_bg));
            setTextColor(ContextCompat.getColor(getContext(),R.color.lib_res_color_F64684));
        }else if(text.equals(getContext().getString(R.string.lib_res_text_status_normal))){
            setBackground(ContextCompat.getDrawable(getContext(),com.heytap.research.common.R.drawable.lib_common_ic_text_status_normal_bg));
            setTextColor(ContextCompat.getColor(getContext(),R.color.lib_res_color_2AD181));
        }else {
            setBackground(ContextCompat.getDrawable(getContext(),com.heytap.research.common.R.drawable.lib_common_ic_text_status_low_bg));
            setTextColor(ContextCompat.getColor(getContext(),R.color.lib_res_color_FF9100));
        }
    }

    public void setTextAndBackground(String text) {
        setText(text);
        // Uses the same matching scheme with a different set of labels. Unknown text falls back to
        // the normal style, and that is how the constructors' normal label gets styled.
        if(text.equals(getContext().getString(R.string.lib_res_text_status_high))){
            setBackground(ContextCompat.getDrawable(getContext(),com.heytap.research.common.R.drawable.lib_common_ic_text_status_high_bg));
            setTextColor(ContextCompat.getColor(getContext(),R.color.lib_res_color_FF4C25));
        }else if(text.equals(getContext().getString(R.string.lib_res_text_status_too_high))){
            setBackground(ContextCompat.getDrawable(getContext(),com.heytap.research.common.R.drawable.lib_common_ic_text_status_too_high_bg));
            setTextColor(ContextCompat.getColor(getContext(),R.color.lib_res_color_F50057));
        }else if(text.equals(getContext().getString(R.string.lib_res_text_status_low))){
            setBackground(ContextCompat.getDrawable(getContext(),com.heytap.research.common.R.drawable.lib_common_ic_text_status_low_bg));
            setTextColor(ContextCompat.getColor(getContext(),R.color.lib_res_color_FF9100));
        }else {
            setBackground(ContextCompat.getDrawable(getContext(),com.heytap.research.common.R.drawable.lib_common_ic_text_status_normal_bg));
            setTextColor(ContextCompat.getColor(getContext(),R.color.lib_res_color_2AD181));
        }
    }

}
