/*
 * Writes a new position into the shared position store, where the reader returns it and the
 * debounced flow emits it.
 */
package app.location;

import com.priravik.models.Position;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PositionUpdater {

    @NotNull
    private final CurrentPositionStore memoryRepository;

    public PositionUpdater(@NotNull CurrentPositionStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    public final void updatePosition(@NotNull Position position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // Calls setPosition directly; the store's set override routes to the same call.
        memoryRepository.setPosition(position);
    }
}
