/*
 * Gives read-only access to the stored FenriNo by passing each getFenriNo call to the repository's
 * get, with no caching of its own.
 */
package app.fenrino;

import kotlin.jvm.internal.Intrinsics;

public final class FenriNoReader {
    private final FenriNoRepository fenriNoRepository;

    public FenriNoReader(FenriNoRepository memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.fenriNoRepository = memoryRepository;
    }

    public final FenriNo getFenriNo() {
        return this.fenriNoRepository.get();
    }
}
