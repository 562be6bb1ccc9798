/*
 * Holds one warning event as a date string and a type string, and moves it through a Parcel as two
 * strings, date first. Its only constructor reads from a Parcel and is protected, so code outside
 * this package and its subclasses gets instances through CREATOR.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预警事件列表。
 */
public class WarningEventBean implements Parcelable {

    public static final Creator<WarningEventBean> CREATOR = new Creator<WarningEventBean>() {
        @Override
        public WarningEventBean createFromParcel(Parcel in) {
            return new WarningEventBean(in);
        }

        @Override
        public WarningEventBean[] newArray(int size) {
            return new WarningEventBean[size];
        }
    };

    private String eventDate;
    private String eventType;

    protected WarningEventBean(Parcel in) {
        eventDate = in.readString();
        eventType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: date first, then type.
        dest.writeString(eventDate);
        dest.writeString(eventType);
    }
}
