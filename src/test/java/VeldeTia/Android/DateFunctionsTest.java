/*
 * Checks DateFunctions against one fixed local date built by setDateTime: whole-second
 * differences, zero-padded 24-hour text and the parts read back.
 */
package VeldeTia.Android;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

/** DateFunctions on fixed dates, in the default time zone as the app uses them. */
public class DateFunctionsTest {

    /**
     * Month 3 is March here, as the last test shows; 5 March 2024 07:08:09 has a single-digit
     * value in every part, so each formatter must pad.
     */
    private final Date date = DateFunctions.setDateTime(2024, 3, 5, 7, 8, 9);

    @Test
    public void datediffIsInWholeSecondsFromTheSecondDateToTheFirst() {
        // 90.9 seconds later; the 90 below shows the fraction is dropped, not rounded.
        Date later = new Date(date.getTime() + 90_900);

        assertEquals(90, DateFunctions.datediff(later, date));
        assertEquals(-90, DateFunctions.datediff(date, later));
        // 999 ms is under one second, so it counts as 0.
        assertEquals(0, DateFunctions.datediff(date, new Date(date.getTime() - 999)));
    }

    @Test
    public void formattersPadEachPartAndUseA24HourClock() {
        Date yearEnd = DateFunctions.setDateTime(2024, 12, 31, 23, 59, 58);

        assertEquals("2024-03-05 07:08:09", DateFunctions.getYYYYMMDDHHMMSSString(date));
        assertEquals("2024-03-05", DateFunctions.getYYYYMMDDString(date));
        assertEquals("07:08:09", DateFunctions.getHHMMSSString(date));
        assertEquals("2024-12-31 23:59:58", DateFunctions.getYYYYMMDDHHMMSSString(yearEnd));
    }

    @Test
    public void partsReadBackWhatSetDateTimeBuiltWithMonthsFrom1To12() {
        assertEquals(2024, DateFunctions.getYear(date));
        assertEquals(3, DateFunctions.getMonth(date));
        assertEquals(5, DateFunctions.getDay(date));
        assertEquals(7, DateFunctions.getHour(date));
        assertEquals(8, DateFunctions.getMinute(date));
        assertEquals(9, DateFunctions.getSecond(date));
    }
}
