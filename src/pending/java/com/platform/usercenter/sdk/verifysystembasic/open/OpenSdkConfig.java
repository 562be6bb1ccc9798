/*
 * Immutable set of switches, brand and region, filled in through the nested Builder and fixed when
 * create() copies the builder's fields into a new instance. Builder changes made after create() do
 * not reach configs already built.
 */
package com.platform.usercenter.sdk.verifysystembasic.open;

import android.text.TextUtils;

import com.platform.usercenter.basic.provider.UCCommonXor8Provider;

public final class OpenSdkConfig {
    private final boolean isOpen;
    private final boolean isExp;
    private final String mCurBrand;
    private final String mCurRegion;

    private OpenSdkConfig(Builder builder) {
        isOpen = builder.isOpen;
        isExp = builder.isExp;
        mCurBrand = builder.mCurBrand;
        mCurRegion = builder.mCurRegion;
    }

    public String getCurBrand() {
        return mCurBrand;
    }

    public String getCurRegion() {
        return mCurRegion;
    }

    public boolean isExp() {
        return isExp;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public static class Builder {
        private boolean isOpen = false;
        private boolean isExp = false;
        /**
         * The default brand is produced by this provider call when the builder is constructed and
         * is kept unless curBrand() receives a non-empty string.
         */
        private String mCurBrand = UCCommonXor8Provider.getNormalStrByDecryptXOR8("@mq|ix");
        private String mCurRegion = "CN";

        public Builder isOpen(boolean isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public Builder isExp(boolean isExp) {
            this.isExp = isExp;
            return this;
        }

        public Builder curBrand(String curBrand) {
            // Null or empty input is ignored here and in curRegion(), so the defaults cannot be
            // cleared; for example curRegion("") still leaves the region at CN.
            if (!TextUtils.isEmpty(curBrand)) {
                this.mCurBrand = curBrand;
            }
            return this;
        }

        public Builder curRegion(String curRegion) {
            if (!TextUtils.isEmpty(curRegion)) {
                this.mCurRegion = curRegion;
            }
            return this;
        }

        public OpenSdkConfig create() {
            return new OpenSdkConfig(this);
        }
    }
}
