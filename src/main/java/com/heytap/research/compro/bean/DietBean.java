/*
 * Describes one photographed food item: its name, image location, weight, unit and nested photo
 * details. It is Parcelable so it can be copied into a Parcel and rebuilt, either alone or inside
 * a DietRecordBean list.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

/**
 * 饮食拍摄照片记录
 */
@SuppressWarnings("WeakerAccess")
public class DietBean extends BaseObservable implements Parcelable
{

    //食物名称
    private String dietName;
    //图片
    private String dietUrl;
    //食物重量
    private String dietWeight;
    //食物单位
    private String unit;
    //拍照信息
    private DietPhotoBean fileInfo;

    public DietBean()
    {
    }

    public String getDietName()
    {
        return dietName;
    }

    public String getDietUrl()
    {
        return dietUrl;
    }

    public String getDietWeight()
    {
        return dietWeight;
    }

    public DietPhotoBean getFileInfo()
    {
        return fileInfo;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setDietName(String dietName)
    {
        this.dietName = dietName;
    }

    public void setDietUrl(String dietUrl)
    {
        this.dietUrl = dietUrl;
    }

    public void setDietWeight(String dietWeight)
    {
        this.dietWeight = dietWeight;
    }

    public void setFileInfo(DietPhotoBean fileInfo)
    {
        this.fileInfo = fileInfo;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    /**
     * Reads the four strings and then the nested photo bean in the order writeToParcel writes
     * them, finding the nested bean with its own class loader.
     */
    protected DietBean(Parcel in)
    {
        dietName = in.readString();
        dietUrl = in.readString();
        dietWeight = in.readString();
        unit = in.readString();
        fileInfo = in.readParcelable(DietPhotoBean.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Wire order is dietName, dietUrl, dietWeight, unit, fileInfo. Both the constructor and
     * readFromParcel must read in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(dietName);
        dest.writeString(dietUrl);
        dest.writeString(dietWeight);
        dest.writeString(unit);
        dest.writeParcelable(fileInfo, flags);
    }

    /**
     * DietRecordBean passes this creator to createTypedArrayList, so it is what rebuilds each item
     * of a diet record's list.
     */
    public static final Creator<DietBean> CREATOR = new Creator<DietBean>()
    {
        @Override
        public DietBean createFromParcel(Parcel in)
        {
            return new DietBean(in);
        }

        @Override
        public DietBean[] newArray(int size)
        {
            return new DietBean[size];
        }
    };

    /**
     * Refills an existing instance with the same steps as the Parcel constructor. Any change to
     * the field order has to be made here, in the constructor and in writeToParcel.
     */
    public void readFromParcel(Parcel in)
    {
        dietName = in.readString();
        dietUrl = in.readString();
        dietWeight = in.readString();
        unit = in.readString();
        fileInfo = in.readParcelable(DietPhotoBean.class.getClassLoader());
    }
}
