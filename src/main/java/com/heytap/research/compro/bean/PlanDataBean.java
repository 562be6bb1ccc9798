/*
 * Parcelable pair of a plan type string and a nullable user health plan id. A boxed Integer can be
 * null but Parcel.writeInt takes a primitive, so the id is preceded by a one-byte presence flag.
 * The only constructor reads from a Parcel, so instances are built through CREATOR.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanDataBean implements Parcelable {

    private String  planType;
    private Integer userHealthPlanId;

    public static final Creator<PlanDataBean> CREATOR = new Creator<PlanDataBean>() {
        @Override
        public PlanDataBean createFromParcel(Parcel in) {
            return new PlanDataBean(in);
        }

        @Override
        public PlanDataBean[] newArray(int size) {
            return new PlanDataBean[size];
        }
    };

    protected PlanDataBean(Parcel in) {
        planType = in.readString();
        // A flag byte of 0 means the id was null when written; any other value means an int
        // follows. For example, id 42 travels as byte 1 then int 42, and null travels as byte 0
        // alone.
        if (in.readByte() == 0) {
            userHealthPlanId = null;
        } else {
            userHealthPlanId = in.readInt();
        }
    }

    public String getPlanType() {
        return planType;
    }

    public Integer getUserHealthPlanId() {
        return userHealthPlanId;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setUserHealthPlanId(Integer userHealthPlanId) {
        this.userHealthPlanId = userHealthPlanId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planType);
        // Passing a null Integer to writeInt would unbox it and throw NullPointerException, so
        // null is encoded as the flag alone.
        if (userHealthPlanId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userHealthPlanId);
        }
    }
}
