/*
 * Holds attribute tables for two custom views. Each int array lists attribute ids, and each int
 * field is an index into its array, for use with a TypedArray obtained from that array.
 */
package com.heytap.research.sleep;

public final class R$styleable {
    /**
     * With no initializer, this index is 0, like ClockDoubleSeekBar_clockBackground; indices then
     * rise by one per attribute, from 0 to 5 here.
     */
    public static int BarLineChart_barWidth;
    public static int BarLineChart_enableTouch = 1;
    public static int BarLineChart_leftAxisColor = 2;
    public static int BarLineChart_lineChartMode = 3;
    public static int BarLineChart_lineColor = 4;
    public static int BarLineChart_rightAxisColor = 5;
    /**
     * Indices for ClockDoubleSeekBar run from 0 to 22, matching its 23-entry array, so textSize
     * reads the last entry.
     */
    public static int ClockDoubleSeekBar_clockBackground;
    public static int ClockDoubleSeekBar_clockPadding = 1;
    public static int ClockDoubleSeekBar_clockRadius = 2;
    public static int ClockDoubleSeekBar_dialPadding = 3;
    public static int ClockDoubleSeekBar_dialPaddingBackground = 4;
    public static int ClockDoubleSeekBar_dialRadius = 5;
    public static int ClockDoubleSeekBar_endDrawable = 6;
    public static int ClockDoubleSeekBar_endTime = 7;
    public static int ClockDoubleSeekBar_hourLine = 8;
    public static int ClockDoubleSeekBar_maxTime = 9;
    public static int ClockDoubleSeekBar_minTime = 10;
    public static int ClockDoubleSeekBar_minuteLine = 11;
    public static int ClockDoubleSeekBar_outerRingColors = 12;
    public static int ClockDoubleSeekBar_outerRingLine = 13;
    public static int ClockDoubleSeekBar_outerRingPadding = 14;
    public static int ClockDoubleSeekBar_outerRingPaddingBackground = 15;
    public static int ClockDoubleSeekBar_outerRingRadius = 16;
    public static int ClockDoubleSeekBar_paddingOuterRingToLine = 17;
    public static int ClockDoubleSeekBar_startDrawable = 18;
    public static int ClockDoubleSeekBar_startTime = 19;
    public static int ClockDoubleSeekBar_text = 20;
    public static int ClockDoubleSeekBar_textColor = 21;
    public static int ClockDoubleSeekBar_textSize = 22;
    /**
     * An attribute is read with the array and its index together. For example, a TypedArray from
     * this array read at BarLineChart_lineColor, which is 4, gives the fifth entry.
     */
    public static int[] BarLineChart = {2130968724, 2130969723, 2130970145, 2130970153, 2130970154, 2130970516};
    public static int[] ClockDoubleSeekBar = {2130968917, 2130968922, 2130968923, 2130969643, 2130969644, 2130969645, 2130969726, 2130969739, 2130969913, 2130970272, 2130970289, 2130970294, 2130970392, 2130970393, 2130970394, 2130970395, 2130970396, 2130970409, 2130970695, 2130970705, 2130970817, 2130970861, 2130970881};

    /**
     * Private so the class cannot be instantiated; all its members are static.
     */
    private R$styleable() {
    }
}
