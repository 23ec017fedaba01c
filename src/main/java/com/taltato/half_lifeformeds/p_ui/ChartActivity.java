/*
 * Draws the dosage curve as a filled line chart. The days list, the half-life and the day/hour
 * flag arrive as intent extras and are handed to a new DosageCurve. Each value from getChartValues
 * becomes a point whose x is its index in that list. Both the axis labels and the marker read that
 * index as hours and show whole days plus the leftover hours.
 */
package com.taltato.half_lifeformeds.p_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.taltato.half_lifeformeds.R;
import com.taltato.half_lifeformeds.p_data.DosageCurve;
import com.taltato.half_lifeformeds.p_data.Day;

import java.util.ArrayList;
import java.util.List;

import lib.helpers.core.Logs;

public class ChartActivity extends Activity {

    LineChart chart;

    double halfLife; DosageCurve calculator;
    ArrayList<Entry> entries;

    LineDataSet dataSet;
    LineData lineData;

    List<Double> levels;
    List<Day> days = new ArrayList<>();
    private boolean isDayMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // The keys must match the ones MainActivity.openChart puts. Without a halfLife extra the
        // half-life is 0.0, and without an isDayMode extra day mode is on.
        days = getIntent().getParcelableArrayListExtra("alDays"); //copy calculation
        halfLife = getIntent().getDoubleExtra("halfLife", 0.0);
        isDayMode = getIntent().getBooleanExtra("isDayMode", true);

        ImageButton btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { finish(); } });

        ImageButton btnRotate = findViewById(R.id.btnRotate);
        btnRotate.setOnClickListener(new View.OnClickListener() { public @SuppressLint("SourceLockedOrientationActivity") void onClick(View v) {
            // Any orientation other than landscape, including the unspecified default, switches to
            // landscape; landscape switches back to portrait.
            setRequestedOrientation(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } });

        // chart
        entries = new ArrayList<>();
        calculator = new DosageCurve(days, halfLife);
        calculator.setDayUnit(isDayMode);
        levels = calculator.getChartValues();

        // The list index i is the x coordinate, so the points are evenly spaced one unit apart.
        for (int i = 0; i < levels.size(); i++) {
            Double value = levels.get(i);
            entries.add(new Entry(i, value.floatValue()));
        }

        chart = findViewById(R.id.lineChart);
        dataSet = new LineDataSet(entries, "values");
        lineData = new LineData(dataSet);
        chart.setData(lineData);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.setDoubleTapToZoomEnabled(true);
        chart.getDescription().setEnabled(false);
        // Animates the line being drawn along the x axis over 500 ms.
        chart.animateX(500);
        chart.getLegend().setEnabled(false);

        //for showing values on click
        ChartMarkerView chartMarkerView = new ChartMarkerView(getApplicationContext(), R.layout.marker_view);
        // With the marker attached, tapping a point shows its value and position through
        // ChartMarkerView.refreshContent.
        chart.setMarkerView(chartMarkerView);

        // handle x axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Truncates the axis value to whole hours and splits it by 24. For example, 50
                // gives 2 days and 2 hours, so the label is "2d 2h".
                int intValue = (int) value;
                int days = intValue / 24;
                int hours = intValue % 24;
                Logs.debug("TAG", String.valueOf(days));
                return days + "d " + hours + "h";
            }
        });
        xAxis.setAvoidFirstLastClipping(true);

        //fill color data points
        dataSet.setFillAlpha(255);
        dataSet.setCircleColor(Color.GRAY);
        dataSet.setFillColor(getResources().getColor(R.color.lightgreen));
        dataSet.setColor(getResources().getColor(R.color.lightgreen));

        // others
        dataSet.setLineWidth(1.25f);
        dataSet.setDrawCircles(false);
        // The area under the line is filled with the light green fill color at alpha 255, which is
        // fully opaque.
        dataSet.setDrawFilled(true);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawValues(false);

        // redraw
        chart.invalidate();
    }
}
