/*
 * Holds the raw signal payloads of one measurement as strings, one ecg series and eight ppg
 * series, plus source, pwa, debug, times and channel, and passes them between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel must keep the same field order and
 * types, since a Parcel carries no field names and is read strictly in sequence. It travels inside
 * WearPwvDataBean as that record's last parcel field.
 */
package com.heytap.research.vascular.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WearPwvOriginData implements Parcelable {

    /**
     * Candidate values for source; nothing in this class checks that source holds one of them.
     */
    public static final int SOURCE_PWV = 1;
    public static final int SOURCE_60S = 2;
    public static final int SOURCE_PWA = 3;
    /**
     * Android looks this field up by name when unparceling, including from WearPwvDataBean's
     * readParcelable.
     */
    public static final Creator<WearPwvOriginData> CREATOR = new Creator<WearPwvOriginData>() {
        @Override
        public WearPwvOriginData createFromParcel(Parcel source) {
            return new WearPwvOriginData(source);
        }

        @Override
        public WearPwvOriginData[] newArray(int size) {
            return new WearPwvOriginData[size];
        }
    };
    /**
     * All series are kept as strings exactly as set; no parsing or length check happens here.
     */
    private String ecgData;
    private String ppgG1Data;
    private String ppgG2Data;
    private String ppgG3Data;
    private String ppgG4Data;
    private String ppgIr1Data;
    private String ppgIr2Data;
    private String ppgIr3Data;
    private String ppgIr4Data;
    private int source;
    /**
     * pwaLength is stored apart from pwa, so nothing keeps it equal to the length of that string.
     */
    private int pwaLength;
    private String pwa;
    private String debug;
    private String times;
    private int channel;

    /**
     * Fields start at null or 0 until the setters run.
     */
    public WearPwvOriginData() {

    }

    /**
     * Reads ecgData first and channel last, mirroring writeToParcel field for field; a change on
     * one side without the other shifts every later read.
     */
    protected WearPwvOriginData(Parcel in) {
        this.ecgData = in.readString();
        this.ppgG1Data = in.readString();
        this.ppgG2Data = in.readString();
        this.ppgG3Data = in.readString();
        this.ppgG4Data = in.readString();
        this.ppgIr1Data = in.readString();
        this.ppgIr2Data = in.readString();
        this.ppgIr3Data = in.readString();
        this.ppgIr4Data = in.readString();
        this.source = in.readInt();
        this.pwaLength = in.readInt();
        this.pwa = in.readString();
        this.debug = in.readString();
        this.times = in.readString();
        this.channel = in.readInt();
    }

    /**
     * 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getChannel() {
        return channel;
    }

    public String getDebug() {
        return debug;
    }

    public String getEcgData() {
        return ecgData;
    }

    public String getPpgG1Data() {
        return ppgG1Data;
    }

    public String getPpgG2Data() {
        return ppgG2Data;
    }

    public String getPpgG3Data() {
        return ppgG3Data;
    }

    public String getPpgG4Data() {
        return ppgG4Data;
    }

    public String getPpgIr1Data() {
        return ppgIr1Data;
    }

    public String getPpgIr2Data() {
        return ppgIr2Data;
    }

    public String getPpgIr3Data() {
        return ppgIr3Data;
    }

    public String getPpgIr4Data() {
        return ppgIr4Data;
    }

    public String getPwa() {
        return pwa;
    }

    public int getPwaLength() {
        return pwaLength;
    }

    public int getSource() {
        return source;
    }

    public String getTimes() {
        return times;
    }

    /**
     * channel is written last, so it is also the last value the constructor reads.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    public void setEcgData(String ecgData) {
        this.ecgData = ecgData;
    }

    public void setPpgG1Data(String ppgG1Data) {
        this.ppgG1Data = ppgG1Data;
    }

    public void setPpgG2Data(String ppgG2Data) {
        this.ppgG2Data = ppgG2Data;
    }

    public void setPpgG3Data(String ppgG3Data) {
        this.ppgG3Data = ppgG3Data;
    }

    public void setPpgG4Data(String ppgG4Data) {
        this.ppgG4Data = ppgG4Data;
    }

    public void setPpgIr1Data(String ppgIr1Data) {
        this.ppgIr1Data = ppgIr1Data;
    }

    public void setPpgIr2Data(String ppgIr2Data) {
        this.ppgIr2Data = ppgIr2Data;
    }

    public void setPpgIr3Data(String ppgIr3Data) {
        this.ppgIr3Data = ppgIr3Data;
    }

    public void setPpgIr4Data(String ppgIr4Data) {
        this.ppgIr4Data = ppgIr4Data;
    }

    public void setPwa(String pwa) {
        this.pwa = pwa;
    }

    public void setPwaLength(int pwaLength) {
        this.pwaLength = pwaLength;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * Strings may be null; Parcel records the null and readString returns null, so no defaulting
     * happens.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ecgData);
        dest.writeString(this.ppgG1Data);
        dest.writeString(this.ppgG2Data);
        dest.writeString(this.ppgG3Data);
        dest.writeString(this.ppgG4Data);
        dest.writeString(this.ppgIr1Data);
        dest.writeString(this.ppgIr2Data);
        dest.writeString(this.ppgIr3Data);
        dest.writeString(this.ppgIr4Data);
        dest.writeInt(this.source);
        dest.writeInt(this.pwaLength);
        dest.writeString(this.pwa);
        dest.writeString(this.debug);
        dest.writeString(this.times);
        dest.writeInt(this.channel);
    }
}
