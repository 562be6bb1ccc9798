/*
 * Static screen that explains blood pressure readings, with a back arrow and a fixed title;
 * nothing is loaded or bound at runtime.
 */
package com.heytap.research.compro.activity;

import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.compro.R;

public class BloodPressureStatementActivity extends BaseActivity {
    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_blood_pressure_explain_title);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public int getLayoutId() {
        // All visible content comes from this layout, since setupViews and initData are empty.
        return R.layout.com_pro_activity_blood_pressure_details;
    }

    @Override
    public void initData() {
    }
}
