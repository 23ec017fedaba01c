/*
 * Fills each Day's low and high from its dose and the previous day's low, then turns them into
 * chart values that continue until the level is 0.1 or below. calculate should run before
 * getChartValues, which reads the levels that calculate sets. Both change the caller's list.
 */
package com.taltato.half_lifeformeds.p_data;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes each day's high and low with exponential decay, from a half-life in hours.
 */
public class DosageCurve {
    private List<Day> points;
    private double halfLife;
    private boolean dayUnit = true;

    public DosageCurve(List<Day> points, double halfLife) {
        this.points = points;
        this.halfLife = halfLife;
    }

    private void accumulateLevels() {
        for(int index = 0; index < this.points.size(); ++index) {
            if (index > 0) {
                Double previousLow = this.points.get(index - 1).getLow();
                Double dosage = this.points.get(index).getDosage();
                // High is the level just after a dose: the previous low plus the new dose.
                this.points.get(index).setHigh(previousLow + dosage);
            } else {
                this.points.get(index).setHigh(this.points.get(index).getDosage());
            }
        }

    }

    private void computeDosageLevels() {
        for(int index = 0; index < this.points.size(); ++index) {
            Day day = this.points.get(index);
            double amount = this.points.get(index).getDosage();
            if (index > 0) {
                amount += this.points.get(index - 1).getLow();
            }

            // Low is what remains one step later; with a 24-hour half-life in day mode, doses of
            // 10 and 10 give lows of 5 and 7.5 and highs of 10 and 15.
            day.setLow(this.decay(halfLife, amount, 1.0D));
        }

    }

    // Amount left after the elapsed time; the time is converted from hours to days when dayUnit is off
    private double decay(double halfLife, double amount, double time) {
        if (!this.dayUnit) {
            time *= 0.041666666666666664D;
        }

        return amount * Math.pow(0.5D, time / HalfLife.hoursToDays(halfLife));
    }

    public List<Day> calculate() {
        // Lows are computed first because each high is built from the previous low.
        this.computeDosageLevels();
        this.accumulateLevels();
        return this.points;
    }

    // Values for the chart, continued until the level drops to 0.1 or below
    public List<Double> getChartValues() {
        if (this.points.isEmpty()) {
            // An empty list gets one zero Day, so the tail below has a last point to read; this
            // changes the caller's list.
            this.points.add(new Day());
        }

        List<Double> values = new ArrayList<>();
        int index;
        if (!this.dayUnit) {
            for (Day day : this.points) {
                values.add(day.getHigh());
            }
        } else {
            for(index = 0; index < this.points.size(); ++index) {
                values.add(this.points.get(index).getHigh());

                for(int hour = 1; hour < 24; ++hour) {
                    values.add(this.decay(this.halfLife, this.points.get(index).getHigh(), hour * 0.041666666666666664D));
                }
            }
        }

        // Each tail step is one hour after the last low, starting at that low itself when index is
        // 0.
        for(index = 0; values.get(values.size() - 1) > 0.1D; ++index) {
            double lastLow = this.points.get(this.points.size() - 1).getLow();
            double time = index;
            if (this.dayUnit) {
                time *= 0.041666666666666664D;
            }

            values.add(this.decay(halfLife, lastLow, time));
        }

        return values;
    }

    public void setDayUnit(boolean dayUnit) {
        this.dayUnit = dayUnit;
    }
}
