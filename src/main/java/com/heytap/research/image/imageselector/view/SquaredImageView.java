/*
 * Image view measured as a square: the width chosen by the normal AppCompatImageView measure pass
 * is reused as the height.
 */
package com.heytap.research.image.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义类，重写了onMeasure方法，设置控件为正方形
 */
public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is overwritten with the width just measured by super, ignoring heightMeasureSpec
        // and the image's aspect ratio; a 240 px width yields 240 x 240.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
