/*
 * Supplies a CreateCalsavoInteractor backed by a CreateCalsavoRepository over the core module's
 * HTTP client. Both sit in lazy delegates, so neither is built until the interactor is first read,
 * and each is built at most once per component.
 */
package calsavo.activate;

import kotlin.Lazy;

import kotlin.LazyKt;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CreateCalsavoComponent {

    @NotNull
    private final CoreModule coreModule;

    @NotNull
    private final Lazy interactor$delegate;

    @NotNull
    private final Lazy repository$delegate;

    public CreateCalsavoComponent(@NotNull CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The lambdas run on the first getValue, after coreModule is assigned, so reading it there
        // is in order.
        this.interactor$delegate = LazyKt.lazy(() -> interactor_delegate$lambda$0(this));
        this.repository$delegate = LazyKt.lazy(() -> repository_delegate$lambda$1(this));
    }

    private static final CreateCalsavoInteractor interactor_delegate$lambda$0(CreateCalsavoComponent component) {
        return new CreateCalsavoInteractor(component.getRepository());
    }

    private static final CreateCalsavoRepository repository_delegate$lambda$1(CreateCalsavoComponent component) {
        return new CreateCalsavoRepository(component.coreModule.getHttpClient());
    }

    @NotNull
    public final Lazy getInteractor$profile_release() {
        // Returns the Lazy holder; construction happens on the caller's first getValue.
        return this.interactor$delegate;
    }

    private final CreateCalsavoRepository getRepository() {
        return (CreateCalsavoRepository) this.repository$delegate.getValue();
    }
}
