/*
 * Gives read-only access to the latest position kept in the shared position store.
 */
package app.location;

import com.priravik.models.Position;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CurrentPositionReader {

    @NotNull
    private final CurrentPositionStore positionStore;

    public CurrentPositionReader(@NotNull CurrentPositionStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.positionStore = memoryRepository;
    }

    @Nullable
    public final Position getCurrentPosition() {
        return positionStore.get();
    }
}
