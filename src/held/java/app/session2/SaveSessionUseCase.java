package app.session2;

import je0.t_2;

import td0.l0_2;

import yd0.e_2;

import zd0.b_2;

public final class SaveSessionUseCase {
    private final MemorySessionStore memoryRepository;
    private final LocalSessionTokenSaver setLastSessionToken;

    public SaveSessionUseCase(MemorySessionStore memoryRepository, LocalSessionTokenSaver setLastSessionToken) {
        t_2.g(memoryRepository, "memoryRepository");
        t_2.g(setLastSessionToken, "setLastSessionToken");
        this.memoryRepository = memoryRepository;
        this.setLastSessionToken = setLastSessionToken;
    }

    /**
     * Updates the in-memory session before persisting the token, so memory already holds the new
     * session if the token save throws or returns the b_2.g() value.
     */
    public final Object saveSession(Session session, e_2 continuation) {
        this.memoryRepository.setSession(session);
        Object saveSessionToken = this.setLastSessionToken.saveSessionToken(session.getToken(), continuation);
        if (saveSessionToken == b_2.g()) {
            return saveSessionToken;
        }
        l0_2 unit = l0_2.a;
        return unit;
    }
}
