/*
 * Loads the last saved session token from a TokenStore fixed at construction. The caller's
 * continuation is passed straight through, so the store's return value is handed back unchanged.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

import app.auth.SessionToken;
import kotlin.coroutines.Continuation;

public final class SessionTokenLoader {
    private final TokenStore localRepository;

    public SessionTokenLoader(TokenStore localRepository) {
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.localRepository = localRepository;
    }

    public final Object loadSessionToken(Continuation<? super SessionToken> continuation) {
        return this.localRepository.loadLastToken(continuation);
    }
}
