/*
 * Implemented by a context so getLocationValidationModule can find the shared validation module.
 */
package app.location;

import org.jetbrains.annotations.NotNull;

public interface LocationValidationModuleProvider {
    @NotNull
    LocationValidationModule getLocationValidationModule();
}
