/*
 * Holds the three injected modules and builds NavigationLinks and UrlBuilder on demand through
 * Kotlin lazy values. Reading navigationLazy's value first creates the UrlBuilder from the core
 * module's app configuration, if it does not exist yet. It then combines that builder with the
 * user id and the install source. Kotlin's default lazy is synchronized, so each object is built
 * at most once per component.
 */
package app.di3;

import app.identity.DeviceInfo;

import app.core.CoreModule;

import installsource.InstallSourceDi;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RootComponent {
    private final CoreModule coreModule;
    private final InstallSourceDi urlQueryInstallSourceDi;
    private final DeviceInfo userIdDi;
    private final Lazy navigationLazy;
    private final Lazy urlBuilderLazy;

    public RootComponent(CoreModule coreModule,
                         InstallSourceDi installSourceDi,
                         DeviceInfo userIdDi) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(installSourceDi, "installSourceDi");
        Intrinsics.checkNotNullParameter(userIdDi, "userIdDi");
        this.coreModule = coreModule;
        this.urlQueryInstallSourceDi = installSourceDi;
        this.userIdDi = userIdDi;
        final RootComponent root = this;
        // Both lambdas run only on the first getValue(), after the constructor has set every
        // field. The order of these two assignments therefore does not matter to createNavigation.
        this.navigationLazy = LazyKt.lazy(() -> RootComponent.createNavigation(root));
        this.urlBuilderLazy = LazyKt.lazy(() -> RootComponent.createUrlBuilder(root));
    }

    /**
     * userId() and installSource() are called once, at the first build, and NavigationLinks keeps
     * whatever they returned then.
     */
    private static final NavigationLinks createNavigation(RootComponent root) {
        return new NavigationLinks(
                root.userIdDi.userId(),
                root.urlQueryInstallSourceDi.installSource(),
                root.getUrlBuilder()
        );
    }

    private final UrlBuilder getUrlBuilder() {
        return (UrlBuilder) this.urlBuilderLazy.getValue();
    }

    private static final UrlBuilder createUrlBuilder(RootComponent root) {
        return new UrlBuilder(root.coreModule.getAppConfiguration());
    }

    /**
     * Callers get the Lazy itself, so nothing is built until they call getValue() on it.
     */
    public final Lazy getNavigationLazy() {
        return this.navigationLazy;
    }
}
