/*
 * Holds a sport-plan analysis report as plain mutable fields. It has a top-level summary, one
 * nested PlanConfig of paired min/max bounds, and a list of ExerciseBean entries. Each entry can
 * carry its own heart-rate samples and chart points. Every getter returns its field as it is and
 * every setter assigns without checks, so no value is range-checked and lists are shared by
 * reference rather than copied. Only HeartRateContent implements Parcelable here; the report,
 * PlanConfig and ExerciseBean do not, so only the heart-rate samples can go through the Parcel
 * calls used in this file.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.research.common.bean.LineChartBean;

import java.util.List;

/**
 * 描述：运动方案计划分析报告.
 */
public class SportAnalysisReportBean {

    /**
     * Stays null until setPlanConfig is called, and getPlanConfig then returns null, so a caller
     * reading the plan bounds has to check for null first.
     */
    private PlanConfig planConfig;
    /**
     * The int fields default to 0 when never set, so a report that was never filled in reads the
     * same as one whose counts, times and days are really zero.
     */
    private int actionTime;
    private int status;
    private int actionCount;
    private int aerobicsCount;

    /**
     * Kept as its own value; this class does not derive it from actionCount and aerobicsCount or
     * any other field, so whoever fills the report must keep the numbers consistent.
     */
    private int totalCount;
    private int aerobicsTime;
    private int actionDay;
    /**
     * The report-level heart-rate range is stored as two independent ints with no check that
     * heartRateMin is at most heartRateMax. It is also separate from the PlanConfig and
     * ExerciseBean ranges of the same name.
     */
    private int heartRateMax;
    private int heartRateMin;
    private int totalTime;
    private int aerobicsDay;
    /**
     * Kept as text with no parsing or format check here, so its format is whatever the setter was
     * given.
     */
    private String exerciseDate;
    /**
     * A boxed Integer, unlike the int fields, so it can be null; that tells "no report id" apart
     * from an id of 0.
     */
    private Integer recordReportId;
    /**
     * Null until set. The getter hands back the same list instance, so adding or removing entries
     * through it changes this report directly.
     */
    private List<ExerciseBean> exerciseList;

    public int getActionCount() {
        return actionCount;
    }

    public int getActionDay() {
        return actionDay;
    }

    public int getActionTime() {
        return actionTime;
    }

    public int getAerobicsCount() {
        return aerobicsCount;
    }

    public int getAerobicsDay() {
        return aerobicsDay;
    }

    public int getAerobicsTime() {
        return aerobicsTime;
    }

    public String getExerciseDate() {
        return exerciseDate;
    }

