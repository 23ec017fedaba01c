// Stand-in for the chart library's Legend: only whether it is enabled.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    /**
     * Never drawn by this stub; the library draws the legend when enabled.
     */
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
