// Stand-in for the chart library's XAxis: its position and the formatter for its labels.
package com.github.mikephil.charting.components;

import b.a.a.a.e.e;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private e valueFormatter;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public void setValueFormatter(e valueFormatter) { this.valueFormatter = valueFormatter; }
    public e getValueFormatter() { return valueFormatter; }
    public void F(boolean enabled) { avoidFirstLastClipping = enabled; }
}
