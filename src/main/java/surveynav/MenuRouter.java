package surveynav;

import android.app.Activity;
import android.content.Context;

/** The menu's routes: surveys, announcements, filters, web pages, system problems and notifications. */
public interface MenuRouter {
    public void openSurveyList(Context context, String title);

    public void openAnnouncements(Context context);

    public void openFiltersList(Activity activity);

    public void openWeb(Context context, String url, String title);

    public void openSystemProblems(Context context);

    public void openAutoAssignFilters(Activity activity);

    public void openNotifications(Context context);
}
