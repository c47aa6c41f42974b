package app.order2;

import java.util.Map;

import je0.t_2;

public final class ActionResultUpdater {

    private final OrderActionStatusStore memoryRepository;

    public ActionResultUpdater(OrderActionStatusStore memoryRepository) {
        t_2.g(memoryRepository, "memoryRepository");
        this.memoryRepository = memoryRepository;
    }

    /**
     * Map.replace changes only an existing key, so an action that was never recorded stays absent.
     * The map is still saved.
     */
    public final void updateResult(OrderAction action, ProcessState result) {
        t_2.g(action, "action");
        t_2.g(result, "result");
        Map values = memoryRepository.get();
        if (values == null) {
            values = ud0.m0.h();
        }
        final Map map = ud0.m0.v(values);
        map.replace(action, result);
        memoryRepository.saveStatus(map);
    }

}
