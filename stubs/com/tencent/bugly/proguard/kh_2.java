package com.tencent.bugly.proguard;

/**
 * Stand-in for the Bugly crash-reporting SDK's callback base type (known only by its obfuscated name);
 * the app's crash callbacks extend it and add no members.
 */
public interface kh_2 {
}
