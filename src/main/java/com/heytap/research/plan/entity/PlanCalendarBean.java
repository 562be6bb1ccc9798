/*
 * Represents one calendar entry, with a time stamp, text, a selection flag, progress and total
 * counts and an int type, and can travel in an Android Parcel. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them: type, progress, total, timeStamp, the
 * selection byte, then text.
 */
package com.heytap.research.plan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanCalendarBean implements Parcelable {

  private boolean isSelected;
  private String text;
  private long timeStamp;
  private int total;
  private int progress;
  private int type;

  /**
   * Used by the platform to rebuild instances from a Parcel and to size arrays of them.
   */
  public static final Creator<PlanCalendarBean> CREATOR = new Creator<PlanCalendarBean>() {
    @Override
    public PlanCalendarBean createFromParcel(Parcel in) {
      return new PlanCalendarBean(in);
    }

    @Override
    public PlanCalendarBean[] newArray(int size) {
      return new PlanCalendarBean[size];
    }
  };

  public PlanCalendarBean() {
  }

  protected PlanCalendarBean(Parcel in) {
    type = in.readInt();
    progress = in.readInt();
    total = in.readInt();
    timeStamp = in.readLong();
    // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as
    // true.
    isSelected = in.readByte() != 0;
    text = in.readString();
  }

  /**
   * Returns 0 because no special objects such as file descriptors are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  public int getProgress() {
    return this.progress;
  }

  public String getText() {
    return this.text;
  }

  public long getTimeStamp() {
    return this.timeStamp;
  }

  public int getTotal() {
    return this.total;
  }

  public int getType() {
    return this.type;
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(type);
    dest.writeInt(progress);
    dest.writeInt(total);
    dest.writeLong(timeStamp);
    dest.writeByte((byte) (isSelected ? 1 : 0));
    dest.writeString(text);
  }
}
