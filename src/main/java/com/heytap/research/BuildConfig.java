package com.heytap.research;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.heytap.research";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "product";
    public static final String Flavors_type = "product";    // 记录渠道类型
    public static final int VERSION_CODE = 1320600;
    public static final String VERSION_NAME = "1.32.6_78c6467_260401";
    // Fields from build type: release
    public static final boolean BUGLY_ENABLE_DEBUG = false;
}
