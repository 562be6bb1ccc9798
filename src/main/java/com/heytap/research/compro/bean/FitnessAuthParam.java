/*
 * Carries a client id and a redirect URI across an Android Parcel. writeToParcel writes the two
 * strings in order, and both the Parcel constructor and readFromParcel read them back in that same
 * order.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FitnessAuthParam implements Parcelable {

    private String clientId;
    private String redirectUri;

    public FitnessAuthParam() {
    }

    /**
     * Called by CREATOR, and the read order must match writeToParcel exactly: parcel strings carry
     * no field names, so swapping two reads would silently swap the values.
     */
    protected FitnessAuthParam(Parcel in) {
        clientId = in.readString();
        redirectUri = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Refills an existing instance rather than creating a new one, so it must stay in step with
     * the constructor and writeToParcel whenever a field is added.
     */
    public void readFromParcel(Parcel source) {
        clientId = source.readString();
        redirectUri = source.readString();
    }


    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(redirectUri);
    }
    public static final Parcelable.Creator<FitnessAuthParam> CREATOR = new Parcelable.Creator<FitnessAuthParam>() {
        @Override
        public FitnessAuthParam createFromParcel(Parcel source) {
            return new FitnessAuthParam(source);
        }

        @Override
        public FitnessAuthParam[] newArray(int size) {
            return new FitnessAuthParam[size];
        }
    };
}
