/*
 * Callback contract through which the installed parser hands over decoded device data. An
 * implementation is passed to the parser with StarData.setDataReceiver. Implementations must
 * supply every method; DataReceiverSample gives empty bodies for callers that need only a few.
 */
package com.fentatec.stardata.common;

import com.fentatec.stardata.data.AlertSwitch;
import com.fentatec.stardata.data.CommandResponse;
import com.fentatec.stardata.data.ContactInfo;
import com.fentatec.stardata.data.DataPoint;
import com.fentatec.stardata.data.DeviceException;
import com.fentatec.stardata.data.DeviceExtendedSettings;
import com.fentatec.stardata.data.DeviceSettings;
import com.fentatec.stardata.data.DeviceStatus;
import com.fentatec.stardata.data.ETCheckDataPoint;
import com.fentatec.stardata.data.HospitalInfo;
import com.fentatec.stardata.data.HostInfo;
import com.fentatec.stardata.data.PersonInformation;
import com.fentatec.stardata.data.Qtc;
import com.fentatec.stardata.data.SoftVersion;
import com.fentatec.stardata.data.UpgradeStatus;

import java.util.List;

public interface DataReceiver {

    /**
     * Samples arrive in batches as a list, not one call per sample.
     */
    void onDataPoints(List<DataPoint> data);

    /**
     * List counterpart of onDataPoints for ETCheckDataPoint items, each of which holds six value
     * slots.
     */
    void onETCheckDataPoints(List<ETCheckDataPoint> data);

    void onTime(long time);

    void onLeadStatus(int leadStatus);

    void onNotes(String notes);

    void onMedicationStatus(String status);

    void onSoftVersion(SoftVersion version);

    void onAlertSwitch(AlertSwitch alertSwitch);

    void onDeviceStatus(DeviceStatus deviceStatus);

    void onDeviceSettings(DeviceSettings deviceSettings);

    void onDeviceException(DeviceException deviceException);

    void onUserInfo(PersonInformation personInformation);

    void onUserContactInfo(ContactInfo contactInfo);

    void onUserHospitalInfo(HospitalInfo hospitalInfo);

    void onDeviceExtendedSettings(DeviceExtendedSettings baseDeviceExtendedSettings);

    void onCommandResponse(CommandResponse dataList);

    /**
     * Reports only a count, not which packets were lost.
     */
    void onLostPackets(int lostCount);

    void onQtc(List<Qtc> qtcList);

    void onStartRecordTime(long time);

    void onHostInfo(HostInfo hostInfo);

    void onProgress(int progress);

    void onUpgradeStatus(UpgradeStatus  upgradeStatus);

    void onSamplingDuration(short sampingRate);

    /**
     * Both raw-byte callbacks take the undecoded array as given.
     */
    void onECGData(byte[] ecgData);

    void onRetransmissionEcgData(byte[] ecgData);
}
