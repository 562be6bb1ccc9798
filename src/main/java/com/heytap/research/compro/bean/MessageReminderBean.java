/*
 * Models one pushed message: its id, timestamps, title, content, image, redirect link, read status
 * and type, with type-specific content held in a MessageDataBean. The pushType String tells which
 * kind of message it is, and the public constants list the type values callers compare against.
 */
package com.heytap.research.compro.bean;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class MessageReminderBean {

    private int appPushId;//消息id：消息id
    private String createTime;//消息创建时间：消息创建时间
    private int deviceStatus;//用于解析消息设备：标签，例如：“重要”标签
    private String imageUrl;//用于解析消息通知图片：图片地址
    /**
     * Held as a primitive int, so it cannot be null; an absent value reads as 0 on a
     * default-constructed instance.
     */
    private int objectId;//普通信息返回为空，当所有行为消息或者摄入消息且push_type=advice时，返回值为对应饮食记录id
    /**
     * Kept as a String here, while MessageQueryCondition stores projectId as an int, so building a
     * query from a message needs a parse.
     */
    private String projectId;//项目id：项目id
    private String pushContent;//消息通知内容：作为副标题消息内容
    private String pushTitle;//消息通知标题：作为主标题，例如可以为数据分析；体检、诊断或运动报告；专题推送
    private String pushType;//消息类型（device：设备消息，task：任务消息，report：报告消息，warning_event：异常事件，health_weekly：健康周报，week_task：周任务，advice：饮食建议，plan: 风险预测结果,all:项目全局消息）
    private String redirectUrl;//消息跳转链接：消息跳转链接
    private String status;//消息状态：阅读状态
    private String updateTime;//消息更新时间：消息更新时间
    /**
     * Type-specific payload, null until setData runs. Its fields are named after the pushType
     * values: advice, plan, warning event, health weekly, week task, task and report.
     */
    private MessageDataBean data;//与消息相关内容

    public int getAppPushId() {
        return appPushId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public MessageDataBean getData() {
        return data;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushType() {
        return pushType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAppPushId(int appPushId) {
        this.appPushId = appPushId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(MessageDataBean data) {
        this.data = data;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * String values for pushType and related keys; compare them with equals, since they are plain
     * Strings.
     */
    public static final String ADVICE = "advice";
    public static final String PLAN = "plan";
    public static final String HEALTH_WEEKLY = "health_weekly";
    public static final String WEEK_TASK = "week_task";
    public static final String TASK = "task";
    public static final String REPORT = "report";
    /**
     * The constant name and its value differ: the value is "medicine_record", so match on the
     * value when comparing.
     */
    public static final String MEDICATION_RECORD = "medicine_record";
    public static final String DEVICE = "device";
    public static final String OTHER = "other";
    public static final String ALL = "all";
    public static final String WARNING_EVENT = "warning_event";
    /**
     * REPORT_DATA holds "report_data", a different String from REPORT ("report"), so the two never
     * match each other.
     */
    public static final String REPORT_DATA = "report_data";


    @RequiresApi(api = Build.VERSION_CODES.N)
    private void test(){
        throw null;
    }

}
