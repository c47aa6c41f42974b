/*
 * Checks a location's accuracy and age against limits read from the time-location arguments.
 * isTimeLocationValid rejects fixes whose horizontal or vertical accuracy reaches a positive
 * limit. isTimeDiffValid then compares the fix's server time with a reference server time supplied
 * by the caller.
 */
package app.location;

import android.location.Location;
import android.os.Build;

import di.TimeLocationArgs;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TimeLocationValidator {

    @NotNull
    private final TimeLocationArgs timeLocationArgs;

    @NotNull
    private final Lazy positionTimestampProvider;

    public TimeLocationValidator(
            @NotNull TimeLocationArgs timeLocationArgs,
            @NotNull Lazy getPositionTimestamp
    ) {
        Intrinsics.checkNotNullParameter(timeLocationArgs, "timeLocationArgs");
        Intrinsics.checkNotNullParameter(getPositionTimestamp, "getPositionTimestamp");
        this.timeLocationArgs = timeLocationArgs;
        this.positionTimestampProvider = getPositionTimestamp;
    }

    private final LocationServerTimeProvider getPositionTimestampProvider() {
        return (LocationServerTimeProvider) this.positionTimestampProvider.getValue();
    }

    private final boolean isTimeDiffValid(
            Location location,
            long referenceTime,
            long maxAllowedTimeDiff,
            int maxMapTimeDiffInMinutes
    ) {
        if (location == null) {
            return false;
        }

        long maxMapTimeDiffFromSettings = maxMapTimeDiffInMinutes * 1000L;

        // A non-positive window turns the age check off before the fix time is even converted.
        if (maxAllowedTimeDiff <= 0) {
            return true;
        }

        long locationTime = getPositionTimestampProvider().getServerTimeFromLocation(location);

        // A reference time of zero always fails, whatever the fix time.
        if (referenceTime == 0) {
            return false;
        }

        long timeDiff = referenceTime - locationTime;

        // The difference is absolute, so fixes ahead of the reference can fail too. With a window
        // of 30000, a reference of 1000000 and a fix at 960000, the difference is 40000, which
        // fails.
        if (Math.abs(timeDiff) > maxAllowedTimeDiff) {
            return false;
        }

        // This second limit applies only when it is positive.
        if (maxMapTimeDiffFromSettings > 0 && Math.abs(timeDiff) > maxMapTimeDiffFromSettings) {
            return false;
        }

        return true;
    }

    public final boolean isTimeLocationValid(Location location, long referenceTime) {
        Intrinsics.checkNotNullParameter(location, "location");

        TimeLocationParams params = timeLocationArgs.getParams();

        int accuracyLimit = params.getAccuracyLimit();
        int verticalAccuracyLimit = params.getVerticalAccuracyLimit();

        // The limit is inclusive: a limit of 50 rejects accuracy 50.0 but accepts 49.9. A fix
        // without accuracy skips this check.
        if (accuracyLimit > 0 && location.hasAccuracy() && location.getAccuracy() >= accuracyLimit) {
            return false;
        }

        // The vertical check needs API 26, where vertical accuracy was added to Location.
        if (verticalAccuracyLimit > 0 && Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy() && location.getVerticalAccuracyMeters() >= verticalAccuracyLimit) {
            return false;
        }

        return isTimeDiffValid(
                location,
                referenceTime,
                params.getTimeWindow(),
                params.getMaxTimeDiffSeconds()
        );
    }
}
