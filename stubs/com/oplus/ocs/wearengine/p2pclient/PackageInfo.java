/* Stand-in for a public type of the wear-engine SDK (missing from the tree): called members only. */
package com.oplus.ocs.wearengine.p2pclient;

/** An app installed on the watch. */
public interface PackageInfo {
    long getVersionCode();
    String getVersionName();
}
