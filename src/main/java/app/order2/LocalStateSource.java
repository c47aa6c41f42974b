/*
 * Exposes the order id kept in OrderIdPreferences as a flow by returning observeOrderId() as is,
 * with no filtering or mapping added.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.flow.Flow;

public final class LocalStateSource {

    @NotNull
    private final OrderIdPreferences localRepository;

    public LocalStateSource(@NotNull OrderIdPreferences localRepository) {
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.localRepository = localRepository;
    }

    @NotNull
    public final kotlinx.coroutines.flow.Flow getFlow() {
        return this.localRepository.observeOrderId();
    }

}
