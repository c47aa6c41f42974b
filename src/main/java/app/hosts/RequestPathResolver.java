package app.hosts;

import org.jetbrains.annotations.NotNull;

// Интерфейс для получения пути к ресурсу
public interface RequestPathResolver {
    /**
     * Returns the full request address for a path, adding the current host when it is missing.
     */
    @NotNull
    String resolvePath(@NotNull String path);
}
