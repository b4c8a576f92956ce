/*
 * Formats epoch milliseconds as year-month-day and 24-hour time to the second, in the device's
 * default time zone.
 */
package com.vellalor.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getDateToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
