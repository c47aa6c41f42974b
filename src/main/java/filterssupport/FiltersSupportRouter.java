package filterssupport;

import android.app.Activity;
import android.content.Context;

/** The filters support feature's routes: the filters list, a web page and the system problems flow. */
public interface FiltersSupportRouter {
    void openFiltersList(Activity activity);

    void openWebPage(Context context, String url, String title);

    void openSystemProblems(Context context);
}
