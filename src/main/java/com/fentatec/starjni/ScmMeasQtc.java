package com.fentatec.starjni;

//QT离散情况测量
public abstract class ScmMeasQtc {

    static {
        // Loaded in a static block, so the first measureQtc call triggers loading. A missing
        // library throws there.
        System.loadLibrary("ScmMeasQtc");
    }

  /**
    * @param magnificationRatio 心电数据
    * @param magnification 心电数据长度
    * @param QRSDelay QRS起始点绝对位置
    * @param qrsCount QRS个数
    * @param qtc QT测量结果
    * @param DiffResult 离散情况结果
    */
    public static native int measureQtc(double[] magnificationRatio, int magnification,
                                        int[] QRSDelay, int qrsCount, double[] qtc, int[] DiffResult);

}
