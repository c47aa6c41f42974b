package app.order.filter;

import je0.t_2;

import menu2.AlongWayFilterRepository;

import td0.l0_2;

import yd0.e_2;

public final class ItemRemover {
    private final AlongWayFilterRepository repository;

    public ItemRemover(AlongWayFilterRepository repository) {
        t_2.g(repository, "repository");
        this.repository = repository;
    }

    public final Object removeItem(int id, e_2 continuation) {
        Object result = repository.removeItem(id, continuation);
        // The zd0.b_2.g() value passes through unchanged; every other result becomes l0_2.a.
        return result == zd0.b_2.g() ? result : l0_2.a;
    }
}
