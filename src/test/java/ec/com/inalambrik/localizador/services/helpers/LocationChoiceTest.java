/*
 * Checks two static rules of LocalizadorInalambrikServiceHelper using hand-made GPS-provider
 * fixes: which of the last valid, the new and the cached fix getBestLocationFromCoordinates
 * returns, and which letter getReportStatusCode gives a position and its accuracy.
 */
package ec.com.inalambrik.localizador.services.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;

import ec.com.inalambrik.localizador.AppTestCase;

/** How LocalizadorInalambrikServiceHelper chooses among fixes and grades a report's position. */
public class LocationChoiceTest extends AppTestCase {

    @Test
    public void theMostAccurateUsableFixIsKeptAndTheEarlierOneWinsATie() {
        Location lastValid = fix(-2.17, -79.92, 30f);
        Location sameAccuracy = fix(-2.18, -79.93, 30f);
        Location moreAccurate = fix(-2.18, -79.93, 10f);
        Location cachedMostAccurate = fix(-2.19, -79.94, 5f);

        // With equal accuracy of 30, the first argument is kept; assertSame checks object
        // identity, not equal coordinates.
        assertSame(lastValid, LocalizadorInalambrikServiceHelper.getBestLocationFromCoordinates(lastValid, sameAccuracy, null));
        assertSame(moreAccurate, LocalizadorInalambrikServiceHelper.getBestLocationFromCoordinates(lastValid, moreAccurate, null));
        // Among 30, 10 and 5 metres, the cached fix at 5 wins, because the smallest accuracy
        // figure is the best.
        assertSame(cachedMostAccurate,
                LocalizadorInalambrikServiceHelper.getBestLocationFromCoordinates(lastValid, moreAccurate, cachedMostAccurate));
    }

    @Test
    public void fixesAtZeroZeroOrWithoutAccuracyAreNeverChosen() {
        Location zeroZero = fix(0, 0, 1f);
        Location noAccuracy = fix(-2.17, -79.92, 0f);
        Location usable = fix(-2.18, -79.93, 80f);

        // Zero-zero is skipped even with the smallest figure of 1, and so is zero accuracy, which
        // leaves the fix at 80.
        assertSame(usable, LocalizadorInalambrikServiceHelper.getBestLocationFromCoordinates(zeroZero, noAccuracy, usable));
        // With no usable fix left the result is null, and a null first argument is accepted.
        assertNull(LocalizadorInalambrikServiceHelper.getBestLocationFromCoordinates(null, zeroZero, noAccuracy));
    }

    @Test
    public void statusIsInvalidAtZeroZeroFusedUpTo100MetresAndCellBeyond() {
        assertEquals("I", LocalizadorInalambrikServiceHelper.getReportStatusCode(0, 0, 5f));
        assertEquals("V", LocalizadorInalambrikServiceHelper.getReportStatusCode(-2.17, -79.92, 100f));
        // 100 still gives V while 100.5 gives C, so the 100-metre bound is inclusive.
        assertEquals("C", LocalizadorInalambrikServiceHelper.getReportStatusCode(-2.17, -79.92, 100.5f));
        // Only latitude and longitude both at zero give I; a zero latitude alone stays V.
        assertEquals("V", LocalizadorInalambrikServiceHelper.getReportStatusCode(0, -79.92, 5f));
    }

    private static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        return location;
    }
}
