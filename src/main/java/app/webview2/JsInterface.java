/*
 * Exposes task identifiers, stored tokens and the app version to page scripts through
 * @JavascriptInterface getters. The identifiers are fixed at construction, except that actionId
 * can be reset to -1 and sportType can be set from native code.
 */
package app.webview2;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.common.bean.ProjectBean;

import storage.SpHelper;

/**
 * @ClassName: JsInterface
 */
public class JsInterface {
    private int projectId;//项目id
    private int deviceId;//设备id
    private int actionId;//动作id
    private int taskInstanceId;//任务Id
    private String actionType;//动作类型
    private String sportType;//运动类型

    public JsInterface(int projectId, int deviceId, int actionId, int taskInstanceId, String actionType) {
        this.projectId = projectId;
        this.deviceId = deviceId;
        this.actionId = actionId;
        this.taskInstanceId = taskInstanceId;
        // A null or empty action type becomes the empty string, so getActionType never returns
        // null.
        this.actionType = TextUtils.isEmpty(actionType) ? "" : actionType;
    }

    @JavascriptInterface
    public int getActionId() {
        return actionId;
    }

    /**
     * @return the actionType
     */
    @JavascriptInterface
    public String getActionType() {
        return actionType;
    }

    @JavascriptInterface
    public int getDeviceId() {
        return deviceId;
    }


    public static String getPlatform() {
        return "android";
    }

    @JavascriptInterface
    public int getProjectId() {
        // A projectId of -1 means none was given. The selected project stored in preferences is
        // used instead, and -1 is returned when none is stored.
        if (projectId != -1) {
            LogUtils.logInfoWithTag("JsInterface", "projectId=" + projectId);
            return projectId;
        }
        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (null != projectBean) {
            LogUtils.logInfoWithTag("JsInterface", "projectId=" + projectBean.getProjectId());
            return projectBean.getProjectId();
        }
        LogUtils.logInfoWithTag("JsInterface", "projectId=" + projectId);
        return projectId;
    }

    @JavascriptInterface
    public String getResearchkitToken() {
        // Returns null when no token has been stored.
        return SpHelper.getPreferences().getString("common_token", null);
    }

    @JavascriptInterface
    public String getSportType() {
        // Null until setSportType is called.
        return sportType;
    }

    /**
     * @return the taskInstanceId
     */
    @JavascriptInterface
    public int getTaskInstanceId() {
        return taskInstanceId;
    }

    @JavascriptInterface
    public int getVersionCode() {
        // The version code is read through the application context, not the hosting activity.
        return SystemUtils.getVersionCode2(BaseApplication.getContext());
    }

    @JavascriptInterface
    public String getXProtocol() {
        return SpHelper.getPreferences().getString("X-Protocol", null);
    }


    /**
     * After this call, scripts read -1 from getActionId.
     */
    public void resetActionId() {
        this.actionId = -1;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }
}
