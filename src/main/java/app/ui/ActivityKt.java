package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityKt {
    /** The view the activity set as its content: the first child of android.R.id.content. */
    public static final View getRootView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }
}
