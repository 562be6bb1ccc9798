/*
 * Inflates a doctor-advice layout into this LinearLayout and keeps a reference to its advice text
 * view.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.heytap.research.compro.R;

public class DoctorAdviceCardView extends LinearLayout {

    private TextView adviceContentText;

    public DoctorAdviceCardView(Context context) {
        super(context);
        initView(context);
    }

    public DoctorAdviceCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DoctorAdviceCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the layout is inflated once whichever constructor is used.
     */
    private void initView(Context context) {
        View view = inflate(context, R.layout.com_pro_doctor_advice_card_view, this);
        adviceContentText = view.findViewById(R.id.doctor_advice_content);
    }

}
