/* Stand-in for the closed HeyTap in-app upgrade SDK (com.heytap.upgrade.UpgradeSDK): called members only.
 * A check asks the stand-in server (the setting research.baseUrl, as the app's HTTP layer) for the newest
 * version of the package against the installed version code; downloads and installs fail with an error
 * (no package server), so the app's own flow (status, dialogs) runs on those answers. */
package com.heytap.upgrade;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UpgradeSDK {
    public static final UpgradeSDK instance = new UpgradeSDK();
    /** The upgrade check of the stand-in server (stubs/server/SharedEndpoints). */
    public static final String CHECK_PATH = "/upgrade/v1/check";
    private e_2 config;
    private Context context;

    public void init(Context context, e_2 config) {
        this.config = config;
        this.context = context.getApplicationContext();
    }

    /** Asks on a worker thread; the listener hears of an upgrade, of none, or of the error. */
    public void checkUpgrade(a_2 request) {
        new Thread(() -> {
            try {
                long versionCode = context.getPackageManager().getPackageInfo(request.packageName, 0).getLongVersionCode();
                HttpUrl url = HttpUrl.get(System.getProperty("research.baseUrl", "https://api.example") + CHECK_PATH).newBuilder()
                        .addQueryParameter("packageName", request.packageName)
                        .addQueryParameter("versionCode", String.valueOf(versionCode))
                        .addQueryParameter("deviceId", request.params.deviceId)
                        .build();
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.get("code").getAsInt() != 0) {
                        request.listener.onError(new UpgradeException(body.get("msg").getAsString()));
                        return;
                    }
                    JsonElement data = body.get("data");
                    if (data == null || data.isJsonNull()) {
                        request.listener.onNoUpdate();
                    } else {
                        request.listener.onUpgradeFound(new Gson().fromJson(data, UpgradeInfo.class));
                    }
                }
            } catch (Exception e) {
                request.listener.onError(new UpgradeException(String.valueOf(e.getMessage())));
            }
        }, "upgrade-check").start();
    }

    public boolean isDownloading(String packageName) {
        return false;
    }

    public boolean hasDownloadComplete(String packageName, File dir, UpgradeInfo info) {
        return false;
    }

    public void startDownload(b_2 request) {
        request.callback.e(-1);
    }

    public void cancelDownload(String packageName) {
    }

    public void install(f_2 request) {
        request.listener.onError(new UpgradeException("no package to install"));
    }
}
