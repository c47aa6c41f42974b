/*
 * Builds repositories on first use. A lazy UpgradeRepository is made from the LocalRepository, and
 * the LocalRepository is itself created lazily from the core module's HTTP client.
 */
package calsavo.upgrade;

import app.core.CoreModule;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class CalsavoServiceLocator {
    private final CoreModule coreModule;
    private final Lazy upgradeRepository$delegate;
    private final Lazy localRepository$delegate;

    public CalsavoServiceLocator(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The lambdas only capture this. They run on the first getValue call, which comes after
        // the constructor has set every field.
        this.upgradeRepository$delegate = LazyKt.lazy(() -> upgradeRepository_delegate$lambda$0(this));
        this.localRepository$delegate = LazyKt.lazy(() -> createLocalRepository_delegate$lambda$0(this));
    }

    private final LocalRepository getLocalRepository() {
        return (LocalRepository) this.localRepository$delegate.getValue();
    }

    private static final UpgradeRepository upgradeRepository_delegate$lambda$0(CalsavoServiceLocator this$0) {
        return new UpgradeRepository(this$0.getLocalRepository());
    }

    private static final LocalRepository createLocalRepository_delegate$lambda$0(CalsavoServiceLocator this$0) {
        return new LocalRepository(this$0.coreModule.getHttpClient());
    }

    /**
     * Returns the Lazy holder, not the repository. The first getValue call builds the
     * LocalRepository and then the UpgradeRepository.
     */
    public final Lazy getUpgradeRepository() {
        return this.upgradeRepository$delegate;
    }
}
