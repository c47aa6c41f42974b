/*
 * Implements HostSelector by null-checking the host and passing it to CurrentHostSelector, which
 * stores it in the memory repository.
 */
package app.hosts;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

final class HostSelectorAdapter implements HostSelector {

    @NonNull
    private final CurrentHostSelector currentHostSelector;

    public HostSelectorAdapter(@NonNull CurrentHostSelector selectHost) {
        Intrinsics.checkNotNullParameter(selectHost, "selectHost");
        this.currentHostSelector = selectHost;
    }

    @Override
    public void selectHost(@NonNull String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        currentHostSelector.selectHost(host);
    }
}
