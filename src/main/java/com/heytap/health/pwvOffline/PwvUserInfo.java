/*
 * Holds the sex, age, height and weight passed as the second argument to
 * PwvAlgorithm.pwvAlgProcess.
 */
package com.heytap.health.pwvOffline;

import androidx.annotation.Keep;

@Keep
public class PwvUserInfo {
    /**
     * 性别
     */
    public byte sex;
    /**
     * 年龄
     */
    public byte age;
    /**
     * 身高
     */
    public int height;
    /**
     * 体重
     */
    public int weight;
}
