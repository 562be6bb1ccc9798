/*
 * One ET-Check sample: six value slots, six original-value slots, a lead status and a packet id.
 * Valid slot indexes are 0 to 5; any other index throws ArrayIndexOutOfBoundsException. Slots that
 * were never filled read 0.
 */
package com.fentatec.stardata.data;

public class ETCheckDataPoint {

    private int leadStatus;

    private int packetId;

    private int[] values = new int[6];

    private int[] originalValues = new int[6];

    public int getLeadStatus() {
        return leadStatus;
    }

    public int getOriginalValue(int index) {
        return originalValues[index];
    }

    public int getPacketId() {
        return packetId;
    }

    public int getValue(int index) {
        return values[index];
    }

    public void putOriginalValue(int index, int value) {
        originalValues[index] = value;
    }

    public void putValue(int index, int value) {
        values[index] = value;
    }

    public void setLeadStatus(int leadStatus) {
        this.leadStatus = leadStatus;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }
}
