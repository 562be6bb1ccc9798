/*
 * Holds one entry of the diet unit dictionary: a unit code with its Chinese and English names, all
 * as strings. The entry is Parcelable, writing and reading the three strings in the order code,
 * Chinese name, English name. The Parcel constructor and readFromParcel both rely on that order.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description : 饮食单位字典数据
 */
@SuppressWarnings("WeakerAccess")
public class DietUnitBean implements Parcelable
{

    //单位code
    private String configCode;
    //单位中文名称
    private String configNameCn;
    //单位英文名称
    private String configNameEn;

    public DietUnitBean()
    {
    }

    public String getConfigCode()
    {
        return configCode;
    }

    public String getConfigNameCn()
    {
        return configNameCn;
    }

    public String getConfigNameEn()
    {
        return configNameEn;
    }

    public void setConfigCode(String configCode)
    {
        this.configCode = configCode;
    }

    public void setConfigNameCn(String configNameCn)
    {
        this.configNameCn = configNameCn;
    }

    public void setConfigNameEn(String configNameEn)
    {
        this.configNameEn = configNameEn;
    }

    /**
     * Used by CREATOR; each string may be null and reads back as null.
     */
    protected DietUnitBean(Parcel in)
    {
        configCode = in.readString();
        configNameCn = in.readString();
        configNameEn = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Any field added to this class must be written here and read at the same position in both the
     * constructor and readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(configCode);
        dest.writeString(configNameCn);
        dest.writeString(configNameEn);
    }

    public static final Creator<DietUnitBean> CREATOR = new Creator<DietUnitBean>()
    {
        @Override
        public DietUnitBean createFromParcel(Parcel in)
        {
            return new DietUnitBean(in);
        }

        @Override
        public DietUnitBean[] newArray(int size)
        {
            return new DietUnitBean[size];
        }
    };

    /**
     * Overwrites every field of this instance rather than creating a new one, so an entry being
     * reused loses its previous values.
     */
    public void readFromParcel(Parcel in)
    {
        configCode = in.readString();
        configNameCn = in.readString();
        configNameEn = in.readString();
    }
}
