package lifecycle;

import android.app.Activity;

/** Tells which of the app's screens an activity is: start, web page, alert dialog, VoIP call, order cancel. */
public interface ActivityTypeResolver {
    boolean isStartActivity(Activity activity);

    boolean isWebViewActivity(Activity activity);

    boolean isAlertDialogManager(Activity activity);

    boolean isVoIpCallActivity(Activity activity);

    boolean isCancelOrderActivity(Activity activity);
}
