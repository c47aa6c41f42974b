/*
 * Sets the state of an order action in the shared action-status store, using the same read, copy
 * and save sequence as recording a success.
 */
package app.order2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class ActionResultUpdater {

    private final OrderActionStatusStore memoryRepository;

    public ActionResultUpdater(OrderActionStatusStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    public final void updateResult(OrderAction action, ProcessState result) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(result, "result");
        Map values = memoryRepository.get();
        // Nothing stored yet is treated as an empty map.
        if (values == null) {
            values = MapsKt.emptyMap();
        }
        final Map map = MapsKt.toMutableMap(values);
        // Map.replace changes only a key that is already present. An action with no existing entry
        // is left out, and the unchanged copy is still saved.
        map.replace(action, result);
        memoryRepository.saveStatus(map);
    }

}
