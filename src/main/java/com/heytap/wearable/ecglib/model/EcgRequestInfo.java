/*
 * Holds the inputs for one ECG analysis request: user profile and pacemaker settings, heart-rate
 * and beat-count alarm thresholds, and a block of raw samples with its length, loss flags,
 * sampling rate, wearing hand and watch version. Every field is public and also has a plain getter
 * and setter, so callers may fill it directly, through the accessors, or through the all-arguments
 * constructor. No method validates or derives any value. The androidx @Keep annotation on the
 * class keeps it and its members from being stripped or renamed when the app is shrunk, so its
 * field and method names stay stable.
 */
package com.heytap.wearable.ecglib.model;

import androidx.annotation.Keep;

import java.util.Arrays;

/**
 * OT 算法请求信息.
 */
@Keep
public class EcgRequestInfo {
  /**
   * 用户年龄.
   */
  public short systemUserAge;
  /**
   * 用户性别 <br/>
   * {@link com.heytap.wearable.ecglib.constants.SystemUserGender}.
   */
  public short systemUserGender;
  /**
   * 当前导联方式 <br/>
   * {@link com.heytap.wearable.ecglib.constants.SystemLeadType}.
   */
  public short systemLeadType;
  /**
   * 起搏器系统是否支持。表示该系统是否服务起搏器用户，如果是，则算法不进行心跳搏动检测，只显示起搏搏动 <br/>
   * {@link com.heytap.wearable.ecglib.constants.SystemPaceSupport}.
   */
  public short systemPaceSupport;
  /**
   * 起搏器功能开关 <br/>
   * {@link com.heytap.wearable.ecglib.constants.SystemPaceSwitch}.
   */
  public short systemPaceSwitch;
  /**
   * 心率上限告警阈值.
   */
  public short alarmHighHeartRateThd;
  /**
   * 心率下限告警阈值.
   */
  public short alarmLowHeartRateThd;
  /**
   * 极限心率上限告警阈值.
   */
  public short alarmExtremeHighHeartRateThd;
  /**
   * 极限心率下限告警阈值.
   */
  public short alarmExtremeLowHeartRateThd;
  /**
   * 频繁的室性早搏个数阈值，单位都为个.
   */
  public short alarmFrePvcNumThd;
  /**
   * 阵发性房颤经验阈值 单位 % (范围30~100) : 范围<=50%视生成但房颤心率标志有效后判断为房颤事件 ， >50%房颤心率标志有效无需再判断为房颤<br/>
   * 频繁的房性早搏个数阈值，单位都为个.
   */
  public short alarmFrePacNumThd;
  /**
   * 经验阈值，单位都为个<br/>
   * 3：3个连续的PVC   <br/>
   */
  public short alarmOtherThd;
  /**
   * 原始数据.
   */
  public int ecgData[];
  /**
   * 原始数据的长度.
   */
  public int ecgDataLen;
  /**
   * 数据丢失标识(数组长度为：ecgDataLen/ecgSamplingRate) <br/>
   * 1: 表示当前时间内的数据片段丢失(参考)<br/>
   * 0: 表示当前时间内的数据片段正常.
   */
  public short[] ecgDataLose;
  /**
   * 采样率.
   */
  public short ecgSamplingRate;
  /**
   * 手表的佩戴类型<br/>
   * 0: 左手<br/>
   * 1: 右手.
   */
  public short ecgHand;
  /**
   * 手表版本 .
   */
  public short ecgWatchVersion;


  /**
   * Leaves every short and int at zero and both arrays null until setters or direct field writes
   * fill them. toString then shows ecgData as "null" because Arrays.toString accepts a null array.
   */
  public EcgRequestInfo() {

  }

