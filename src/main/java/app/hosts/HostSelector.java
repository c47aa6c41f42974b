/*
 * Single-method contract for choosing the current host by its string.
 */
package app.hosts;

import org.jetbrains.annotations.NotNull;

public interface HostSelector {
    void selectHost(@NotNull String host);
}
