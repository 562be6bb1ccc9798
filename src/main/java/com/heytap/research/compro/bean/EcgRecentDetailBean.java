/*
 * Carries the details of the latest ECG check: the average heart rate, a display date, and for
 * both the highest and lowest abnormal heart rate, its value, start and end times and data points.
 * It is Parcelable. The only constructor reads from a Parcel and is protected, so code outside the
 * package and its subclasses obtains instances through CREATOR and then changes them with the
 * setters.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * description：Ecg最近检查的详情
 */
@SuppressWarnings("WeakerAccess")
public class EcgRecentDetailBean implements Parcelable
{
    private ArrayList<Float> maxDataPoint; //最高异常心率数据点
    private ArrayList<Float> minDataPoint; //最低异常心率数据点
    private int maxEndTime; //最高异常心率结束时间
    private int maxStartTime; //最高异常心率开始时间
    private int maxHeartRate; //最高异常心率
    private int minEndTime; //最低异常心率结束时间
    private int minStartTime; //最低异常心率开始时间
    private int minHeartRate; //最低异常心率
    private int avgHeartRate; //平均心率
    private String date; //日期显示

    /**
     * Reads in the order writeToParcel writes: average and date, then the max group and the min
     * group, each as data points, end time, heart rate, start time. That order differs from the
     * field declarations, so a new field must go in at the same position in both methods.
     */
    protected EcgRecentDetailBean(Parcel in)
    {
        avgHeartRate = in.readInt();
        date = in.readString();
        // Elements come back as the Float objects that writeList stored, and a list written as
        // null reads back as null.
        maxDataPoint = in.readArrayList(Float.class.getClassLoader());
        maxEndTime = in.readInt();
        maxHeartRate = in.readInt();
        maxStartTime = in.readInt();
        minDataPoint = in.readArrayList(Float.class.getClassLoader());
        minEndTime = in.readInt();
        minHeartRate = in.readInt();
        minStartTime = in.readInt();
    }

    public static final Creator<EcgRecentDetailBean> CREATOR = new Creator<EcgRecentDetailBean>()
    {
        @Override
        public EcgRecentDetailBean createFromParcel(Parcel in)
        {
            return new EcgRecentDetailBean(in);
        }

        @Override
        public EcgRecentDetailBean[] newArray(int size)
        {
            return new EcgRecentDetailBean[size];
        }
    };

    public int getAvgHeartRate()
    {
        return avgHeartRate;
    }

    public String getDate()
    {
        return date;
    }

    public ArrayList<Float> getMaxDataPoint()
    {
        return maxDataPoint;
    }

    public int getMaxEndTime()
    {
        return maxEndTime;
    }

    public int getMaxHeartRate()
    {
        return maxHeartRate;
    }

    public int getMaxStartTime()
    {
        return maxStartTime;
    }

    public ArrayList<Float> getMinDataPoint()
    {
        return minDataPoint;
    }

    public int getMinEndTime()
    {
        return minEndTime;
    }

    public int getMinHeartRate()
    {
        return minHeartRate;
    }

    public int getMinStartTime()
    {
        return minStartTime;
    }

    public void setAvgHeartRate(int avgHeartRate)
    {
        this.avgHeartRate = avgHeartRate;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setMaxDataPoint(ArrayList<Float> maxDataPoint)
    {
        this.maxDataPoint = maxDataPoint;
    }

    public void setMaxEndTime(int maxEndTime)
    {
        this.maxEndTime = maxEndTime;
    }

    public void setMaxHeartRate(int maxHeartRate)
    {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMaxStartTime(int maxStartTime)
    {
        this.maxStartTime = maxStartTime;
    }

    public void setMinDataPoint(ArrayList<Float> minDataPoint)
    {
        this.minDataPoint = minDataPoint;
    }

    public void setMinEndTime(int minEndTime)
    {
        this.minEndTime = minEndTime;
    }

    public void setMinHeartRate(int minHeartRate)
    {
        this.minHeartRate = minHeartRate;
    }

    public void setMinStartTime(int minStartTime)
    {
        this.minStartTime = minStartTime;
    }


    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(avgHeartRate);
        dest.writeString(date);
        // writeList tags each element with its type, so the Float values round-trip without a
        // custom creator.
        dest.writeList(maxDataPoint);
        dest.writeInt(maxEndTime);
        dest.writeInt(maxHeartRate);
        dest.writeInt(maxStartTime);
        dest.writeList(minDataPoint);
        dest.writeInt(minEndTime);
        dest.writeInt(minHeartRate);
        dest.writeInt(minStartTime);
    }
}
