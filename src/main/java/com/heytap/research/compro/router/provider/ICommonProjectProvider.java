/*
 * Declares the service contract other modules look up through the router to reach the common
 * project: tab pages, home and blood-pressure data as observable SingleLiveEvent results, and
 * reminder refresh.
 */
package com.heytap.research.compro.router.provider;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.heytap.research.base.event.SingleLiveEvent;

import java.util.List;

/**
 * <b>功能描述：</b>通用项目对外提供服务接口<br>
 */
public interface ICommonProjectProvider extends IProvider {
    void setPageVisible(boolean visible);

    SingleLiveEvent getHomeData(int heights);

    SingleLiveEvent getHomeSummary(int heights);

    SingleLiveEvent getBpChartData(int type, long time, long endTime);

    SingleLiveEvent getBpDetailData(int inputType, int groupType, long D);

    List getHomeFragments(Uri uri);

    void refreshReminder(int projectId);
}
