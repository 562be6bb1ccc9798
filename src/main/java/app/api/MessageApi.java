/*
 * Serves the message center: it loads message type tabs, device lists and paged push records, and
 * marks messages as read. Paged queries wrap a MessageQueryCondition inside a MessageRequestBean,
 * post it as JSON and get back a BasePageResponse of MessageReminderBean. listPushRecords then
 * reduces that response to its list through extractList, while listLatestPushRecords returns the
 * whole page response. All requests go out with caching off.
 */
package app.api;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.MessageQueryCondition;
import com.heytap.research.compro.bean.MessageReminderBean;
import com.heytap.research.compro.bean.MessageRequestBean;
import com.heytap.research.compro.bean.MessageTabBean;
import com.heytap.research.device.router.bean.DeviceBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.BasePageResponse;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.util.List;

import network.ApiRequestFactory;

public class MessageApi extends BaseAppDisposable {

    /**
     * Used as the map step of listPushRecords. It casts the parsed response back to
     * BasePageResponse<MessageReminderBean> and returns only its list, dropping the paging data.
     * The cast holds because execute was given that exact TypeToken.
     */
    private static List extractList(Object d){
        BasePageResponse<MessageReminderBean> datas= (BasePageResponse<MessageReminderBean>) d;
        return datas.getList();
    }

    public MessageApi(Application application) {
        super(application);
    }

    public Observable getMessageTypeList(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/push_app/v1/getTypeList")
                .params("projectId", projectId + "")
                .cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<MessageTabBean>>() {
                }.getType());
    }

    /**
     * getDeviceList and getBindingDeviceList send no parameters and differ only in their path;
     * both parse a list of DeviceBean.
     */
    public Observable getDeviceList() {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/user/allProject/devices")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DeviceBean>>() {
                }.getType());
    }

    public Observable getBindingDeviceList() {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/user/allProject/bindingDevices")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<DeviceBean>>() {
                }.getType());
    }

    /*获取提醒列表*/
    public Observable listPushRecords(int pageNumber, int pageSize, int projectId, String pushType) {
        // The filter (project and push type) goes in a nested condition object, and the paging
        // fields sit beside it on the request bean.
        MessageQueryCondition condition = new MessageQueryCondition();
        condition.setProjectId(projectId);
        condition.setPushType(pushType);

        MessageRequestBean messageRequestBean = new MessageRequestBean();
        messageRequestBean.setPageSize(pageSize);
        messageRequestBean.setPageNumber(pageNumber);
        messageRequestBean.setQueryCondition(condition);
        // After the map step, callers receive a plain List rather than the page wrapper.
        return ApiRequestFactory.post("/researchkit_api/api/push_app/v1/listPushRecord")
                .upJson(GsonUtils.toJson(messageRequestBean))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<BasePageResponse<MessageReminderBean>>() {
                }.getType()).map(d->extractList(d));
    }

    /*获取最新一条提醒*/
    public Observable listLatestPushRecords(int pageSize, int projectId, String pushType) {
        MessageQueryCondition condition = new MessageQueryCondition();
        condition.setProjectId(projectId);
        condition.setPushType(pushType);

        MessageRequestBean messageRequestBean = new MessageRequestBean();
        messageRequestBean.setPageSize(pageSize);
        // The page number is fixed at 1, so pageSize alone decides how many records from the first
        // page come back.
        messageRequestBean.setPageNumber(1);
        messageRequestBean.setQueryCondition(condition);
        // Unlike listPushRecords, no map step follows, so subscribers get the BasePageResponse
        // itself, paging data included.
        return ApiRequestFactory.post("/researchkit_api/api/push_app/v1/listPushRecord")
                .upJson(GsonUtils.toJson(messageRequestBean))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<BasePageResponse<MessageReminderBean>>() {
                }.getType());
    }

    /**
     * 一键已读
     */
    public Observable markAllRead(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/push_app/v1/allRead")
                .params("projectId", projectId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(Boolean.class);
    }

    /**
     * 设置单条信息已读
     */
    public Observable markRead(int appPushId) {
        // The server reply is parsed as a String here, whereas markAllRead parses a Boolean.
        return ApiRequestFactory.post("/researchkit_api/api/push_app/v1/read")
                .params("appPushId", appPushId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String.class);
    }

}
