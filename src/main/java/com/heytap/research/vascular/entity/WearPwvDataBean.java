/*
 * Carries one wearable measurement record with its user, device and result fields, plus an
 * optional WearPwvOriginData, and passes it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel form one format. They must handle the same fields in the same
 * order with matching types, or every later field is read from the wrong position. Everything else
 * is an unchecked getter and setter, so any field may hold 0 or null.
 */
package com.heytap.research.vascular.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WearPwvDataBean implements Parcelable {

    /**
     * Android rebuilds instances through this static field, which must stay public and be named
     * CREATOR for the Parcelable machinery to find it.
     */
    public static final Creator<WearPwvDataBean> CREATOR = new Creator<WearPwvDataBean>() {
        @Override
        public WearPwvDataBean createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which consumes the fields in write
            // order.
            return new WearPwvDataBean(source);
        }

        @Override
        public WearPwvDataBean[] newArray(int size) {
            // Sizes an array for the framework; its elements start as null.
            return new WearPwvDataBean[size];
        }
    };
    /**
     * Written first and read first; the parcel layout follows this declaration order.
     */
    private int id;
    private String pwvId;
    private int duration;
    private long timeBegin;
    private long timeEnd;
    private int avgHeartRate;
    private int hand;
    private String algoVersion;
    private int signalQuality;
    private float pwv;
    private int pwvLevel;
    private float patMean;
    /**
     * These two shorts travel through the parcel as ints: they are widened on write and narrowed
     * back on read.
     */
    private short ecgHeartRate;
    private short ecgArrhythmiaAlarmRes;
    private String symptoms;

    /**
     * symptoms, data and the other String fields are carried as given; nothing here parses or
     * checks their content.
     */
    private String data;
    private int gender;
    private int age;
    private String birthday;
    private int height;
    private int weight;
    private int peerComparisonLevel;
    private int version;
    private String userId;
    private String deviceModel;
    /**
     * This second begin/end pair is its own set of longs; nothing here ties it to timeBegin and
     * timeEnd.
     */
    private long timeBeginLong;
    private long timeEndLong;
    private float pwvDay;
    private float pwvNight;
    private int vascularAge;
    private String autoPwvInfo2;
    private int pwaLength;
    private int vascularRisk;
    private int riskInfo;
    private int source;
    private String deviceId;
    private String rawDataFileName;
    /**
     * Nested raw-data object, written as a nested Parcelable; it may be null.
     */
    private WearPwvOriginData dataBean;

    /**
     * Leaves every field at its default: numbers 0, strings and dataBean null.
     */
    public WearPwvDataBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, id first and dataBean last.
     * Inserting, removing or reordering a field here without the same change there misaligns every
     * following read.
     */
    protected WearPwvDataBean(Parcel in) {
        this.id = in.readInt();
        this.pwvId = in.readString();
        this.duration = in.readInt();
        this.timeBegin = in.readLong();
        this.timeEnd = in.readLong();
        this.avgHeartRate = in.readInt();
        this.hand = in.readInt();
        this.algoVersion = in.readString();
        this.signalQuality = in.readInt();
        this.pwv = in.readFloat();
        this.pwvLevel = in.readInt();
        this.patMean = in.readFloat();
        // Read as int and cast to short, pairing with the writeInt on the write side; since the
        // written value came from a short, the cast returns it unchanged.
        this.ecgHeartRate = (short) in.readInt();
        this.ecgArrhythmiaAlarmRes = (short) in.readInt();
        this.symptoms = in.readString();
        this.data = in.readString();
        this.gender = in.readInt();
        this.age = in.readInt();
        this.birthday = in.readString();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.peerComparisonLevel = in.readInt();
        this.version = in.readInt();
        this.userId = in.readString();
        this.deviceModel = in.readString();
        this.timeBeginLong = in.readLong();
        this.timeEndLong = in.readLong();
        // pwvDay and pwvNight travel with writeFloat and readFloat, keeping their exact float
        // values.
        this.pwvDay = in.readFloat();
        this.pwvNight = in.readFloat();
        this.vascularAge = in.readInt();
        this.autoPwvInfo2 = in.readString();
        this.pwaLength = in.readInt();
        this.vascularRisk = in.readInt();
        this.riskInfo = in.readInt();
        this.source = in.readInt();
        this.deviceId = in.readString();
        this.rawDataFileName = in.readString();
        // Uses WearPwvOriginData's class loader so the nested CREATOR can be found; a null written
        // by writeParcelable comes back as null.
        this.dataBean = in.readParcelable(WearPwvOriginData.class.getClassLoader());

    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAge() {
        return age;
    }

    public String getAlgoVersion() {
        return algoVersion;
    }

    public String getAutoPwvInfo2() {
        return autoPwvInfo2;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getData() {
        return data;
    }

    /**
     * Returns the held object itself, so changes made through it show up in this record.
     */
    public WearPwvOriginData getDataBean() {
        return dataBean;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getDuration() {
        return duration;
    }

    public short getEcgArrhythmiaAlarmRes() {
        return ecgArrhythmiaAlarmRes;
    }

    public short getEcgHeartRate() {
        return ecgHeartRate;
    }

    public int getGender() {
        return gender;
    }

    public int getHand() {
        return hand;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public float getPatMean() {
        return patMean;
    }

    public int getPeerComparisonLevel() {
        return peerComparisonLevel;
    }

    public int getPwaLength() {
        return pwaLength;
    }

    public float getPwv() {
        return pwv;
    }

    public float getPwvDay() {
        return pwvDay;
    }

    public String getPwvId() {
        return pwvId;
    }

    public int getPwvLevel() {
        return pwvLevel;
    }

    public float getPwvNight() {
        return pwvNight;
    }

    public String getRawDataFileName() {
        return rawDataFileName;
    }

    public int getRiskInfo() {
        return riskInfo;
    }

    public int getSignalQuality() {
        return signalQuality;
    }

    /**
     * This source is a separate int from the source inside dataBean; nothing keeps the two equal.
     */
    public int getSource() {
        return source;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public long getTimeBegin() {
        return timeBegin;
    }

    public long getTimeBeginLong() {
        return timeBeginLong;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public long getTimeEndLong() {
        return timeEndLong;
    }

    public String getUserId() {
        return userId;
    }

    public int getVascularAge() {
        return vascularAge;
    }

    public int getVascularRisk() {
        return vascularRisk;
    }

    public int getVersion() {
        return version;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlgoVersion(String algoVersion) {
        this.algoVersion = algoVersion;
    }

    public void setAutoPwvInfo2(String autoPwvInfo2) {
        this.autoPwvInfo2 = autoPwvInfo2;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Stores the given reference without copying, so later changes to that object also show in
     * this record and in the next writeToParcel.
     */
    public void setDataBean(WearPwvOriginData dataBean) {
        this.dataBean = dataBean;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Takes a short, so callers holding an int must cast, which drops the high bits of values
     * outside the short range.
     */
    public void setEcgArrhythmiaAlarmRes(short ecgArrhythmiaAlarmRes) {
        this.ecgArrhythmiaAlarmRes = ecgArrhythmiaAlarmRes;
    }

    public void setEcgHeartRate(short ecgHeartRate) {
        this.ecgHeartRate = ecgHeartRate;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPatMean(float patMean) {
        this.patMean = patMean;
    }

    public void setPeerComparisonLevel(int peerComparisonLevel) {
        this.peerComparisonLevel = peerComparisonLevel;
    }

    public void setPwaLength(int pwaLength) {
        this.pwaLength = pwaLength;
    }

    public void setPwv(float pwv) {
        this.pwv = pwv;
    }

    public void setPwvDay(float pwvDay) {
        this.pwvDay = pwvDay;
    }

    public void setPwvId(String pwvId) {
        this.pwvId = pwvId;
    }

    public void setPwvLevel(int pwvLevel) {
        this.pwvLevel = pwvLevel;
    }

    public void setPwvNight(float pwvNight) {
        this.pwvNight = pwvNight;
    }

    /**
     * Only stores the name; no file is opened or checked here.
     */
    public void setRawDataFileName(String rawDataFileName) {
        this.rawDataFileName = rawDataFileName;
    }

    public void setRiskInfo(int riskInfo) {
        this.riskInfo = riskInfo;
    }

    public void setSignalQuality(int signalQuality) {
        this.signalQuality = signalQuality;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public void setTimeBegin(long timeBegin) {
        this.timeBegin = timeBegin;
    }

    public void setTimeBeginLong(long timeBeginLong) {
        this.timeBeginLong = timeBeginLong;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeEndLong(long timeEndLong) {
        this.timeEndLong = timeEndLong;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVascularAge(int vascularAge) {
        this.vascularAge = vascularAge;
    }

    public void setVascularRisk(int vascularRisk) {
        this.vascularRisk = vascularRisk;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; null strings are recorded by
     * Parcel and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.pwvId);
        dest.writeInt(this.duration);
        dest.writeLong(this.timeBegin);
        dest.writeLong(this.timeEnd);
        dest.writeInt(this.avgHeartRate);
        dest.writeInt(this.hand);
        dest.writeString(this.algoVersion);
        dest.writeInt(this.signalQuality);
        dest.writeFloat(this.pwv);
        dest.writeInt(this.pwvLevel);
        dest.writeFloat(this.patMean);
        // writeInt widens the short fields; the constructor narrows them back with a cast.
        dest.writeInt(this.ecgHeartRate);
        dest.writeInt(this.ecgArrhythmiaAlarmRes);
        dest.writeString(this.symptoms);
        dest.writeString(this.data);
        dest.writeInt(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeInt(this.peerComparisonLevel);
        dest.writeInt(this.version);
        dest.writeString(this.userId);
        dest.writeString(this.deviceModel);
        dest.writeLong(this.timeBeginLong);
        dest.writeLong(this.timeEndLong);
        dest.writeFloat(this.pwvDay);
        dest.writeFloat(this.pwvNight);
        dest.writeInt(this.vascularAge);
        dest.writeString(this.autoPwvInfo2);
        dest.writeInt(this.pwaLength);
        dest.writeInt(this.vascularRisk);
        dest.writeInt(this.riskInfo);
        dest.writeInt(this.source);
        dest.writeString(this.deviceId);
        dest.writeString(this.rawDataFileName);
        // Passes the caller's flags through to the nested object; a null dataBean is written as a
        // null marker.
        dest.writeParcelable(this.dataBean, flags);
    }
}
