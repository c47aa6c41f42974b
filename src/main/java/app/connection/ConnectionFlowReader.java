/*
 * Exposes the connection cache entry as a Flow, passing the shared repository's observe result
 * straight through.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class ConnectionFlowReader {
    private final ConnectionRepository repository;

    public ConnectionFlowReader(ConnectionRepository memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.repository = memoryRepository;
    }

    public final Flow getConnectionFlow() {
        return this.repository.observe();
    }
}
