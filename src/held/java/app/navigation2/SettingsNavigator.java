package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.priravik.feature.change_city.ui.ChangeCityActivity;
import com.priravik.feature.font_scale_preferences.ui.FontScaleActivity;
import com.priravik.feature.offline_maps.ui.OfflineMapsActivity;
import com.priravik.feature.permission_preferences.ui.PermissionsActivity;
import com.priravik.feature.ringtone_preferences.ui.RingtonesActivity;

import kotlin.jvm.internal.Intrinsics;
import pq.SettingsRouter;
import rv.IntentFactory;
import kotlin.Pair;

/**
 * Settings sub-screens. The "open" methods start the screen, while the "get" methods only return
 * an intent for the caller to launch.
 */
public final class SettingsNavigator implements SettingsRouter {
    @Override
    public void openRingtones(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.create();
        intent.setClass(context, RingtonesActivity.class);
        // Plain startActivity without FLAG_ACTIVITY_NEW_TASK, so the context should be an
        // Activity.
        context.startActivity(intent);
    }

    @Override
    public void openOfflineMaps(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = rv.IntentFactory.create();
        intent.setClass(context, OfflineMapsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Intent getFontScaleIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Passes an empty extras array to the varargs overload, so no extras are added here.
        Intent intent = rv.IntentFactory.create(new Pair[0]);
        intent.setClass(context, FontScaleActivity.class);
        return intent;
    }

    @Override
    public Intent getChangeCityIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = rv.IntentFactory.create(new Pair[0]);
        intent.setClass(context, ChangeCityActivity.class);
        return intent;
    }

    @Override
    public void openPermissions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = rv.IntentFactory.create();
        intent.setClass(context, PermissionsActivity.class);
        context.startActivity(intent);
    }
}
