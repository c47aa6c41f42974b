package app.session2;

import je0.t_2;

import td0.m_2;
import td0.n_2;

import app.core.CoreModule;

/**
 * Wires the session objects. Each dependency is reached through getValue() on an m_2 field, and
 * the public getters hand out those m_2 holders rather than the objects.
 */
public final class SessionModule {
    private final CoreModule coreModule;
    private final LastSessionTokenModule lastSessionTokenModule;
    private final m_2 sessionInteractor;
    private final m_2 sessionRepository;
    private final m_2 saveSessionUseCase;
    private final m_2 sessionCleaner;
    private final m_2 memorySessionStore;

    public SessionModule(CoreModule coreModule, LastSessionTokenModule lastSessionTokenModule) {
        t_2.g(coreModule, "coreModule");
        t_2.g(lastSessionTokenModule, "lastSessionTokenModule");
        this.coreModule = coreModule;
        this.lastSessionTokenModule = lastSessionTokenModule;
        // These lambdas capture this and read memorySessionStore, which is assigned last, so none
        // of them may run before the constructor returns.
        this.sessionInteractor = n_2.a(() -> buildSessionInteractor(this));
        this.sessionRepository = n_2.a(() -> buildSessionRepository(this));
        this.saveSessionUseCase = n_2.a(() -> buildSaveSessionUseCase(this));
        this.sessionCleaner = n_2.a(() -> buildSessionCleaner(this));
        this.memorySessionStore = n_2.a(() -> buildMemorySessionStore(this));
    }

    private final MemorySessionStore getMemorySessionStore() {
        return (MemorySessionStore) memorySessionStore.getValue();
    }

    /**
     * The casts on getValue() results throw ClassCastException at the first build if
     * LastSessionTokenModule yields another type.
     */
    private static final CachedSessionTokenLoader buildSessionRepository(SessionModule sessionModule) {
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

    public final m_2 getSessionRepository() {
        return this.sessionRepository;
    }

    /**
     * Public, and builds a new SessionMemoryCache on each call, unlike getSessionInteractor, which
     * hands out the field holder.
     */
    public final SessionMemoryCache createSessionInteractor() {
        return new SessionMemoryCache((CachedSessionTokenLoader) this.sessionRepository.getValue(), getMemorySessionStore());
    }

    public final m_2 getSessionInteractor() {
        return this.sessionInteractor;
    }

    public final m_2 getSaveSessionUseCase() {
        return this.saveSessionUseCase;
    }

    public final m_2 getSessionCleaner() {
        return this.sessionCleaner;
    }
}
