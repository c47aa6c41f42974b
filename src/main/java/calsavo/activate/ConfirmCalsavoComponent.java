/*
 * Supplies a ConfirmCalsavoCodeInteractor backed by a CalsavoRepository over the core module's
 * HTTP client. Both are held in lazy delegates, so the repository and the interactor are each
 * built at most once per component, on the first read of the interactor.
 */
package calsavo.activate;

import kotlin.Lazy;

import kotlin.LazyKt;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ConfirmCalsavoComponent {

    @NotNull
    private final CoreModule coreModule;

    @NotNull
    private final Lazy confirmInteractor$delegate;

    @NotNull
    private final Lazy repository$delegate;

    public ConfirmCalsavoComponent(@NotNull CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // Each component builds its own repository through these lambdas, so it is not shared with
        // other components.
        this.confirmInteractor$delegate = LazyKt.lazy(() -> confirmInteractor_delegate$lambda$0(this));
        this.repository$delegate = LazyKt.lazy(() -> repository_delegate$lambda$1(this));
    }

    private static final ConfirmCalsavoCodeInteractor confirmInteractor_delegate$lambda$0(ConfirmCalsavoComponent component) {
        return new ConfirmCalsavoCodeInteractor(component.getRepository());
    }

    private static final CalsavoRepository repository_delegate$lambda$1(ConfirmCalsavoComponent component) {
        return new CalsavoRepository(component.coreModule.getHttpClient());
    }

    @NotNull
    public final Lazy getConfirmInteractor$profile_release() {
        // Returns the Lazy holder, leaving the caller to trigger construction with getValue.
        return this.confirmInteractor$delegate;
    }

    private final CalsavoRepository getRepository() {
        return (CalsavoRepository) this.repository$delegate.getValue();
    }
}
