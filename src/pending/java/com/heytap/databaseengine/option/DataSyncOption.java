/*
 * Parcelable holder of sync settings: four int codes plus optional user info kept as a Gson JSON
 * string. setUserInfo serialises to JSON, and getUserInfo parses it back into a fresh UserInfo on
 * each call. The Parcel constructor and writeToParcel both use the same order, the four ints and
 * then the JSON string, and must stay in step.
 */
package com.heytap.databaseengine.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.heytap.databaseengine.model.UserInfo;

public class DataSyncOption implements Parcelable {
    private int syncAction;
    private int syncScope;
    private int syncDataType;
    private int forcePush;
    /**
     * JSON form of UserInfo; it stays null until setUserInfo receives a non-null value.
     */
    private String data;

    public DataSyncOption() {
    }

    protected DataSyncOption(Parcel in) {
        this.syncAction = in.readInt();
        this.syncScope = in.readInt();
        this.syncDataType = in.readInt();
        this.forcePush = in.readInt();
        this.data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getForcePush() {
        return forcePush;
    }

    public int getSyncAction() {
        return syncAction;
    }

    public int getSyncDataType() {
        return syncDataType;
    }

    public int getSyncScope() {
        return syncScope;
    }

    /**
     * Returns a new object on each call, so edits to the returned UserInfo are not stored back
     * unless passed to setUserInfo.
     */
    public UserInfo getUserInfo() {
        if (this.data == null) {
            return null;
        }
        return new Gson().fromJson(this.data, UserInfo.class);
    }

    public void setForcePush(int forcePush) {
        this.forcePush = forcePush;
    }

    public void setSyncAction(int syncAction) {
        this.syncAction = syncAction;
    }

    public void setSyncDataType(int syncDataType) {
        this.syncDataType = syncDataType;
    }

    public void setSyncScope(int syncScope) {
        this.syncScope = syncScope;
    }

    public void setUserInfo(UserInfo userInfo) {
        // A null argument leaves any previously stored JSON unchanged rather than clearing it.
        if (userInfo == null) {
            return;
        }
        this.data = new Gson().toJson(userInfo);
    }

    @Override
    public String toString() {
        // The JSON user data is left out of this string form.
        return "DataSyncOption{syncAction=" + this.syncAction + ", syncScope=" + this.syncScope + ", syncDataType=" + this.syncDataType + ", forcePush=" + this.forcePush + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.syncAction);
        parcel.writeInt(this.syncScope);
        parcel.writeInt(this.syncDataType);
        parcel.writeInt(this.forcePush);
        parcel.writeString(this.data);
    }

    public static final Creator<DataSyncOption> CREATOR = new Creator<DataSyncOption>() {
        @Override
        public DataSyncOption createFromParcel(Parcel parcel) {
            return new DataSyncOption(parcel);
        }

        @Override
        public DataSyncOption[] newArray(int size) {
            return new DataSyncOption[size];
        }
    };
}
