// Stand-in for the chart library's Highlight: the x and y of a tapped entry.
package com.github.mikephil.charting.highlight;

public class Highlight {

    /**
     * No getters here; the library's Highlight exposes getX and getY.
     */
    final float x;
    final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
