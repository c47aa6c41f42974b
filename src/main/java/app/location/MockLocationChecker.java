/*
 * Reports whether an Android location came from a mock source, using the platform API available at
 * the running SDK level.
 */
package app.location;

import android.location.Location;
import android.os.Build;

import app.config.AppConfiguration;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MockLocationChecker {

    @NotNull
    private final AppConfiguration configurationApk;

    public MockLocationChecker(@NotNull AppConfiguration configurationApk) {
        Intrinsics.checkNotNullParameter(configurationApk, "configurationApk");
        this.configurationApk = configurationApk;
    }

    private final boolean isMock(Location location) {
        // Location.isMock exists from API 31; earlier levels use isFromMockProvider, which API 31
        // deprecates.
        if (Build.VERSION.SDK_INT >= 31) {
            return location.isMock();
        }
        return location.isFromMockProvider();
    }

    public final boolean isMockLocationRejected(@NotNull Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        return isMock(location);
    }
}
