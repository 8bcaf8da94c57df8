package com.dorrorix.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String DASH_DATE = "yyyy-MM-dd";

    /**
     * "yyyy-MM-dd"
     */
    public static String getDashTime(Date date) {
        return new SimpleDateFormat(DASH_DATE, Locale.US).format(date);
    }

    /**
     * "MM-dd"
     */
    public static String getBirthDayDashTime(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.US).format(date);
    }

    /**
     * Reads a "yyyy-MM-dd" date; anything after the date (such as a time) is ignored.
     */
    public static Date parse(String date) throws ParseException {
        return new SimpleDateFormat(DASH_DATE, Locale.US).parse(date);
    }

    public static Calendar parseCalendar(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date));
        return calendar;
    }

    /**
     * Age in years from a "yyyy" birth year: this year minus that year.
     */
    public static int getAgeByBirthYear(String birthYear) {
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthYear);
    }

    /**
     * "yyyy-MM-dd" to "yyyy.MM.dd"
     */
    public static String getDotDate(String dashDate) {
        return dashDate.replace("-", ".");
    }
}
