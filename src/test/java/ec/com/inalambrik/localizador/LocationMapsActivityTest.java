/*
 * Drives the live map activity under Robolectric. Before each test, fine location is granted and
 * GPS is turned on in the shadow LocationManager. Each test then builds the activity with setup()
 * and obtains its GoogleMap through getMapAsync. Fixes are pushed in with simulateLocation, and
 * the test waits on the map's markers by idling the main looper. One test points the connectivity
 * property at an idle local socket to check that drawing a fix opens no connection. Another
 * removes the active network to check the dialog and that nothing is drawn. The @After resets the
 * static report flag, because statics outlive each test.
 */
package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.List;

import ec.com.inalambrik.localizador.localizadorPanels.mapview.LocationMapsActivity;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikService;

/**
 * The live map of other versions, started by its intent: fixes come from the location
 * stand-in, and the internet probe reaches the server stand-in.
 */
public class LocationMapsActivityTest extends AppTestCase {

    private final Application context = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = context.getSystemService(LocationManager.class);

    @Before
    public void grantLocation() {
        // Granted before the activity is built in each test, so the activity finds the permission
        // already held.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A drawn fix asks for a report through this static flag, which only onDestroy clears. */
    @After
    public void clearReportFlag() {
        // Reset here so the next test in this process starts with the flag false.
        LocalizadorInalambrikService.checkMapLocation = false;
    }

    @Test
    public void showsAFixFromTheLocationStandIn() {
        GoogleMap map = mapOf(start());

        // The accuracy is 12 m; the assertions below check the circle against it.
        shadowOf(locationManager).simulateLocation(fix(-2.170998, -79.922359, 12f));
        waitUntil("the fix is drawn", () -> !map.getMarkers().isEmpty());

        List<Marker> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals(new LatLng(-2.170998, -79.922359), markers.get(0).getPosition());
        // The radius is 24.0, twice the fix's 12 m accuracy.
        assertEquals(24.0, map.getCircles().get(0).getRadius(), 0.001);
        assertEquals(new LatLng(-2.170998, -79.922359), map.getCameraPosition().target);
    }

    @Test
    public void aFixIsDrawnWithoutAnInternetProbeOnTheMainThread() throws IOException {
        GoogleMap map = mapOf(start());
        // Port 0 picks a free port on loopback. The socket is never accepted until the check
        // below, so any connection made meanwhile waits in its backlog.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // From here on, a probe made while the fix is handled would connect to this socket.
            System.setProperty("localizador.connectivity.url", "https://localhost:" + probe.getLocalPort());

            shadowOf(locationManager).simulateLocation(fix(-2.170998, -79.922359, 12f));
            waitUntil("the fix is drawn", () -> !map.getMarkers().isEmpty());

            probe.setSoTimeout(200);
            // accept returns a queued or arriving connection within 200 ms. The timeout shows that
            // none was made.
            assertThrows(SocketTimeoutException.class, probe::accept);
        } finally {
            // The property is process-wide, so it is restored even when an assertion fails, for
            // the tests that follow.
            System.setProperty("localizador.connectivity.url", server.connectivityUrl());
        }
    }

    @Test
    public void withoutANetworkItSaysSoAndDrawsNoFix() {
        // A null active network means there is no network at all when the activity starts.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GoogleMap map = mapOf(start());

        assertEquals("No podrá seguir visualizando su posición en el mapa.", ScreenSteps.shownDialogMessage());
        shadowOf(locationManager).simulateLocation(fix(-2.170998, -79.922359, 12f));
        // Nothing is expected to appear, so the queued work is run once rather than waited on; a
        // waitUntil here would time out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getMarkers().isEmpty());
    }

    private LocationMapsActivity start() {
        return Robolectric.buildActivity(LocationMapsActivity.class, new Intent(context, LocationMapsActivity.class))
                .setup().get();
    }

    private static GoogleMap mapOf(LocationMapsActivity activity) {
        // A one-element array lets the callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> map[0] = ready);
        // The callback arrives through the main looper, which waitUntil idles.
        waitUntil("the map is ready", () -> map[0] != null);
        return map[0];
    }

    private static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Both the wall-clock time and the elapsed-realtime time are stamped at the current
        // moment.
        return location;
    }
}
