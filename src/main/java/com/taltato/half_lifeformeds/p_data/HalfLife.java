/*
 * Holds the half-life row and converts values between days and hours.
 */
package com.taltato.half_lifeformeds.p_data;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class HalfLife extends InputParser {
    /**
     * Every instance starts with id 1, so saving through HalfLifeDao's REPLACE keeps one row.
     */
    int id = 1;
    private double halfLife;

    public HalfLife(double halfLife) {
        this.halfLife = halfLife;
    }

    public static double daysToHours(double days) {
        // Rounds to five decimals, half up; 1.5 days gives 36.0.
        return roundTo(days * 24.0D, 5);
    }

    public static double hoursToDays(double hours) {
        return hours / 24.0D;
    }

    private static double roundTo(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        } else {
            // Going through Double.toString keeps the decimal form shown, not the long expansion
            // of the binary value.
            return (new BigDecimal(Double.toString(value))).setScale(places, RoundingMode.HALF_UP).doubleValue();
        }
    }

    public double getHalfLife() {
        return this.halfLife;
    }

    public void setHalfLife(double halfLife) {
        this.halfLife = halfLife;
    }

    public void setHalfLifeFromString(String text) {
        this.setHalfLife(this.parseDouble(text));
    }
}
