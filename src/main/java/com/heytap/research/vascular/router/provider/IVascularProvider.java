/*
 * Declares the vascular-health service that other modules look up through the router.
 * VascularProvider implements it by delegating to the PWV manager, a history view model, the PWV
 * tables and shared storage.
 */
package com.heytap.research.vascular.router.provider;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.common.bean.PersonalBean;

import wear.callback.StatusFlagCallback;

import java.util.List;

/**
 * <p>Description: 血管健康 Provider/p>
 */
public interface IVascularProvider extends IProvider {


    /**
     * Stores the PWA dialog flag that isPwaDialogEnabled returns.
     */
    void setPwaDialogEnabled(boolean b);

    void stopMeasure();

    /**
     * 血管健康说明页
     */
    void openHealthExplain();

    /**
     * 将生日与缓存的个人信息进行对比，变化时标记上次测量的年龄需要更新
     */
    void resetLastMeasureAge(PersonalBean personalBean);

    boolean isPwaDialogEnabled();

    void setMeasureCallback(StatusFlagCallback measureCallback);

    /**
     * The returned event is the view model's load state for the requested range.
     */
    SingleLiveEvent<Boolean> getHistoryLiveData(long startTimestamp, int timeType);

    /**
     * 设置开关状态
     */
    void setPwaSwitchStatus(boolean newSwitch);

    /**
     * Raw list; the implementation fills it with Fragment instances.
     */
    List getResearchHomeFragments(Uri parcelableExtra);


    /**
     * 清理血管健康数据
     */
    void clearVascularData(boolean clearNetworkData);

    /**
     * 延迟清理用户数据
     * @param startTimeStamp 开始时间戳
     */
    void clearUserData(Long startTimeStamp);

    boolean isPwaSupported();

    /**
     * 模块编号
     */
    int getModuleCode();

    void startMeasure();

    void stopPwaMeasure();

}
