/*
 * Builds the session objects on first request and ties them to one shared in-memory store. The
 * cache store comes from CoreModule, and LastSessionTokenModule supplies the token loader and
 * token saver. The token-loader cache, the save use case, the cleaner and the interactor all
 * receive the single MemorySessionStore produced by the memorySessionStore holder. That way every
 * consumer reads and writes the same cached session.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.core.CoreModule;

/**
 * Wires the session objects. Each dependency is reached through getValue() on an Lazy field, and
 * the public getters hand out those Lazy holders rather than the objects.
 */
public final class SessionModule {
    private final CoreModule coreModule;
    private final LastSessionTokenModule lastSessionTokenModule;
    /**
     * This holder keeps the first SessionMemoryCache it builds. createSessionInteractor() instead
     * makes a new one on every call, though each instance shares the same repository and memory
     * store.
     */
    private final Lazy sessionInteractor;
    private final Lazy sessionRepository;
    private final Lazy saveSessionUseCase;
    private final Lazy sessionCleaner;
    private final Lazy memorySessionStore;

    public SessionModule(CoreModule coreModule, LastSessionTokenModule lastSessionTokenModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(lastSessionTokenModule, "lastSessionTokenModule");
        this.coreModule = coreModule;
        this.lastSessionTokenModule = lastSessionTokenModule;
        // Each lambda captures this, so builders run only on the first getValue() call, never
        // inside the constructor, and may freely reference other holders. Kotlin's default lazy is
        // synchronized, so each builder runs at most once.
        this.sessionInteractor = LazyKt.lazy(() -> buildSessionInteractor(this));
        this.sessionRepository = LazyKt.lazy(() -> buildSessionRepository(this));
        this.saveSessionUseCase = LazyKt.lazy(() -> buildSaveSessionUseCase(this));
        this.sessionCleaner = LazyKt.lazy(() -> buildSessionCleaner(this));
        this.memorySessionStore = LazyKt.lazy(() -> buildMemorySessionStore(this));
    }

    private final MemorySessionStore getMemorySessionStore() {
        return (MemorySessionStore) memorySessionStore.getValue();
    }

    private static final CachedSessionTokenLoader buildSessionRepository(SessionModule sessionModule) {
        // Reading the token loader forces LastSessionTokenModule's own lazy holder. Its value is
        // then cast to SessionTokenLoader.
        return new CachedSessionTokenLoader(sessionModule.getMemorySessionStore(), (SessionTokenLoader) sessionModule.lastSessionTokenModule.getSessionTokenLoader().getValue());
    }

    private static final MemorySessionStore buildMemorySessionStore(SessionModule sessionModule) {
        return new MemorySessionStore(sessionModule.coreModule.getCacheStore());
    }

    private static final SessionMemoryCache buildSessionInteractor(SessionModule sessionModule) {
        return sessionModule.createSessionInteractor();
    }

    private static final SaveSessionUseCase buildSaveSessionUseCase(SessionModule sessionModule) {
        return new SaveSessionUseCase(sessionModule.getMemorySessionStore(), (LocalSessionTokenSaver) sessionModule.lastSessionTokenModule.getLocalSessionTokenSaver().getValue());
    }

    private static final ClearOrderUseCase buildSessionCleaner(SessionModule sessionModule) {
        return new ClearOrderUseCase(sessionModule.getMemorySessionStore());
    }

    public final Lazy getSessionRepository() {
        return this.sessionRepository;
    }

    /**
     * Forces the sessionRepository and memorySessionStore holders, and builds them first if
     * needed.
     */
    public final SessionMemoryCache createSessionInteractor() {
        return new SessionMemoryCache((CachedSessionTokenLoader) this.sessionRepository.getValue(), getMemorySessionStore());
    }

    public final Lazy getSessionInteractor() {
        return this.sessionInteractor;
    }

    public final Lazy getSaveSessionUseCase() {
        return this.saveSessionUseCase;
    }

    public final Lazy getSessionCleaner() {
        return this.sessionCleaner;
    }
}
