/*
 * The constructor fixes appId and appKey; every other setting is a public field that the caller
 * sets directly, and setServerHostType only stores its string in serverHost.
 */
package com.tencent.bugly.library;

/** Stand-in for the Bugly crash-reporting SDK's settings (the fields and members the app sets). */
public class BuglyBuilder {
    public final String appId;
    public final String appKey;
    public String serverHost;
    public String uniqueId;
    public String appVersion;
    public String buildNumber;
    public String appVersionType;
    public int logLevel;
    public boolean enableAllThreadStackCrash;
    public boolean enableAllThreadStackAnr;
    public boolean enableCrashProtect;
    public boolean debugMode;

    public BuglyBuilder(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setServerHostType(String serverHost) {
        this.serverHost = serverHost;
    }
}
