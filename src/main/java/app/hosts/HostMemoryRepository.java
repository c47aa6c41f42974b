/*
 * Keeps the host list, the chosen host and the locale in three separate MutableStateFlows, each
 * starting at null. Getters read a flow's present value and setters replace it. The flows act as
 * in-memory state shared by all the objects HostsModule builds over one instance.
 */
package app.hosts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Класс хранит данные о выбраном хосте, списке актуальных хостов
 * и выбраном языке.
 * <br>
 * Выбраный язык сохраняется при помощи [LocaleSaver]
 */
public final class HostMemoryRepository {

    @NonNull
    private final MutableStateFlow<List<String>> hosts = StateFlowKt.MutableStateFlow(null);

    @NonNull
    private final MutableStateFlow<String> currentHost = StateFlowKt.MutableStateFlow(null);

    @NonNull
    private final MutableStateFlow<String> locale = StateFlowKt.MutableStateFlow(null);

    @Nullable
    public final List<String> getHosts() {
        return (List<String>) this.hosts.getValue();
    }

    @Nullable
    public final String getCurrentHost() {
        return (String) this.currentHost.getValue();
    }

    public final void setHosts(@Nullable List<String> hosts) {
        MutableStateFlow stateFlow = this.hosts;
        Object prevValue;
        // The loop reads the current value and retries compareAndSet until it succeeds, which
        // amounts to an unconditional replacement. As with any StateFlow, setting a value equal to
        // the present one emits nothing to collectors.
        do {
            prevValue = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(prevValue, hosts));
    }

    public final void setCurrentHost(@Nullable String currentHost) {
        MutableStateFlow stateFlow = this.currentHost;
        Object prevValue;
        do {
            prevValue = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(prevValue, currentHost));
    }

    public final void setLocale(@Nullable String saveLocale) {
        MutableStateFlow stateFlow = this.locale;
        Object prevValue;
        do {
            prevValue = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(prevValue, saveLocale));
    }
}
