package com.priravik.driver.feature.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.priravik.location.LocationPermissions;

/**
 * Asks for one runtime permission from an activity. Once the user has denied it for good, the
 * request opens the app's page in the system settings instead.
 */
public final class PermissionsManager {
    private static final String PREFERENCES = "requested_permissions";

    private final Activity activity;
    private final int requestCode;
    private final String permission;

    public PermissionsManager(Activity activity, int requestCode, String permission) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permission = permission;
    }

    /** Asked before, still not granted, and the system shows no rationale any more. */
    public boolean isPermanentlyDenied() {
        return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(permission, false)
                && !LocationPermissions.hasPermission(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public void request() {
        if (isPermanentlyDenied()) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
            return;
        }
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
