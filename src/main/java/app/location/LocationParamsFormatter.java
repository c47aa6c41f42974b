/*
 * Turns an Android Location into a flat string map of request parameters. toParams can first run
 * the location through the validator. It then formats speed and bearing and converts the fix time
 * to server time. It writes ten fields under plain names when the location is valid, and the same
 * fields with a leading underscore when it is not. The validator and both time providers arrive as
 * Kotlin lazy holders and are resolved only when toParams first needs them.
 */
package app.location;

import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LocationParamsFormatter {

    @NotNull
    private final Lazy locationValidator;

    @NotNull
    private final Lazy positionTimeProvider;

    @NotNull
    private final Lazy systemTimeProvider;

    public LocationParamsFormatter(
            @NotNull Lazy isLocationValid,
            @NotNull Lazy getPositionTimestamp,
            @NotNull Lazy getTimestamp
    ) {
        Intrinsics.checkNotNullParameter(isLocationValid, "isLocationValid");
        Intrinsics.checkNotNullParameter(getPositionTimestamp, "getPositionTimestamp");
        Intrinsics.checkNotNullParameter(getTimestamp, "getTimestamp");
        this.locationValidator = isLocationValid;
        this.positionTimeProvider = getPositionTimestamp;
        this.systemTimeProvider = getTimestamp;
    }

    private final String formatDecimal(float value) {
        // Locale.US fixes the decimal point and the grouping comma regardless of the device
        // locale. With at most two fraction digits, 3.5 gives "3.5", 7.0 gives "7" and 1234.5
        // gives "1,234.5".
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(0);
        String format = formatter.format(Float.valueOf(value));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    private final LocationServerTimeProvider getPositionTimeProvider() {
        return (LocationServerTimeProvider) this.positionTimeProvider.getValue();
    }

    private final SystemServerTimeProvider getSystemTimeProvider() {
        return (SystemServerTimeProvider) this.systemTimeProvider.getValue();
    }

    public static Map toParams$default(LocationParamsFormatter formatter, Location location, boolean validate, int mask, Object marker) {
        // Kotlin default-argument entry point: when bit 2 of mask is set, the caller omitted
        // validate and it becomes false; marker is ignored.
        return formatter.toParams(location, (mask & 2) != 0 ? false : validate);
    }

    private final LocationValidator getLocationValidator() {
        return (LocationValidator) this.locationValidator.getValue();
    }

    @NotNull
    public final Map<String, String> toParams(Location location, boolean validate) {
        Object speedValue;
        Object bearingValue;
        String provider;

        if (location == null) {
            // A null location yields an empty map, and no provider or validator is touched.
            return MapsKt.emptyMap();
        }

        // With validate false, the validator is never resolved and the location is treated as
        // valid.
        boolean valid = !validate || getLocationValidator().isLocationValid(location);

        // A speed of exactly zero is written as the integer 0 rather than as a formatted decimal.
        if (location.getSpeed() == 0.0f) {
            speedValue = Integer.valueOf(0);
        } else {
            speedValue = formatDecimal(location.getSpeed());
        }

        long timeLocation = getPositionTimeProvider().getServerTimeFromLocation(location);

        if (location.getBearing() == 0.0f) {
            // A bearing of exactly 0, which Location also reports when no bearing is set, is
            // written as -1.
            bearingValue = Integer.valueOf(-1);
        } else {
            bearingValue = formatDecimal(location.getBearing());
        }

        // This value is computed on every call, before the validity branch, so both key sets carry
        // it.
        long gpsOffset = getSystemTimeProvider().getCurrentServerTime() -
                SystemClock.elapsedRealtime() / 1000;

        provider = location.getProvider();
        if (provider == null) {
            provider = "";
        }

        Map<String, String> map = MapsKt.createMapBuilder();

        if (valid) {
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
            map.put("speed", String.valueOf(speedValue));
            map.put("lts", String.valueOf(timeLocation));
            map.put("bearing", String.valueOf(bearingValue));
            map.put("radius", String.valueOf(location.getAccuracy()));
            // getVerticalAccuracyMeters exists only from API 26, so older devices report 0.0.
            map.put("vradius", String.valueOf(Build.VERSION.SDK_INT >= 26 ? location.getVerticalAccuracyMeters() : 0.0f));
            map.put("offset", String.valueOf(gpsOffset));
            map.put("provider", provider);
            map.put("mock", "0");
        } else {
            map.put("_latitude", String.valueOf(location.getLatitude()));
            map.put("_longitude", String.valueOf(location.getLongitude()));
            map.put("_speed", String.valueOf(speedValue));
            map.put("_lts", String.valueOf(timeLocation));
            map.put("_bearing", String.valueOf(bearingValue));
            map.put("_radius", String.valueOf(location.getAccuracy()));
            map.put("_vradius", String.valueOf(Build.VERSION.SDK_INT >= 26 ? location.getVerticalAccuracyMeters() : 0.0f));
            map.put("_offset", String.valueOf(gpsOffset));
            map.put("_provider", provider);
            map.put("_mock", "0");
        }

        return MapsKt.build(map);
    }
}
