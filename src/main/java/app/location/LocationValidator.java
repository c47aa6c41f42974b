/*
 * Decides whether a location may be accepted. isLocationValid checks the validation switch,
 * rejects mock fixes, and then applies the accuracy and time checks against the current server
 * time. isPositionValid converts a stored Position into a Location and runs the same checks. All
 * collaborators are Kotlin lazy holders that are resolved only when a check needs them.
 */
package app.location;

import android.location.Location;

import com.priravik.models.Position;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import validation.ValidationCheck;

public final class LocationValidator {

    @NotNull
    private final Lazy timeLocationValidator;

    @NotNull
    private final Lazy canValidateLocation;

    @NotNull
    private final Lazy mockLocationChecker;

    @NotNull
    private final Lazy timestampProvider;

    public LocationValidator(
            @NotNull Lazy isTimeLocationValid,
            @NotNull Lazy canValidateLocation,
            @NotNull Lazy isLocationMock,
            @NotNull Lazy getTimestamp
    ) {
        Intrinsics.checkNotNullParameter(isTimeLocationValid, "isTimeLocationValid");
        Intrinsics.checkNotNullParameter(canValidateLocation, "canValidateLocation");
        Intrinsics.checkNotNullParameter(isLocationMock, "isLocationMock");
        Intrinsics.checkNotNullParameter(getTimestamp, "getTimestamp");
        this.timeLocationValidator = isTimeLocationValid;
        this.canValidateLocation = canValidateLocation;
        this.mockLocationChecker = isLocationMock;
        this.timestampProvider = getTimestamp;
    }

    private final ValidationCheck getValidationCheck() {
        return (ValidationCheck) this.canValidateLocation.getValue();
    }

    private final SystemServerTimeProvider getTimestampProvider() {
        return (SystemServerTimeProvider) this.timestampProvider.getValue();
    }

    private final MockLocationChecker getMockLocationChecker() {
        return (MockLocationChecker) this.mockLocationChecker.getValue();
    }

    private final TimeLocationValidator getTimeLocationValidator() {
        return (TimeLocationValidator) this.timeLocationValidator.getValue();
    }

    public final boolean isLocationValid(Location location) {
        // When the check is disabled, every input passes, including null.
        if (!getValidationCheck().isEnabled()) {
            return true;
        }
        if (location == null) {
            // A null location fails only when validation is enabled.
            return false;
        }
        // The && short-circuits, so a mock fix is rejected without resolving the time validator or
        // reading the server clock. The reference time is taken at the moment of the check.
        return !getMockLocationChecker().isMockLocationRejected(location) &&
                getTimeLocationValidator().isTimeLocationValid(location, getTimestampProvider().getCurrentServerTime());
    }

    public final boolean isPositionValid(@NotNull Position position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // The empty provider and unset fields leave speed, bearing and vertical accuracy absent.
        // As a result, the vertical accuracy limit is skipped and the mock flag is never set on
        // this location.
        Location location = new Location("");
        location.setLatitude(position.getLatitude());
        location.setLongitude(position.getLongitude());
        location.setAccuracy(position.getAccuracy());
        location.setElapsedRealtimeNanos(position.getElapsedRealtimeNanos());
        return isLocationValid(location);
    }
}
