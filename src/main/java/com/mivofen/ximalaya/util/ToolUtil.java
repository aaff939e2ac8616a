/*
 * Turns millisecond times into minute and second text.
 */
package com.mivofen.ximalaya.util;

import java.util.Locale;

/**
 * Formatting helpers for the player bars.
 */
public class ToolUtil {

    /**
     * Milliseconds as "mm:ss"; minutes are not wrapped into hours, so 3,725,000 ms gives "62:05".
     */
    public static String formatTime(int ms) {
        // Integer division drops the remaining milliseconds, so 59,999 ms gives "00:59".
        int seconds = ms / 1000;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
