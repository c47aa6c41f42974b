/*
 * Marks one order action as succeeded in the shared action-status store. It reads the stored
 * action-to-state map, takes a mutable copy, sets the action to SuccessResult and saves the whole
 * map back.
 */
package app.order2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class ActionStatusRecorder {

    private final OrderActionStatusStore memoryRepository;

    public ActionStatusRecorder(OrderActionStatusStore memoryRepository) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    public final void recordAction(OrderAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        Map values = memoryRepository.get();
        // Nothing stored yet is treated as an empty map, so the first recorded action creates a
        // one-entry map.
        if (values == null) {
            values = MapsKt.emptyMap();
        }
        final Map map = MapsKt.toMutableMap(values);
        // put adds the action if it is absent and overwrites any earlier state.
        map.put(action, ProcessState.SuccessResult.INSTANCE);
        memoryRepository.saveStatus(map);
    }
}
