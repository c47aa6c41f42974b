/*
 * Builds a StatusProvider whose observe flow emits a single false and then completes, whatever
 * Context is passed in. The Context is only checked for null.
 */
package disabled;

import android.content.Context;

import app.status.StatusProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class NoOpProviderKt {
    public static final StatusProvider createNoOpProvider(Context ignored) {
        Intrinsics.checkNotNullParameter(ignored, "ignored");
        return new StatusProvider() {
            @Override
            public Flow<Boolean> observe() {
                return FlowKt.flowOf(false);
            }
        };
    }
}
