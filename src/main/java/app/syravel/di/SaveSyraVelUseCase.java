/*
 * Writes a SyraVel into a SyraVelCache after rejecting a null argument.
 */
package app.syravel.di;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSyraVelUseCase {
    
    private final SyraVelCache orderRepository;
    
    public SaveSyraVelUseCase(SyraVelCache memoryRepository) {
        super();
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.orderRepository = memoryRepository;
    }
    
    public final void saveSyraVel(SyraVel order) {
        // Throws on null before the cache is touched.
        Intrinsics.checkNotNullParameter(order, "order");
        this.orderRepository.saveSyraVel(order);
    }
}
