/*
 * Routes settings actions to five screens in two ways. Ringtones, offline maps and permissions are
 * started at once from the given Context, while the font scale and city select methods return an
 * Intent that the caller starts, letting it choose a plain or result-based launch. No method here
 * sets flags or adds extras.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.priravik.driver.ui.activities.CitySelectActivity;
import com.priravik.driver.feature.appsetting.FontScaleActivity;
import com.priravik.driver.feature.citymaps.CityMapsActivity;
import com.priravik.feature.preferences.permissions.ui.PermissionsActivity;
import com.priravik.driver.ui.activities.SoundPreferencesActivity;

import kotlin.jvm.internal.Intrinsics;
import settingsnav.SettingsRouter;
import intents.IntentFactory;
import kotlin.Pair;

public final class SettingsNavigator implements SettingsRouter {
    @Override
    public void openRingtones(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, SoundPreferencesActivity.class);
        // No FLAG_ACTIVITY_NEW_TASK is set, unlike MainScreenNavigator, so context needs to be an
        // Activity; Android rejects this call from other contexts without that flag.
        context.startActivity(intent);
    }

    @Override
    public void openOfflineMaps(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, CityMapsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Intent getFontScaleIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The empty Pair array hands intentOf no key-value pairs.
        Intent intent = IntentFactory.intentOf(new Pair[0]);
        intent.setClass(context, FontScaleActivity.class);
        // Returned unstarted; the caller owns the launch.
        return intent;
    }

    @Override
    public Intent getChangeCityIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf(new Pair[0]);
        intent.setClass(context, CitySelectActivity.class);
        return intent;
    }

    @Override
    public void openPermissions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, PermissionsActivity.class);
        // Same plain launch as openRingtones, so the same Activity context requirement holds.
        context.startActivity(intent);
    }
}
