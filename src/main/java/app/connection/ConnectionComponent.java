/*
 * Wires the connection feature's objects from seven injected modules, building each one only on
 * first use through Kotlin lazy holders. The constructor stores the modules and creates six
 * lazies. Each static create method runs when its lazy is first read, and it pulls further objects
 * either from the stored modules or from other lazies of the same instance. One
 * ConnectionRepository is shared by the connection reader, the flow reader and the connection
 * opener. One HostDetector is shared by the opener and the PositionComponent, so they use the same
 * cache entry and the same host detection. Callers receive the Lazy objects themselves and decide
 * when construction happens.
 */
package app.connection;

import app.baseid.BaseIdModule;
import app.hosts.CurrentHostSelector;
import app.hosts.HostsComponent;
import app.hosts.HostsSyncer;
import app.hosts.LocaleSaver;
import app.location.LocationModule;

import app.core.CoreModule;

import driverid.DriverIdDi;
import app.driver.DriverIdProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import mcc.MccDi;
import app.mcc.MccProvider;

public final class ConnectionComponent {
    /**
     * Supplies the HostApiClient that createNetworkComponent hands to HostDetector.
     */
    private final NativeConnectionHolder connectionAppModule;
    private final BaseIdModule baseIdModule;
    private final HostsComponent hostsDi;
    private final DriverIdDi driverIdDi;

    private final LocationModule currentPositionModule;

    private final MccDi mccDi;

    private final CoreModule coreModule;

    /**
     * Backing lazy for the shared repository; it is read through getConnectionRepository, so every
     * consumer within this instance gets the same object.
     */
    private final Lazy connectionRepositoryLazy;
    /**
     * Backing lazy for the single HostDetector that the opener and the position component reuse.
     */
    private final Lazy networkComponentLazy;
    private final Lazy connectionStoreLazy;
    private final Lazy sessionComponentLazy;
    private final Lazy positionComponentLazy;
    private final Lazy sessionStateLazy;

