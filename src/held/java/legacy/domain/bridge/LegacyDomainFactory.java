/*
 * Creates order-filter helpers, all backed by the prefs store of one AppComponent. Every create
 * method returns a new instance on each call; none are cached or shared between callers.
 */
package legacy.domain.bridge;

import app.component.AppComponent;
import app.filter.FilterInteractor;
import app.filter.FilterRepository;
import app.order.filter.CoordinatesSaver;
import app.order.filter.FilterUseCase;
import app.order.filter.ItemLoader;
import app.order.filter.ItemRemover;

import kotlin.jvm.internal.Intrinsics;

public final class LegacyDomainFactory {

    private final AppComponent legacyDomainModule;

    public LegacyDomainFactory(AppComponent legacyDomainModule) {
        Intrinsics.checkNotNullParameter(legacyDomainModule, "legacyDomainModule");
        this.legacyDomainModule = legacyDomainModule;
    }

    public final ItemLoader createItemLoader() {
        return new ItemLoader(this.legacyDomainModule.getPrefsStore());
    }

    public final CoordinatesSaver createCoordinatesSaver() {
        return new CoordinatesSaver(this.legacyDomainModule.getPrefsStore());
    }

    public final ItemRemover createItemRemover() {
        return new ItemRemover(this.legacyDomainModule.getPrefsStore());
    }

    public final FilterRepository createFilterRepository() {
        return new FilterRepository(this.legacyDomainModule.getPrefsStore());
    }

    /**
     * Builds its own new FilterRepository, so it does not share the instance returned by an
     * earlier createFilterRepository call.
     */
    public final FilterUseCase createFilterUseCase() {
        return new FilterUseCase(createFilterRepository());
    }

    public final FilterInteractor createFilterInteractor() {
        return new FilterInteractor(this.legacyDomainModule.getPrefsStore());
    }
}
