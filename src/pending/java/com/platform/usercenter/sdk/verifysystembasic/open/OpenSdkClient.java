/*
 * Keeps one process-wide OpenSdkConfig in a lazily built singleton and answers flag, brand and
 * region queries from it. Until init() stores a non-null config, the queries return false, an
 * empty brand or CN.
 */
package com.platform.usercenter.sdk.verifysystembasic.open;

public final class OpenSdkClient {

    private OpenSdkConfig mOpenSdkConfig;

    private OpenSdkClient() {
    }

    public static OpenSdkClient get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static OpenSdkClient INSTANCE = new OpenSdkClient();
    }

    public synchronized void init(OpenSdkConfig openSdkConfig) {
        mOpenSdkConfig = openSdkConfig;
    }

    public OpenSdkConfig getOpenSdkConfig() {
        return mOpenSdkConfig;
    }

    public boolean isExp() {
        // Copying the field once keeps the null check and the call on the same config if init()
        // replaces it in between.
        OpenSdkConfig openSdkConfig = mOpenSdkConfig;
        return openSdkConfig != null && openSdkConfig.isExp();
    }

    public boolean isOpen() {
        OpenSdkConfig openSdkConfig = mOpenSdkConfig;
        return openSdkConfig != null && openSdkConfig.isOpen();
    }

    public String getCurBrand() {
        OpenSdkConfig openSdkConfig = mOpenSdkConfig;
        return openSdkConfig != null ? openSdkConfig.getCurBrand() : "";
    }

    public String getCurRegion() {
        OpenSdkConfig openSdkConfig = mOpenSdkConfig;
        return openSdkConfig != null ? openSdkConfig.getCurRegion() : "CN";
    }
}