    public ConnectionComponent(CoreModule coreModule, NativeConnectionHolder connectionAppModule, BaseIdModule baseIdModule, HostsComponent hostsDi, LocationModule currentPositionModule, MccDi mccDi, DriverIdDi driverIdDi) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(connectionAppModule, "connectionAppModule");
        Intrinsics.checkNotNullParameter(baseIdModule, "baseIdModule");
        Intrinsics.checkNotNullParameter(hostsDi, "hostsDi");
        Intrinsics.checkNotNullParameter(currentPositionModule, "currentPositionModule");
        Intrinsics.checkNotNullParameter(mccDi, "mccDi");
        Intrinsics.checkNotNullParameter(driverIdDi, "driverIdDi");
        this.coreModule = coreModule;
        this.connectionAppModule = connectionAppModule;
        this.baseIdModule = baseIdModule;
        this.hostsDi = hostsDi;
        this.currentPositionModule = currentPositionModule;
        this.mccDi = mccDi;
        this.driverIdDi = driverIdDi;
        // The lambdas below capture this reference and run only on the first getValue, after the
        // constructor has finished. Forcing any lazy before connectionRepositoryLazy and
        // networkComponentLazy are assigned would find those fields still null.
        ConnectionComponent component = this;
        this.sessionStateLazy = LazyKt.lazy(() -> ConnectionComponent.createSessionProvider(component));
        this.connectionStoreLazy = LazyKt.lazy(() -> ConnectionComponent.createConnectionStore(component));
        this.sessionComponentLazy = LazyKt.lazy(() -> ConnectionComponent.createSessionComponent(component));
        this.positionComponentLazy = LazyKt.lazy(() -> ConnectionComponent.createPositionComponent(component));
        this.connectionRepositoryLazy = LazyKt.lazy(() -> ConnectionComponent.createConnectionRepository(component));
        this.networkComponentLazy = LazyKt.lazy(() -> ConnectionComponent.createNetworkComponent(component));
    }

    private static final MccProvider getMccDependency(ConnectionComponent component) {
        return component.mccDi.getMccProvider();
    }

    /**
     * The helper provider, position reader, network component and repository are fetched as soon
     * as the opener is built. The driver id provider, hosts syncer, host selector, MCC provider
     * and locale saver are wrapped in their own lazies, so those modules are touched only when the
     * opener reads them. Building the opener therefore also forces creation of the shared
     * HostDetector and ConnectionRepository.
     */
    private static final ConnectionOpener createSessionComponent(ConnectionComponent component) {
        return new ConnectionOpener(component.baseIdModule.getHelperProvider(), LazyKt.lazy(() -> ConnectionComponent.resolveDriverIdForSession(component)), component.currentPositionModule.getCurrentPositionReader(), LazyKt.lazy(() -> ConnectionComponent.resolveHostsEndpoints(component)), LazyKt.lazy(() -> ConnectionComponent.resolveHostsConfig(component)), LazyKt.lazy(() -> ConnectionComponent.getMccSource(component)), LazyKt.lazy(() -> ConnectionComponent.resolveDriverSettings(component)), component.getNetworkComponent(), component.getConnectionRepository());
    }

    private static final DriverIdProvider resolveDriverIdForSession(final ConnectionComponent component) {
        return component.driverIdDi.getDriverIdProvider();
    }

    private static final HostsSyncer resolveHostsEndpoints(final ConnectionComponent component) {
        return component.hostsDi.getHostsSyncer();
    }

    private static final CurrentHostSelector resolveHostsConfig(final ConnectionComponent component) {
        return component.hostsDi.getCurrentHostSelector();
    }

    private static final MccProvider getMccSource(ConnectionComponent component) {
        return component.mccDi.getMccProvider();
    }

    private static final LocaleSaver resolveDriverSettings(final ConnectionComponent component) {
        return component.hostsDi.getLocaleSaver();
    }

    /**
     * Combines the native connection API with the core module's HTTP client and app configuration.
     */
    private static final HostDetector createNetworkComponent(ConnectionComponent component) {
        return new HostDetector(component.connectionAppModule.getNativeConnectionApi(), component.coreModule.getHttpClient(), component.coreModule.getAppConfiguration());
    }

    /**
     * Wraps the shared repository, so creating this reader also builds the repository if it does
     * not exist yet.
     */
    private static final ConnectionReader createConnectionStore(ConnectionComponent component) {
        return new ConnectionReader(component.getConnectionRepository());
    }

    private final ConnectionRepository getConnectionRepository() {
        return (ConnectionRepository) this.connectionRepositoryLazy.getValue();
    }

    private final HostDetector getNetworkComponent() {
        return (HostDetector) this.networkComponentLazy.getValue();
    }

    /**
     * Binds to the core module's cache store; the entry key is fixed inside the repository
     * constructor.
     */
    private static final ConnectionRepository createConnectionRepository(ConnectionComponent component) {
        return new ConnectionRepository(component.coreModule.getCacheStore());
    }

    private static final ConnectionFlowReader createSessionProvider(ConnectionComponent component) {
        return new ConnectionFlowReader(component.getConnectionRepository());
    }

    /**
     * Mirrors the opener's wiring with fewer inputs. The helper provider and position reader are
     * taken eagerly; the driver id provider, host selector and MCC provider are taken lazily; and
     * it reuses the shared HostDetector.
     */
    private static final PositionComponent createPositionComponent(ConnectionComponent component) {
        return new PositionComponent(component.baseIdModule.getHelperProvider(), LazyKt.lazy(() -> ConnectionComponent.resolveDriverIdForPosition(component)), component.currentPositionModule.getCurrentPositionReader(), LazyKt.lazy(() -> ConnectionComponent.resolveHostsConfigForPosition(component)), LazyKt.lazy(() -> ConnectionComponent.getMccDependency(component)), component.getNetworkComponent());
    }

    private static final DriverIdProvider resolveDriverIdForPosition(final ConnectionComponent component) {
        return component.driverIdDi.getDriverIdProvider();
    }

    private static final CurrentHostSelector resolveHostsConfigForPosition(final ConnectionComponent component) {
        return component.hostsDi.getCurrentHostSelector();
    }

    /**
     * Returns the holder, not the reader; the reader and the repository are built on the caller's
     * first getValue.
     */
    public final Lazy getConnectionStore() {
        return this.connectionStoreLazy;
    }

    public final Lazy getSessionProvider() {
        return this.sessionStateLazy;
    }

    public final Lazy getPositionComponent() {
        return this.positionComponentLazy;
    }

    public final Lazy getSessionComponent() {
        return this.sessionComponentLazy;
    }
}
