package app.order2;

import app.core.CoreModule;

import je0.t_2;

import td0.m_2;

public final class ArrivalStoreDependencies {

    private final m_2 localStore;

    private final m_2 orderIdStore;

    private final m_2 remoteStore;

    private final CoreModule coreModule;

    /**
     * The local reader and the saver share one OrderIdPreferences built over the core preferences
     * store.
     */
    public ArrivalStoreDependencies(CoreModule coreModule) {
        t_2.g(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.localStore = td0.n_2.a(() -> {
            LocalStateSource source = new LocalStateSource(getOrderIdStore());
            return source;
        });
        this.remoteStore = td0.n_2.a(() -> {
            OrderLocalSaver saver = new OrderLocalSaver(getOrderIdStore());
            return saver;
        });
        this.orderIdStore = td0.n_2.a(() -> {
            OrderIdPreferences preferences = new OrderIdPreferences(coreModule.getPreferencesStore());
            return preferences;
        });
    }

    public final m_2 getLocalStore() {
        return this.localStore;
    }

    /**
     * This returns the OrderLocalSaver holder.
     */
    public final m_2 getRemoteStore() {
        return this.remoteStore;
    }

    private final OrderIdPreferences getOrderIdStore() {
        return (OrderIdPreferences) this.orderIdStore.getValue();
    }
}
