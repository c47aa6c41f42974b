/*
 * Implemented by a context that hands out the CoroutineRunner that RunnerLookup invokes.
 */
package app.driver.status;

public interface CoroutineRunnerProvider {
    CoroutineRunner getCoroutineRunner();
}
