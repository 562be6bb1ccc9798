/*
 * Carries one batch of PWA input as public fields: the hand, a watch model id, per-sensor flags,
 * blood-pressure risk values, sleep markers, a current timestamp, per-row timestamp strings and
 * rows of intermediate PWA features. Every array starts empty, and toString renders the record
 * with Arrays helpers, using deepToString for the two 2-D buffers.
 */
package com.heytap.health.pwvOffline;

import androidx.annotation.Keep;

import java.util.Arrays;

@Keep
public class PwaRawData {

    /**
     * 记录哪只手
     */
    public byte hand;
    /**
     *手表型号id
     */
    public int hw_model_id;
    /**
     *传感器标志
     */
    public int[] channel_flag = {};
    /**
     * 数据长度N
     */
    public int length;
    /**
     *血压风险标识
     */
    public float[] bp_risk_state = {};
    /**
     *时间戳当前字符串
     */
    public char[] curr_time_str_buff = {};
    /**
     *入睡标记
     */
    public int[] is_sleep = {};
    /**
     *时间戳字符串NW
     */
    public char[][] time_str_buff = new char[0][20];
    /**
     *pwa中间特征序列
     */
    public float[][] pwa_feature_buff = new float[0][30];

    @Override
    public String toString() {
        return "PwaRawData{" +
                ", hand=" + hand +
                ", hw_model_id=" + hw_model_id +
                ", channel_flag=" + Arrays.toString(channel_flag) +
                ", length=" + length +
                ", bp_risk_state=" + Arrays.toString(bp_risk_state) +
                ", curr_time_str_buff=" + Arrays.toString(curr_time_str_buff) +
                ", is_sleep_buff=" + Arrays.toString(is_sleep) +
                ", time_str_buff=" + Arrays.deepToString(time_str_buff) +
                ", pwa_feature_buff=" + Arrays.deepToString(pwa_feature_buff) +
                '}';
    }
}
