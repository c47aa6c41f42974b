/*
 * Builds a PendingIntent that starts this package's launch activity, with a destination extra that
 * names the screen to open.
 */
package lib.common.core.helpers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Pending intents that open the app on one of its screens, named by its destination. */
public final class ScreenIntents {
    private ScreenIntents() {
    }

    public static PendingIntent create(Context context, String destination, int requestCode) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // When the package manager reports no launch activity, this falls back to a bare intent
        // limited to this package.
        if (intent == null) {
            intent = new Intent();
            intent.setPackage(context.getPackageName());
        }
        intent.putExtra("destination", destination);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT replaces the extras of a matching pending intent with the same
        // requestCode.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
