/*
 * Adds hosts to the known list. saveHosts puts the new hosts in front of the in-memory list and
 * stores the combined list back into HostMemoryRepository. It then hands the same list to
 * LocalHostsRepository as a suspending save.
 */
package app.hosts;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HostListUpdater {

    @NotNull
    private final HostMemoryRepository memoryRepository;

    @NotNull
    private final LocalHostsRepository localRepository;

    public HostListUpdater(
            @NotNull HostMemoryRepository memoryRepository,
            @NotNull LocalHostsRepository localRepository
    ) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.memoryRepository = memoryRepository;
        this.localRepository = localRepository;
    }

    @Nullable
    public final Object saveHosts(@NotNull List<String> newHosts, @NotNull Continuation<Unit> $completion) {
        List<String> currentHosts = this.memoryRepository.getHosts();
        // This is plain concatenation with no de-duplication: new [a] and current [b, a] give [a,
        // b, a]. A null current list counts as empty, so the result is then just the new hosts.
        List previousHosts =  CollectionsKt.plus(newHosts, currentHosts == null ? CollectionsKt.emptyList() : currentHosts);
        // Memory is updated before the local save starts, so readers see the new list even while
        // the save is suspended or if it throws.
        this.memoryRepository.setHosts(previousHosts);
        Object saveResult = this.localRepository.saveHosts(previousHosts, $completion);
        // The suspension marker is passed up so the caller suspends too; any other result means
        // the save has finished, and Unit is returned.
        return saveResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? saveResult : Unit.INSTANCE;
    }
}
