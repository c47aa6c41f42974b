/*
 * Exposes an InPlaceTextStore as a flow. getFlow returns the store's observe() flow directly, so
 * collectors see whatever that store emits, with nothing added.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.flow.Flow;

public final class MemoryStateSource {

    @NotNull
    private final InPlaceTextStore memoryRepository;

    public MemoryStateSource(@NotNull InPlaceTextStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    @NotNull
    public final kotlinx.coroutines.flow.Flow getFlow() {
        return this.memoryRepository.observe();
    }

}
