package com.taltato.half_lifeformeds.p_data;

public class InputParser {
    // Methods to parse to correct number and prevent any errors
    /**
     * Converts String to int using Integer.parseInt()
     * @param s String to be converted
     * @return converted int or zero if s is an empty String
     * @throws IllegalArgumentException with message "Number too high." if s can't be parsed as an int
     */
    public static int parseInt(String s) {
        // An empty field counts as zero, so the parse below returns 0 instead of throwing.
        if(s.isEmpty()) s = "0";
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Every NumberFormatException, whatever its cause, becomes this exception with the
            // same message.
            throw new IllegalArgumentException("Number too high.");
        }
    }

    /**
     * Converts String to Double.
     * @param s String to be converted
     * @return converted double or zero if s is an empty String
     * @throws IllegalArgumentException with message "Invalid Input" if s is not a number or doesn't contain one
     */
    public Double parseDouble(String s) {
        if (s.isEmpty()) return 0.0;
        // Accepts a comma as decimal separator: "1,5" becomes "1.5".
        s = s.replace(",", ".");
        // Rejects two or more dots, e.g. "0.2.2", or "1,2.3" after the comma swap.
        if (s.matches(".*\\..*\\..*")) {throw new IllegalArgumentException("Invalid Input"); } //fix "0.2.2"
        // Other non-numeric text throws NumberFormatException in Double.valueOf, which is itself
        // an IllegalArgumentException.
        if(s.equals(".")) { throw new IllegalArgumentException("Invalid Input"); }
        return Double.valueOf(s);
    }
}
