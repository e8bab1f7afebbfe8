package com.baidu.dsocial.basicapi.collection;

/**
 * Short text for like, comment and favourite counts: below 1000 as is, then thousands ("k") and
 * millions ("m") with one decimal, cut rather than rounded, e.g. 1250 gives "1.2k", 3000 "3k".
 */
public class CountFormatter {

    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            return shorten(count / 100, "k");
        }
        return shorten(count / 100000, "m");
    }

    /**
     * tenths is the count in tenths of the unit.
     */
    private static String shorten(int tenths, String unit) {
        int whole = tenths / 10;
        int decimal = tenths % 10;
        return decimal == 0 ? whole + unit : whole + "." + decimal + unit;
    }
}
