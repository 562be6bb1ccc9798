/*
 * Binds one native byte-buffer routine from SCEcgCmpAlg.
 */
package com.fentatec.starjni;

public abstract class SkCmpWay {

    static {
        System.loadLibrary("SCEcgCmpAlg");
    }

    /**
     * Lengths are Java shorts, capping each described buffer at 32767 bytes.
     */
    public static native short SkUncmpAlgPrc(byte[] srcData, short srcDataLen, byte[] desData, short desDataLen);


}
