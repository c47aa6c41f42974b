package app.session2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SaveSessionUseCase {
    private final MemorySessionStore memoryRepository;
    private final LocalSessionTokenSaver setLastSessionToken;

    public SaveSessionUseCase(MemorySessionStore memoryRepository, LocalSessionTokenSaver setLastSessionToken) {
        Intrinsics.checkNotNullParameter(memoryRepository, "memoryRepository");
        Intrinsics.checkNotNullParameter(setLastSessionToken, "setLastSessionToken");
        this.memoryRepository = memoryRepository;
        this.setLastSessionToken = setLastSessionToken;
    }

    /**
     * Updates the in-memory session before persisting the token, so memory already holds the new
     * session if the token save throws or returns the IntrinsicsKt.getCOROUTINE_SUSPENDED() value.
     */
    public final Object saveSession(Session session, Continuation<? super Unit> continuation) {
        this.memoryRepository.setSession(session);
        Object saveSessionToken = this.setLastSessionToken.saveSessionToken(session.getToken(), continuation);
        if (saveSessionToken == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return saveSessionToken;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
