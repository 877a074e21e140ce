/*
 * Formats ints with locale digit grouping, and game ticks as minutes, seconds and tenths at 20
 * ticks per second.
 */
package com.bravovio.underpowered.utils;

public class FormatUtils {

    public static String formatLargeNumber(int number) {
        return String.format("%,d", number);
    }

    /**
     * The part value is tenths of a second, at 2 ticks each. For example, 1530 ticks gives
     * "1m16.5s", and 1200 gives "1m00s", or "1m00.0s" when full is true.
     */
    public static String formatTicks(int ticks, boolean full) {
        int part = (ticks / 2) % 10;
        int secs = (ticks / 20) % 60;
        int mins = (ticks / (20 * 60));
        return (mins > 0 ? mins + "m" + String.format("%02d", secs) : secs + "") + (full || part > 0 ? "." + part : "") + "s";
    }
}
