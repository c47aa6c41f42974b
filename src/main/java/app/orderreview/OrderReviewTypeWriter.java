/*
 * Stores a list of review types into the shared repository, rejecting a null list.
 */
package app.orderreview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderReviewTypeWriter {
    /**
     * This is the same repository instance the reader uses when both come from one OrderReviewDi.
     */
    private final OrderReviewTypeRepository repository;

    public OrderReviewTypeWriter(OrderReviewTypeRepository memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.repository = memoryRepository;
    }

    public final void saveTypes(List types) {
        Intrinsics.checkNotNullParameter(types, "types");
        this.repository.setTypes(types);
    }
}
