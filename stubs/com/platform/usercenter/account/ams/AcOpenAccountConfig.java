// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.account.ams.AcOpenAccountConfig
// (the config for devices of other brands).
package com.platform.usercenter.account.ams;

public class AcOpenAccountConfig extends AcAccountConfig {
    Brand brand;
    String country;

    public enum Brand { BRAND_OTHER }

    public static class Builder extends AcAccountConfig.Builder {
        public Builder() {
            super(new AcOpenAccountConfig());
        }

        @Override
        public Builder setAppId(String appId) {
            super.setAppId(appId);
            return this;
        }

        @Override
        public Builder setAppKey(String appKey) {
            super.setAppKey(appKey);
            return this;
        }

        public Builder setBrand(Brand brand) {
            ((AcOpenAccountConfig) config).brand = brand;
            return this;
        }

        public Builder setCountry(String country) {
            ((AcOpenAccountConfig) config).country = country;
            return this;
        }

        @Override
        public Builder setIsHost(boolean isHost) {
            super.setIsHost(isHost);
            return this;
        }

        @Override
        public Builder setTimeout(long timeout) {
            super.setTimeout(timeout);
            return this;
        }

        @Override
        public AcOpenAccountConfig create() {
            return (AcOpenAccountConfig) config;
        }
    }
}
