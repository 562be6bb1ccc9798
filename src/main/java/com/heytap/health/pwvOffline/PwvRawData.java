/*
 * Groups one raw PWV recording as public fields: the hand, processing, ECG-quality and watch
 * bytes, a signal length, and nine int buffers, one ECG and eight PPG (four gpd and four irpd
 * channels). It is the first argument passed to PwvAlgorithm.pwvAlgProcess. Each buffer starts as
 * a one-element array holding 0, so toString never meets a null array.
 */
package com.heytap.health.pwvOffline;

import androidx.annotation.Keep;

import java.util.Arrays;

@Keep
public class PwvRawData {

    /**
     * 记录哪只手
     */
    public byte hand;
    /**
     * 处理标志
     */
    public byte process_flag;
    /**
     * ecg信号质量信息
     */
    public byte ecg_info;
    /**
     * 手表返回的信息
     */
    public byte watch_info;
    /**
     * 里面信号的长度
     */
    public int raw_data_len;
    /**
     * 存放ecg源数据
     */
    public int[] ecg_raw_buff = { 0 };
    /**
     * 存放ppg的源数据
     */
    public int[] ppg_gpd1_buff = { 0 };
    /**
     * The other three gpd channels and four irpd channels follow the same single-zero default as
     * ppg_gpd1_buff; raw_data_len is stored apart and nothing here checks it against the buffer
     * lengths.
     */
    public int[] ppg_gpd2_buff = { 0 };
    public int[] ppg_gpd3_buff = { 0 };
    public int[] ppg_gpd4_buff = { 0 };
    public int[] ppg_irpd1_buff = { 0 };
    public int[] ppg_irpd2_buff = { 0 };
    public int[] ppg_irpd3_buff = { 0 };
    public int[] ppg_irpd4_buff = { 0 };


    @Override
    public String toString() {
        return "PwvRawData{" +
                "hand=" + hand +
                ", process_flag=" + process_flag +
                ", ecg_info=" + ecg_info +
                ", watch_info=" + watch_info +
                ", raw_data_len=" + raw_data_len +
                ", ecg_raw_buff=" + Arrays.toString(ecg_raw_buff) +
                ", ppg_gpd1_buff=" + Arrays.toString(ppg_gpd1_buff) +
                ", ppg_gpd2_buff=" + Arrays.toString(ppg_gpd2_buff) +
                ", ppg_gpd3_buff=" + Arrays.toString(ppg_gpd3_buff) +
                ", ppg_gpd4_buff=" + Arrays.toString(ppg_gpd4_buff) +
                ", ppg_irpd1_buff=" + Arrays.toString(ppg_irpd1_buff) +
                ", ppg_irpd2_buff=" + Arrays.toString(ppg_irpd2_buff) +
                ", ppg_irpd3_buff=" + Arrays.toString(ppg_irpd3_buff) +
                ", ppg_irpd4_buff=" + Arrays.toString(ppg_irpd4_buff) +
                '}';
    }
}
