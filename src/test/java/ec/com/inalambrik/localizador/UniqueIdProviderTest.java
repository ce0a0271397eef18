/*
 * Calls the app's content provider by its authority through ContentResolver.call, as another app
 * would. It checks that getFirebaseUid returns the stored uid under the firebase_uid key, and that
 * getDeviceId, another method name, yields null.
 */
package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Firebase uid provider, called through the ContentResolver and its authority. */
public class UniqueIdProviderTest extends AppTestCase {

    private static final Uri AUTHORITY = Uri.parse("content://ec.com.inalambrik.localizador.provider");

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @Test
    public void getFirebaseUidReturnsTheStoredUid() {
        PreferencesManager.setFirebaseUserUid(context, "3f1c9a7e-uid");

        // The uid comes from the preference that setFirebaseUserUid writes; no argument or extras
        // are passed.
        assertEquals("3f1c9a7e-uid", resolver.call(AUTHORITY, "getFirebaseUid", null, null).getString("firebase_uid"));
    }

    @Test
    public void anotherMethodReturnsNull() {
        PreferencesManager.setFirebaseUserUid(context, "3f1c9a7e-uid");

        // The uid is stored here too, so the null comes from the method name and not from a
        // missing value.
        assertNull(resolver.call(AUTHORITY, "getDeviceId", null, null));
    }
}
