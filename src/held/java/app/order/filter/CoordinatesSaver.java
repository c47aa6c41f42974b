package app.order.filter;

import je0.t_2;

import menu2.AlongWayFilterRepository;

import td0.l0_2;

import yd0.e_2;

public final class CoordinatesSaver {
    private final AlongWayFilterRepository repository;

    public CoordinatesSaver(AlongWayFilterRepository repository) {
        t_2.g(repository, "repository");
        this.repository = repository;
    }

    public final Object saveCoordinates(String name, double latitude, double longitude, e_2 continuation) {
        Object result = repository.saveCoordinates(name, latitude, longitude, continuation);
        // The zd0.b_2.g() value is handed back as is; any other repository result is replaced by
        // l0_2.a.
        return result == zd0.b_2.g() ? result : l0_2.a;
    }
}
