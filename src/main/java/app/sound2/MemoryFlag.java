/*
 * Reads a nullable Boolean from an IsCallingStore and reports it as a plain flag.
 */
package app.sound2;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryFlag {

    private final IsCallingStore memoryRepository;

    public MemoryFlag(IsCallingStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    public final boolean isEnabled() {
        Boolean bool = this.memoryRepository.get();
        // A null stored value counts as disabled, so an unset store yields false.
        return bool != null ? bool.booleanValue() : false;
    }
}
