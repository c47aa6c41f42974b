/*
 * Converts a location fix's time into server time in milliseconds. It reads the fix's
 * elapsed-realtime nanoseconds, which come from the monotonic since-boot clock. It wraps them as
 * an in-place time and asks the relative server-time converter to map them. The results are
 * therefore comparable with SystemServerTimeProvider, which converts the same clock.
 */
package app.location;

import android.location.Location;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import servertime.TimeRelativeServerTime;

import model.InPlaceTime;

public final class LocationServerTimeProvider {

    @NotNull
    private final Lazy serverTimeProvider;

    public LocationServerTimeProvider(@NotNull Lazy getTimeRelativeServerTime) {
        Intrinsics.checkNotNullParameter(getTimeRelativeServerTime, "getTimeRelativeServerTime");
        this.serverTimeProvider = getTimeRelativeServerTime;
    }

    private final TimeRelativeServerTime getTimeRelativeServerTime() {
        return (TimeRelativeServerTime) this.serverTimeProvider.getValue();
    }

    public final long getServerTimeFromLocation(@NotNull Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        InPlaceTime inPlaceTime = new InPlaceTime(location.getElapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
        return getTimeRelativeServerTime().convert(inPlaceTime).toMillis();
    }
}
