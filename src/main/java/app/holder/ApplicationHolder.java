package app.holder;

import android.content.Context;

/** The application as the parts of the app that live beside it reach it: a session that timed out ends here. */
public interface ApplicationHolder {
    void onSessionTimeout(Context context);
}
