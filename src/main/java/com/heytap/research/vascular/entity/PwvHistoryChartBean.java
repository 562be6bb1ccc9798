/*
 * A plain holder for one history chart: a date label plus a list of entries, each with a date
 * string, a value with its max and min, and an int showType.
 */
package com.heytap.research.vascular.entity;

import java.util.List;

/**
 * 历史图表数据
 */
public class PwvHistoryChartBean {

    private String dateLabel;
    /**
     * Null until setValues is called, since no list is created here.
     */
    private List<DataBean> values;

    public String getDateLabel() {
        return dateLabel;
    }

    public List<DataBean> getValues() {
        return values;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public void setValues(List<DataBean> values) {
        this.values = values;
    }

    /**
     * Static, so entries can be built without an outer instance; numbers start at 0 and date at
     * null.
     */
    public static class DataBean {
        private String date;
        private float value;
        private float valueMax;
        private float valueMin;
        /**
         * Just an int; no allowed values are defined in this class.
         */
        private int showType;

        public String getDate() {
            return date;
        }

        public int getShowType() {
            return showType;
        }

        public float getValue() {
            return value;
        }

        public float getValueMax() {
            return valueMax;
        }

        public float getValueMin() {
            return valueMin;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setValueMax(float valueMax) {
            this.valueMax = valueMax;
        }

        public void setValueMin(float valueMin) {
            this.valueMin = valueMin;
        }
    }
}
