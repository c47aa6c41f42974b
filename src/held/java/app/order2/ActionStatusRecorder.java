package app.order2;

import java.util.Map;

import je0.t_2;

public final class ActionStatusRecorder {

    private final OrderActionStatusStore memoryRepository;

    public ActionStatusRecorder(OrderActionStatusStore memoryRepository) {
        t_2.g(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    /**
     * Stores SuccessResult for action, adding the key if absent. A null stored map falls back to
     * ud0.m0.h() first.
     */
    public final void recordAction(OrderAction action) {
        t_2.g(action, "action");
        Map values = memoryRepository.get();
        if (values == null) {
            values = ud0.m0.h();
        }
        final Map map = ud0.m0.v(values);
        map.put(action, ProcessState.SuccessResult.INSTANCE);
        // The whole map is saved back, including the entries for other actions.
        memoryRepository.saveStatus(map);
    }
}
