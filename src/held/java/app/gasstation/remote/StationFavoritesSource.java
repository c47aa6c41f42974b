/*
 * Exposes fetchFavorites, which passes its string argument and continuation straight to the
 * repository's a method and returns that call's result, following the Kotlin suspend calling
 * convention.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class StationFavoritesSource {

    private final StationFavoritesRemoteRepository repository;

    public StationFavoritesSource(StationFavoritesRemoteRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        this.repository = remoteRepository;
    }

    public final Object fetchFavorites(String str, Continuation continuation) {
        return this.repository.a(str, continuation);
    }

}
