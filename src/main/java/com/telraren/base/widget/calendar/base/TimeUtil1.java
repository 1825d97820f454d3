/*
 * Formats a duration in milliseconds as a clock string, adding the hour field only when it is
 * nonzero.
 */
package com.telraren.base.widget.calendar.base;

import java.util.Locale;

public class TimeUtil1 {

    /** Milliseconds to "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String getTime(int millis) {
        // Negative input counts as 0, and integer division drops any leftover milliseconds.
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        // For example, 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, giving
        // "01:02:05".
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device locale.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
