/*
 * Paints a numbered circle and a divider line over each visible row, after the rows themselves are
 * drawn. It reads only child positions and bounds from the RecyclerView, plus the three colour
 * resources given to the constructor. The setters change the size and placement used by later
 * draws.
 */
package com.taltato.half_lifeformeds.p_ui.p_recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each row's day number (position + 1) on a circle centred at textX, and a line under the
 * row. The colours are resource ids, resolved when drawing.
 */
public class PositionDecoration extends RecyclerView.ItemDecoration {
    private final int numberColor, circleColor, lineColor;
    private float textSize = 40f;
    /**
     * Horizontal centre of both the circle and the number, in pixels.
     */
    private float textX = 60f;

    public PositionDecoration(int numberColor, int circleColor, int lineColor) {
        this.numberColor = numberColor;
        this.circleColor = circleColor;
        this.lineColor = lineColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextX(float textX) {
        this.textX = textX;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A new Paint is made on every draw pass, and its colour is switched three times per row.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows that are being removed or are not yet laid out have no adapter position and are
            // skipped.
            if (position == RecyclerView.NO_POSITION) continue;
            float centerY = (child.getTop() + child.getBottom()) / 2f;
            paint.setColor(ContextCompat.getColor(parent.getContext(), circleColor));
            // textSize doubles as the circle radius, so a 40 px number sits in a circle 80 px
            // wide.
            canvas.drawCircle(textX, centerY, textSize, paint);
            paint.setColor(ContextCompat.getColor(parent.getContext(), numberColor));
            // The baseline is moved down by a third of the text size so the digits look vertically
            // centred; with 40 that is about 13 px below the row centre.
            canvas.drawText(String.valueOf(position + 1), textX, centerY + textSize / 3, paint);
            paint.setColor(ContextCompat.getColor(parent.getContext(), lineColor));
            canvas.drawLine(0, child.getBottom(), parent.getWidth(), child.getBottom(), paint);
        }
    }
}
