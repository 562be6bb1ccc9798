/*
 * Describes one sport type by icon URL, numeric id and name, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor used by CREATOR share one
 * order: icon, sportId, sportName.
 */
package com.heytap.research.plan.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SportTypeInfo implements Parcelable {

    /**
     * icon : 图标URL
     * sportId : 运动类型ID
     * sportName : 运动类型名
     */
    private String icon;
    private int sportId;
    private String sportName;

    protected SportTypeInfo(Parcel in) {
        this.icon = in.readString();
        this.sportId = in.readInt();
        this.sportName = in.readString();
    }

    public SportTypeInfo() {
    }

    public String getIcon() {
        return icon;
    }

    public int getSportId() {
        return sportId;
    }

    public String getSportName() {
        return sportName;
    }

    /**
     * True only when both icon and sportName are null or empty. sportId is ignored, so an entry
     * with an id but no text still counts as empty. Example: icon "" with sportName null gives
     * true, while sportName "Run" with no icon gives false.
     */
    public boolean isSportEmpty(){
        return TextUtils.isEmpty(icon) && TextUtils.isEmpty(sportName);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeInt(this.sportId);
        dest.writeString(this.sportName);
    }

    public static final Creator<SportTypeInfo> CREATOR = new Creator<SportTypeInfo>() {
        @Override
        public SportTypeInfo createFromParcel(Parcel source) {
            return new SportTypeInfo(source);
        }

        @Override
        public SportTypeInfo[] newArray(int size) {
            return new SportTypeInfo[size];
        }
    };
}
