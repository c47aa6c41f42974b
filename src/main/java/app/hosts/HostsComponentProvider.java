/*
 * Implemented by a Context or its application to supply the component that
 * HostsModules.getComponentFromContext looks up.
 */
package app.hosts;

import androidx.annotation.NonNull;

public interface HostsComponentProvider {

    @NonNull
    HostsComponent getHostsComponent();
}
