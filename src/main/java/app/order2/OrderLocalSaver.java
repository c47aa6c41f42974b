/*
 * Saves the id of an OrderState to OrderIdPreferences as a suspending call written against
 * Kotlin's continuation convention, reporting completion as Unit.
 */
package app.order2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import orders.OrderState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderLocalSaver {

    @NotNull
    private final OrderIdPreferences localRepository;

    public OrderLocalSaver(@NotNull OrderIdPreferences localRepository) {
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.localRepository = localRepository;
    }

    @Nullable
    public final Object save(@NotNull OrderState orderState, @NotNull Continuation<? super Unit> continuation) {
        Object coroutineScope;
        // Only the order's id is stored; the rest of the OrderState is not passed on.
        coroutineScope = this.localRepository.saveOrderId(orderState.getId(), continuation);
        // still suspended: hand the marker back to the caller
        if (coroutineScope == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return coroutineScope;
        }
        // The call finished without suspending, so the repository's own result is dropped and Unit
        // signals completion.
        return Unit.INSTANCE;
    }

}
