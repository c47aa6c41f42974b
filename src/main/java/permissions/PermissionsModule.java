/*
 * Assembles the permissions components over one PreferencesStore using lazy holders. The status
 * source and the request marker are each built on first access, and both pull the same lazily
 * built PermissionRepository. Reads and writes of the requested flags therefore go through one
 * repository instance. The getters hand out the Lazy holders, so the caller decides when each
 * object is created.
 */
package permissions;

import app.preferences.PreferencesStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionsModule {
    private final PreferencesStore preferencesStore;
    private final Lazy statusSource;
    private final Lazy requestMarker;
    private final Lazy repository;

    /**
     * preferencesStore is assigned before the lazies are set up. Their lambdas run only on the
     * first getValue, so the order in which the three are declared does not affect what gets
     * built.
     */
    public PermissionsModule(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
        this.statusSource = LazyKt.lazy(() -> {
            return statusSource_delegate$lambda$0(this);
        });
        this.requestMarker = LazyKt.lazy(() -> {
            return requestMarker_delegate$lambda$1(this);
        });
        this.repository = LazyKt.lazy(() -> {
            return repository_delegate$lambda$2(this);
        });
    }

    private final PermissionRepository getRepository() {
        return (PermissionRepository) this.repository.getValue();
    }

    private static final PermissionRepository repository_delegate$lambda$2(PermissionsModule this$0) {
        return new PermissionRepository(this$0.preferencesStore);
    }

    private static final PermissionRequestMarker requestMarker_delegate$lambda$1(PermissionsModule this$0) {
        return new PermissionRequestMarker(this$0.getRepository());
    }

    private static final PermissionStatusSource statusSource_delegate$lambda$0(PermissionsModule this$0) {
        return new PermissionStatusSource(this$0.getRepository());
    }

    public final Lazy getRequestMarker() {
        return this.requestMarker;
    }

    public final Lazy getStatusSource() {
        return this.statusSource;
    }
}
