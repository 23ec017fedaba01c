// Stand-in for the chart library's LineDataSet: the entries and how their line is drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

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
    public void y0(int alpha) { fillAlpha = alpha; }
    public int getFillAlpha() { return fillAlpha; }
    public void v0(int color) { circleColor = color; }
    public void z0(int color) { fillColor = color; }
    public int getFillColor() { return fillColor; }
    public void n0(int color) { this.color = color; }
    public int getColor() { return color; }
    public void w0(float width) { lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void A0(boolean enabled) { drawCircles = enabled; }
    public void x0(boolean enabled) { drawFilled = enabled; }
    public boolean isDrawFilled() { return drawFilled; }
    public void o0(boolean enabled) { drawValues = enabled; }
    public void setMode(Mode mode) { this.mode = mode; }
}
