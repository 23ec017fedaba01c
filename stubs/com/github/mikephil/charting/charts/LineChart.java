// Stand-in for the chart library's LineChart: draws one data set, shows a marker at a tapped entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends View {

    private static final float PAD = 48;
    private static final int LABELS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private Entry highlighted;
    private boolean doubleTapToZoom;
    private int animationMillis;
    private float tapX, minX, spanX, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(PAD / 2);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(LineData data) { this.data = data; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    /**
     * Only stored; this stub handles no zoom gestures, while the library's chart zooms on a double
     * tap when this is on.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    /**
     * Only records the duration; the library's animateX animates the drawing along x over that
     * time.
     */
    public void animateX(int durationMillis) { animationMillis = durationMillis; }
    public void setMarkerView(MarkerView marker) { this.marker = marker; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger lift counts as a tap here, even after a drag; the library tells taps apart
        // from drags and pinches.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tapX = event.getX();
            performClick();
        }
        return true;
    }

    /** Hands the entry nearest the last tap's x to the marker, which onDraw then draws. */
    @Override
    public boolean performClick() {
        super.performClick();
        List<Entry> entries = entries();
        if (entries != null && marker != null) {
            highlighted = entries.get(0);
            for (Entry entry : entries) {
                if (Math.abs(px(entry.getX()) - tapX) < Math.abs(px(highlighted.getX()) - tapX)) {
                    highlighted = entry;
                }
            }
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY()));
            invalidate();
        }
        return true;
    }

    /**
     * Draws only the line, its fill, x labels and the marker; no grid, axis lines, y labels,
     * legend or description, which the library draws when enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        List<Entry> entries = entries();
        if (entries == null) {
            return;
        }
        LineDataSet set = data.getDataSet();
        Path line = new Path();
        line.moveTo(px(minX), py(entries.get(0).getY()));
        for (Entry entry : entries) {
            line.lineTo(px(entry.getX()), py(entry.getY()));
        }
        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(px(minX + spanX), py(0));
            fill.lineTo(px(minX), py(0));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(line, paint);

        ValueFormatter formatter = xAxis.getValueFormatter();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i <= LABELS && formatter != null; i++) {
            float x = minX + spanX * i / LABELS;
            canvas.drawText(formatter.getAxisLabel(x, xAxis), px(x), getHeight() - PAD / 3, paint);
        }
        if (highlighted != null) {
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    /** The entries (in x order, as added), with the ranges set from them; null if there are none. */
    private List<Entry> entries() {
        List<Entry> entries = data == null ? null : data.getDataSet().getEntries();
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        minX = entries.get(0).getX();
        spanX = Math.max(entries.get(entries.size() - 1).getX() - minX, 1);
        maxY = Float.MIN_VALUE;
        for (Entry entry : entries) {
            maxY = Math.max(maxY, entry.getY());
        }
        return entries;
    }

    private float px(float x) { return PAD + (x - minX) / spanX * (getWidth() - 2 * PAD); }
    private float py(float y) { return getHeight() - 2 * PAD - y / maxY * (getHeight() - 3 * PAD); }
}
