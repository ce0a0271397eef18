// Stand-in for TedPermission's com.gun0912.tedpermission.TedPermissionUtil (the library is not
// served by the registries here): permission checks against the running application.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class TedPermissionUtil {

    private TedPermissionUtil() {
    }

    /** True when every given permission is granted to the app. */
    public static boolean isGranted(String... permissions) {
        return getDeniedPermissions(permissions).isEmpty();
    }

    static List<String> getDeniedPermissions(String... permissions) {
        Context context = getContext();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * The callers pass no Context, so the running Application is taken from the framework's
     * ActivityThread, which Robolectric provides as well.
     */
    static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application to check permissions with", e);
        }
    }
}
