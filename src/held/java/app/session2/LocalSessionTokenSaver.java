package app.session2;

import kotlin.jvm.internal.Intrinsics;

import model.Token;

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
     * Hands back the repository's result only when it equals b_2.g(). Any other result is replaced
     * by l0_2.a.
     */
    public final Object saveSessionToken(Token token, Continuation continuation) {
        Object saveLastToken = this.localRepository.saveLastToken(token, continuation);
        if (saveLastToken == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return saveLastToken;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
