/*
 * No-op implementation of every DataReceiver callback, meant as a base class so a caller overrides
 * only the events it needs. An instance passed unchanged to setDataReceiver discards everything it
 * receives.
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

public class DataReceiverSample implements DataReceiver{

    /**
     * Empty, so waveform batches are dropped unless a subclass overrides this.
     */
    @Override
    public void onDataPoints(List<DataPoint> data) {

    }

    /**
     * Same as onDataPoints: ET-Check batches are ignored here.
     */
    @Override
    public void onETCheckDataPoints(List<ETCheckDataPoint> data) {

    }

    @Override
    public void onTime(long time) {

    }

    @Override
    public void onLeadStatus(int leadStatus) {

    }

    @Override
    public void onNotes(String notes) {

    }

    @Override
    public void onMedicationStatus(String status) {

    }

    @Override
    public void onSoftVersion(SoftVersion version) {

    }

    @Override
    public void onAlertSwitch(AlertSwitch alertSwitch) {

    }

    /**
     * Empty; an override can compare the status fields with the DeviceStatus constants.
     */
    @Override
    public void onDeviceStatus(DeviceStatus deviceStatus) {

    }

    /**
     * Empty; an override can compare getPowerFrequencyNotch() with the DeviceSettings notch
     * constants.
     */
    @Override
    public void onDeviceSettings(DeviceSettings deviceSettings) {

    }

    @Override
    public void onDeviceException(DeviceException deviceException) {

    }

    @Override
    public void onUserInfo(PersonInformation personInformation) {

    }

    @Override
    public void onUserContactInfo(ContactInfo contactInfo) {

    }

    @Override
    public void onUserHospitalInfo(HospitalInfo hospitalInfo) {

    }

    @Override
    public void onDeviceExtendedSettings(DeviceExtendedSettings baseDeviceExtendedSettings) {

    }

    /**
     * An override can branch on isSuccess(), which is true only when the status is 1.
     */
    @Override
    public void onCommandResponse(CommandResponse dataList) {

    }

    /**
     * Empty; the count is discarded.
     */
    @Override
    public void onLostPackets(int lostCount) {

    }

    @Override
    public void onQtc(List<Qtc> qtcList) {

    }

    @Override
    public void onStartRecordTime(long time) {

    }

    @Override
    public void onHostInfo(HostInfo hostInfo) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onUpgradeStatus(UpgradeStatus upgradeStatus) {

    }

    @Override
    public void onSamplingDuration(short sampingRate) {

    }

    /**
     * Empty; raw ECG bytes and the retransmitted ones below are both dropped.
     */
    @Override
    public void onECGData(byte[] ecgData) {

    }

    @Override
    public void onRetransmissionEcgData(byte[] ecgData) {

    }
}
