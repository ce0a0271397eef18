package ec.com.inalambrik.localizador.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import ec.com.inalambrik.localizador.ActivatedDeviceTestCase;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import standin.ServerStandIn;

/**
 * The home screen of a device activated with the server stand-in holding every permission, opened
 * through HomeActivity as the launcher does.
 */
public abstract class HomeTestCase extends ActivatedDeviceTestCase {

    static final int TAB_STATUS = 0;
    static final int TAB_REPORTS = 1;
    static final int TAB_SITES = 2;

    protected ServerStandIn.Configuration configuration;
    protected ActivityController<HomeActivity> homeController;

    /** The home's cards also check activity recognition and notifications: those are granted too. */
    @Before
    public void grantEveryPermission() {
        configuration = server.configuration(DEVICE_ID);
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * An account time zone in which it is now 12:xx, so a slot of today's hours holds the whole
     * test whenever it runs.
     */
    static ZoneOffset noonZone() {
        return ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour());
    }

    /** The server's report_schedule: the same hours on every day given (1 = Sunday .. 7). */
    static String schedule(int startHour, int endHour, int... days) {
        JsonArray schedule = new JsonArray();
        for (int day : days) {
            JsonObject item = new JsonObject();
            item.addProperty("DayOfWeek", day);
            item.addProperty("StartHour", startHour);
            item.addProperty("EndHour", endHour);
            item.addProperty("StartMinute", 0);
            item.addProperty("EndMinute", 0);
            schedule.add(item);
        }
        return schedule.toString();
    }

    /** Opens the home screen and shows the given tab. */
    protected HomeActivity openHome(int tab) {
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        ViewPager pager = home.findViewById(R.id.pager);
        pager.setCurrentItem(tab, false);
        idle();
        return home;
    }

    /** The view of a tab, as FragmentPagerAdapter tags its fragments. */
    protected static View tabView(HomeActivity home, int tab) {
        return home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).requireView();
    }

    /** Texts of the visible text views under the view, in layout order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(shownTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    protected static boolean isShown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper's due work and lets a frame pass. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

}
