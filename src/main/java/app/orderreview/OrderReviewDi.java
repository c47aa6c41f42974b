/*
 * Builds the order review type reader and writer on demand around one cache-backed repository. The
 * constructor only creates three lazies. The reader and writer factories both call
 * getMemoryRepository, so whichever is built first also builds the repository and the other reuses
 * it. Saved types are therefore visible to reads.
 */
package app.orderreview;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.CoreModule;

public final class OrderReviewDi {
    private final CoreModule coreModule;

    private final Lazy memoryRepositoryLazy;
    private final Lazy reviewTypesReaderLazy;
    private final Lazy reviewTypesWriterLazy;

    public OrderReviewDi(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The lambdas capture this and run only after construction, when all three fields are
        // assigned. memoryRepositoryLazy is set last, so forcing the reader or writer inside the
        // constructor would find it null.
        OrderReviewDi di = this;
        this.reviewTypesReaderLazy = LazyKt.lazy(() -> OrderReviewDi.createReviewTypesReader(di));
        this.reviewTypesWriterLazy = LazyKt.lazy(() -> OrderReviewDi.createReviewTypesWriter(di));
        this.memoryRepositoryLazy = LazyKt.lazy(() -> OrderReviewDi.createMemoryRepository(di));
    }

    private final OrderReviewTypeRepository getMemoryRepository() {
        return (OrderReviewTypeRepository) this.memoryRepositoryLazy.getValue();
    }

    private static final OrderReviewTypesReader createReviewTypesReader(final OrderReviewDi di) {
        return new OrderReviewTypesReader(di.getMemoryRepository());
    }

    private static final OrderReviewTypeRepository createMemoryRepository(final OrderReviewDi di) {
        return new OrderReviewTypeRepository(di.coreModule.getCacheStore());
    }

    private static final OrderReviewTypeWriter createReviewTypesWriter(final OrderReviewDi di) {
        return new OrderReviewTypeWriter(di.getMemoryRepository());
    }

    public final Lazy getReviewTypesReader() {
        return this.reviewTypesReaderLazy;
    }

    public final Lazy getReviewTypesWriter() {
        return this.reviewTypesWriterLazy;
    }
}
