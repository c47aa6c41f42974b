/*
 * Exposes changes in the shared position store as a flow debounced by 200 ms.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PositionFlowProvider {

    @NotNull
    private final CurrentPositionStore positionStore;

    public PositionFlowProvider(@NotNull CurrentPositionStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.positionStore = memoryRepository;
    }

    @NotNull
    public final Flow getPositionFlow() {
        // A value is emitted only after 200 ms pass with no newer value. For example, writes at 0,
        // 100 and 250 ms emit just the 250 ms position, at 450 ms.
        return FlowKt.debounce(this.positionStore.observe(), 200L);
    }
}
