/*
 * Robolectric test of the chart screen. It enters one dose on the main screen, follows the started
 * intent into ChartActivity, and checks the entry count, an axis label, the marker text after a
 * tap, and the rotate and close buttons.
 */
package com.taltato.half_lifeformeds.p_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.taltato.half_lifeformeds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest extends ScreenTestBase {

    /**
     * Sends a down and an up at the same instant at height 10, which the chart treats as a tap at
     * x pixels.
     */
    private static void tap(LineChart chart, float x) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void chartShowsHourlyLevelsAndTheTappedValue() throws Exception {
        start();
        row(0).dosageInput.setText("10");
        setText(R.id.etHl, "24");
        click(R.id.btnChart);
        // A 24-hour half-life over one 24-hour day halves the dose of 10 to a low of 5, which
        // shows the chart button also recalculated the rows.
        assertEquals("Low 5", row(0).lowText.getText().toString());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ChartActivity chartScreen = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();

        // One day of 24 hourly values, then the tail from the low of 5 down to 0.1 (137 hours).
        assertEquals(24 + 137, chartScreen.entries.size());
        LineChart chart = chartScreen.findViewById(R.id.lineChart);
        XAxis xAxis = chart.getXAxis();
        // An axis value of 50 hours formats as 2 days and 2 hours.
        assertEquals("2d 2h", xAxis.getValueFormatter().getAxisLabel(50, xAxis));

        tap(chart, 0);
        // The marker is reached by reflection on LineChart's field named "marker", so the test
        // depends on that field name.
        Field markerField = LineChart.class.getDeclaredField("marker");
        markerField.setAccessible(true);
        TextView content = ((MarkerView) markerField.get(chart)).findViewById(R.id.tvContent);
        // A tap at x 0 selects the first entry, the level right after the dose.
        assertEquals("~10.000 after 0 hours (0d)", content.getText().toString());

        // Each click toggles between landscape and portrait.
        chartScreen.findViewById(R.id.btnRotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, chartScreen.getRequestedOrientation());
        chartScreen.findViewById(R.id.btnRotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, chartScreen.getRequestedOrientation());
        chartScreen.findViewById(R.id.btnClose).performClick();
        assertTrue(chartScreen.isFinishing());
    }
}
