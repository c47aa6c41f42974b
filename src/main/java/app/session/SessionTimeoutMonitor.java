/*
 * Tracks the last user activity and ends the session once the StateFlag.UPTA timeout passes idle.
 * Callers pass the current elapsed-realtime value to checkTimeout. User activity or the keep-alive
 * flag refreshes the timestamp. Otherwise a gap over the limit unpauses the monitor, resets the
 * analytics session and hands the timeout to the application holder. While paused, activity no
 * longer moves the timestamp.
 */
package app.session;

import android.content.Context;
import android.os.SystemClock;

import app.core.AppContext;
import app.core.AppFlags;
import app.holder.ApplicationHolder;
import app.analytics.SessionTracker;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import com.priravik.driver.domain.model.StateFlag;

public final class SessionTimeoutMonitor {
    private final ApplicationHolder applicationHolder;
    private final SessionTracker sessionAnalytics;
    private long lastActiveTime;
    private boolean paused;

    public SessionTimeoutMonitor(ApplicationHolder applicationHolder, SessionTracker sessionAnalytics) {
        Intrinsics.checkNotNullParameter(applicationHolder, "applicationHolder");
        Intrinsics.checkNotNullParameter(sessionAnalytics, "sessionAnalytics");
        this.applicationHolder = applicationHolder;
        this.sessionAnalytics = sessionAnalytics;
        // elapsedRealtime counts from boot including deep sleep, so the now passed to checkTimeout
        // must come from the same clock.
        this.lastActiveTime = SystemClock.elapsedRealtime();
    }

    public static void setPaused$default(SessionTimeoutMonitor sessionTimeoutMonitor, boolean paused, int mask, Object marker) {
        if ((mask & 1) != 0) {
            paused = false;
        }
        sessionTimeoutMonitor.setPaused(paused);
    }

    public final void checkTimeout(long now) {
        StateFlag stateFlag = StateFlag.UPTA;
        if (stateFlag.getCanCheck()) {
            if (AppContext.isUserActive() || AppFlags.keepSessionAlive) {
                updateLastActive();
            } else {
                // The flag value is in seconds, so 300 becomes 300,000 ms.
                long sessionTimeoutMillis = TimeUnit.SECONDS.toMillis(stateFlag.getLongValue());
                // A value of -1 turns the timeout off. Example: last active at 1,000,000 ms, limit
                // 300 s and now 1,300,001 gives a gap of 300,001 > 300,000, so the timeout fires.
                // A gap of exactly 300,000 does not.
                if (stateFlag.getLongValue() != -1 && now - this.lastActiveTime > sessionTimeoutMillis) {
                    // Nothing here resets lastActiveTime, so each later check fires again until
                    // activity updates it.
                    setPaused$default(this, false, 1, null);
                    ApplicationHolder holder = this.applicationHolder;
                    Context context = AppContext.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    holder.onSessionTimeout(context);
                }
            }
        }
    }

    public final void updateLastActive() {
        if (this.paused) {
            return;
        }
        this.lastActiveTime = SystemClock.elapsedRealtime();
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
        // Every call, whether it pauses or unpauses, also resets the analytics session.
        this.sessionAnalytics.resetSession();
    }
}
