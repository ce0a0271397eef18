// Stand-in for TedPermission's com.gun0912.tedpermission.PermissionListener (the library is not
// served by the registries here).
package com.gun0912.tedpermission;

import java.util.List;

/** Told the outcome of a TedPermission check. */
public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
