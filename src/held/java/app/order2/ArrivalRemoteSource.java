package app.order2;

import je0.t_2;

import yd0.e_2;

public final class ArrivalRemoteSource {

    private final AddPricesUpdater remoteRepository;

    public ArrivalRemoteSource(AddPricesUpdater addPricesUpdater) {
        t_2.g(addPricesUpdater, "remoteRepository");
        this.remoteRepository = addPricesUpdater;
    }

    /**
     * Passes id, value and the continuation straight through and returns that call's result
     * unchanged.
     */
    public final Object fetch(long id, int value, e_2 continuation) {
        return this.remoteRepository.updateAddPrices(id, value, continuation);
    }

}
