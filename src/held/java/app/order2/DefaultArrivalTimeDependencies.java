package app.order2;

import arrivaltime.DefaultArrivalTimeSource;

import je0.t_2;

import td0.m_2;

public final class DefaultArrivalTimeDependencies {

    private final m_2 defaultArrivalTimeLazy;

    private final DefaultArrivalTimeSource defaultArrivalTimeModule;

    /**
     * The provider is built on first use and receives the source's lazy holder, which it resolves
     * on each call.
     */
    public DefaultArrivalTimeDependencies(DefaultArrivalTimeSource defaultArrivalTimeModule) {
        t_2.g(defaultArrivalTimeModule, "defaultArrivalTimeModule");
        this.defaultArrivalTimeModule = defaultArrivalTimeModule;
        this.defaultArrivalTimeLazy = td0.n_2.a(() -> {
            ArrivalTimeRangeProvider provider = new ArrivalTimeRangeProvider(defaultArrivalTimeModule.getDefaultArrivalTimeLazy());
            return provider;
        });
    }

    public final m_2 getDefaultArrivalTime() {
        return this.defaultArrivalTimeLazy;
    }
}
