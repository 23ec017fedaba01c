// Stand-in for the chart library's Entry: one point, h() its y value, k() its x.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float h() { return y; }
    public float k() { return x; }
}
