/*
 * Carries five values (clbw, deviceId, projectId, xdbz and yyzt) between Android components as a
 * Parcelable. writeToParcel flattens them, and the Parcel constructor, reached through CREATOR,
 * restores them. Both walk the same fixed order, so that order is the contract between sender and
 * receiver.
 */
package com.heytap.research.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BPSettingBean implements Parcelable {

    private int clbw;
    private String deviceId;
    private int projectId;
    private int xdbz;
    private int yyzt;

    /**
     * Reads in exactly the order writeToParcel writes: int, string, int, int, int. Reordering or
     * adding a field on one side only would shift every later value into the wrong field.
     */
    protected BPSettingBean(Parcel in) {
        clbw = in.readInt();
        deviceId = in.readString();
        projectId = in.readInt();
        xdbz = in.readInt();
        yyzt = in.readInt();
    }

    public static final Creator<BPSettingBean> CREATOR = new Creator<BPSettingBean>() {
        @Override
        public BPSettingBean createFromParcel(Parcel in) {
            return new BPSettingBean(in);
        }

        @Override
        public BPSettingBean[] newArray(int size) {
            return new BPSettingBean[size];
        }
    };

    public int getClbw() {
        return clbw;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getXdbz() {
        return xdbz;
    }

    public int getYyzt() {
        return yyzt;
    }

    public void setClbw(int clbw) {
        this.clbw = clbw;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setXdbz(int xdbz) {
        this.xdbz = xdbz;
    }

    public void setYyzt(int yyzt) {
        this.yyzt = yyzt;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(clbw);
        dest.writeString(deviceId);
        dest.writeInt(projectId);
        dest.writeInt(xdbz);
        dest.writeInt(yyzt);
    }
}
