// Stand-in for TedPermission's com.gun0912.tedpermission.normal.TedPermission (the library is not
// served by the registries here): a builder for a permission request made through
// TedPermissionActivity.
package com.gun0912.tedpermission.normal;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionActivity;

public class TedPermission {

    private TedPermission() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {

        private PermissionListener listener;
        private String[] permissions = new String[0];
        private String deniedMessage;
        private int gotoSettingButtonText;
        private int deniedCloseButtonText;

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Shown when a permission stays denied, with a button to the app's settings and a close button. */
        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setGotoSettingButtonText(int stringRes) {
            this.gotoSettingButtonText = stringRes;
            return this;
        }

        public Builder setDeniedCloseButtonText(int stringRes) {
            this.deniedCloseButtonText = stringRes;
            return this;
        }

        /**
         * Reports granted at once when every permission is already granted; otherwise asks for the
         * missing ones and reports the outcome to the listener.
         */
        public void check() {
            TedPermissionActivity.startRequest(listener, permissions, deniedMessage,
                    gotoSettingButtonText, deniedCloseButtonText);
        }
    }
}
