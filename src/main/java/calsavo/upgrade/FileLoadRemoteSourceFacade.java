/*
 * Forwards fetch to the wrapped FileLoadRemoteSource with the caller's Continuation and returns
 * whatever that call returns.
 */
package calsavo.upgrade;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FileLoadRemoteSourceFacade {
    private final FileLoadRemoteSource repository;

    /**
     * Rejects a null source when the object is constructed.
     */
    public FileLoadRemoteSourceFacade(FileLoadRemoteSource remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        this.repository = remoteRepository;
    }

    public final Object fetch(Continuation continuation) {
        return this.repository.fetch(continuation);
    }
}
