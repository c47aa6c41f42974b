/*
 * Reads the current SyraVel from a SyraVelCache and holds no other state.
 */
package app.syravel.di;

import kotlin.jvm.internal.Intrinsics;

public final class GetSyraVelUseCase {
    
    private final SyraVelCache orderRepository;
    
    /**
     * The cache is required; loadSyraVel returns whatever the cache's get returns.
     */
    public GetSyraVelUseCase(SyraVelCache memoryRepository) {
        super();
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.orderRepository = memoryRepository;
    }
    
    /**
     * Reads straight from the shared SyraVelCache; nothing is fetched here.
     */
    public final SyraVel loadSyraVel() {
        return this.orderRepository.get();
    }
}
