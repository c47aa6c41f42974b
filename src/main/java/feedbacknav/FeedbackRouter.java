package feedbacknav;

import android.content.Context;

/** Opens a web page in the app, and the support request. */
public interface FeedbackRouter {
    public void openWebPage(Context context, String url, String title);

    public void openFeedback(Context context);
}
