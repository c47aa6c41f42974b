/*
 * Stores a locale string, or null, in HostMemoryRepository's locale state flow, replacing the
 * previous one; it only writes.
 */
package app.hosts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleSaver {
    @NonNull
    private final HostMemoryRepository memoryRepository;

    public LocaleSaver(
            @NonNull HostMemoryRepository memoryRepository
    ) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    public final void saveLocale(@Nullable String locale) {
        memoryRepository.setLocale(locale);
    }
}