  /**
   * Parameters follow the field declaration order, and several neighbouring ones share the short
   * type, so swapped arguments compile without complaint. The two arrays are stored by reference,
   * not copied, so a caller that later changes its array changes this request too.
   */
  public EcgRequestInfo(short systemUserAge,
                        short systemUserGender,
                        short systemLeadType,
                        short systemPaceSupport,
                        short systemPaceSwitch,
                        short alarmHighHeartRateThd,
                        short alarmLowHeartRateThd,
                        short alarmExtremeHighHeartRateThd,
                        short alarmExtremeLowHeartRateThd,
                        short alarmFrePvcNumThd,
                        short alarmFrePacNumThd,
                        short alarmOtherThd,
                        int[] ecgData,
                        int ecgDataLen,
                        short[] ecgDataLose,
                        short ecgSamplingRate,
                        short ecgHand,
                        short ecgWatchVersion) {
    this.systemUserAge = systemUserAge;
    this.systemUserGender = systemUserGender;
    this.systemLeadType = systemLeadType;
    this.systemPaceSupport = systemPaceSupport;
    this.systemPaceSwitch = systemPaceSwitch;
    // No ordering between the high and low thresholds, or between the extreme high and extreme low
    // ones, is checked here. A low value above the high one is stored as given.
    this.alarmHighHeartRateThd = alarmHighHeartRateThd;
    this.alarmLowHeartRateThd = alarmLowHeartRateThd;
    this.alarmExtremeHighHeartRateThd = alarmExtremeHighHeartRateThd;
    this.alarmExtremeLowHeartRateThd = alarmExtremeLowHeartRateThd;
    this.alarmFrePvcNumThd = alarmFrePvcNumThd;
    this.alarmFrePacNumThd = alarmFrePacNumThd;
    this.alarmOtherThd = alarmOtherThd;
    this.ecgData = ecgData;
    // Kept apart from ecgData.length and never compared with it here, so the caller must keep the
    // two consistent whenever either changes.
    this.ecgDataLen = ecgDataLen;
    // By the field's own rule its length is ecgDataLen / ecgSamplingRate. For example, 5120
    // samples at a rate of 512 give 10 flags, one per 512 samples. Nothing here enforces that
    // size.
    this.ecgDataLose = ecgDataLose;
    this.ecgSamplingRate = ecgSamplingRate;
    this.ecgHand = ecgHand;
    this.ecgWatchVersion = ecgWatchVersion;
  }

  /**
   * This and the following accessors read or write the matching public field directly, with no
   * range check. Assigning the field and calling the setter therefore have the same effect.
   */
  public short getAlarmExtremeHighHeartRateThd() {
    return alarmExtremeHighHeartRateThd;
  }

  public short getAlarmExtremeLowHeartRateThd() {
    return alarmExtremeLowHeartRateThd;
  }

  public short getAlarmFrePacNumThd() {
    return alarmFrePacNumThd;
  }

  public short getAlarmFrePvcNumThd() {
    return alarmFrePvcNumThd;
  }

  public short getAlarmHighHeartRateThd() {
    return alarmHighHeartRateThd;
  }

  public short getAlarmLowHeartRateThd() {
    return alarmLowHeartRateThd;
  }

  public short getAlarmOtherThd() {
    return alarmOtherThd;
  }

  /**
   * Returns the stored array itself, so writes through the result alter this request.
   */
  public int[] getEcgData() {
    return ecgData;
  }

  public int getEcgDataLen() {
    return ecgDataLen;
  }

  /**
   * Returns the stored flag array itself, so changes made through it are seen by anything holding
   * this request.
   */
  public short[] getEcgDataLose() {
    return ecgDataLose;
  }

  public short getEcgHand() {
    return ecgHand;
  }

  public short getEcgSamplingRate() {
    return ecgSamplingRate;
  }

  public short getEcgWatchVersion() {
    return ecgWatchVersion;
  }

  public short getSystemLeadType() {
    return systemLeadType;
  }

  public short getSystemPaceSupport() {
    return systemPaceSupport;
  }

  public short getSystemPaceSwitch() {
    return systemPaceSwitch;
  }

  public short getSystemUserAge() {
    return systemUserAge;
  }

  public short getSystemUserGender() {
    return systemUserGender;
  }

  public void setAlarmExtremeHighHeartRateThd(short alarmExtremeHighHeartRateThd) {
    this.alarmExtremeHighHeartRateThd = alarmExtremeHighHeartRateThd;
  }

