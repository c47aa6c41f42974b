package app.gasstation.remote;

import je0.Intrinsics;
import yd0.Continuation;

/**
 * Thin wrapper that passes the id and continuation to the favorites repository and returns its
 * result unchanged.
 */
public final class StationFavoritesSource {

    private final StationFavoritesRemoteRepository repository;

    public StationFavoritesSource(StationFavoritesRemoteRepository remoteRepository) {
        Intrinsics.g(remoteRepository, "remoteRepository");
        this.repository = remoteRepository;
    }

    public final Object fetchFavorites(String str, Continuation continuation) {
        return this.repository.a(str, continuation);
    }

}
