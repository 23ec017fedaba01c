// Stand-in for the chart library's AxisBase: the switches shared by the x and y axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    /**
     * Stored only; the stub chart draws no grid or axis lines.
     */
    private boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
}
