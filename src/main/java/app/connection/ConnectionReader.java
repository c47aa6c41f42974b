/*
 * Gives a synchronous snapshot of the cached ConnectionInfo from the shared repository.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionReader {
    private final ConnectionRepository repository;

    public ConnectionReader(ConnectionRepository memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.repository = memoryRepository;
    }

    public final ConnectionInfo getConnection() {
        // Returns whatever the entry holds, with no default substituted.
        return this.repository.get();
    }
}
