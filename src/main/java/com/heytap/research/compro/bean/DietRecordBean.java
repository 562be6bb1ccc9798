/*
 * Groups the food items of one diet entry under a diet type, together with a proposal text, and
 * makes the group Parcelable. The item list is written as a typed list, so each DietBean is
 * flattened by its own writeToParcel and rebuilt by its own CREATOR.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description : 饮食拍摄记录
 */
@SuppressWarnings("WeakerAccess")
public class DietRecordBean implements Parcelable
{

    //饮食类型
    private String dietType;
    //饮食内容
    private List<DietBean> dietContents;
    //饮食建议
    private String proposal;

    public DietRecordBean()
    {
    }

    public List<DietBean> getDietContents()
    {
        return dietContents;
    }

    public String getDietType()
    {
        return dietType;
    }

    public String getProposal()
    {
        return proposal;
    }

    public void setDietContents(List<DietBean> dietContents)
    {
        this.dietContents = dietContents;
    }

    public void setDietType(String dietType)
    {
        this.dietType = dietType;
    }

    public void setProposal(String proposal)
    {
        this.proposal = proposal;
    }

    protected DietRecordBean(Parcel in)
    {
        dietType = in.readString();
        // Rebuilds the list with DietBean.CREATOR; a list written as null comes back as null, not
        // as an empty list.
        dietContents = in.createTypedArrayList(DietBean.CREATOR);
        proposal = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(dietType);
        // Writes the list length and then each DietBean in turn. dietType, the list and proposal
        // must stay in this order for both readers.
        dest.writeTypedList(dietContents);
        dest.writeString(proposal);
    }

    public static final Creator<DietRecordBean> CREATOR = new Creator<DietRecordBean>()
    {
        @Override
        public DietRecordBean createFromParcel(Parcel in)
        {
            return new DietRecordBean(in);
        }

        @Override
        public DietRecordBean[] newArray(int size)
        {
            return new DietRecordBean[size];
        }
    };

    /**
     * Same steps as the Parcel constructor, applied to an existing instance, and it replaces the
     * old list with a newly built one.
     */
    public void readFromParcel(Parcel in)
    {
        dietType = in.readString();
        dietContents = in.createTypedArrayList(DietBean.CREATOR);
        proposal = in.readString();
    }
}
