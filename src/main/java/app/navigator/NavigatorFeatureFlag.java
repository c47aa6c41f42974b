/*
 * Reads the INTERNAL_APP_NAVIGATOR_ENABLED system parameter as a boolean through a
 * continuation-taking call.
 */
package app.navigator;

import app.repository.GetBooleanSystemParameter;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class NavigatorFeatureFlag {
    private final GetBooleanSystemParameter featureFlagSource;

    public NavigatorFeatureFlag(GetBooleanSystemParameter getBooleanSystemParameter) {
        Intrinsics.checkNotNullParameter(getBooleanSystemParameter, "getBooleanSystemParameter");
        this.featureFlagSource = getBooleanSystemParameter;
    }

    public final Object isEnabled(Continuation continuation) {
        // Passes false as the default together with the key, and hands the caller's continuation
        // through unchanged.
        return this.featureFlagSource.get("INTERNAL_APP_NAVIGATOR_ENABLED", false, continuation);
    }
}
