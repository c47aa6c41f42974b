/*
 * Asks the order state repository to move an order to the EXPIRED_ARRIVAL_TIME status, with no
 * extra parameters.
 */
package app.order2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.MapsKt;

public final class ArrivalTimeExpiry {

    @NotNull
    private final OrderStateRemoteRepository repository;

    public ArrivalTimeExpiry(@NotNull OrderStateRemoteRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    @Nullable
    public final Object expireArrivalTime(long orderId, @NotNull Continuation continuation) {
        Object coroutineScope;
        // An empty map is sent as the extra data. The repository's result, which may be the
        // coroutine suspension marker, goes back to the caller unchanged.
        coroutineScope = this.repository.updateOrderState(orderId, MapsKt.emptyMap(), OrderStatus.EXPIRED_ARRIVAL_TIME, continuation);
        return coroutineScope;
    }

}
