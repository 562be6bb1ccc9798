/*
 * Keeps a server-supplied key-value config in memory and in SpHelper storage, and answers
 * feature-flag questions from it. The constructor loads the map saved by the last successful
 * fetch. fetchAppConfig posts device details and, on a parseable reply, replaces the map and saves
 * it under the same key. Each entry is read as a nested map with a string "value" and an optional
 * "projectIds" list of numeric strings, and getConfigValueForProject resolves it. Every
 * isXxxEnabled method reads as enabled when no value is found, except
 * isSollelorCollectDataEnabled, which reads as disabled.
 */
package app.config;

import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import device.DeviceIdProvider;
import network.ApiRequestFactory;
import storage.SpHelper;
import subscriber.CallBackSubscriber;

public class ConfigManager {

    /**
     * May be null if nothing was saved yet. Lookups then return null, so every flag falls back to
     * its default. After construction it is only reassigned by the fetch callback, which runs on
     * the main thread.
     */
    private ArrayMap<String, Object> config;

    private ConfigManager() {
        // Reading the saved map lets flags keep their last fetched values across restarts, before
        // a new fetch completes.
        config = (ArrayMap<String, Object>) SpHelper.get("config_app_config", new TypeToken<ArrayMap<String, Object>>() {
        }.getType());
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void fetchAppConfig() {
        // The device id is sent only once every statement has been agreed to; otherwise an empty
        // string is sent in its place.
        final String deviceId = AppUtils.isAllStatementAgreed()
                ? DeviceIdProvider.getDeviceId() : "";
        // NO_CACHE makes each call reach the server. The request runs on an IO thread and the
        // callback on the main thread.
        ApiRequestFactory.post("researchkit_api/api/Fun/config/getUserConfig")
                .cacheMode(CacheMode.NO_CACHE)
                .params("mobileBrand", SystemUtils.getBrand())
                .params("mobileModel", SystemUtils.getModel())
                .params("deviceId", deviceId)
                .params("apiLevel", SystemUtils.getSdkInt()+"")
                .execute(String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(BaseApplication.getContext(), new CallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the current map stays as it is.
                        LogUtils.logErrorWithTag("ConfigManager", "getAppConfig: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (s != null) {
                            ArrayMap<String, Object> parsed = (ArrayMap<String, Object>) GsonUtils.fromJsonType(s, new TypeToken<ArrayMap<String, Object>>() {
                            }.getType());
                            // A null or unparseable reply leaves the old map untouched. Only a
                            // parsed map replaces it, both in memory and in storage.
                            if (parsed != null) {
                                config = parsed;
                                SpHelper.put("config_app_config", parsed);
                            }
                        }
                    }
                }));
    }

    public boolean isBpCardEnabled(int projectId) {
        String value = getConfigValueForProject("bpCard", projectId);
        // A missing entry, a missing value or a project outside the entry's list all give true.
        // When a value exists, Boolean.parseBoolean enables only "true" in any letter case.
        return value == null || Boolean.parseBoolean(value);
    }

    public String getConfigValue(String key) {
        // Passing -1 skips the project list, so the entry's value applies regardless of project.
        return getConfigValueForProject(key, -1);
    }

    /**
     * Example: with {"bpCard":{"value":"false","projectIds":["12","15"]}}, project 15 gets
     * "false", project 7 gets null and -1 gets "false". An entry without projectIds gives its
     * value to every project.
     */
    @SuppressWarnings("unchecked")
    public String getConfigValueForProject(String key, int projectId) {
        try {
            if (config == null) {
                return null;
            } else {
                Map<String, Object> map = (Map<String, Object>) config.get(key);
                if (map == null) {
                    return null;
                } else {
                    if (-1 == projectId) {
                        return (String) map.get("value");
                    }
                    List<String> projectIds = (List<String>) map.get("projectIds");
                    if (projectIds == null) {
                        return (String) map.get("value");
                    } else {
                        for (String pid : projectIds) {
                            // A non-numeric id makes parseInt throw. The catch below logs it and
                            // null is returned, the same outcome as for an entry that is not a map
                            // or a value that is not a string.
                            int id = Integer.parseInt(pid);
                            if (id == projectId) {
                                return (String) map.get("value");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logErrorWithTag("ConfigManager", "String getConfig " + GsonUtils.toJson(e));
        }
        return null;
    }

    public boolean isSollelorCollectDataEnabled() {
        String r = getConfigValue("sollelorCollectData");
        LogUtils.logInfoWithTag("ConfigManager", "getSollelorCollectDataConfig " + r);
        // Unlike the other flags, this one is off when unset.
        return null != r && Boolean.parseBoolean(r);
    }

    public boolean isDietAnalysisCardEnabled(int projectId) {
        String value = getConfigValueForProject("dietAnalysisCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isEcgCardEnabled(int projectId) {
        String value = getConfigValueForProject("ecgCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isUpdateEnabled() {
        String value = getConfigValue("enableUpdate");
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isFoodCardEnabled(int projectId) {
        String value = getConfigValueForProject("foodCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isHeartRateCardEnabled(int projectId) {
        String value = getConfigValueForProject("heartRateCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isMineDevicesEnabled() {
        String value = getConfigValue("mine_devices");
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isNotificationSwitchEnabled() {
        String value = getConfigValue("notificationSwitch");
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isOpenAllExceptUpdateEnabled() {
        String value = getConfigValue("open_all_except_update");
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isPicSelectionEnabled() {
        String value = getConfigValue("pic_selection");
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isSleepCardEnabled(int projectId) {
        String value = getConfigValueForProject("sleepCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isSportCardEnabled(int projectId) {
        String value = getConfigValueForProject("sportCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isSportRecordCardEnabled(int projectId) {
        String value = getConfigValueForProject("sportRecordCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isTaskCardEnabled(int projectId) {
        String value = getConfigValueForProject("taskCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    public boolean isWeightCardEnabled(int projectId) {
        String value = getConfigValueForProject("weightCard", projectId);
        return value == null || Boolean.parseBoolean(value);
    }

    /**
     * The holder creates the instance on the first getInstance call, and class initialisation runs
     * that creation once, even across threads.
     */
    private static abstract class InstanceHolder {
        private static final ConfigManager instance = new ConfigManager();

        static ConfigManager getInstance() {
            return instance;
        }
    }
}
