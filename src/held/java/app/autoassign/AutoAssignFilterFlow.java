/*
 * Hands readers the repository's filter flow and none of its write methods, so collectors see what
 * AutoAssignFilterRepository.observe emits for its single cached entry.
 */
package app.autoassign;

import androidx.annotation.NonNull;

import filter.AutoAssignFilter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

/**
 * Read side of the filter: exposes the repository's flow and nothing else.
 */
public final class AutoAssignFilterFlow {

    @NonNull
    private final AutoAssignFilterRepository repository;

    public AutoAssignFilterFlow(
            @NonNull AutoAssignFilterRepository memoryRepository
    ) {
        // Fails at construction with the parameter name when given null, instead of at the first
        // getFlow call.
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.repository = memoryRepository;
    }

    @NonNull
    public final Flow<AutoAssignFilter> getFlow() {
        return repository.observe();
    }
}
