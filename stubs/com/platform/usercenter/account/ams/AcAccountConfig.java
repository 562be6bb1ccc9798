// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.account.ams.AcAccountConfig.
package com.platform.usercenter.account.ams;

public class AcAccountConfig {
    String appId;
    String appKey;
    boolean isHost;
    long timeout;

    public static class Builder {
        protected final AcAccountConfig config;

        public Builder() {
            this(new AcAccountConfig());
        }

        protected Builder(AcAccountConfig config) {
            this.config = config;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setIsHost(boolean isHost) {
            config.isHost = isHost;
            return this;
        }

        public Builder setTimeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public AcAccountConfig create() {
            return config;
        }
    }

    public String getAppId() {
        return appId;
    }
}
