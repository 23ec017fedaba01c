// Stand-in for the chart library's LineDataSet: the entries and how their line is drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    /**
     * Only LINEAR here; the library also has stepped and cubic modes. This stub draws straight
     * segments whatever mode is set.
     */
    public enum Mode { LINEAR }

    private final List<Entry> entries;
    private final String label;
    private int fillAlpha = 255, circleColor, fillColor, color = 0xFF000000;
    private float lineWidth = 1;
    private boolean drawCircles, drawFilled, drawValues;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public int getFillAlpha() { return fillAlpha; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillColor() { return fillColor; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setLineWidth(float width) { lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public boolean isDrawFilled() { return drawFilled; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setMode(Mode mode) { this.mode = mode; }
}
