package com.heytap.research.common.view.chart;

/**
 * 图表基础类
 */
public abstract class ChartElement {

}
