/*
 * Activity handler that ends the session: handle passes the activity to LogoutHolder.logout with
 * the ByUser reason.
 */
package app.driver.status;

import com.priravik.driver.ui.activities.BaseActivity;

import handlers.ActivityHandler;

import kotlin.jvm.internal.Intrinsics;

import logout.LogoutHolder;

public final class LogoutActivityHandler implements ActivityHandler {
    private final LogoutHolder logoutHolder;

    public LogoutActivityHandler(LogoutHolder logoutHolder) {
        Intrinsics.checkNotNullParameter(logoutHolder, "logoutHolder");
        this.logoutHolder = logoutHolder;
    }

    @Override
    public void handle(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.logoutHolder.logout(activity, LogoutHolder.Reason.ByUser.INSTANCE);
    }
}
