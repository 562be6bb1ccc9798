package com.fentatec.starjni;

/**
 * There are two separate init and analysis pairs. StarcareAlgInit goes with StarcareAlgAnalysis,
 * and StarcareAlgInitHistoryView goes with StarcareAlgAnalysisHistoryView for offline data.
 */
public abstract class ScmQrsAna {

    static {
        System.loadLibrary("ScmQrsAna");
    }

    /**
     *初始化QRS检测
     *@param sampleFrequency 采样率

     */
    public static native int StarcareAlgInit(int sampleFrequency);
    /**
     * QRS检测
     *
     * @param channelNumber 导联通道数
     * @param data 输入数据
     * @param qrsCount 输出QRS个数
     * @param qrsInfo 输出数据
     * @param length 输入Data的长度
     */
    public static native int StarcareAlgAnalysis(short channelNumber,short[] data,int[] qrsCount,QRSINFO qrsInfo,int length);

    /**
     *初始化查看离线数据的QRS检测
     *@param sampleFrequency 采样率

     */
    public static native int StarcareAlgInitHistoryView(int sampleFrequency);

    /**
     * QRS检测查看离线数据
     *
     * @param channelNumber 导联通道数
     * @param data 输入数据
     * @param qrsCount 输出QRS个数
     * @param qrsInfo 输出数据
     * @param length 输入Data的长度
     */
    public static native int StarcareAlgAnalysisHistoryView(short channelNumber,short[] data,int[] qrsCount,QRSINFO qrsInfo,int length);

}
