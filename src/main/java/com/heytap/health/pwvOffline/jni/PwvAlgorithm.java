/*
 * Loads the pwvLibOffline native library when the class is initialized and exposes one native
 * entry point, which takes raw data, user info, a PwvResult and a version number and returns an
 * int.
 */
package com.heytap.health.pwvOffline.jni;

import com.heytap.health.pwvOffline.PwvRawData;
import com.heytap.health.pwvOffline.PwvUserInfo;
import com.heytap.health.pwvOffline.result.PwvResult;

public abstract class PwvAlgorithm {
    static {
        System.loadLibrary("pwvLibOffline");
    }
    /**
     * pwv核心算法入口
     */
    public static native int pwvAlgProcess(PwvRawData pwv_raw_data_ptr, PwvUserInfo pwv_user_info_ptr, PwvResult pwv_result_ptr, int ver_info);
}
