package ec.com.inalambrik.localizador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as its host would: Robolectric has created the application from the manifest;
 * this launches the launcher activity and prints the screen the app then shows. It runs with the
 * server stand-in (AppTestCase) and is not one of the tests: the README's start command runs it.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        String screen = started != null && started.getComponent() != null
                ? started.getComponent().getClassName() : activity.getClass().getName();
        System.out.println("Launcher: " + launcherClass.getName());
        System.out.println("Screen shown: " + screen);
    }
}
