/*
 * Entry point through which callers reach the host services; HostsModule implements it and backs
 * each service with shared in-memory host state.
 */
package app.hosts;

import androidx.annotation.NonNull;

public interface HostsComponent {

    @NonNull
    CurrentHostProvider getCurrentHost();

    @NonNull
    HostSelector getHostSelector();

    @NonNull
    RequestPathResolver getRequestPathResolver();

    @NonNull
    LocaleSaver getLocaleSaver();

    @NonNull
    HostsSyncer getHostsSyncer();

    @NonNull
    CurrentHostSelector getCurrentHostSelector();

    @NonNull
    HostListUpdater getHostListUpdater();
}
