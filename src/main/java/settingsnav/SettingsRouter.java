package settingsnav;

import android.content.Context;
import android.content.Intent;

/** The settings sub-screens: "open" starts a screen, "get" returns its intent for the caller to launch. */
public interface SettingsRouter {
    void openRingtones(Context context);

    void openOfflineMaps(Context context);

    Intent getFontScaleIntent(Context context);

    Intent getChangeCityIntent(Context context);

    void openPermissions(Context context);
}
