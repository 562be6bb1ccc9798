/*
 * Holds one process-wide VerifySdkConfig in a lazily created singleton; init() stores it and
 * getVerifySdkConfig() returns it, or null until init() has run.
 */
package com.platform.usercenter.sdk.verifysystembasic.open;

public final class VerifySdkClient {

    private VerifySdkConfig mVerifySdkConfig;

    private VerifySdkClient() {
    }

    public static VerifySdkClient get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static VerifySdkClient INSTANCE = new VerifySdkClient();
    }

    public synchronized void init(VerifySdkConfig verifySdkConfig) {
        mVerifySdkConfig = verifySdkConfig;
    }

    public VerifySdkConfig getVerifySdkConfig() {
        return mVerifySdkConfig;
    }
}
