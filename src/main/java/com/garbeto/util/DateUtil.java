/*
 * Formats dates as yyyy-MM-dd strings, so equal strings mean the same day.
 */
package com.garbeto.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String getCurrentDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