  public void setAlarmExtremeLowHeartRateThd(short alarmExtremeLowHeartRateThd) {
    this.alarmExtremeLowHeartRateThd = alarmExtremeLowHeartRateThd;
  }

  public void setAlarmFrePacNumThd(short alarmFrePacNumThd) {
    this.alarmFrePacNumThd = alarmFrePacNumThd;
  }

  public void setAlarmFrePvcNumThd(short alarmFrePvcNumThd) {
    this.alarmFrePvcNumThd = alarmFrePvcNumThd;
  }

  public void setAlarmHighHeartRateThd(short alarmHighHeartRateThd) {
    this.alarmHighHeartRateThd = alarmHighHeartRateThd;
  }

  public void setAlarmLowHeartRateThd(short alarmLowHeartRateThd) {
    this.alarmLowHeartRateThd = alarmLowHeartRateThd;
  }

  public void setAlarmOtherThd(short alarmOtherThd) {
    this.alarmOtherThd = alarmOtherThd;
  }

  /**
   * Replaces only the reference. ecgDataLen keeps its old value and must be updated separately
   * with setEcgDataLen.
   */
  public void setEcgData(int[] ecgData) {
    this.ecgData = ecgData;
  }

  public void setEcgDataLen(int ecgDataLen) {
    this.ecgDataLen = ecgDataLen;
  }

  public void setEcgDataLose(short[] ecgDataLose) {
    this.ecgDataLose = ecgDataLose;
  }

  public void setEcgHand(short ecgHand) {
    this.ecgHand = ecgHand;
  }

  /**
   * Stored as a short, so values must fit in -32768 to 32767. The same range limits every other
   * short field here, including the thresholds and the user age.
   */
  public void setEcgSamplingRate(short ecgSamplingRate) {
    this.ecgSamplingRate = ecgSamplingRate;
  }

  public void setEcgWatchVersion(short ecgWatchVersion) {
    this.ecgWatchVersion = ecgWatchVersion;
  }

  public void setSystemLeadType(short systemLeadType) {
    this.systemLeadType = systemLeadType;
  }

  public void setSystemPaceSupport(short systemPaceSupport) {
    this.systemPaceSupport = systemPaceSupport;
  }

  public void setSystemPaceSwitch(short systemPaceSwitch) {
    this.systemPaceSwitch = systemPaceSwitch;
  }

  public void setSystemUserAge(short systemUserAge) {
    this.systemUserAge = systemUserAge;
  }

  public void setSystemUserGender(short systemUserGender) {
    this.systemUserGender = systemUserGender;
  }

  @Override
  public String toString() {
    // Builds a one-line dump of the fields. ecgData is expanded in full with Arrays.toString, so
    // the text grows with the sample count, while ecgDataLose is not included.
    return "EcgRequestInfo{" +
      "systemUserAge=" + systemUserAge +
      ", systemUserGender=" + systemUserGender +
      ", systemLeadType=" + systemLeadType +
      ", systemPaceSupport=" + systemPaceSupport +
      ", systemPaceSwitch=" + systemPaceSwitch +
      ", alarmHighHeartRateThd=" + alarmHighHeartRateThd +
      ", alarmLowHeartRateThd=" + alarmLowHeartRateThd +
      ", alarmExtremeHighHeartRateThd=" + alarmExtremeHighHeartRateThd +
      ", alarmExtremeLowHeartRateThd=" + alarmExtremeLowHeartRateThd +
      ", alarmFrePvcNumThd=" + alarmFrePvcNumThd +
      ", alarmFrePacNumThd=" + alarmFrePacNumThd +
      ", alarmOtherThd=" + alarmOtherThd +
      ", ecgData=" + Arrays.toString(ecgData) +
      ", ecgDataLen=" + ecgDataLen +
      ", ecgSamplingRate=" + ecgSamplingRate +
      ", ecgHand=" + ecgHand +
      ", ecgWatchVersion=" + ecgWatchVersion +
      '}';
  }

}
