/*
 * removeOrder passes the order id to the ArrivalAutoNotifiedStore's setNotified and does nothing
 * else, so its effect is exactly that call's effect on the store.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MemoryOrderCleaner {

    @NotNull
    private final ArrivalAutoNotifiedStore memoryRepository;

    public MemoryOrderCleaner(@NotNull ArrivalAutoNotifiedStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    public final void removeOrder(long orderId) {
        this.memoryRepository.setNotified(orderId);
    }

}
