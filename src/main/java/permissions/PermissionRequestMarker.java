/*
 * Records that a permission has been requested by writing true through PermissionRepository; it
 * never writes false.
 */
package permissions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestMarker {
    private final PermissionRepository repository;

    public PermissionRequestMarker(PermissionRepository localRepository) {
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.repository = localRepository;
    }

    public final Object markRequested(String name, Continuation continuation) {
        Object permission = this.repository.setRequested(name, true, continuation);
        // Passes the suspension marker through untouched and turns a completed write into Unit.
        return permission == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? permission : Unit.INSTANCE;
    }
}
