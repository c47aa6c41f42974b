/*
 * Gives the current server time in milliseconds by converting the device's elapsed-realtime clock
 * through the relative server-time converter.
 */
package app.location;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import servertime.TimeRelativeServerTime;

import model.InPlaceTime;

public final class SystemServerTimeProvider {

    @NotNull
    private final Lazy serverTimeProvider;

    public SystemServerTimeProvider(@NotNull Lazy getTimeRelativeServerTime) {
        Intrinsics.checkNotNullParameter(getTimeRelativeServerTime, "getTimeRelativeServerTime");
        this.serverTimeProvider = getTimeRelativeServerTime;
    }

    private final TimeRelativeServerTime getTimeRelativeServerTime() {
        return (TimeRelativeServerTime) this.serverTimeProvider.getValue();
    }

    public final long getCurrentServerTime() {
        // Uses the monotonic since-boot clock rather than wall time. This is the same clock behind
        // a location's elapsed-realtime timestamp, so the two converted values can be subtracted.
        InPlaceTime inPlaceTime = new InPlaceTime(SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
        return getTimeRelativeServerTime().convert(inPlaceTime).toMillis();
    }
}
