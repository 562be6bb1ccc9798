/*
 * Plain data holder pairing an advice id with an advice type; both are ints that read as 0 until
 * they are set.
 */
package com.heytap.research.compro.bean;

public class AdviceDataDTO {

    private int adviceId;
    private int adviceType;

    public int getAdviceId() {
        return adviceId;
    }

    public int getAdviceType() {
        return adviceType;
    }

    public void setAdviceId(int adviceId) {
        this.adviceId = adviceId;
    }

    public void setAdviceType(int adviceType) {
        this.adviceType = adviceType;
    }

}
