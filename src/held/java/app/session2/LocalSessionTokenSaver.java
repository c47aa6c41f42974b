package app.session2;

import je0.t_2;

import model.Token;

import td0.l0_2;

import yd0.e_2;

import zd0.b_2;

public final class LocalSessionTokenSaver {
    private final TokenStore localRepository;

    public LocalSessionTokenSaver(TokenStore localRepository) {
        t_2.g(localRepository, "localRepository");
        this.localRepository = localRepository;
    }

    /**
     * Hands back the repository's result only when it equals b_2.g(). Any other result is replaced
     * by l0_2.a.
     */
    public final Object saveSessionToken(Token token, e_2 continuation) {
        Object saveLastToken = this.localRepository.saveLastToken(token, continuation);
        if (saveLastToken == b_2.g()) {
            return saveLastToken;
        }
        l0_2 unit = l0_2.a;
        return unit;
    }
}
