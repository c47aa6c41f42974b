/*
 * Supplies a CalsavoDriverInteractor built from two sources: a CalsavoRepository over the core
 * module's HTTP client, and the driver info module's repository. Both objects sit behind Kotlin
 * lazy delegates, so neither exists until the interactor is first read. The repository is created
 * at that moment, as a side effect of building the interactor.
 */
package calsavo.activate;

import kotlin.Lazy;

import kotlin.LazyKt;

import app.core.CoreModule;

import driverinfo.DriverInfoModule;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CalsavoDriverComponent {

    @NotNull
    private final CoreModule coreModule;

    @NotNull
    private final DriverInfoModule driverInfoModule;

    @NotNull
    private final Lazy interactor$delegate;

    @NotNull
    private final Lazy repository$delegate;

    public CalsavoDriverComponent(@NotNull CoreModule coreModule, @NotNull DriverInfoModule driverInfoModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(driverInfoModule, "driverInfoModule");
        this.coreModule = coreModule;
        this.driverInfoModule = driverInfoModule;
        // The lambdas capture this during construction but run only on the first getValue, and by
        // then both modules are assigned.
        this.interactor$delegate = LazyKt.lazy(() -> interactor_delegate$lambda$0(this));
        this.repository$delegate = LazyKt.lazy(() -> repository_delegate$lambda$1(this));
    }

    private static final CalsavoDriverInteractor interactor_delegate$lambda$0(CalsavoDriverComponent component) {
        return new CalsavoDriverInteractor(component.getRepository(), component.driverInfoModule.getDriverInfoRepository());
    }

    private static final CalsavoRepository repository_delegate$lambda$1(CalsavoDriverComponent component) {
        return new CalsavoRepository(component.coreModule.getHttpClient());
    }

    @NotNull
    public final Lazy getInteractor() {
        // Returns the Lazy holder, not the interactor, so the caller's first getValue triggers
        // construction.
        return this.interactor$delegate;
    }

    private final CalsavoRepository getRepository() {
        return (CalsavoRepository) this.repository$delegate.getValue();
    }
}
