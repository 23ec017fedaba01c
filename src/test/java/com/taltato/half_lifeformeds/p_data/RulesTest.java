/*
 * Plain JUnit tests of the data rules: input parsing, the day-to-hour conversion, and
 * DosageCurve's per-row levels and chart values.
 */
package com.taltato.half_lifeformeds.p_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RulesTest {

    /**
     * Builds one Day per value with its dose set; all other fields are left as a new Day has them.
     */
    private static List<Day> doses(double... values) {
        List<Day> days = new ArrayList<>();
        for (double value : values) {
            Day day = new Day();
            day.setDosage(value);
            days.add(day);
        }
        return days;
    }

    @Test
    public void parserReadsEmptyAsZeroAndRejectsDots() {
        InputParser parser = new InputParser();
        assertEquals(0.0, parser.parseDouble(""), 0);
        assertEquals(0, InputParser.parseInt(""));
        assertEquals("Invalid Input", assertThrows(IllegalArgumentException.class, () -> parser.parseDouble(".")).getMessage());
        assertEquals("Invalid Input", assertThrows(IllegalArgumentException.class, () -> parser.parseDouble("1,2.3")).getMessage());
    }

    @Test
    public void daysToHoursRoundsHalfUpToFivePlaces() {
        assertEquals(36.0, HalfLife.daysToHours(1.5), 0);
        // 0.000000375 days is 0.000009 hours, which rounds half up at five places to 0.00001.
        assertEquals(0.00001, HalfLife.daysToHours(0.000000375), 0);
    }

    @Test
    public void hourModeChartHasOneValuePerRowThenTheTail() {
        // Half-life 1 in hour mode: each row is one hour, so dose 8 halves to a low of 4, and the
        // second row, with no dose, goes from 4 to 2.
        DosageCurve curve = new DosageCurve(doses(8, 0), 1);
        curve.setDayUnit(false);
        List<Day> days = curve.calculate();
        assertEquals(4.0, days.get(0).getLow(), 1e-9);
        assertEquals(2.0, days.get(1).getLow(), 1e-9);
        // Highs 8 and 4, then the last low 2 halving every hour: 2, 1, 0.5, 0.25, 0.125, 0.0625.
        assertEquals(Arrays.asList(8.0, 4.0, 2.0, 1.0, 0.5, 0.25, 0.125, 0.0625), curve.getChartValues());
    }

    @Test
    public void emptyListChartsOneZeroDay() {
        List<Day> days = new ArrayList<>();
        // Even an empty list charts 24 values, because getChartValues adds one zero-dose day to
        // the caller's list, as the second assertion shows.
        DosageCurve curve = new DosageCurve(days, 24);
        assertEquals(24, curve.getChartValues().size());
        assertEquals(1, days.size());
    }
}
