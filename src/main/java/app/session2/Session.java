/*
 * Wraps one required SessionToken and decides whether it counts as authorized. Equality, hashing
 * and printing all delegate to that token alone.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

import app.auth.SessionToken;

public final class Session {
    private final SessionToken token;

    public Session(SessionToken token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    public final SessionToken getToken() {
        return this.token;
    }

    public final boolean isAuthorized() {
        // A session is unauthorized when its token equals SessionToken.Companion.getEmpty() or
        // reports isInvalid(). The empty check short-circuits, so isInvalid() is never asked of a
        // token that equals the empty one.
        return !(Intrinsics.areEqual(this.token, SessionToken.Companion.getEmpty()) || this.token.isInvalid());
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
        return Intrinsics.areEqual(this.token, session.token);
    }

    @Override
    public int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public String toString() {
        SessionToken token = this.token;
        return "Session(token=" + ((Object) token) + ")";
    }
}
