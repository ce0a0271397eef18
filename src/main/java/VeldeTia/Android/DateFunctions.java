package VeldeTia.Android;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on java.util.Date. Parts and texts use the device's default time zone, months run
 * from 1 to 12, and differences are whole seconds.
 */
public class DateFunctions {

    /**
     * The date callers use for "no date yet": the epoch, the same value as a stored timestamp of
     * 0.
     */
    public static Date emptyDate() {
        return new Date(0);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * Seconds from endDate to startDate, i.e. startDate minus endDate: positive when startDate is
     * the later one. Milliseconds are dropped toward zero, so 1.9 s gives 1 and -1.9 s gives -1.
     */
    public static long datediff(Date startDate, Date endDate) {
        return (startDate.getTime() - endDate.getTime()) / 1000L;
    }

    public static int getYear(Date date) {
        return getDatePart(date, Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts January as 0, so one is added to give 1 to 12.
        return getDatePart(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return getDatePart(date, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Date date) {
        return getDatePart(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return getDatePart(date, Calendar.MINUTE);
    }

    public static int getSecond(Date date) {
        return getDatePart(date, Calendar.SECOND);
    }

    /**
     * Builds a date in the default time zone from a month of 1 to 12, with milliseconds set to 0,
     * so it is the inverse of the getters above.
     */
    public static Date setDateTime(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

    /**
     * For example 2024-03-05 07:08:09.
     */
    public static String getYYYYMMDDHHMMSSString(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * For example 2024-03-05.
     */
    public static String getYYYYMMDDString(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * For example 07:08:09, on a 24 hour clock.
     */
    public static String getHHMMSSString(Date date) {
        return format(date, "HH:mm:ss");
    }

    /**
     * True when the coordinate was taken at or after the reference time; both are compared to the
     * millisecond.
     */
    public static boolean coordinateDateIsGreaterOrEqualsThanCurrentDate(Date coordinateDate, Date currentDate) {
        return coordinateDate.getTime() >= currentDate.getTime();
    }

    private static int getDatePart(Date date, int part) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(part);
    }

    private static String format(Date date, String pattern) {
        // Locale.US keeps the digits ASCII whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
