/*
 * Four states a load can be in: not started, running, succeeded or failed.
 */
package app.nortabex;

public enum LoadState {
    EMPTY,
    RUNNING,
    SUCCESS,
    FAILED
}
