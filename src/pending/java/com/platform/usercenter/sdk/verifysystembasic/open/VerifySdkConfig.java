/*
 * Immutable verification settings (open and exp flags, brand, region and an oversea flag) built
 * with the nested Builder, whose create() copies its current fields into a new instance. Unlike
 * OpenSdkConfig, the exp flag defaults to UCRuntimeEnvironment.sIsExp, read when the builder is
 * constructed.
 */
package com.platform.usercenter.sdk.verifysystembasic.open;

import android.text.TextUtils;

import com.platform.usercenter.basic.provider.UCCommonXor8Provider;
import com.platform.usercenter.tools.os.UCRuntimeEnvironment;

public final class VerifySdkConfig {
    private final boolean isOpen;
    private final boolean isExp;
    /**
     * This initial CN is always overwritten by the constructor with the builder's region, which
     * itself defaults to CN.
     */
    private String mCurRegion = "CN";
    private final boolean mIsOverseaOp;

    private final String mCurBrand;

    private VerifySdkConfig(Builder builder) {
        isOpen = builder.isOpen;
        isExp = builder.isExp;
        mCurBrand = builder.mCurBrand;
        mCurRegion = builder.mCurRegion;
        mIsOverseaOp = builder.mIsOverseaOp;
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

    public boolean isOverseaOp() {
        return mIsOverseaOp;
    }

    public static class Builder {
        private boolean isOpen = false;
        /**
         * Read once per builder, so a later change to sIsExp does not reach an existing builder
         * unless isExp() is called on it.
         */
        private boolean isExp = UCRuntimeEnvironment.sIsExp;
        private String mCurBrand = UCCommonXor8Provider.getNormalStrByDecryptXOR8("@mq|ix");
        private String mCurRegion = "CN";
        private boolean mIsOverseaOp = false;

        public Builder isOpen(boolean isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public Builder isExp(boolean isExp) {
            this.isExp = isExp;
            return this;
        }

        public Builder curBrand(String curBrand) {
            // Null or empty brand or region input is ignored, keeping the defaults.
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

        public Builder isOverseaOp(boolean isOverSeaOp) {
            this.mIsOverseaOp = isOverSeaOp;
            return this;
        }

        public VerifySdkConfig create() {
            return new VerifySdkConfig(this);
        }
    }
}
