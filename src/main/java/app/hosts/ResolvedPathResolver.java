package app.hosts;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Класс - реализация интерфейса  [RequestPathResolver]
 * <p>
 * Класс возвращает путь к ресурсу, учитывая текущий хост,
 * если хост не был добавлен в url, он будет добавлен
 */
final class ResolvedPathResolver implements RequestPathResolver {

    @NonNull
    private final CurrentHostProvider currentHostProvider;

    public ResolvedPathResolver(
            @NonNull CurrentHostProvider getCurrentHost
    ) {
        Intrinsics.checkNotNullParameter(getCurrentHost, "getCurrentHost");
        this.currentHostProvider = getCurrentHost;
    }

    /**
     * A path that already starts with the current host, compared case-sensitively, is returned as
     * is. Otherwise the host is prepended with no separator added, so host "H/" and path "p" give
     * "H/p".
     */
    @NonNull
    @Override
    public String resolvePath(@NonNull String requestPath) {
        Intrinsics.checkNotNullParameter(requestPath, "requestPath");
        String host = currentHostProvider.getCurrentHost();
        return StringsKt.startsWith(requestPath, host, false)
                ? requestPath
                : host + requestPath;
    }
}
