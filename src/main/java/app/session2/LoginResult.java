/*
 * Models a login outcome as one of three immutable nested types: an error with an optional
 * message, a success carrying a non-null Session, or a system-problems result with a required
 * message and problem list. Each type compares by its own fields. Two results of the same kind
 * holding equal data are equal, and results of different kinds never are.
 */
package app.session2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface LoginResult {
    /**
     * The message is the only nullable field among the three result types, and the constructor
     * does not check it.
     */
    public static final class ErrorResult implements LoginResult {
        private final String message;
        
        public ErrorResult(String message) {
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
            if (!(other instanceof ErrorResult)) {
                return false;
            }
            
            ErrorResult errorResult = (ErrorResult) other;
            return Intrinsics.areEqual(this.message, errorResult.message);
        }
        
        @Override
        public int hashCode() {
            // A null message hashes to 0, which matches equals treating two null messages as
            // equal.
            return this.message == null ?
                   0 :
            this.message.hashCode();
        }
        
        @Override
        public String toString() {
            return "Error(message=" + this.message + ")";
        }
    }
    
    /**
     * Requires a non-null session; equality and the hash both delegate to the Session.
     */
    public static final class SuccessResult implements LoginResult {
        private final Session session;
        
        public SuccessResult(Session session) {
            Intrinsics.checkNotNullParameter(session, "session");
            this.session = session;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SuccessResult)) {
                return false;
            }
            
            SuccessResult successResult = (SuccessResult) other;
            return Intrinsics.areEqual(this.session, successResult.session);
        }
        
        @Override
        public int hashCode() {
            return this.session.hashCode();
        }
        
        @Override
        public String toString() {
            return "Success(session=" + this.session + ")";
        }
    }
    
    public static final class SystemProblemsResult implements LoginResult {
        private final String message;
        
        private final List problems;
        
        public SystemProblemsResult(String message, List problems) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(problems, "problems");
            this.message = message;
            this.problems = problems;
        }
        
        public final String getMessage() {
            return this.message;
        }
        
        public final List getProblems() {
            return this.problems;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SystemProblemsResult)) {
                return false;
            }
            
            SystemProblemsResult systemProblemsResult = (SystemProblemsResult) other;
            // Both the message and the problems must match, and the problem list uses List
            // equality, so order counts.
            return Intrinsics.areEqual(this.message, systemProblemsResult.message) && Intrinsics.areEqual(
                this.problems,
                systemProblemsResult.problems
            );
        }
        
        @Override
        public int hashCode() {
            // Example: with message hash m and list hash q, the result is m*31 + q.
            return this.message.hashCode() * 31 + this.problems.hashCode();
        }
        
        @Override
        public String toString() {
            // The label is HasSystemProblems rather than the class name, as with Error and Success
            // above.
            return "HasSystemProblems(message=" + this.message + ", problems=" + this.problems + ")";
        }
    }
}
