/*
 * Holds one meal photo's upload key, name and url, and carries it between screens as a Parcelable.
 * writeToParcel writes the three strings in the order key, name, url, and the Parcel constructor
 * reads them back in that same order, so the two must change together when a field is added.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A meal photo: the local path or remote url it shows from, and the key the file upload
 * (common/file/upload/public_file) gave it.
 */
public class DietPhotoBean implements Parcelable {
    private String key;
    private String name;
    private String url;

    public DietPhotoBean() {
    }

    protected DietPhotoBean(Parcel in) {
        // A null string written by writeToParcel reads back as null, so unset fields survive the
        // round trip.
        key = in.readString();
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<DietPhotoBean> CREATOR = new Creator<DietPhotoBean>() {
        @Override
        public DietPhotoBean createFromParcel(Parcel in) {
            return new DietPhotoBean(in);
        }

        @Override
        public DietPhotoBean[] newArray(int size) {
            return new DietPhotoBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(url);
    }
}
