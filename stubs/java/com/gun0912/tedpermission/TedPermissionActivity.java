// Stand-in for TedPermission's request screen (the library is not served by the registries here):
// a transparent activity that asks Android for the permissions of one TedPermission check and
// reports the outcome to its PermissionListener. Declared in the app manifest with
// android:theme="@android:style/Theme.Translucent.NoTitleBar".
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;

public class TedPermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_DENIED_MESSAGE = "denied_message";
    private static final String EXTRA_SETTING_BUTTON_TEXT = "setting_button_text";
    private static final String EXTRA_CLOSE_BUTTON_TEXT = "close_button_text";

    private static final int REQUEST_PERMISSIONS = 10;
    private static final int REQUEST_SETTINGS = 11;

    /** Listener of the request in progress; a listener cannot travel in the Intent. */
    private static PermissionListener sListener;

    private String[] mPermissions;

    /**
     * Reports granted right away when every permission is already granted, otherwise opens this
     * activity over the current screen to ask for them. A null listener is not told anything.
     */
    public static void startRequest(PermissionListener listener, String[] permissions, String deniedMessage,
                                    int settingButtonText, int closeButtonText) {
        if (TedPermissionUtil.getDeniedPermissions(permissions).isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        sListener = listener;
        Context context = TedPermissionUtil.getContext();
        Intent intent = new Intent(context, TedPermissionActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_DENIED_MESSAGE, deniedMessage)
                .putExtra(EXTRA_SETTING_BUTTON_TEXT, settingButtonText)
                .putExtra(EXTRA_CLOSE_BUTTON_TEXT, closeButtonText)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Once only: a recreated activity is still waiting for the answer to the first request.
        if (savedInstanceState == null) {
            List<String> denied = TedPermissionUtil.getDeniedPermissions(mPermissions);
            requestPermissions(denied.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /**
     * With some permission still denied and a denied message set, the message is shown first: its
     * close button reports the denial, its settings button opens the app's settings and the
     * permissions are checked again on return.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = TedPermissionUtil.getDeniedPermissions(mPermissions);
        String deniedMessage = getIntent().getStringExtra(EXTRA_DENIED_MESSAGE);
        if (denied.isEmpty() || deniedMessage == null) {
            report(denied);
            return;
        }
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setMessage(deniedMessage)
                .setCancelable(false)
                .setNegativeButton(getIntent().getIntExtra(EXTRA_CLOSE_BUTTON_TEXT, 0),
                        (dialog, which) -> report(denied))
                .setPositiveButton(getIntent().getIntExtra(EXTRA_SETTING_BUTTON_TEXT, 0),
                        (dialog, which) -> startActivityForResult(
                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null)),
                                REQUEST_SETTINGS))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            report(TedPermissionUtil.getDeniedPermissions(mPermissions));
        }
    }

    private void report(List<String> denied) {
        PermissionListener listener = sListener;
        sListener = null;
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
        finish();
    }
}
