/*
 * Exposes, as a Flow read through PermissionRepository, whether a named permission has been marked
 * requested, with false passed as the default when nothing is stored.
 */
package permissions;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class PermissionStatusSource {
    private final PermissionRepository repository;

    public PermissionStatusSource(PermissionRepository localRepository) {
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.repository = localRepository;
    }

    public final Flow getStatusFlow(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        return repository.observeRequested(permission);
    }
}
