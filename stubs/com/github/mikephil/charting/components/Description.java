// Stand-in for the chart library's Description: only whether it is enabled.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    /**
     * Never drawn by this stub, enabled or not; the library draws the description when enabled.
     */
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
