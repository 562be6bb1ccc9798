/*
 * Reads the most recent locally stored PWV record for the signed-in account on a worker thread and
 * publishes it through entityEvent. fetchMeasureEntity is the entry point. postMeasureEntity
 * returns without posting when no account id is stored, and posts null when the database has no
 * record.
 */
package com.heytap.research.vascular.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import pwv.PwvService;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.db.entity.PwvHistoryEntity;

import app.activity.ThreadManager;

import com.heytap.research.db.helper.PwvHistoryDBHelper;

import storage.SpHelper;

/**
 * 功  能: 首页测量viewModel
 */
public class PwvMeasureViewModel extends BaseViewModel<PwvService> {
    public SingleLiveEvent<PwvHistoryEntity> entityEvent = new SingleLiveEvent<>();

    public PwvMeasureViewModel(Application application, PwvService model) {
        super(application, model);
    }

    private void postMeasureEntity() {
        final String ssoid = SpHelper.getMmkv().getString("account_user_ssoid", null);
        if (TextUtils.isEmpty(ssoid)) {
            return;
        }
        final PwvHistoryEntity historyEntity = PwvHistoryDBHelper.getInstance().getLatestBySsoid2(ssoid);
        final String measureMessage = "measure historyEntity: "
                + "pwvId=" + StringUtils.maskHalf(historyEntity != null ? historyEntity.getPwvId() : "")
                + ", time=" + (historyEntity != null ? historyEntity.getTime() : 0L);
        // postValue is used because this runs on the worker thread started by fetchMeasureEntity.
        entityEvent.postValue(historyEntity);
    }

    public void fetchMeasureEntity() {
        ThreadManager.getInstance().execute2(this::postMeasureEntity);
    }
}
