package app.core;

import org.jetbrains.annotations.NotNull;

/**
 * Implemented by a Context or its application context, so ProfileComponents.getCoreModule can find
 * the module.
 */
public interface CoreModuleProvider {
    @NotNull
    CoreModule getCoreModule();
}