    public List<ExerciseBean> getExerciseList() {
        return exerciseList;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public int getHeartRateMin() {
        return heartRateMin;
    }

    public PlanConfig getPlanConfig() {
        return planConfig;
    }

    public Integer getRecordReportId() {
        return recordReportId;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public void setActionDay(int actionDay) {
        this.actionDay = actionDay;
    }

    public void setActionTime(int actionTime) {
        this.actionTime = actionTime;
    }

    public void setAerobicsCount(int aerobicsCount) {
        this.aerobicsCount = aerobicsCount;
    }

    public void setAerobicsDay(int aerobicsDay) {
        this.aerobicsDay = aerobicsDay;
    }

    public void setAerobicsTime(int aerobicsTime) {
        this.aerobicsTime = aerobicsTime;
    }

    public void setExerciseDate(String exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    public void setExerciseList(List<ExerciseBean> exerciseList) {
        this.exerciseList = exerciseList;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }

    public void setPlanConfig(PlanConfig planConfig) {
        this.planConfig = planConfig;
    }

    public void setRecordReportId(Integer recordReportId) {
        this.recordReportId = recordReportId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Plan targets: a plan name plus five min/max pairs for action duration, action rate times,
     * aerobics duration, aerobics rate times and heart rate. Each pair is two independent ints
     * with no ordering enforced, and all of them read 0 until set.
     */
    public static class PlanConfig {
        private String planName;
        private int actionDurationMax;
        private int actionDurationMin;
        private int actionRateTimesMax;
        private int actionRateTimesMin;
        private int aerobicsDurationMax;
        private int aerobicsDurationMin;
        private int aerobicsRateTimesMax;
        private int aerobicsRateTimesMin;
        private int heartRateMax;
        private int heartRateMin;

        public int getActionDurationMax() {
            return actionDurationMax;
        }

        public int getActionDurationMin() {
            return actionDurationMin;
        }

        public int getActionRateTimesMax() {
            return actionRateTimesMax;
        }

        public int getActionRateTimesMin() {
            return actionRateTimesMin;
        }

        public int getAerobicsDurationMax() {
            return aerobicsDurationMax;
        }

        public int getAerobicsDurationMin() {
            return aerobicsDurationMin;
        }

        public int getAerobicsRateTimesMax() {
            return aerobicsRateTimesMax;
        }

        public int getAerobicsRateTimesMin() {
            return aerobicsRateTimesMin;
        }

        public int getHeartRateMax() {
            return heartRateMax;
        }

        public int getHeartRateMin() {
            return heartRateMin;
        }

        public String getPlanName() {
            return planName;
        }

        public void setActionDurationMax(int actionDurationMax) {
            this.actionDurationMax = actionDurationMax;
        }

        public void setActionDurationMin(int actionDurationMin) {
            this.actionDurationMin = actionDurationMin;
        }

        public void setActionRateTimesMax(int actionRateTimesMax) {
            this.actionRateTimesMax = actionRateTimesMax;
        }

        public void setActionRateTimesMin(int actionRateTimesMin) {
            this.actionRateTimesMin = actionRateTimesMin;
        }

        public void setAerobicsDurationMax(int aerobicsDurationMax) {
            this.aerobicsDurationMax = aerobicsDurationMax;
        }

        public void setAerobicsDurationMin(int aerobicsDurationMin) {
            this.aerobicsDurationMin = aerobicsDurationMin;
        }

        public void setAerobicsRateTimesMax(int aerobicsRateTimesMax) {
            this.aerobicsRateTimesMax = aerobicsRateTimesMax;
        }

        public void setAerobicsRateTimesMin(int aerobicsRateTimesMin) {
            this.aerobicsRateTimesMin = aerobicsRateTimesMin;
        }

        public void setHeartRateMax(int heartRateMax) {
            this.heartRateMax = heartRateMax;
        }

        public void setHeartRateMin(int heartRateMin) {
            this.heartRateMin = heartRateMin;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }
    }

    /**
     * One exercise entry: blood pressure before (pre*) and after (aft*), start and end time
     * strings, analysis and feedback text, an exhausting value, a heart-rate range and two lists.
     * The pressure and heart-rate ints read 0 when unset, so a missing reading looks like a zero
     * reading.
     */
    public static class ExerciseBean {

        /**
         * The aft* pair holds the after-exercise pressures and the pre* pair further down holds
         * the before-exercise ones. Each pair is systolic and diastolic kept as separate ints with
         * no cross-check.
         */
        private int aftDiastolicPressure;
        private int aftSystolicPressure;
        private String analyse;
        /**
         * The start and end times are strings with no parsing and no check that start comes first.
         * exerciseTime is stored separately and is not computed from them.
         */
        private String endTime;
        private String feedback;
        private int exerciseTime;
        private int exhausting;
        private String exerciseType;
        private int heartRateMax;
        private int heartRateMin;
        private int preDiastolicPressure;
        private int preSystolicPressure;
        private String startTime;
        /**
         * Nullable like recordReportId on the outer report, so "no id" can be told apart from 0.
         */
        private Integer recordReportContentId;
        /**
         * Two independent lists. Nothing in this class builds lineChartBeans from
         * heartRateContent, so each must be set on its own if a reader needs both, and either can
         * be null.
         */
        private List<HeartRateContent> heartRateContent;
        private List<LineChartBean> lineChartBeans;

        public int getAftDiastolicPressure() {
            return aftDiastolicPressure;
        }

        public int getAftSystolicPressure() {
            return aftSystolicPressure;
        }

        public String getAnalyse() {
            return analyse;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExerciseTime() {
            return exerciseTime;
        }

        public String getExerciseType() {
            return exerciseType;
        }

        public int getExhausting() {
            return exhausting;
        }

        public String getFeedback() {
            return feedback;
        }

        public List<HeartRateContent> getHeartRateContent() {
            return heartRateContent;
        }

        public int getHeartRateMax() {
            return heartRateMax;
        }

        public int getHeartRateMin() {
            return heartRateMin;
        }

        public List<LineChartBean> getLineChartBeans() {
            return lineChartBeans;
        }

        public int getPreDiastolicPressure() {
            return preDiastolicPressure;
        }

        public int getPreSystolicPressure() {
            return preSystolicPressure;
        }

        public Integer getRecordReportContentId() {
            return recordReportContentId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setAftDiastolicPressure(int aftDiastolicPressure) {
            this.aftDiastolicPressure = aftDiastolicPressure;
        }

        public void setAftSystolicPressure(int aftSystolicPressure) {
            this.aftSystolicPressure = aftSystolicPressure;
        }

        public void setAnalyse(String analyse) {
            this.analyse = analyse;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExerciseTime(int exerciseTime) {
            this.exerciseTime = exerciseTime;
        }

        public void setExerciseType(String exerciseType) {
            this.exerciseType = exerciseType;
        }

        public void setExhausting(int exhausting) {
            this.exhausting = exhausting;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public void setHeartRateContent(List<HeartRateContent> heartRateContent) {
            this.heartRateContent = heartRateContent;
        }

        public void setHeartRateMax(int heartRateMax) {
            this.heartRateMax = heartRateMax;
        }

        public void setHeartRateMin(int heartRateMin) {
            this.heartRateMin = heartRateMin;
        }

        public void setLineChartBeans(List<LineChartBean> lineChartBeans) {
            this.lineChartBeans = lineChartBeans;
        }

        public void setPreDiastolicPressure(int preDiastolicPressure) {
            this.preDiastolicPressure = preDiastolicPressure;
        }

        public void setPreSystolicPressure(int preSystolicPressure) {
            this.preSystolicPressure = preSystolicPressure;
        }

        public void setRecordReportContentId(Integer recordReportContentId) {
            this.recordReportContentId = recordReportContentId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * One heart-rate sample: a long timestamp and two ints, type and value. writeToParcel
         * writes them as long, int, int. The Parcel constructor and readFromParcel must read in
         * that exact order, or each field picks up another field's bytes.
         */
        public static class HeartRateContent implements Parcelable {

            private long dataCreateTime;
            private int heartRateType;
            private int heartRateValue;

            /**
             * Leaves all three fields at 0 so an instance can be filled through the setters
             * instead of from a Parcel.
             */
            public HeartRateContent() {
            }

            /**
             * Used by CREATOR; reads the long first, then the two ints, mirroring writeToParcel.
             */
            protected HeartRateContent(Parcel in) {
                dataCreateTime = in.readLong();
                heartRateType = in.readInt();
                heartRateValue = in.readInt();
            }

            /**
             * Android needs a public static CREATOR to rebuild Parcelable objects. SportClockBean
             * passes this one to createTypedArrayList to restore its sample list.
             */
            public static final Creator<HeartRateContent> CREATOR = new Creator<HeartRateContent>() {
                @Override
                public HeartRateContent createFromParcel(Parcel in) {
                    return new HeartRateContent(in);
                }

                @Override
                public HeartRateContent[] newArray(int size) {
                    return new HeartRateContent[size];
                }
            };

            public long getDataCreateTime() {
                return dataCreateTime;
            }

            public int getHeartRateType() {
                return heartRateType;
            }

            public int getHeartRateValue() {
                return heartRateValue;
            }

            /**
             * Repeats the constructor's reads to overwrite an existing instance in place. If a
             * field is added, this method, the constructor and writeToParcel must all change
             * together.
             */
            public void readFromParcel(Parcel in) {
                dataCreateTime = in.readLong();
                heartRateType = in.readInt();
                heartRateValue = in.readInt();
            }

            public void setDataCreateTime(long dataCreateTime) {
                this.dataCreateTime = dataCreateTime;
            }

            public void setHeartRateType(int heartRateType) {
                this.heartRateType = heartRateType;
            }

            public void setHeartRateValue(int heartRateValue) {
                this.heartRateValue = heartRateValue;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(dataCreateTime);
                dest.writeInt(heartRateType);
                dest.writeInt(heartRateValue);
            }
        }
    }
}
