/*
 * Writes text into an InPlaceTextStore, the store type MemoryStateSource observes. saveValue
 * forwards the value, null included, to setText without checks.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MemoryStateWriter {

    @NotNull
    private final InPlaceTextStore memoryRepository;

    public MemoryStateWriter(@NotNull InPlaceTextStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    public final void saveValue(@Nullable String value) {
        this.memoryRepository.setText(value);
    }

}
