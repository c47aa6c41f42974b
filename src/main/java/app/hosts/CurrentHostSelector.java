/*
 * Records a chosen host by writing it into HostMemoryRepository's current-host state, which
 * MemoryBackedHostProvider reads on each getCurrentHost call; the value is neither validated nor
 * persisted here.
 */
package app.hosts;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Класс предназначен для выбора текущего хоста.
 */
public final class CurrentHostSelector {
    @NonNull
    private final HostMemoryRepository memoryRepository;

    public CurrentHostSelector(
            @NonNull HostMemoryRepository memoryRepository
    ) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    public final void selectHost(@NonNull String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Overwrites whatever host was stored before.
        memoryRepository.setCurrentHost(host);
    }
}
