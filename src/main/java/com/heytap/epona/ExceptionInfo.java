/*
 * Carries a throwable across a Parcel as only its class name and message, so the receiving side
 * can rebuild an equivalent exception by name. Stack trace and cause are not transferred. Name is
 * written and read first, then message.
 */
package com.heytap.epona;

import android.os.Parcel;
import android.os.Parcelable;

class ExceptionInfo implements Parcelable {

    // CREATOR
    // --------------------------------------------------------------------------------------------
    public static final Creator<ExceptionInfo> CREATOR = new Creator<ExceptionInfo>() {
        @Override
        public ExceptionInfo createFromParcel(Parcel in) {
            return new ExceptionInfo(in);
        }

        @Override
        public ExceptionInfo[] newArray(int size) {
            return new ExceptionInfo[size];
        }
    };

    // DATA'S FIELD
    // --------------------------------------------------------------------------------------------
    private String mName;
    private String mMessage;

    // CONSTRUCTOR
    // --------------------------------------------------------------------------------------------
    ExceptionInfo(Throwable throwable) {
        // Keeps the runtime class's fully qualified name, which ParcelableException.create
        // resolves with Class.forName.
        mName = throwable.getClass().getName();
        mMessage = throwable.getMessage();
    }

    /**
     * Must read in the same order writeToParcel writes; the message may be null because getMessage
     * can return null.
     */
    private ExceptionInfo(Parcel in) {
        mName = in.readString();
        mMessage = in.readString();
    }

    // GETTER
    // --------------------------------------------------------------------------------------------
    public String getMessage() {
        return mMessage;
    }

    public String getName() {
        return mName;
    }

    // DATA IN PARCELABLE
    // --------------------------------------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mMessage);
    }
}
