/*
 * Answers whether the in-app navigator is enabled by delegating to NavigatorFeatureFlag with the
 * caller's continuation.
 */
package app.navigator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class NavigatorFeatureGate {
    private final NavigatorFeatureFlag featureFlag;

    public NavigatorFeatureGate(NavigatorFeatureFlag internalNavigatorFeatureFlag) {
        Intrinsics.checkNotNullParameter(internalNavigatorFeatureFlag, "internalNavigatorFeatureFlag");
        this.featureFlag = internalNavigatorFeatureFlag;
    }

    public final Object isEnabled(Continuation continuation) {
        // The result object is returned exactly as the flag produces it, without waiting or
        // converting.
        return this.featureFlag.isEnabled(continuation);
    }
}
