/*
 * Holds the outputs tied to one PWV computation, the third argument of PwvAlgorithm.pwvAlgProcess:
 * filtered ECG and PPG buffers with their length, heart rate and signal-quality values, the PWV
 * value and level, day and night PWV, vascular age and risk, start and end time strings, and
 * per-channel and detailed PAT arrays. Fields start at Java defaults or small fixed arrays, and
 * toString prints every one of them.
 */
package com.heytap.health.pwvOffline.result;

import androidx.annotation.Keep;

import java.util.Arrays;

@Keep
public class PwvResult {
    /**
     * 滤波后的ecg信号
     */
    public int[] ecg_filt_buff = {0};
    /**
     * 滤波后的ppg信号
     */
    public int[] ppg_filt_buff = {0};
    /**
     * 滤波后buffer长度
     */
    public int bufflen;
    /**
     * 心率
     */
    public int hr;
    /**
     * 心率标志
     */
    public int hr_flag;
    /**
     * 信号质量
     */
    public int signal_quality;
    /**
     * ecg信号质量
     */
    public int ecg_info;
    /**
     * pwv结果
     */
    public float pwv;
    /**
     * pwv分级
     */
    public int pwv_level;
    /**
     * 算法信息
     */
    public float algo_info;
    /**
     * pat均值
     */
    public float pat_mean;
    /**
     * 日间pwv
     */
    public float pwv_day;
    /**
     * 非日间pwv
     */
    public float pwv_night;
    /**
     * 血管年龄
     */
    public int vascular_age;
    /**
     * 自动pwv测量信息
     */
    public long auto_pwv_info;
    /**
     *  血管风险等级信息
     */
    public int vascular_risk;
    /**
     *  风险信息
     */
    public int risk_info;
    /**
     * 测量的开始时间
     */
    public char[] time_start_str = new char[20];
    /**
     * 测量的结束时间
     */
    public char[] time_end_str = new char[20];
    /**
     * pwa长度
     */
    public int pwa_length;
    /**
     * 各通道的pwv详情
     */
    public float[][] pat_detail_chn_pwv = new float[0][2];
    /**
     * pwv详情
     */
    public float[] pat_detail_pwv;
    /**
     * 调试信息
     */
    public int[] pat_detail_debug;

    @Override
    public String toString() {
        // Arrays.toString returns the text null for pat_detail_pwv and pat_detail_debug, which
        // have no initializer, so printing a fresh object does not throw; String.valueOf turns all
        // 20 chars of each time buffer into text, so unused slots, zero chars by default, appear
        // in the output too.
        return "PwvResult{" +
                "ecg_filt_buff=" + Arrays.toString(ecg_filt_buff) +
                ", ppg_filt_buff=" + Arrays.toString(ppg_filt_buff) +
                ", bufflen=" + bufflen +
                ", hr=" + hr +
                ", hr_flag=" + hr_flag +
                ", signal_quality=" + signal_quality +
                ", ecg_info=" + ecg_info +
                ", pwv=" + pwv +
                ", pwv_level=" + pwv_level +
                ", algo_info=" + algo_info +
                ", pat_mean=" + pat_mean +
                ", pat_day=" + pwv_day +
                ", pat_night=" + pwv_night +
                ", vascular_age=" + vascular_age +
                ", auto_pwv_info=" + auto_pwv_info +
                ", time_start_str=" + String.valueOf(time_start_str) +
                ", time_start_str=" + String.valueOf(time_end_str) +
                ", pwa_length=" + pwa_length +
                ", pat_detail_chn_pwv=" + Arrays.deepToString(pat_detail_chn_pwv) +
                ", pat_detail_pwv=" + Arrays.toString(pat_detail_pwv) +
                ", pat_detail_debug=" + Arrays.toString(pat_detail_debug) +
                ", vascular_risk=" + vascular_risk +
                ", risk_info=" + risk_info +
                '}';
    }
}
