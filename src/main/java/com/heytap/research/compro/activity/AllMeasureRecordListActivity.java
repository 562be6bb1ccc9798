/*
 * Shows the full measurement record list screen, with a toolbar, back arrow and localized title.
 * On setup it reads the record type and project id from the launching intent and adds one record
 * list fragment, either ECG or blood pressure, into the layout's record container. The activity
 * itself loads no data.
 */
package com.heytap.research.compro.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.compro.R;
import com.heytap.research.compro.fragment.BpRecordListFragment;
import com.heytap.research.compro.fragment.EcgRecordListFragment;

/**
 * <p>
 * 类描述： 全部测量记录界面.
 * <p>
 */
@Route(path = "/CommonProject/AllMeasureRecordListActivity")
public class AllMeasureRecordListActivity extends BaseActivity {
    private FragmentTransaction fragmentTransaction;
    /**
     * Must be read from the intent before addRecordFragment runs, because that method picks the
     * fragment from it; a missing extra defaults to 0, which selects ECG.
     */
    private int recordType;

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
        return getResources().getString(R.string.home_detail_activity_all_record_tv);
    }

    @Override
    public void setupViews() {
        recordType = getIntent().getIntExtra("record_type", 0);
        addRecordFragment();
    }

    private void addRecordFragment() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // Forwards the project id to whichever fragment is created; an absent extra becomes 0.
        bundle.putInt("projectId", getIntent().getIntExtra("projectId", 0));
        // Record type 0 shows ECG records, any other value shows blood pressure records
        if (recordType == 0) {
            EcgRecordListFragment fragment = new EcgRecordListFragment();
            fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.home_all_record_fragment, fragment);
        } else {
            BpRecordListFragment fragment = new BpRecordListFragment();
            fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.home_all_record_fragment, fragment);
        }
        // The single commit applies the one add chosen above.
        fragmentTransaction.commit();
    }

    /**
     * Intentionally empty: no data is loaded here.
     */
    @Override
    public void initData() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_all_record;
    }
}
