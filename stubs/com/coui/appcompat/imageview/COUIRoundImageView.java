package com.coui.appcompat.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.imageview.COUIRoundImageView: an AndroidX
 * image view.
 */
public class COUIRoundImageView extends AppCompatImageView {
    public COUIRoundImageView(Context context) {
        super(context);
    }

    public COUIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
