// Stand-in for the chart library's LineData: holds the one data set a chart draws.
package com.github.mikephil.charting.data;

public class LineData {

    /**
     * Exactly one set; the library's LineData holds any number of sets.
     */
    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) { this.dataSet = dataSet; }
    public LineDataSet getDataSet() { return dataSet; }
}
