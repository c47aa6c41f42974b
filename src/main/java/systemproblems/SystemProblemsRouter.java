package systemproblems;

import android.app.Activity;
import android.content.Context;

/** The system problems screen's routes: the filters list and the system problems flow. */
public interface SystemProblemsRouter {
    void openFiltersList(Activity activity);

    void openSystemProblems(Context context);
}
