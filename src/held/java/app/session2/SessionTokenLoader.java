package app.session2;

import je0.t_2;

import yd0.e_2;

public final class SessionTokenLoader {
    private final TokenStore localRepository;

    public SessionTokenLoader(TokenStore localRepository) {
        t_2.g(localRepository, "localRepository");
        this.localRepository = localRepository;
    }

    /**
     * Passes the repository's result through unchanged, with no fallback of its own.
     */
    public final Object loadSessionToken(e_2 continuation) {
        return this.localRepository.loadLastToken(continuation);
    }
}
