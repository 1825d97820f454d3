/*
 * Converts date-time strings to Unix timestamps in seconds.
 */
package com.example.framwork.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    private static final DateUtil instance = new DateUtil();

    public static DateUtil getInstance() {
        return instance;
    }

    /** "yyyy-MM-dd HH:mm:ss" to a timestamp in seconds; 0 if parsing fails. */
    public long stringToLong(String time) {
        try {
            // Parsed in the device's default time zone, with the milliseconds dropped by integer
            // division; a new formatter is made for each call, so none is shared between threads.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
