package filtersweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The filters web feature's routes: the filters list, the system problems flow and a web page intent. */
public interface FiltersWebRouter {
    void openFiltersList(Activity activity);

    void openSystemProblems(Context context);

    Intent getWebPageIntent(Context context, String url, String title);
}
