/*
 * Implemented by a context so getLocationModule can find the shared LocationModule.
 */
package app.location;

import org.jetbrains.annotations.NotNull;

public interface LocationModuleProvider {
    @NotNull
    LocationModule getLocationModule();
}
