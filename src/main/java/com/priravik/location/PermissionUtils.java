package com.priravik.location;

import android.content.pm.PackageManager;

/** Reads the answer to a runtime permission request. */
public final class PermissionUtils {
    public static final Companion companion = new Companion();

    private PermissionUtils() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** True when something was asked for and every permission asked for was granted. */
        public final boolean isGranted(String[] permissions, int[] grantResults) {
            if (permissions == null || grantResults == null || permissions.length == 0 || grantResults.length < permissions.length) {
                return false;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
