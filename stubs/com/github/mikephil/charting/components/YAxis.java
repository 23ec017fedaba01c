// Stand-in for the chart library's YAxis: a chart's left or right axis.
package com.github.mikephil.charting.components;

/**
 * Empty here; the library's YAxis adds settings such as setInverted.
 */
public class YAxis extends AxisBase {
}
