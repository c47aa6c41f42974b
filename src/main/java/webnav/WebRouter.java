package webnav;

import android.content.Context;
import android.content.Intent;

/** The intent of the app's web screen, and the main screen with the intent the app was opened by. */
public interface WebRouter {
    public Intent createWebIntent(Context context, String url, String title);

    public void openMain(Context context, Intent intent);
}
