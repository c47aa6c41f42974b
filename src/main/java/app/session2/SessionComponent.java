/*
 * Gives access to the SessionDependencies bundle.
 */
package app.session2;

public interface SessionComponent {
    SessionDependencies getSessionDependencies();
}
