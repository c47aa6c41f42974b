package app.order.filter;

import je0.t_2;

import menu2.AlongWayFilterRepository;

import yd0.e_2;

public final class ItemLoader {
    private final AlongWayFilterRepository repository;

    public ItemLoader(AlongWayFilterRepository repository) {
        t_2.g(repository, "repository");
        this.repository = repository;
    }

    /**
     * Passes the id and continuation straight through and returns whatever the repository returns.
     */
    public final Object fetchItem(int id, e_2 continuation) {
        return repository.fetchItem(id, continuation);
    }
}
