/*
 * Shows a screen that asks for fine location access and closes itself as soon as that access is
 * held. Each time the screen is created, it records in shared preferences that it was shown, and
 * isPermissionShown reads that record back for other callers.
 */
package com.priravik.driver.feature.permission;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import com.priravik.R;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.location.PermissionUtils;
import ru.priravik.tools.permissions.PermissionHelper;

public final class PermissionActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        // Written on every onCreate, so the flag turns true the first time the screen appears, and
        // nothing here sets it back to false.
        Companion.saveShownFlag(PermissionActivity.this);

        ((Button) findViewById(R.id.request_permission))
                .setOnClickListener(v -> PermissionHelper.requestPermission(PermissionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = PermissionUtils.companion.isGranted(permissions, grantResults);
        // A granted result closes the screen, and any other outcome is handed to the base class.
        if (!granted) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on each start, so access granted elsewhere, for example in system settings,
        // closes the screen when the user returns.
        if (PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
            finish();
    }

    public static final boolean isPermissionShown(Context context) {
        return Companion.readShownFlag(context);
    }

    public static final class Companion {
        private final void saveShownFlag(Context context) {
            // Mode 0 is the private mode. Because apply updates the in-memory copy at once, a
            // readShownFlag call right after already sees true.
            SharedPreferences sharedPreferences = context.getSharedPreferences("Preferences", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("location_permission_showed", true);
            editor.apply();
        }

        public final boolean readShownFlag(Context context) {
            return context.getSharedPreferences("Preferences", 0).getBoolean("location_permission_showed", false);
        }

        private Companion() {
        }
    }
}
