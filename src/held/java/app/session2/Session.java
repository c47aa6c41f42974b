package app.session2;

import je0.t_2;

import model.Token;

/**
 * Equality and hash come from the token alone, so two sessions holding equal tokens are
 * interchangeable as map keys. A null token throws in hashCode.
 */
public final class Session {
    private final Token token;

    public Session(Token token) {
        t_2.g(token, "token");
        this.token = token;
    }

    public final Token getToken() {
        return this.token;
    }

    public final boolean isAuthorized() {
        return t_2.b(this.token, Token.Companion.getEmpty()) || this.token.isInvalid();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Session)) {
            return false;
        }
        Session session = (Session) other;
        return t_2.b(this.token, session.token);
    }

    @Override
    public int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public String toString() {
        Token token = this.token;
        return "Session(token=" + ((Object) token) + ")";
    }
}
