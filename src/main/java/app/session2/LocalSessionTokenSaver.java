/*
 * Persists a session token through a TokenStore that is fixed at construction and must be
 * non-null. The caller's continuation is handed straight to the store, so a suspended save resumes
 * that same continuation.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

import app.auth.SessionToken;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LocalSessionTokenSaver {
    private final TokenStore localRepository;

    public LocalSessionTokenSaver(TokenStore localRepository) {
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.localRepository = localRepository;
    }

    /**
     * Hands back the repository's result only when it equals IntrinsicsKt.getCOROUTINE_SUSPENDED(). Any other result is replaced
     * by Unit.INSTANCE.
     */
    public final Object saveSessionToken(SessionToken token, Continuation<? super Unit> continuation) {
        Object saveLastToken = this.localRepository.saveLastToken(token, continuation);
        if (saveLastToken == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return saveLastToken;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
