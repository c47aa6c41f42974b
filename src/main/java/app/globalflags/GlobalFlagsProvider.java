/*
 * Gives synchronous read access to the current global flags by returning whatever the
 * GlobalFlagsCache holds at call time; it does not observe changes.
 */
package app.globalflags;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalFlagsProvider {
    private final GlobalFlagsCache repository;

    public GlobalFlagsProvider(GlobalFlagsCache globalFlagsCache) {
        Intrinsics.checkNotNullParameter(globalFlagsCache, "memoryRepository");
        this.repository = globalFlagsCache;
    }

    public final GlobalFlags getFlags() {
        return this.repository.get();
    }
}
