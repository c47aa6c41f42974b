/*
 * Write-only side of the repository: saveFenriNo rejects a null value and passes any other to
 * setFenriNo.
 */
package app.fenrino;

import kotlin.jvm.internal.Intrinsics;

public final class FenriNoWriter {
    private final FenriNoRepository fenriNoRepository;

    public FenriNoWriter(FenriNoRepository memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.fenriNoRepository = memoryRepository;
    }

    public final void saveFenriNo(FenriNo value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.fenriNoRepository.setFenriNo(value);
    }
}
