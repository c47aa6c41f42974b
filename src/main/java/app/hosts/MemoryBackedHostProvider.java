/*
 * Reads memory on every getCurrentHost call, so a new selection applies to the very next call. The
 * replace policy is taken from its Lazy only when a stored host exists. The rewritten host is
 * returned to the caller but never written back to memory.
 */
package app.hosts;

import androidx.annotation.NonNull;

import app.config.AppConfiguration;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import replacehttp.ReplacePolicy;

/**
 * Класс определяет текущий хост.
 * <p>
 * В случае если текущий хост не сохранен в [HostMemoryRepository],
 * то он будет браться из apk конфига. К сохраненному хосту
 * применяется замена http-протокола
 * <p>
 * Класс не ответственнен за сохранение хоста!
 * <p>
 * Это делает класс [CurrentHostSelector]
 */
final class MemoryBackedHostProvider implements CurrentHostProvider {

    @NonNull
    private final HostMemoryRepository memoryRepository;

    @NonNull
    private final AppConfiguration apkConfig;

    @NonNull
    private final Lazy<ReplacePolicy> canReplaceHttpLazy;

    public MemoryBackedHostProvider(
            @NonNull HostMemoryRepository memoryRepository,
            @NonNull AppConfiguration apkConfiguration,
            @NonNull Lazy<ReplacePolicy> canReplaceHttpLazy
    ) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        Intrinsics.checkNotNullParameter(apkConfiguration, "configurationApk");
        Intrinsics.checkNotNullParameter(canReplaceHttpLazy, "canReplaceHttp");
        this.memoryRepository = memoryRepository;
        this.apkConfig = apkConfiguration;
        this.canReplaceHttpLazy = canReplaceHttpLazy;
    }

    @NonNull
    private ReplacePolicy getReplacePolicy() {
        return canReplaceHttpLazy.getValue();
    }

    @NotNull
    @Override
    public String getCurrentHost() {
        String host = memoryRepository.getCurrentHost();
        if (host != null) {
            if (getReplacePolicy().shouldReplace()) {
                // The replacement is case-sensitive and applies to every occurrence, so each
                // "http:" becomes "https:". "HTTP:" or a value already using "https:" is left as
                // it was.
                host = StringsKt.replace(host, "http:", "https:", false);
            }
            return host;
        }

        // The configured fallback does not go through the replace policy, so an http URL from the
        // configuration comes back unchanged.
        String firstHost = (String) CollectionsKt.firstOrNull((List) this.apkConfig.getServerUrls());
        if (firstHost == null) {
            // Thrown with no message when nothing is stored and the configuration lists no server
            // URLs.
            throw new IllegalArgumentException();
        }
        return firstHost;
    }
}
