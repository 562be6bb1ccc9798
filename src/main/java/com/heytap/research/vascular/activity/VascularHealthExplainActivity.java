/*
 * Shows the vascular health explanation page from its layout; setupViews recolors the opening
 * characters of three explanation paragraphs, using highlightPrefix for each one.
 */
package com.heytap.research.vascular.activity;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.vascular.R;

@Route(path = "/Vascular/VascularHealthExplainActivity")
public class VascularHealthExplainActivity extends BaseActivity {
    // Colors the first prefixLength characters of the text
    private SpannableStringBuilder highlightPrefix(String str, int prefixLength) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(str);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. prefixLength must not exceed the string length, or
        // setSpan throws an IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivityContext(), com.heytap.research.resource.R.color.lib_res_color_D9000000)), 0, prefixLength, 33);
        spannableStringBuilder.append((CharSequence) spannableString);
        return spannableStringBuilder;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.measure_vascular_health_title_about);
    }

    @Override
    public void setupViews() {
        AppCompatTextView normalText = (AppCompatTextView) findViewById(R.id.measure_pwv_explain_content2);
        // The prefix counts 3, 4 and 5 are character counts of each string as loaded in the
        // current locale, so they stay fixed whatever the translation.
        normalText.setText(highlightPrefix(getString(R.string.measure_vascular_normal), 3));
        AppCompatTextView lowRiskText = (AppCompatTextView) findViewById(R.id.measure_pwv_explain_content3);
        lowRiskText.setText(highlightPrefix(getString(R.string.measure_vascular_low_risk), 4));
        AppCompatTextView highRiskText = (AppCompatTextView) findViewById(R.id.measure_pwv_explain_content4);
        highRiskText.setText(highlightPrefix(getString(R.string.measure_vascular_high_risk), 5));
    }

    @Override
    public int getLayoutId() {
        return R.layout.vascular_activity_vascular_health_explain;
    }

    @Override
    public void initData() {
    }
}
