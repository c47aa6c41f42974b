/*
 * Write-only front for the auto-assign filter: it forwards every filter, null included, to
 * AutoAssignFilterRepository.setFilter and offers no way to read it back.
 */
package app.autoassign;

import androidx.annotation.NonNull;

import filter.AutoAssignFilter;

import kotlin.jvm.internal.Intrinsics;

public final class AutoAssignFilterWriter {
    @NonNull
    private final AutoAssignFilterRepository repository;

    public AutoAssignFilterWriter(
            @NonNull AutoAssignFilterRepository memoryRepository
    ) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.repository = memoryRepository;
    }

    public final void setFilter(AutoAssignFilter filter) {
        repository.setFilter(filter);
    }
}
