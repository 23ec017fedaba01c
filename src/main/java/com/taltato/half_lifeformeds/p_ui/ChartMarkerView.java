/*
 * A popup shown over a tapped chart point. refreshContent writes the point's value and hour
 * position into tvContent, and draw always places it at 80, 40.
 */
package com.taltato.half_lifeformeds.p_ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.taltato.half_lifeformeds.R;

import java.text.DecimalFormat;

public class ChartMarkerView extends MarkerView {

    /**
     * This initializer runs after the MarkerView constructor has inflated the layout, so tvContent
     * can already be found.
     */
    private TextView contentView = findViewById(R.id.tvContent);

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        DecimalFormat df = new DecimalFormat("0.000");
        // For x 50 and y 1.23456 this gives "~1.235 after 50 hours (2d)".
        String str = "~" + df.format(e.getY()) + " after " + (int) e.getX() + " hours ("+ ((int) e.getX() /24) + "d)";
        contentView.setText(str);
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, 80, 40);
    }
}
