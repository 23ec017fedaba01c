// Stand-in for the chart library's ValueFormatter: turns an axis value into a label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /**
     * Abstract here, so each subclass must supply it; the library's version returns
     * getFormattedValue(value).
     */
    public abstract String getAxisLabel(float value, AxisBase axis);
}
