/*
 * Carries one psychological plan as shown to the user: its source organization, logo, owner,
 * status, name, publish time, id and type, plus a nested PsychicConfigBean with the training
 * settings. It implements Parcelable so it can be passed between Android components, and the
 * nested config is written and read as its own Parcelable inside this parcel. writeToParcel, the
 * Parcel constructor and readFromParcel must keep one identical field order.
 */
package com.heytap.research.plan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PsychicPlanInfo implements Parcelable {
    /**
     * logo : 图标
     * organizationName : 来源机构
     * owner : 方案所有人
     * planName : 方案名称
     */
    /**
     * 方案类型
     */
    private String planType;
    /**
     * 配置详细信息
     */
    private PsychicConfigBean psychologyConfigDTO;
    /**
     * 发布时间
     */
    private String publishTime;
    private String logo;
    private String organizationName;
    private String owner;
    private String status;
    private String planName;
    /**
     * 方案ID
     */
    private int userHealthPlanId;

    /**
     * Rebuilds an instance for CREATOR in exactly the order writeToParcel uses. That order differs
     * from the declaration order: organizationName comes first and planType last.
     */
    protected PsychicPlanInfo(Parcel in) {
        this.organizationName = in.readString();
        this.logo = in.readString();
        this.owner = in.readString();
        this.status = in.readString();
        this.planName = in.readString();
        // readParcelable reads the class name that writeParcelable stored, resolves it with this
        // loader and then calls PsychicConfigBean's CREATOR. A null config written on the other
        // side comes back null.
        this.psychologyConfigDTO = in.readParcelable(PsychicConfigBean.class.getClassLoader());
        this.publishTime = in.readString();
        this.userHealthPlanId = in.readInt();
        this.planType = in.readString();

    }

    /**
     * Empty constructor for setters to fill; every field starts as null or 0.
     */
    public PsychicPlanInfo() {
    }

    public String getLogo() {
        return logo;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanType() {
        return planType;
    }

    public PsychicConfigBean getPsychologyConfigDTO() {
        return psychologyConfigDTO;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getStatus() {
        return status;
    }

    public int getUserHealthPlanId() {
        return userHealthPlanId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPsychologyConfigDTO(PsychicConfigBean psychologyConfigDTO) {
        this.psychologyConfigDTO = psychologyConfigDTO;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserHealthPlanId(int userHealthPlanId) {
        this.userHealthPlanId = userHealthPlanId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.organizationName);
        dest.writeString(this.logo);
        dest.writeString(this.owner);
        dest.writeString(this.status);
        dest.writeString(this.planName);
        // Passes the same flags down, so the nested config is written under the same conditions as
        // this object.
        dest.writeParcelable(this.psychologyConfigDTO, flags);
        dest.writeString(this.publishTime);
        dest.writeInt(this.userHealthPlanId);
        dest.writeString(this.planType);
    }

    /**
     * Refills an existing object in the same sequence as the Parcel constructor. A field added to
     * writeToParcel must also be added here and in that constructor.
     */
    public void readFromParcel(Parcel source) {
        this.organizationName = source.readString();
        this.logo = source.readString();
        this.owner = source.readString();
        this.status = source.readString();
        this.planName = source.readString();
        this.psychologyConfigDTO = source.readParcelable(PsychicConfigBean.class.getClassLoader());
        this.publishTime = source.readString();
        this.userHealthPlanId = source.readInt();
        this.planType = source.readString();

    }

    /**
     * Static CREATOR is the hook Android uses to unparcel this type and to make typed arrays of
     * it.
     */
    public static final Creator<PsychicPlanInfo> CREATOR = new Creator<PsychicPlanInfo>() {
        @Override
        public PsychicPlanInfo createFromParcel(Parcel source) {
            return new PsychicPlanInfo(source);
        }

        @Override
        public PsychicPlanInfo[] newArray(int size) {
            return new PsychicPlanInfo[size];
        }
    };
}
