package com.fentatec.starjni;

//function: 心电波形去噪库
public abstract class EcgWaveDenoise {
      /**
      * @param data 心电数据
      * @param nLen 心电数据长度
      * @param result 去噪结果
      * @param drawSpeed 走纸速度
      */
    public static native int DenoiseEcgWaveWithHighPassFilter(int[] data,int[] result,int nLen,int drawSpeed);

    /**
     * @param data 心电数据
     * @param nLen 心电数据长度
     * @param result 去噪结果
     * @param drawSpeed 走纸速度
     */
    public static native int DenoiseEcgWaveWithoutHighPassFilter(int[] data,int[] result,int nLen,int drawSpeed);

    // 初始化去噪库，返回 1 表示成功
    public static native int Init(int channelCount,int range,int bitNum,int sampleRate);

    public static native int Realse();


    static {
        // The library loads when the class is first initialized. If loading fails, the
        // UnsatisfiedLinkError surfaces on that first use, and later uses of the class fail with
        // NoClassDefFoundError.
        System.loadLibrary("EcgWaveDenoise");
    }

    /**
     * Returns true only when Init returns exactly 1. Any other code, including 0 or a negative
     * value, counts as failure.
     */
    public static boolean initSucceeded(int samplingRate,int accuracy,boolean smooth){
         int code = EcgWaveDenoise.Init(accuracy,smooth?1:0,accuracy,samplingRate);
         return code==1;
    }

}
