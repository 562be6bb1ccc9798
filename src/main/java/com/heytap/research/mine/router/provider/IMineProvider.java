/*
 * Router-provider contract that opens the mine page from an Activity and hands out SingleLiveEvent
 * objects for personal-info updates, selected by an Integer update key.
 */
package com.heytap.research.mine.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.bean.PersonalNewBean;

import java.util.ArrayList;

/**
 * <b>Description:</b> 提供相关功能接口
 * <p>
 */
public interface IMineProvider extends IProvider {
    void startMinePage(Activity context);

    SingleLiveEvent updatePersonalInfo(Integer updateKey, PersonalBean personalBean);

    SingleLiveEvent<ArrayList<PersonalNewBean>> getUpdateEvent(Integer updateKey);
}
