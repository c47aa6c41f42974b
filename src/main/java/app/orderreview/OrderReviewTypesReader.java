/*
 * Returns the cached review type list from the shared repository, never null.
 */
package app.orderreview;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderReviewTypesReader {
    private final OrderReviewTypeRepository repository;

    public OrderReviewTypesReader(OrderReviewTypeRepository memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.repository = memoryRepository;
    }

    public final List getOrderReviewTypes() {
        List types = this.repository.get();
        // An absent entry reads as an empty immutable list, so callers need no null check; a
        // stored empty list is returned as is.
        return types == null ? CollectionsKt.emptyList() : types;
    }
}
