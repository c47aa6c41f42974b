/*
 * Clears the in-memory session by setting it to null in the MemorySessionStore it was given.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class ClearOrderUseCase {
    
    private final MemorySessionStore orderRepository;
    
    public ClearOrderUseCase(MemorySessionStore memoryRepository) {
        super();
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.orderRepository = memoryRepository;
    }
    
    /**
     * Each call overwrites whatever session is held; when none is held it still writes null.
     */
    public final void clearOrder() {
        this.orderRepository.setSession(null);
    }
}
