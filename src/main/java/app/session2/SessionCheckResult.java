/*
 * Result types for a session check: four nested immutable value classes implement an interface
 * that declares no methods, so a receiver tells them apart only by concrete class. Success carries
 * the session, its data and a problem list. HasSystemProblems carries a message with problems,
 * MessageError carries only a message, and NeedToChangeHost carries a host string. Each class
 * defines value equality over all of its fields, so two results built from equal parts compare
 * equal.
 */
package app.session2;

import java.util.List;

import model.Problem;

import kotlin.jvm.internal.Intrinsics;

public interface SessionCheckResult {
    /**
     * All three fields are required non-null. The problems list may still be empty, and it is
     * stored as passed in rather than copied, so changes to the caller's list show through
     * getProblems, equals and hashCode.
     */
    public static final class Success implements SessionCheckResult {
        private final List<Problem> problems;
        private final Session session;
        private final SessionData sessionData;

        public Success(Session session, SessionData sessionData, List<Problem> problems) {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(sessionData, "sessionData");
            Intrinsics.checkNotNullParameter(problems, "problems");
            this.session = session;
            this.sessionData = sessionData;
            this.problems = problems;
        }

        public final List<Problem> getProblems() {
            return this.problems;
        }

        public final Session getSession() {
            return this.session;
        }

        public final SessionData getSessionData() {
            return this.sessionData;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // Equal only when session, session data and problem list are all equal. List equality
            // runs element by element in order, so the same problems in a different order make two
            // results unequal.
            return Intrinsics.areEqual(this.session, success.session) && Intrinsics.areEqual(this.sessionData, success.sessionData) && Intrinsics.areEqual(this.problems, success.problems);
        }

        @Override
        public int hashCode() {
            // Fold with multiplier 31 in the order session, sessionData, problems. Example: hashes
            // 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
            return (((this.session.hashCode() * 31) + this.sessionData.hashCode()) * 31) + this.problems.hashCode();
        }

        @Override
        public String toString() {
            Session session = this.session;
            SessionData sessionData = this.sessionData;
            List problems = this.problems;
            return "Success(session=" + ((Object) session) + ", sessionData=" + ((Object) sessionData) + ", problems=" + ((Object) problems) + ")";
        }
    }

    /**
     * Both message and problems are required non-null. The list is kept by reference, as in
     * Success.
     */
    public static final class HasSystemProblems implements SessionCheckResult {
        private final String message;
        private final List<Problem> problems;

        public HasSystemProblems(String message, List<Problem> problems) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(problems, "problems");
            this.message = message;
            this.problems = problems;
        }

        public final String getMessage() {
            return this.message;
        }

        public final List<Problem> getProblems() {
            return this.problems;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HasSystemProblems)) {
                return false;
            }
            HasSystemProblems hasSystemProblems = (HasSystemProblems) other;
            return Intrinsics.areEqual(this.message, hasSystemProblems.message) && Intrinsics.areEqual(this.problems, hasSystemProblems.problems);
        }

        @Override
        public int hashCode() {
            return (this.message.hashCode() * 31) + this.problems.hashCode();
        }

        @Override
        public String toString() {
            String message = this.message;
            List problems = this.problems;
            return "HasSystemProblems(message=" + message + ", problems=" + ((Object) problems) + ")";
        }
    }

    /**
     * Of the four result classes this is the only one whose field may be null, because its
     * constructor performs no check.
     */
    public static final class MessageError implements SessionCheckResult {
        private final String message;

        public MessageError(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MessageError)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((MessageError) other).message);
        }

        @Override
        public int hashCode() {
            String message = this.message;
            // A null message hashes to 0, so two MessageError values with null messages are equal
            // and share a hash.
            if (message == null) {
                return 0;
            }
            return message.hashCode();
        }

        @Override
        public String toString() {
            String message = this.message;
            // A null message prints as "MessageError(message=null)".
            return "MessageError(message=" + message + ")";
        }
    }

    /**
     * Carries one required host string. Equality and hash depend on that string only.
     */
    public static final class NeedToChangeHost implements SessionCheckResult {
        private final String host;

        public NeedToChangeHost(String host) {
            Intrinsics.checkNotNullParameter(host, "host");
            this.host = host;
        }

        public final String getHost() {
            return this.host;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NeedToChangeHost)) {
                return false;
            }
            return Intrinsics.areEqual(this.host, ((NeedToChangeHost) other).host);
        }

        @Override
        public int hashCode() {
            return this.host.hashCode();
        }

        @Override
        public String toString() {
            String host = this.host;
            return "NeedToChangeHost(host=" + host + ")";
        }
    }
}
